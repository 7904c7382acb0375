/*
 * Binds the dashboard layout in two steps. The public constructor runs ViewDataBinding.mapBindings
 * over the root with viewIdMap and collects 27 views into an array. The private constructor then
 * casts each slot and passes the views in the order DashboardBindingBase expects. No variables are
 * bound, so executeBindings() only clears dirtyFlags. invalidateAll() sets the flag and requests a
 * rebind, and the constructor ends by calling it, so a new binding starts with work pending. Every
 * read and write of dirtyFlags is synchronized on the binding itself.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;

public class DashboardBinding extends DashboardBindingBase {

    // Layout view id -> slot in the mapped bindings array.
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Slots run from 1 to 26 and none repeats. Slot 0 is left for the root view, which
        // mapBindings finds by its tag rather than by id.
        viewIdMap.put(2131362782, 1);
        viewIdMap.put(2131362697, 2);
        viewIdMap.put(2131362651, 3);
        viewIdMap.put(2131362269, 4);
        viewIdMap.put(2131362087, 5);
        viewIdMap.put(2131362216, 6);
        viewIdMap.put(2131362261, 7);
        viewIdMap.put(2131362259, 8);
        viewIdMap.put(2131362254, 9);
        viewIdMap.put(2131362255, 10);
        viewIdMap.put(2131362463, 11);
        viewIdMap.put(2131362462, 12);
        viewIdMap.put(2131362460, 13);
        viewIdMap.put(2131362731, 14);
        viewIdMap.put(2131362217, 15);
        viewIdMap.put(2131362732, 16);
        viewIdMap.put(2131361909, 17);
        viewIdMap.put(2131361908, 18);
        viewIdMap.put(2131361906, 19);
        viewIdMap.put(2131361907, 20);
        viewIdMap.put(2131362483, 21);
        viewIdMap.put(2131362480, 22);
        viewIdMap.put(2131362177, 23);
        viewIdMap.put(2131362499, 24);
        viewIdMap.put(2131362176, 25);
        viewIdMap.put(2131362475, 26);
    }

    /**
     * The flag is -1L at construction, 0 after executeBindings(), and 1 after invalidateAll(). hasPendingBindings() is false only in the
     * middle state.
     */
    private long dirtyFlags = -1L;

    public DashboardBinding(DataBindingComponent bindingComponent, View root) {
        // The 27 passed to mapBindings sizes the result array and must exceed the highest slot in
        // viewIdMap. Here that is 26 mapped slots plus slot 0 for the root.
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(
                        bindingComponent,
                        root,
                        27,
                        null,
                        viewIdMap
                )
        );
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so writing 0 is the whole update; from then on hasPendingBindings()
        // returns false until the next invalidateAll().
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        // The flag is set before requestRebind(). The library checks hasPendingBindings() before
        // it calls executeBindings(), so it sees work to do.
        requestRebind();
    }

    /**
     * Receives the array that mapBindings filled and hands its entries to the base constructor.
     */
    private DashboardBinding(DataBindingComponent bindingComponent, View root, Object[] resolvedBindings) {
        // Each of slots 0 to 26 is used exactly once. Each cast fixes the view type its slot must
        // hold, and a view of another type there throws ClassCastException. For example, id
        // 2131361906 is put in slot 19, and slot 19 is the first view argument, so that view
        // becomes topBarrier.
        super(
                bindingComponent,
                root,
                0,
                (Barrier) resolvedBindings[19],
                (Group) resolvedBindings[20],
                (TextView) resolvedBindings[18],
                (TextView) resolvedBindings[17],
                (Guideline) resolvedBindings[5],
                (Group) resolvedBindings[25],
                (TextView) resolvedBindings[23],
                (Guideline) resolvedBindings[6],
                (ImageView) resolvedBindings[15],
                (TextView) resolvedBindings[9],
                (Barrier) resolvedBindings[10],
                (ProgressBar) resolvedBindings[8],
                (TextView) resolvedBindings[7],
                (Guideline) resolvedBindings[4],
                (ConstraintLayout) resolvedBindings[0],
                (Barrier) resolvedBindings[13],
                (TextView) resolvedBindings[12],
                (TextView) resolvedBindings[11],
                (ProgressBar) resolvedBindings[26],
                (MaterialButton) resolvedBindings[22],
                (TextView) resolvedBindings[21],
                (MaterialButton) resolvedBindings[24],
                (Guideline) resolvedBindings[3],
                (SwipeRefreshLayout) resolvedBindings[2],
                (ConstraintLayout) resolvedBindings[14],
                (TextView) resolvedBindings[16],
                (Toolbar) resolvedBindings[1]
        );
        // The root reached slot 0 through its tag, so the tag is cleared once mapping no longer
        // needs it.
        this.mainLayout.setTag(null);
        // Attaches this binding to the root view so the binding can be found from that view later.
        setRootTag(root);
        // Runs last, after every field is set. It moves dirtyFlags from -1 to 1 and schedules the
        // first executeBindings().
        invalidateAll();
    }

}
