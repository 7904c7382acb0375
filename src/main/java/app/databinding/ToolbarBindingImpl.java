/*
 * Concrete toolbar binding that finds the layout's views with mapBindings and passes them to
 * ToolbarBinding in constructor order. It binds no variables, so invalidateAll only sets
 * dirtyFlags and requests a rebind, and executeBindings only clears the flag. Construction ends
 * with invalidateAll, so one rebind is scheduled for every new instance.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ToolbarBindingImpl extends ToolbarBinding {
    // view id -> index in the array returned by mapBindings
    private static final SparseIntArray ID_TO_INDEX = new SparseIntArray();
    static {
        // Index 0 is left for the root layout, so the four mapped views take indices 1 to 4.
        ID_TO_INDEX.put(2131362782, 1);
        ID_TO_INDEX.put(2131362170, 2);
        ID_TO_INDEX.put(2131362321, 3);
        ID_TO_INDEX.put(2131361884, 4);
    }

    /**
     * Starts nonzero so hasPendingBindings returns true until the first executeBindings.
     */
    private long dirtyFlags = -1L;

    public ToolbarBindingImpl(DataBindingComponent component, View view) {
        // The size 5 is the root plus the four ids in ID_TO_INDEX.
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, null, ID_TO_INDEX));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    private ToolbarBindingImpl(DataBindingComponent component, View view, Object[] views) {
        // Slot order does not match parameter order, for example views[4] becomes titleText and
        // views[1] becomes toolbar.
        super(component, view, 0, (ConstraintLayout) views[0], (AppCompatTextView) views[4], (AppCompatImageView) views[2], (AppCompatTextView) views[3], (Toolbar) views[1]);
        // this.root was already set by the super constructor from views[0], so it can be used
        // here.
        this.root.setTag(null);
        setRootTag(view);
        // Marks the new binding dirty and schedules its first rebind.
        invalidateAll();
    }
}
