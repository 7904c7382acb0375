/*
 * Builds the concrete binding. ViewDataBinding.mapBindings walks the inflated hierarchy and places
 * each view whose id is in the table into a fixed slot, and the private constructor casts those
 * slots into the base constructor. Dirty state is a single long guarded by this object's lock:
 * invalidateAll sets it and requests a rebind, executeBindings clears it, and hasPendingBindings
 * tests it. Construction ends by tagging the root and invalidating.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Binds the main screen. No variables are declared, so a binding pass only resets the dirty flag.
 */
public class ActivityReferralHistoryBindingImpl extends ActivityReferralHistoryBinding {

    /**
     * Key-to-slot table for mapBindings. It fills slots 1 to 16, and slot 0 is the root.
     */
    private static final SparseIntArray viewIdIndices = new SparseIntArray();

    static {
        // Slot 1 is read back as toolbar, and slot 2 on the next line becomes refreshLayout.
        // Changing a value here means moving the matching cast in the private constructor.
        viewIdIndices.put(2131362782, 1);
        viewIdIndices.put(2131362697, 2);
        viewIdIndices.put(2131362650, 3);
        viewIdIndices.put(2131362268, 4);
        viewIdIndices.put(2131362086, 5);
        viewIdIndices.put(2131362475, 6);
        viewIdIndices.put(2131362029, 7);
        viewIdIndices.put(2131362721, 8);
        viewIdIndices.put(2131362025, 9);
        viewIdIndices.put(2131362030, 10);
        viewIdIndices.put(2131362352, 11);
        viewIdIndices.put(2131362353, 12);
        viewIdIndices.put(2131362351, 13);
        viewIdIndices.put(2131362333, 14);
        viewIdIndices.put(2131362507, 15);
        viewIdIndices.put(2131362026, 16);
    }

    /**
     * Every bit is set at the start, so hasPendingBindings is true before the first pass.
     */
    private long dirtyFlags = -1L;

    public ActivityReferralHistoryBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 17 slots: the root plus 16 mapped entries. This count must grow with the table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, null, viewIdIndices));
    }

    private ActivityReferralHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast in the base constructor's parameter order, so the indices look shuffled.
        // For example, bindings[9] is the Barrier and bindings[0] is the root ConstraintLayout.
        super(bindingComponent, root, 0, (Barrier) bindings[9], (Group) bindings[16], (AppCompatTextView) bindings[7], (View) bindings[10], (Guideline) bindings[5], (Guideline) bindings[4], (AppCompatImageView) bindings[14], (Group) bindings[13], (AppCompatImageView) bindings[11], (AppCompatTextView) bindings[12], (ProgressBar) bindings[6], (RecyclerView) bindings[15], (ConstraintLayout) bindings[0], (Guideline) bindings[3], (SwipeRefreshLayout) bindings[2], (AppCompatTextView) bindings[8], (Toolbar) bindings[1]);

        // rootLayout is slot 0, the root view itself. Its tag is cleared before setRootTag stores
        // this binding on the root.
        this.rootLayout.setTag(null);
        setRootTag(root);

        // Replaces the initial -1 with 1. The value is still nonzero, so the first rebind is
        // pending once the constructor returns.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending, whether it is -1 from the initializer or 1 from
            // invalidateAll.
            if (dirtyFlags == 0L) return false;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // Called after the synchronized block ends, so the lock is not held while the rebind is
        // scheduled.
        requestRebind();
    }
}
