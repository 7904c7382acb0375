/*
 * Builds a ListLayoutBinding from an inflated view tree and tracks whether a rebind is pending.
 * The public constructor has ViewDataBinding.mapBindings walk the tree once into a 44-slot array.
 * The id table fills slots 1 to 43, and slot 0 holds the root layout. The private constructor
 * casts each slot into the field order that ListLayoutBinding declares. invalidateAll,
 * hasPendingBindings and executeBindings share one long flag guarded by the instance lock. Nothing
 * is bound from data, so executeBindings only resets the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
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

public class ListLayoutBindingImpl extends ListLayoutBinding  {

    // View resource ids mapped to their index in the bindings array
    private static final SparseIntArray sViewIds;

    static {
        // Each slot from 1 to 43 appears once here. A slot of 44 or more would write past the
        // array that mapBindings allocates. The order of the puts has no effect; only each
        // id-to-slot pair matters.
        sViewIds = new SparseIntArray();
        sViewIds.put(2131362782, 1);
        sViewIds.put(2131362697, 2);
        sViewIds.put(2131362651, 3);
        sViewIds.put(2131362269, 4);
        sViewIds.put(2131362087, 5);
        sViewIds.put(2131362829, 6);
        sViewIds.put(2131362823, 7);
        sViewIds.put(2131362183, 8);
        sViewIds.put(2131362197, 9);
        sViewIds.put(2131362200, 10);
        sViewIds.put(2131362199, 11);
        sViewIds.put(2131362271, 12);
        sViewIds.put(2131362275, 13);
        sViewIds.put(2131362278, 14);
        sViewIds.put(2131362277, 15);
        sViewIds.put(2131362821, 16);
        sViewIds.put(2131362830, 17);
        sViewIds.put(2131362833, 18);
        sViewIds.put(2131362832, 19);
        sViewIds.put(2131362613, 20);
        sViewIds.put(2131362622, 21);
        sViewIds.put(2131362625, 22);
        sViewIds.put(2131362624, 23);
        sViewIds.put(2131362464, 24);
        sViewIds.put(2131362261, 25);
        sViewIds.put(2131362259, 26);
        sViewIds.put(2131362254, 27);
        sViewIds.put(2131362255, 28);
        sViewIds.put(2131362790, 29);
        sViewIds.put(2131362791, 30);
        sViewIds.put(2131362789, 31);
        sViewIds.put(2131361909, 32);
        sViewIds.put(2131361908, 33);
        sViewIds.put(2131361906, 34);
        sViewIds.put(2131361907, 35);
        sViewIds.put(2131362484, 36);
        sViewIds.put(2131361998, 37);
        sViewIds.put(2131362483, 38);
        sViewIds.put(2131362480, 39);
        sViewIds.put(2131362177, 40);
        sViewIds.put(2131362499, 41);
        sViewIds.put(2131362176, 42);
        sViewIds.put(2131362475, 43);
    }

    /**
     * Starts at -1, so hasPendingBindings() reports pending work until executeBindings() resets it to 0.
     */
    private long mDirtyFlags = -1;

    public ListLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 44 is the root at slot 0 plus the 43 table entries, so a new entry needs this count
        // raised as well.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 44, null, sViewIds));
    }

    private ListLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: bottomBarrier gets slot
        // 34 and contentGroup gets slot 35. A view whose type differs from its cast throws
        // ClassCastException. An id absent from the tree leaves its slot null, and so its field
        // too.
        super(bindingComponent, root, 0
            , (Barrier) bindings[34]
            , (Group) bindings[35]
            , (TextView) bindings[33]
            , (TextView) bindings[32]
            , (TextView) bindings[37]
            , (Guideline) bindings[5]
            , (Group) bindings[42]
            , (TextView) bindings[40]
            , (View) bindings[8]
            , (TextView) bindings[9]
            , (Barrier) bindings[11]
            , (TextView) bindings[10]
            , (TextView) bindings[27]
            , (Barrier) bindings[28]
            , (ProgressBar) bindings[26]
            , (TextView) bindings[25]
            , (Guideline) bindings[4]
            , (View) bindings[12]
            , (TextView) bindings[13]
            , (Barrier) bindings[15]
            , (TextView) bindings[14]
            , (View) bindings[24]
            , (ProgressBar) bindings[43]
            , (MaterialButton) bindings[39]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[38]
            , (View) bindings[36]
            , (MaterialButton) bindings[41]
            , (View) bindings[20]
            , (TextView) bindings[21]
            , (Barrier) bindings[23]
            , (TextView) bindings[22]
            , (Guideline) bindings[3]
            , (SwipeRefreshLayout) bindings[2]
            , (Toolbar) bindings[1]
            , (Barrier) bindings[31]
            , (TextView) bindings[29]
            , (TextView) bindings[30]
            , (View) bindings[16]
            , (Guideline) bindings[7]
            , (Guideline) bindings[6]
            , (TextView) bindings[17]
            , (Barrier) bindings[19]
            , (TextView) bindings[18]
            );
        // Slot 0 must hold the root ConstraintLayout. Its tag is cleared before setRootTag records
        // this binding on root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with 1 and calls requestRebind, so executeBindings runs after
        // construction and clears the flag.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Holding the lock makes this read see a write made by invalidateAll or executeBindings on
        // another thread.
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
            // Overwrites the flags with 1. Any nonzero value makes hasPendingBindings() return true.
            mDirtyFlags = 1L;
        }
        // Called after the lock is released, so scheduling the rebind never holds this binding's
        // monitor.
        requestRebind();
    }

}
