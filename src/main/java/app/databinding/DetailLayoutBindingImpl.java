/*
 * Builds a DetailLayoutBinding from an inflated view tree and tracks whether a rebind is pending.
 * The public constructor has ViewDataBinding.mapBindings walk the tree once into a 27-slot array.
 * The id table fills slots 1 to 26, and slot 0 holds the root layout. The private constructor then
 * casts each slot into the parent's fields. invalidateAll, hasPendingBindings and executeBindings
 * share one long flag, which they read and write under the instance lock. No layout variables are
 * bound, so executing the bindings only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;

public class DetailLayoutBindingImpl extends DetailLayoutBinding  {

    // View resource ids mapped to their index in the bindings array
    private static final SparseIntArray sViewIds;

    static {
        // Each put pairs a view id with an array slot, and every slot must stay below 27, the size
        // passed to mapBindings, or the array write fails. The order of the puts has no effect.
        sViewIds = new SparseIntArray();
        sViewIds.put(2131362782, 1);
        sViewIds.put(2131362697, 2);
        sViewIds.put(2131362651, 3);
        sViewIds.put(2131362269, 4);
        sViewIds.put(2131362087, 5);
        sViewIds.put(2131362216, 6);
        sViewIds.put(2131362261, 7);
        sViewIds.put(2131362259, 8);
        sViewIds.put(2131362254, 9);
        sViewIds.put(2131362255, 10);
        sViewIds.put(2131362463, 11);
        sViewIds.put(2131362462, 12);
        sViewIds.put(2131362460, 13);
        sViewIds.put(2131362731, 14);
        sViewIds.put(2131362217, 15);
        sViewIds.put(2131362732, 16);
        sViewIds.put(2131361909, 17);
        sViewIds.put(2131361908, 18);
        sViewIds.put(2131361906, 19);
        sViewIds.put(2131361907, 20);
        sViewIds.put(2131362483, 21);
        sViewIds.put(2131362480, 22);
        sViewIds.put(2131362177, 23);
        sViewIds.put(2131362499, 24);
        sViewIds.put(2131362176, 25);
        sViewIds.put(2131362475, 26);
    }

    /**
     * Starts at -1, so hasPendingBindings() reports pending work until executeBindings() clears it.
     */
    private long mDirtyFlags = -1;

    public DetailLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 27 slots are one for the root at index 0 plus one for each of the 26 table entries, so
        // adding an entry means raising this count too.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, null, sViewIds));
    }

    private DetailLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Barrier) bindings[19]
            , (Group) bindings[20]
            , (TextView) bindings[18]
            , (TextView) bindings[17]
            , (Guideline) bindings[5]
            , (Group) bindings[25]
            , (TextView) bindings[23]
            , (Guideline) bindings[6]
            , (ImageView) bindings[15]
            , (TextView) bindings[9]
            , (Barrier) bindings[10]
            , (ProgressBar) bindings[8]
            , (TextView) bindings[7]
            , (Guideline) bindings[4]
            , (Barrier) bindings[13]
            , (TextView) bindings[12]
            , (TextView) bindings[11]
            , (ProgressBar) bindings[26]
            , (MaterialButton) bindings[22]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[21]
            , (MaterialButton) bindings[24]
            , (Guideline) bindings[3]
            , (SwipeRefreshLayout) bindings[2]
            , (ConstraintLayout) bindings[14]
            , (TextView) bindings[16]
            , (Toolbar) bindings[1]
            );
        // Slot 0 must hold the root ConstraintLayout, or this call throws NullPointerException.
        // Its tag is cleared before setRootTag attaches this binding to root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and calls requestRebind, so executeBindings runs soon after
        // construction and resets the flag.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With no expressions to evaluate, clearing the flag is the whole rebind.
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
