/*
 * Fills DetailScreenBinding's fifty-six fields from a view array and tracks pending rebinds in one
 * long. The public constructor has mapBindings put each view whose numeric id appears in
 * sViewsWithIds into its mapped slot. The private constructor casts every slot into the superclass
 * constructor, clears the root's tag, registers the binding on root and marks it dirty.
 * executeBindings(), hasPendingBindings() and invalidateAll() read or write dirtyFlags only under
 * the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DetailScreenBindingImpl extends DetailScreenBinding  {

    /**
     * Maps numeric view ids, used in place of R.id constants, to slots 1 to 55. Each id must exist
     * in the layout being bound, or its slot stays null. No id maps to 0, which holds the tagged
     * root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131362782, 1);
        sViewsWithIds.put(2131362650, 2);
        sViewsWithIds.put(2131362268, 3);
        sViewsWithIds.put(2131362086, 4);
        sViewsWithIds.put(2131362197, 5);
        sViewsWithIds.put(2131362200, 6);
        sViewsWithIds.put(2131362194, 7);
        sViewsWithIds.put(2131362193, 8);
        sViewsWithIds.put(2131362184, 9);
        sViewsWithIds.put(2131362180, 10);
        sViewsWithIds.put(2131362181, 11);
        sViewsWithIds.put(2131362287, 12);
        sViewsWithIds.put(2131362289, 13);
        sViewsWithIds.put(2131362286, 14);
        sViewsWithIds.put(2131362285, 15);
        sViewsWithIds.put(2131362283, 16);
        sViewsWithIds.put(2131362280, 17);
        sViewsWithIds.put(2131362281, 18);
        sViewsWithIds.put(2131362830, 19);
        sViewsWithIds.put(2131362833, 20);
        sViewsWithIds.put(2131362826, 21);
        sViewsWithIds.put(2131362825, 22);
        sViewsWithIds.put(2131362822, 23);
        sViewsWithIds.put(2131362819, 24);
        sViewsWithIds.put(2131362820, 25);
        sViewsWithIds.put(2131362622, 26);
        sViewsWithIds.put(2131362625, 27);
        sViewsWithIds.put(2131362620, 28);
        sViewsWithIds.put(2131362619, 29);
        sViewsWithIds.put(2131362614, 30);
        sViewsWithIds.put(2131362610, 31);
        sViewsWithIds.put(2131362611, 32);
        sViewsWithIds.put(2131361943, 33);
        sViewsWithIds.put(2131361953, 34);
        sViewsWithIds.put(2131361939, 35);
        sViewsWithIds.put(2131361956, 36);
        sViewsWithIds.put(2131361947, 37);
        sViewsWithIds.put(2131361937, 38);
        sViewsWithIds.put(2131362182, 39);
        sViewsWithIds.put(2131361942, 40);
        sViewsWithIds.put(2131361940, 41);
        sViewsWithIds.put(2131362282, 42);
        sViewsWithIds.put(2131361946, 43);
        sViewsWithIds.put(2131361945, 44);
        sViewsWithIds.put(2131362612, 45);
        sViewsWithIds.put(2131361952, 46);
        sViewsWithIds.put(2131361950, 47);
        sViewsWithIds.put(2131361941, 48);
        sViewsWithIds.put(2131361944, 49);
        sViewsWithIds.put(2131361951, 50);
        sViewsWithIds.put(2131361955, 51);
        sViewsWithIds.put(2131361954, 52);
        sViewsWithIds.put(2131361949, 53);
        sViewsWithIds.put(2131361948, 54);
        sViewsWithIds.put(2131361938, 55);
    }
    /**
     * -1 sets every bit so that hasPendingBindings() reports pending work. The constructor's call to invalidateAll() replaces
     * it with 1.
     */
    private long dirtyFlags = -1;
    public DetailScreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 56 slots: the root at 0 plus the 55 id entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 56, null, sViewsWithIds));
    }
    private DetailScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to DetailScreenBinding's parameters by position, so they are not in sequence
        // here. For example, slot 38 becomes summaryGuidelineFifth, slot 55 becomes actionButton
        // and slot 0 becomes contentLayout. A view of another type makes its cast throw
        // ClassCastException during construction. The 0 means no local fields are observed.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[38]
            , (com.google.android.material.button.MaterialButton) bindings[55]
            , (androidx.constraintlayout.widget.Guideline) bindings[35]
            , (androidx.constraintlayout.widget.Barrier) bindings[41]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[40]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
            , (android.widget.TextView) bindings[49]
            , (androidx.constraintlayout.widget.Barrier) bindings[44]
            , (android.widget.TextView) bindings[43]
            , (androidx.constraintlayout.widget.Guideline) bindings[37]
            , (android.widget.TextView) bindings[54]
            , (android.view.View) bindings[53]
            , (androidx.constraintlayout.widget.Barrier) bindings[47]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[46]
            , (androidx.constraintlayout.widget.Guideline) bindings[34]
            , (android.widget.TextView) bindings[52]
            , (android.view.View) bindings[51]
            , (androidx.constraintlayout.widget.Guideline) bindings[36]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.Barrier) bindings[10]
            , (android.view.View) bindings[11]
            , (android.widget.RelativeLayout) bindings[39]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.ProgressBar) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Barrier) bindings[17]
            , (android.view.View) bindings[18]
            , (android.widget.RelativeLayout) bindings[42]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.ProgressBar) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (androidx.constraintlayout.widget.Barrier) bindings[31]
            , (android.view.View) bindings[32]
            , (android.widget.RelativeLayout) bindings[45]
            , (android.widget.RelativeLayout) bindings[30]
            , (android.widget.ProgressBar) bindings[29]
            , (androidx.recyclerview.widget.RecyclerView) bindings[28]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (androidx.constraintlayout.widget.Barrier) bindings[24]
            , (android.view.View) bindings[25]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.ProgressBar) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            );
        // contentLayout holds slot 0, the root. Clearing its tag removes the marker that
        // mapBindings used to place it there.
        this.contentLayout.setTag(null);
        // Stores this binding as the root's tag so that DataBindingUtil.getBinding(root) returns
        // it.
        setRootTag(root);
        // Leaves dirtyFlags at 1 and schedules the first rebind through requestRebind().
        invalidateAll();
    }
    /**
     * There are no variables or expressions, so a rebind writes nothing to the views. Its only
     * effect is clearing the mask.
     */
    @Override
    protected void executeBindings() {
        // Resets every bit under the lock shared with hasPendingBindings() and invalidateAll().
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
    /**
     * Returns true while any bit of dirtyFlags is set. Trace: after construction the mask is 1, so
     * true. After executeBindings() it is 0, so false. A later invalidateAll() makes it 1 again.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * Sets bit 0 only, then calls requestRebind(). The constructor calls this last, after all 56 fields are
     * assigned.
     */
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        // Runs after the synchronized block ends, so the binding's monitor is not held while the
        // rebind is scheduled.
        requestRebind();
    }
}
