/*
 * Builds a ListItemBinding by mapping eleven views by id plus the root into a twelve-slot array.
 * It passes the views to the base constructor, keeps the root ConstraintLayout in its own field,
 * tags the root with this binding and marks it dirty. invalidateAll sets dirtyFlags and requests a
 * rebind, executeBindings clears the flag, and hasPendingBindings tests it, all under a lock on
 * this binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public class ListItemBindingImpl extends ListItemBinding {

    /**
     * View id to array slot for mapBindings: ids take slots 1 to 11, and slot 0 stays for the
     * root.
     */
    private static final SparseIntArray viewIdIndices = new SparseIntArray();

    static {
        viewIdIndices.put(2131362650, 1);
        viewIdIndices.put(2131362086, 2);
        viewIdIndices.put(2131362787, 3);
        viewIdIndices.put(2131361957, 4);
        viewIdIndices.put(2131362761, 5);
        viewIdIndices.put(2131362475, 6);
        viewIdIndices.put(2131362362, 7);
        viewIdIndices.put(2131362363, 8);
        viewIdIndices.put(2131362361, 9);
        viewIdIndices.put(2131362507, 10);
        viewIdIndices.put(2131362397, 11);
    }

    /**
     * Initially -1, all bits set, so a new binding counts as pending.
     */
    private long dirtyFlags = -1L;
    /**
     * Root view from slot 0, kept because no base field holds it.
     */
    private final ConstraintLayout rootLayout;

    public ListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Twelve slots, the root at 0 and ids 1 through 11; the count must stay one above the
        // largest mapped slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, viewIdIndices));
    }

    private ListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are not passed in order. For example, topGuideline is slot 4, listEndGuideline
        // slot 1, actionButton slot 11 and statusGroup slot 9. A view type that does not match a
        // cast throws ClassCastException when the binding is built.
        super(bindingComponent, root, 0, (Guideline) bindings[4], (Guideline) bindings[2], (Group) bindings[9], (ImageView) bindings[7], (TextView) bindings[8], (MaterialButton) bindings[11], (ProgressBar) bindings[6], (RecyclerView) bindings[10], (Guideline) bindings[1], (TextView) bindings[5], (Guideline) bindings[3]);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can be retrieved from that view later.
        setRootTag(root);

        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No data expressions exist, so executing only marks the binding clean.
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
        // The flag is raised before requestRebind, so the scheduled pass finds pending work.
        requestRebind();
    }
}
