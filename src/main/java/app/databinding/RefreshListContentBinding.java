/*
 * Fills RefreshListBinding with views found by one mapBindings pass over an eleven-slot array.
 * Each slot is cast to the type the superclass constructor expects. Slot 0 becomes the
 * ConstraintLayout root, and slots 1 to 10 come from the id table. After the fields are set, the
 * root's plain tag is cleared, the binding is attached to the root and a rebind is requested. A
 * single dirty-flag word tracks pending work, and executeBindings does nothing but reset it,
 * because the binding has no variables or observable fields.
 */
package app.databinding;

public class RefreshListContentBinding extends RefreshListBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    // view ids mapped to their index in the bindings array
    private static final android.util.SparseIntArray sViewIds;
    static {
        sViewIds = new android.util.SparseIntArray();
        // As read by the constructor, slot 1 is the SwipeRefreshLayout, 2 and 3 are TextViews, 4
        // is a Group, 5 the ProgressBar, 6 an ImageView, 7 a TextView, 8 a Group, 9 an ImageView
        // and 10 the RecyclerView. For example, the view for slot 10 is stored at bindings[10] and
        // cast into list.
        sViewIds.put(2131362697, 1);
        sViewIds.put(2131362723, 2);
        sViewIds.put(2131362742, 3);
        sViewIds.put(2131362729, 4);
        sViewIds.put(2131362475, 5);
        sViewIds.put(2131362356, 6);
        sViewIds.put(2131362357, 7);
        sViewIds.put(2131362355, 8);
        sViewIds.put(2131362333, 9);
        sViewIds.put(2131362507, 10);
    }

    public RefreshListContentBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        // 11 is one past the highest slot, 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewIds));
    }
    private RefreshListContentBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // A mismatch between a view's runtime class and its cast throws ClassCastException here,
        // so layout and table must agree slot by slot.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[9]
            , (androidx.constraintlayout.widget.Group) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ProgressBar) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.Group) bindings[4]
            , (android.widget.TextView) bindings[3]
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
            // Any nonzero value, including 0x1 from invalidateAll, reports pending bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // No variable is kept; the result is true whatever id or value arrives.
        boolean variableSet = true;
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
