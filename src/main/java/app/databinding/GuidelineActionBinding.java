/*
 * Binds a small layout of guidelines, an icon, a title and two buttons. The public constructor
 * runs ViewDataBinding.mapBindings with viewIdMap to fill an 8-slot array, and the private
 * constructor casts each slot for GuidelineActionBindingBase. The same dirtyFlags cycle applies as
 * in the other bindings here. It starts at -1, invalidateAll() sets it to 1 and requests a rebind,
 * and executeBindings() clears it to 0, all under a lock on this.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;

public class GuidelineActionBinding extends GuidelineActionBindingBase {

    // Layout view id -> slot in the mapped bindings array.
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Slots 1 to 7 are each used once, and slot 0 is reserved for the root view, which is
        // found by tag. Ids are shared across maps, but the slots are not: 2131362651 is slot 1
        // here and slot 3 in DashboardBinding.
        viewIdMap.put(2131362651, 1);
        viewIdMap.put(2131362269, 2);
        viewIdMap.put(2131362087, 3);
        viewIdMap.put(2131362597, 4);
        viewIdMap.put(2131362601, 5);
        viewIdMap.put(2131362350, 6);
        viewIdMap.put(2131362889, 7);
    }

    /**
     * Starts with every bit set, so hasPendingBindings() is true even before the constructor's
     * invalidateAll() runs.
     */
    private long dirtyFlags = -1L;

    public GuidelineActionBinding(DataBindingComponent bindingComponent, View root) {
        // The 8 passed to mapBindings sizes the array as the seven mapped slots plus slot 0.
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(
                        bindingComponent,
                        root,
                        8,
                        null,
                        viewIdMap
                )
        );
    }

    @Override
    protected void executeBindings() {
        // No variables are bound, so clearing the flag is the entire binding pass.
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

    /**
     * The flag is set to 1 before requestRebind(), so hasPendingBindings() reports pending work even after executeBindings() set it to 0.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    private GuidelineActionBinding(DataBindingComponent bindingComponent, View root, Object[] resolvedBindings) {
        // Each of slots 0 to 7 is used once. Slot 0, the root, becomes containerLayout, and slots
        // 6 and 7 become the two MaterialButtons. A view of the wrong type at a slot throws
        // ClassCastException here.
        super(
                bindingComponent,
                root,
                0,
                (Guideline) resolvedBindings[3],
                (Guideline) resolvedBindings[2],
                (MaterialButton) resolvedBindings[6],
                (AppCompatImageView) resolvedBindings[4],
                (ConstraintLayout) resolvedBindings[0],
                (AppCompatTextView) resolvedBindings[5],
                (Guideline) resolvedBindings[1],
                (MaterialButton) resolvedBindings[7]
        );
        // Every field is already assigned by super(), and invalidateAll() runs last.
        this.containerLayout.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view.
        setRootTag(root);
        invalidateAll();
    }

}
