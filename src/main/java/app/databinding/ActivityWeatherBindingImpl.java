/*
 * Creates the concrete binding. The public constructor asks ViewDataBinding.mapBindings to walk
 * the hierarchy and put each view whose id is in ID_TO_INDEX into that slot of a forty-element
 * array. It then hands the array to the private constructor, which casts every slot into the base
 * constructor. The dirty flag is a single long read and written only under this object's lock:
 * invalidateAll sets it, executeBindings clears it and hasPendingBindings tests it. Construction
 * ends by tagging the root and invalidating, so a rebind is requested as soon as the binding
 * exists.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for a layout with 40 bound views and no variables. Every view reference is resolved
 * once, in the constructor.
 */
public class ActivityWeatherBindingImpl extends ActivityWeatherBinding {

    // view id -> index in the array returned by mapBindings
    private static final SparseIntArray ID_TO_INDEX;

    static {
        // The index starts at 0 and is pre-incremented, so the first id maps to 1 and the last to
        // 39. Index 0 is left for the root view. Inserting or moving a line shifts every later
        // index, and the casts in the private constructor must then be changed to match.
        int index = 0;
        ID_TO_INDEX = new SparseIntArray();
        ID_TO_INDEX.put(2131362782, ++index);
        ID_TO_INDEX.put(2131362650, ++index);
        // Worked example: this line pre-increments index from 2 to 3, giving slot 3, which the
        // private constructor reads as guidelineStart.
        ID_TO_INDEX.put(2131362086, ++index);
        ID_TO_INDEX.put(2131362242, ++index);
        ID_TO_INDEX.put(2131362247, ++index);
        ID_TO_INDEX.put(2131362238, ++index);
        ID_TO_INDEX.put(2131362028, ++index);
        ID_TO_INDEX.put(2131362027, ++index);
        ID_TO_INDEX.put(2131362856, ++index);
        ID_TO_INDEX.put(2131362857, ++index);
        ID_TO_INDEX.put(2131362860, ++index);
        ID_TO_INDEX.put(2131362865, ++index);
        ID_TO_INDEX.put(2131362858, ++index);
        ID_TO_INDEX.put(2131362863, ++index);
        ID_TO_INDEX.put(2131362859, ++index);
        ID_TO_INDEX.put(2131362855, ++index);
        // Slot 17 is assigned here and becomes rootLayout, which is a child view, not the root.
        ID_TO_INDEX.put(2131362686, ++index);
        ID_TO_INDEX.put(2131362687, ++index);
        ID_TO_INDEX.put(2131362684, ++index);
        ID_TO_INDEX.put(2131362688, ++index);
        ID_TO_INDEX.put(2131362689, ++index);
        ID_TO_INDEX.put(2131362682, ++index);
        ID_TO_INDEX.put(2131362683, ++index);
        ID_TO_INDEX.put(2131362692, ++index);
        ID_TO_INDEX.put(2131362693, ++index);
        ID_TO_INDEX.put(2131362694, ++index);
        ID_TO_INDEX.put(2131362690, ++index);
        ID_TO_INDEX.put(2131362691, ++index);
        // Slots 29 to 33, from this line down, feed chipIcon, chipLabelText, chipDetailText,
        // barrierChip and dividerChip in that order.
        ID_TO_INDEX.put(2131362880, ++index);
        ID_TO_INDEX.put(2131362881, ++index);
        ID_TO_INDEX.put(2131362882, ++index);
        ID_TO_INDEX.put(2131362878, ++index);
        ID_TO_INDEX.put(2131362879, ++index);
        ID_TO_INDEX.put(2131362154, ++index);
        ID_TO_INDEX.put(2131362155, ++index);
        ID_TO_INDEX.put(2131362156, ++index);
        ID_TO_INDEX.put(2131362153, ++index);
        ID_TO_INDEX.put(2131362685, ++index);
        // This entry, slot 39, is read as progressBar.
        ID_TO_INDEX.put(2131362475, ++index);
    }

    /**
     * All bits are set, so hasPendingBindings reports true until the first executeBindings.
     */
    private long dirtyFlags = -1L;

    public ActivityWeatherBindingImpl(DataBindingComponent component, View view) {
        // 40 slots: the root at 0 plus the 39 ids above at 1..39. The count must stay one more
        // than the highest index.
        this(component, view, ViewDataBinding.mapBindings(component, view, 40, null, ID_TO_INDEX));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No variables are bound, so a pass only clears the flags.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero covers both the initial -1 and the 1 set by invalidateAll.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when the flags were zero while the lock was held.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0 is set. With no variables, there are no other bits to track.
            dirtyFlags = 1;
        }
        // The flags are set before requestRebind, so a pass scheduled now sees pending work.
        requestRebind();
    }

    /**
     * chipLayout is cast from slot 0, the root view, so the tag cleared below is the root's own
     * tag.
     */
    private ActivityWeatherBindingImpl(DataBindingComponent component, View view, Object[] views) {
        // Each index 0..39 is used exactly once. A cast that does not match the view type in the
        // layout throws ClassCastException during construction.
        super(component, view, 0, (Barrier) views[8], (TextView) views[7], (Guideline) views[3], (Barrier) views[37], (AppCompatImageView) views[34], (TextView) views[35], (TextView) views[36], (Barrier) views[6], (AppCompatImageView) views[4], (TextView) views[5], (ProgressBar) views[39], (Guideline) views[2], (Barrier) views[22], (View) views[23], (AppCompatImageView) views[19], (Barrier) views[38], (ConstraintLayout) views[17], (Guideline) views[18], (TextView) views[20], (TextView) views[21], (Barrier) views[27], (View) views[28], (AppCompatImageView) views[24], (TextView) views[25], (TextView) views[26], (Toolbar) views[1], (Barrier) views[16], (ConstraintLayout) views[9], (Guideline) views[10], (TextView) views[13], (TextView) views[15], (AppCompatImageView) views[11], (TextView) views[14], (ConstraintLayout) views[0], (TextView) views[12], (Barrier) views[32], (View) views[33], (AppCompatImageView) views[29], (TextView) views[30], (TextView) views[31]);
        // Clears chipLayout's tag before setRootTag(view) attaches this binding to the root.
        this.chipLayout.setTag(null);
        // Stores this binding on the root view so the data binding library can find the binding
        // from that view.
        setRootTag(view);
        // Marks everything dirty so that the first pass runs.
        invalidateAll();
    }
}
