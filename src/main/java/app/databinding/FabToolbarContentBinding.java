/*
 * Gives FabToolbarBinding its views. The public constructor asks mapBindings for a five-slot
 * array, and the private one casts each slot to its field, clears the root's plain tag, attaches
 * the binding to the root and requests a first rebind. One flag word, always read and written
 * under this object's lock, records whether a rebind is pending. executeBindings has no
 * expressions to apply, so it only resets that word.
 */
package app.databinding;

public class FabToolbarContentBinding extends FabToolbarBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    // view ids mapped to their index in the bindings array
    private static final android.util.SparseIntArray sViewIds;
    static {
        sViewIds = new android.util.SparseIntArray();
        // The four entries fill slots 1 to 4; slot 0 is left to the root, cast below to
        // ConstraintLayout.
        sViewIds.put(2131362782, 1);
        sViewIds.put(2131362121, 2);
        sViewIds.put(2131362103, 3);
        sViewIds.put(2131362588, 4);
    }

    public FabToolbarContentBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        // 5 slots cover indices 0 to 4, one more than the highest mapped slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewIds));
    }
    private FabToolbarContentBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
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
                // A nonzero value means a rebind is pending, so hasPendingBindings is true from
                // here until executeBindings writes 0.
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given 0 local fields, so no id has a case and false is always
        // returned.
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
