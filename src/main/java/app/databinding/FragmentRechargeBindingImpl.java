/*
 * Creates the recharge form binding from an already inflated view. The public constructor resolves
 * views into a 13-slot array through mapBindings, and the private one casts each slot into the
 * base fields, tags the root and requests a first rebind. After that, the only state is
 * mDirtyFlags, guarded by this object's monitor. invalidateAll sets it to 1, hasPendingBindings
 * tests it and executeBindings clears it, so a binding pass does no view work.
 */
package app.databinding;

/**
 * Binding for the recharge form layout. It has no variables or observed fields, so binding only
 * clears the dirty flag.
 */
public class FragmentRechargeBindingImpl extends FragmentRechargeBinding {

    /**
     * null means the layout has no include tags to resolve, so mapBindings gets no included-layout
     * table.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    // view ids mapped to their index in the bindings array
    private static final android.util.SparseIntArray sViewIds;
    static {
        // Twelve ids map to slots 1 to 12, and slot 0 is the root ConstraintLayout. This gives the
        // count of 13.
        sViewIds = new android.util.SparseIntArray();
        sViewIds.put(2131362697, 1);
        sViewIds.put(2131362475, 2);
        sViewIds.put(2131362759, 3);
        sViewIds.put(2131362004, 4);
        sViewIds.put(2131362432, 5);
        sViewIds.put(2131362431, 6);
        sViewIds.put(2131362674, 7);
        sViewIds.put(2131361879, 8);
        sViewIds.put(2131362673, 9);
        sViewIds.put(2131361878, 10);
        sViewIds.put(2131361877, 11);
        sViewIds.put(2131362345, 12);
    }

    public FragmentRechargeBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        // The array has 13 slots: 12 mapped ids plus the root. Adding a view means raising this
        // count and extending sViewIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewIds));
    }
    private FragmentRechargeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Follows FragmentRechargeBinding's parameter order, not slot order. For example, bindings[11]
        // is amountInput and bindings[6] is numberInput. Swapping these two would still compile,
        // since they share a type.
        super(bindingComponent, root, 0
            , (com.google.android.material.textfield.TextInputEditText) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[12]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (android.widget.ProgressBar) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.Group) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        );
        // Clears the root's plain tag before setRootTag stores this binding on it. invalidateAll
        // then schedules the first, empty rebind.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Writes the single flag bit this binding uses. Assigning 1 also replaces the all-bits
     * starting value rather than adding to it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called after the synchronized block ends, so scheduling the rebind never happens while
        // this binding's monitor is held.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-bits value held before the
            // constructor's invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for any id without storing the value, because the layout declares no variables
     * to hold.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * The switch has no cases, so a field change never marks this binding dirty. Returning false
     * tells the framework that no rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Only resets mDirtyFlags. After this, hasPendingBindings returns false until the next
     * invalidateAll.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // all bits set until the first invalidateAll
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
