/*
 * Builds a DetailCardBinding from an inflated root by finding thirteen views by id plus the root
 * in slot 0. It casts each slot to the type the base constructor expects and keeps the root
 * ConstraintLayout privately. It then tags the root with this binding and marks it dirty. As in
 * the other bindings here, invalidateAll sets a flag and schedules a rebind, executeBindings only
 * clears that flag, and hasPendingBindings reads it under the same lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public class DetailCardBindingImpl extends DetailCardBinding {

    /**
     * View id to array slot, read by mapBindings. The slots run 1 to 13, and slot 0 is reserved
     * for the root.
     */
    private static final SparseIntArray viewIdIndices = new SparseIntArray();

    static {
        viewIdIndices.put(2131362650, 1);
        viewIdIndices.put(2131362086, 2);
        viewIdIndices.put(2131362734, 3);
        viewIdIndices.put(2131362064, 4);
        viewIdIndices.put(2131362486, 5);
        viewIdIndices.put(2131362485, 6);
        viewIdIndices.put(2131362487, 7);
        viewIdIndices.put(2131362488, 8);
        viewIdIndices.put(2131362534, 9);
        viewIdIndices.put(2131362533, 10);
        viewIdIndices.put(2131362535, 11);
        viewIdIndices.put(2131362225, 12);
        viewIdIndices.put(2131362397, 13);
    }

    /**
     * Set to -1 (all bits) so the binding is pending from the start.
     */
    private long dirtyFlags = -1L;
    /**
     * The root view in slot 0; the base class has no field for it, so it is held here.
     */
    private final ConstraintLayout rootLayout;

    public DetailCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 14 slots: the root at 0 plus the ids mapped to 1 through 13.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, viewIdIndices));
    }

    private DetailCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to parameters by position, not in order. For example, titleText takes slot 4,
        // endGuideline slot 1 and startGuideline slot 2. A view of a different type at a slot
        // makes its cast throw ClassCastException here.
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[4], (Guideline) bindings[2], (AppCompatTextView) bindings[12], (MaterialButton) bindings[13], (AppCompatImageView) bindings[6], (ConstraintLayout) bindings[5], (AppCompatTextView) bindings[7], (View) bindings[8], (AppCompatImageView) bindings[10], (ConstraintLayout) bindings[9], (AppCompatTextView) bindings[11], (Guideline) bindings[1], (AppCompatTextView) bindings[3]);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Records this binding on the root view for lookup from that view.
        setRootTag(root);

        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound from data, so a rebind only marks the binding clean.
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock pairs with the writes in executeBindings and invalidateAll, so the read sees
        // their latest value.
        synchronized (this) {
            if (dirtyFlags == 0L) return false;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }
}
