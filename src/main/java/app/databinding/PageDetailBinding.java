/*
 * Builds the binding for a large page layout. The public constructor has
 * ViewDataBinding.mapBindings collect the views into a 111-slot array keyed by viewIdMap. The
 * private constructor casts those slots for the superclass, keeps slot 0 itself and ends with one
 * pending rebind. Dirty state is a single long guarded by the instance lock: invalidateAll sets
 * it, executeBindings clears it and hasPendingBindings reads it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import galrerel.teletalkcustomerapp.R;

/**
 * Holds the views of one page-detail layout and passes them to FragmentHomeBinding in the order
 * that constructor expects. No variable is stored and no field is observed, so a binding pass here
 * only clears the dirty flag.
 */
public class PageDetailBinding extends FragmentHomeBinding {

    /**
     * Null, so mapBindings has no included layouts to bind into separate bindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Filled once by the static block when the class loads and only read afterwards; its indices
     * run from 1 to 110, each used once, and slot 0 is absent.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    // view id -> index in the bindings array
    static {
        // Worked example: R.id.swipe_container maps to 1, mapBindings puts that view in
        // bindings[1], and the constructor casts it to SwipeRefreshLayout. Changing a number here
        // without the matching cast sends a different view into that field.
        viewIdMap.put(R.id.swipe_container, 1);
        viewIdMap.put(R.id.icon_guideline_right, 2);
        viewIdMap.put(R.id.icon_guideline_left, 3);
        viewIdMap.put(R.id.icon_second, 4);
        viewIdMap.put(R.id.enabled_container, 5);
        viewIdMap.put(R.id.enabled_title, 6);
        viewIdMap.put(R.id.icon_enabled, 7);
        viewIdMap.put(R.id.additional_info_fab, 8);
        viewIdMap.put(R.id.additional_info_img, 9);
        viewIdMap.put(R.id.collapsible_cardview_fab_container, 10);
        viewIdMap.put(R.id.subscribers_fab, 11);
        viewIdMap.put(R.id.expand_collapse_handler_fab, 12);
        viewIdMap.put(R.id.expand_collapse_btn_fab, 13);
        viewIdMap.put(R.id.gdpr_fab, 14);
        viewIdMap.put(R.id.gdpr_img, 15);
        viewIdMap.put(R.id.video_fab_layout, 16);
        viewIdMap.put(R.id.headline_fab, 17);
        viewIdMap.put(R.id.gallery_fab, 18);
        viewIdMap.put(R.id.audio_fab_layout, 19);
        viewIdMap.put(R.id.audio_play_btn, 20);
        viewIdMap.put(R.id.audio_fab_title, 21);
        viewIdMap.put(R.id.audio_fab_text, 22);
        viewIdMap.put(R.id.post_list_fab, 23);
        viewIdMap.put(R.id.responsibility_fab_button, 24);
        viewIdMap.put(R.id.responsibility_fab_img, 25);
        viewIdMap.put(R.id.responsibility_container, 26);
        viewIdMap.put(R.id.collapsible_cardview_guideline_side_frame_start, 27);
        viewIdMap.put(R.id.collapsible_cardview_guideline_side_frame_end, 28);
        viewIdMap.put(R.id.subscribers_guideline_right, 29);
        viewIdMap.put(R.id.subscribers_list, 30);
        viewIdMap.put(R.id.subscribers_guideline_left, 31);
        viewIdMap.put(R.id.subscribers_title, 32);
        viewIdMap.put(R.id.website_btn, 33);
        viewIdMap.put(R.id.about_guideline_right, 34);
        viewIdMap.put(R.id.about_guideline_left, 35);
        viewIdMap.put(R.id.about_title, 36);
        viewIdMap.put(R.id.about_container, 37);
        viewIdMap.put(R.id.headline_parallax_guideline_start, 38);
        viewIdMap.put(R.id.headline_parallax_guideline_end, 39);
        viewIdMap.put(R.id.parallax_group_video, 40);
        viewIdMap.put(R.id.parallax_group_audio, 41);
        viewIdMap.put(R.id.parallax_group_gallery, 42);
        viewIdMap.put(R.id.appbarlayout, 43);
        viewIdMap.put(R.id.appbar_background_illustration, 44);
        viewIdMap.put(R.id.app_bar_responsibility_name, 45);
        viewIdMap.put(R.id.appbar_gradient, 46);
        viewIdMap.put(R.id.barrier_third_container, 47);
        viewIdMap.put(R.id.parallax_group_responsibilities, 48);
        viewIdMap.put(R.id.appbar_content, 49);
        viewIdMap.put(R.id.appbar_guideline_end, 50);
        viewIdMap.put(R.id.bottom_frame_guideline, 51);
        viewIdMap.put(R.id.appbar_website_btn, 52);
        viewIdMap.put(R.id.appbar_website_img, 53);
        viewIdMap.put(R.id.appbar_guideline_start, 54);
        viewIdMap.put(R.id.back_navigation_btn, 55);
        viewIdMap.put(R.id.top_frame_guideline, 56);
        viewIdMap.put(R.id.responsibility_header_container, 57);
        viewIdMap.put(R.id.responsibility_icon_recycler_view, 58);
        viewIdMap.put(R.id.responsibility_recycler_container, 59);
        viewIdMap.put(R.id.responsibility_recycler_view, 60);
        viewIdMap.put(R.id.progressbar, 61);
        viewIdMap.put(R.id.tag_container, 62);
        viewIdMap.put(R.id.slug_guide_right, 63);
        viewIdMap.put(R.id.tag_icon, 64);
        viewIdMap.put(R.id.tag_spinner, 65);
        viewIdMap.put(R.id.locations_container, 66);
        viewIdMap.put(R.id.locations_icon, 67);
        viewIdMap.put(R.id.locations_title, 68);
        viewIdMap.put(R.id.locations_icon_guide, 69);
        // Likewise, R.id.location_list maps to 70, and slot 70 is cast to RecyclerView.
        viewIdMap.put(R.id.location_list, 70);
        viewIdMap.put(R.id.collapsible_cardview_container, 71);
        viewIdMap.put(R.id.collapsible_cardview_guideline_top, 72);
        viewIdMap.put(R.id.collapsible_cardview_guideline_bottom, 73);
        viewIdMap.put(R.id.collapsible_cardview_web_view, 74);
        viewIdMap.put(R.id.collapsible_cardview_guideline_side_content_end, 75);
        viewIdMap.put(R.id.collapsible_cardview_progressbar, 76);
        viewIdMap.put(R.id.collapsible_cardview_progressbar_container, 77);
        viewIdMap.put(R.id.gdpr_guideline_left, 78);
        viewIdMap.put(R.id.gdpr_guideline_right, 79);
        viewIdMap.put(R.id.gdpr_container, 80);
        viewIdMap.put(R.id.gdpr_title, 81);
        viewIdMap.put(R.id.gdpr_text, 82);
        viewIdMap.put(R.id.gdpr_link_text, 83);
        viewIdMap.put(R.id.page_info_anchor, 84);
        viewIdMap.put(R.id.page_info_guideline_left, 85);
        viewIdMap.put(R.id.page_info_guideline_bottom, 86);
        viewIdMap.put(R.id.page_info_container, 87);
        viewIdMap.put(R.id.page_info_title, 88);
        viewIdMap.put(R.id.page_info_icon, 89);
        viewIdMap.put(R.id.video_layout, 90);
        viewIdMap.put(R.id.video_guideline_left, 91);
        viewIdMap.put(R.id.video_guideline_bottom, 92);
        viewIdMap.put(R.id.video_guideline_right, 93);
        viewIdMap.put(R.id.video_guideline_top, 94);
        viewIdMap.put(R.id.video_container, 95);
        viewIdMap.put(R.id.video_title, 96);
        viewIdMap.put(R.id.video_icon, 97);
        viewIdMap.put(R.id.photostream_guideline_bottom, 98);
        viewIdMap.put(R.id.photostream_guideline_right, 99);
        viewIdMap.put(R.id.photostream_guideline_left, 100);
        viewIdMap.put(R.id.photostream_title, 101);
        viewIdMap.put(R.id.photostream_icon, 102);
        viewIdMap.put(R.id.post_list_title, 103);
        viewIdMap.put(R.id.post_list_recycler_view, 104);
        viewIdMap.put(R.id.post_list_guideline_top, 105);
        viewIdMap.put(R.id.post_list_guideline_bottom, 106);
        viewIdMap.put(R.id.post_list_icon, 107);
        viewIdMap.put(R.id.post_list_progressbar, 108);
        viewIdMap.put(R.id.post_list_recycler_container, 109);
        // The largest index, 110, sets the array size of 111 passed to mapBindings; an id mapped
        // to 111 would fall outside an array of that size.
        viewIdMap.put(R.id.colored_circle_barrier, 110);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Mapping runs first and its array goes straight to the private constructor, since Java allows
     * no statement before this(...).
     */
    public PageDetailBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 111, sIncludes, viewIdMap));
    }
    /**
     * bindings is read only during construction; afterwards the views live in fields, and no
     * reference to the array is kept.
     */
    private PageDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are positional: the k-th cast feeds the k-th view parameter of
        // FragmentHomeBinding, so reordering either side swaps views between fields without any
        // compile error. Each cast must match the view's real class, or construction throws
        // ClassCastException. A null slot passes the cast and is stored as null. The 0 is the
        // count of observed local fields, which is why onFieldChange never has anything to handle.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[55]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[53]
            , (androidx.constraintlayout.widget.Guideline) bindings[54]
            , (android.widget.TextView) bindings[56]
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (android.widget.ProgressBar) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (android.widget.ImageView) bindings[50]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[49]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[40]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[39]
            , (android.widget.TextView) bindings[41]
            , (androidx.constraintlayout.widget.Guideline) bindings[26]
            , (androidx.constraintlayout.widget.Guideline) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (androidx.recyclerview.widget.RecyclerView) bindings[27]
            , (androidx.constraintlayout.widget.Barrier) bindings[93]
            , (androidx.constraintlayout.widget.Barrier) bindings[103]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[78]
            , (androidx.constraintlayout.widget.Guideline) bindings[82]
            , (androidx.constraintlayout.widget.Guideline) bindings[80]
            , (androidx.constraintlayout.widget.Guideline) bindings[81]
            , (androidx.constraintlayout.widget.Guideline) bindings[79]
            , (android.widget.TextView) bindings[83]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageView) bindings[101]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[100]
            , (android.widget.TextView) bindings[102]
            , (android.widget.ProgressBar) bindings[57]
            , (androidx.viewpager.widget.ViewPager) bindings[59]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.ImageView) bindings[37]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[36]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[47]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[46]
            , (android.widget.TextView) bindings[48]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.ImageView) bindings[98]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[97]
            , (android.widget.TextView) bindings[99]
            , (android.widget.ImageView) bindings[91]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[90]
            , (android.widget.TextView) bindings[92]
            , (android.widget.ImageView) bindings[88]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[87]
            , (android.widget.TextView) bindings[89]
            , (android.widget.ImageView) bindings[95]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[94]
            , (android.widget.TextView) bindings[96]
            , (android.widget.ImageView) bindings[77]
            , (android.widget.ImageView) bindings[85]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[84]
            , (android.widget.TextView) bindings[86]
            , (android.widget.ImageView) bindings[58]
            , (androidx.constraintlayout.widget.Group) bindings[68]
            , (android.widget.ImageView) bindings[66]
            , (android.widget.TextView) bindings[67]
            , (androidx.constraintlayout.widget.Guideline) bindings[63]
            , (android.widget.ImageView) bindings[69]
            , (android.widget.ProgressBar) bindings[65]
            , (androidx.recyclerview.widget.RecyclerView) bindings[70]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[61]
            , (androidx.constraintlayout.widget.Guideline) bindings[62]
            , (android.widget.TextView) bindings[64]
            , (android.widget.TextView) bindings[71]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[10]
            , (android.widget.ImageView) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[21]
            , (android.widget.LinearLayout) bindings[60]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[106]
            , (android.widget.ImageView) bindings[109]
            , (android.widget.ProgressBar) bindings[108]
            , (androidx.recyclerview.widget.RecyclerView) bindings[110]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[104]
            , (androidx.constraintlayout.widget.Guideline) bindings[105]
            , (android.widget.TextView) bindings[107]
            , (android.widget.ImageView) bindings[44]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[43]
            , (android.widget.TextView) bindings[45]
            , (androidx.constraintlayout.widget.Barrier) bindings[42]
            , (androidx.constraintlayout.widget.Barrier) bindings[52]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (androidx.constraintlayout.widget.Guideline) bindings[32]
            , (androidx.constraintlayout.widget.Guideline) bindings[30]
            , (androidx.constraintlayout.widget.Guideline) bindings[31]
            , (androidx.constraintlayout.widget.Guideline) bindings[29]
            , (android.webkit.WebView) bindings[75]
            , (androidx.constraintlayout.widget.Guideline) bindings[74]
            , (android.widget.ProgressBar) bindings[76]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[72]
            , (androidx.constraintlayout.widget.Guideline) bindings[73]
        );
        // Slot 0 is not in viewIdMap and goes to no superclass parameter, so it is kept here as
        // mboundView0; the cast throws if that view is not a ConstraintLayout.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag on the slot-0 view now that mapping is done; setRootTag then records this
        // binding on root so it can be found from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);

        // Runs after every field is set, so the rebind it schedules only meets fully built state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this write and the clear in executeBindings from racing when they are
        // called from different threads.
        synchronized(this) {
                // 0x1 is the only bit this class uses; the initializer's all-ones value, set after
                // the super constructor returns, is overwritten here during construction.
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock and after the flag is set, so the scheduled pass sees the bit.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending: all ones before invalidateAll, 0x1 after it,
            // and 0 only once executeBindings has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when the flag is exactly 0.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The base class runs this when a scheduled rebind executes.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Setting 0 is what turns hasPendingBindings false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
