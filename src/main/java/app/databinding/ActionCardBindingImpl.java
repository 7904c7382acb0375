/*
 * Binds a card layout whose root and three views with ids are found once, when the binding is
 * built. The constructor fills a four-slot array through mapBindings, passes the views to the
 * superclass, records this binding on the root view and marks the binding dirty. invalidateAll
 * raises dirtyFlags and requests a rebind, executeBindings clears the flag, and hasPendingBindings
 * reports whether it is still set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public class ActionCardBindingImpl extends CardItemBinding {

    /**
     * Maps each view id to its slot in the array built by mapBindings; slot 0 is not listed
     * because it holds the root.
     */
    private static final SparseIntArray viewIdIndices = new SparseIntArray();

    static {
        viewIdIndices.put(2131362170, 1);
        viewIdIndices.put(2131362770, 2);
        viewIdIndices.put(2131362397, 3);
    }

    /**
     * Starts at -1, with every bit set, so the binding already counts as pending before the
     * constructor reaches invalidateAll.
     */
    private long dirtyFlags = -1L;

    public ActionCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The length 4 is the root slot 0 plus the id slots 1 to 3, so it must grow with the
        // highest index in viewIdIndices.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdIndices));
    }

    private ActionCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[1], (MaterialButton) bindings[3], (ConstraintLayout) bindings[0], (TextView) bindings[2]);

        this.cardLayout.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);

        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so running the bindings only clears the
            // pending flag.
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
        // The flag is set before the rebind is requested, so the later pass still finds work
        // pending.
        requestRebind();
    }
}
