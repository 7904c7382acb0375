/*
 * Binds a status item layout from two views that mapBindings collects. The text view in slot 1
 * goes to the LabelBaseBinding constructor. The root ConstraintLayout in slot 0 stays in this
 * class's own private field. Rebind state is one long flag that invalidateAll, hasPendingBindings
 * and executeBindings read and write under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public class StatusItemBindingImpl extends LabelBaseBinding  {
    // View resource ids mapped to their index in the bindings array
    private static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        sViewIds.put(2131362770, 1);
    }
    private final ConstraintLayout rootLayout;
    /**
     * Starts at -1, so hasPendingBindings() reports pending work even before the constructor reaches invalidateAll.
     */
    private long mDirtyFlags = -1;
    public StatusItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // A size of 2 covers the root at slot 0 and the single table entry at slot 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewIds));
    }

    private StatusItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[1]
            );
        // Assigned only after super returns, because Java runs the parent constructor before any
        // field of this class is set. The parent receives only the text view.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Zeroing the flag is the whole rebind, since no data is bound.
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
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

}
