/*
 * Concrete binding for the photo item that finds the layout's views once, at construction, and
 * passes them to PhotoItemBinding. The public constructor has mapBindings fill an array indexed
 * through ID_TO_INDEX, and the private constructor casts each slot to its field type. It binds no
 * variables, so the rebind cycle only clears a flag. The cycle runs invalidateAll, which sets
 * dirtyFlags and calls requestRebind, then executeBindings, which clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class PhotoItemBindingImpl extends PhotoItemBinding {
    // view id -> index in the array returned by mapBindings
    private static final SparseIntArray ID_TO_INDEX = new SparseIntArray();
    static {
        // Index 0 is left for the root layout, so the mapped views take indices 1 to 10.
        ID_TO_INDEX.put(2131362269, 1);
        ID_TO_INDEX.put(2131361973, 2);
        ID_TO_INDEX.put(2131361974, 3);
        ID_TO_INDEX.put(2131361925, 4);
        ID_TO_INDEX.put(2131362608, 5);
        ID_TO_INDEX.put(2131361921, 6);
        ID_TO_INDEX.put(2131361923, 7);
        ID_TO_INDEX.put(2131361922, 8);
        ID_TO_INDEX.put(2131361924, 9);
        ID_TO_INDEX.put(2131362012, 10);
    }

    /**
     * Starts nonzero so the binding reports pending work before its first executeBindings; only
     * zero versus nonzero is ever checked.
     */
    private long dirtyFlags = -1L;
    private final ConstraintLayout root;

    public PhotoItemBindingImpl(DataBindingComponent component, View view) {
        // The size 11 is the root in slot 0 plus the ten ids in ID_TO_INDEX.
        this(component, view, ViewDataBinding.mapBindings(component, view, 11, null, ID_TO_INDEX));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With no variables to apply, executing bindings only marks the binding clean.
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
        // Asks ViewDataBinding to schedule a rebind, which later calls executeBindings and resets
        // dirtyFlags to 0.
        requestRebind();
    }

    private PhotoItemBindingImpl(DataBindingComponent component, View view, Object[] views) {
        // Slots go by constructor parameter position, for example views[9] becomes bottomBarrier
        // and views[1] becomes topGuide; a wrong index fails with ClassCastException or binds the
        // wrong view.
        super(component, view, 0, (AppCompatImageView) views[6], (AppCompatImageView) views[8], (AppCompatImageView) views[7], (Barrier) views[9], (AppCompatTextView) views[4], (Guideline) views[2], (Guideline) views[3], (AppCompatImageView) views[10], (Guideline) views[1], (AppCompatTextView) views[5]);
        this.root = (ConstraintLayout) views[0];
        this.root.setTag(null);
        // Attaches this binding to the root view so it can be found from that view later.
        setRootTag(view);
        invalidateAll();
    }
}
