/*
 * Binds a card layout. The public constructor has ViewDataBinding.mapBindings collect the layout's
 * views into an 11-slot array, and the private one casts chosen slots into CardBaseBinding's
 * fields. No variables or observed fields exist, so one dirty bit is set at construction and
 * cleared by the first binding pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import galrerel.teletalkcustomerapp.R;

public class CardFabBinding extends CardBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its array slot. For example, R.id.icon_image goes to 4, and bindings[4] is
     * later cast to AppCompatImageView and stored as icon.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    // view id -> index in the bindings array
    static {
        viewIdMap.put(R.id.top_frame_guideline, 1);
        viewIdMap.put(R.id.icon_guideline_bottom, 2);
        viewIdMap.put(R.id.icon_guideline_top, 3);
        viewIdMap.put(R.id.icon_image, 4);
        viewIdMap.put(R.id.icon_guideline_right, 5);
        viewIdMap.put(R.id.text_container, 6);
        viewIdMap.put(R.id.new_post_title, 7);
        viewIdMap.put(R.id.new_post_subtitle, 8);
        viewIdMap.put(R.id.new_post_card, 9);
        viewIdMap.put(R.id.card_fab, 10);
    }

    public CardFabBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the highest index in viewIdMap, 10, plus one; slot 0 is not in the map and becomes
        // container.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, viewIdMap));
    }
    private CardFabBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[10]
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
        );
        // Clears the tag on the slot-0 view once mapping is done, before setRootTag records this
        // binding on root.
        this.container.setTag(null);
        setRootTag(root);

        // Sets the only dirty bit and schedules a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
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

    @Override
    protected void executeBindings() {
        // Clears the flag under the same lock that invalidateAll uses; no view is written, so a
        // binding pass only ends the pending state.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
