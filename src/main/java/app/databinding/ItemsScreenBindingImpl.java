/*
 * Builds an ItemsScreenBinding by mapping six views by id, plus the root, into a seven-slot array.
 * It passes these to the base constructor, then tags the root with this binding and marks it
 * dirty. invalidateAll, executeBindings and hasPendingBindings share dirtyFlags under a lock on
 * this binding: one sets it, one clears it, one tests it for zero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class ItemsScreenBindingImpl extends ItemsScreenBinding {

    /**
     * View id to slot for mapBindings. Slots 1 to 6 are listed here, and slot 0 is the root.
     */
    private static final SparseIntArray viewIdIndices = new SparseIntArray();

    static {
        viewIdIndices.put(2131362782, 1);
        viewIdIndices.put(2131362507, 2);
        viewIdIndices.put(2131362359, 3);
        viewIdIndices.put(2131362360, 4);
        viewIdIndices.put(2131362801, 5);
        viewIdIndices.put(2131362358, 6);
    }

    /**
     * -1 sets every bit, so the binding reports pending work until executeBindings runs.
     */
    private long dirtyFlags = -1L;

    public ItemsScreenBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots: root 0 and ids 1 through 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIdIndices));
    }

    private ItemsScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // containerLayout gets slot 0, the root, so it is the view tagged below. toolbar takes
        // slot 1, recyclerList slot 2 and itemGroup slot 6.
        super(bindingComponent, root, 0, (Group) bindings[6], (AppCompatImageView) bindings[3], (AppCompatTextView) bindings[4], (RecyclerView) bindings[2], (ConstraintLayout) bindings[0], (Toolbar) bindings[1], (AppCompatTextView) bindings[5]);

        this.containerLayout.setTag(null);
        // Ties this binding to the root view so it can be found from that view.
        setRootTag(root);

        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No expressions are bound, so executing only resets the flag to clean.
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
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
        // Schedules a later pass that runs executeBindings; setting the flag first makes that pass
        // see pending work.
        requestRebind();
    }
}
