/*
 * Builds the concrete binding for the FabToolbarAltBinding views in two steps. The public
 * constructor has mapBindings fill a five-slot array from the inflated tree, and the private one
 * casts each slot to its field and marks the binding dirty. Rebind state is the single mDirtyFlags
 * word, written under the binding's own lock by invalidateAll and executeBindings and read by
 * hasPendingBindings. There are no variables or observable fields, so a rebind only clears that
 * word.
 */
package app.databinding;

public class FabToolbarAltContentBinding extends FabToolbarAltBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    // view ids mapped to their index in the bindings array
    private static final android.util.SparseIntArray sViewIds;
    static {
        sViewIds = new android.util.SparseIntArray();
        // Slots 1 to 4 are mapped here; slot 0 has no entry and the constructor reads it as
        // rootLayout.
        sViewIds.put(2131362782, 1);
        sViewIds.put(2131362121, 2);
        sViewIds.put(2131362103, 3);
        sViewIds.put(2131362570, 4);
    }

    public FabToolbarAltContentBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        // The count 5 is one past the highest slot, 4, so indices 0 to 4 all exist in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewIds));
    }
    private FabToolbarAltContentBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // A view whose runtime class differs from its cast throws ClassCastException here, before
        // the superclass sets any field.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
        );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            // Nothing is stored, and true comes back for every id and value.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // all bits set until the first invalidateAll
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
