/*
 * Finds the two views of a simple item with ViewDataBinding.mapBindings, hands them to
 * ItemSimpleBinding, and tracks a pending rebind in one long flag guarded by the instance lock.
 * The array has two slots: the root container at 0 and the label at 1. The label has the only id
 * in the table.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public class ItemSimpleBindingImpl extends ItemSimpleBinding  {
    // View resource ids mapped to their index in the bindings array
    private static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        sViewIds.put(2131362755, 1);
    }
    /**
     * Starts at -1, so the binding counts as pending from creation. invalidateAll sets it to 1 and
     * executeBindings sets it to 0.
     */
    private long mDirtyFlags = -1;
    public ItemSimpleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // A size of 2 covers the root at slot 0 plus the one table entry.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewIds));
    }

    private ItemSimpleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[1]
            );
        // Slot 0 must hold the root container, or this dereference throws NullPointerException.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Nothing is bound from data, so a rebind only zeroes the flag.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the whole flag value with 1. Only nonzero versus zero is ever checked by
            // hasPendingBindings().
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

}
