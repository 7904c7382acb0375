/*
 * Turns an inflated view tree into a binding: mapBindings fills a 13-slot view array, and the
 * private constructor casts those slots into the SignupFormBinding constructor. It then clears
 * formLayout's tag, stores the binding on root and calls invalidateAll(). dirtyFlags moves between
 * 1 (rebind requested) and 0 (rebind run), always under the instance lock, and no expression ever
 * writes to a view.
 */
package app.databinding;

import galrerel.teletalkcustomerapp.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ContentSearchBindingImpl extends SignupFormBinding  {

    /**
     * Maps each listed view id to its slot in the array that mapBindings returns. Slots run 1 to
     * 12, and slot 0 is left to the root view, which is found by its tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.WindowBarrierSingUp, 1);
        sViewsWithIds.put(R.id.WindowEditLoginText, 2);
        sViewsWithIds.put(R.id.guidelineLine385, 3);
        sViewsWithIds.put(R.id.WindowTextSing, 4);
        sViewsWithIds.put(R.id.WindowEditUserInput, 5);
        sViewsWithIds.put(R.id.WindowEditPassword, 6);
        sViewsWithIds.put(R.id.WindowTextValidPass, 7);
        sViewsWithIds.put(R.id.WindowBarrierForm, 8);
        sViewsWithIds.put(R.id.WindowTextEquelsWindowPass, 9);
        sViewsWithIds.put(R.id.WindowEditRepeat, 10);
        sViewsWithIds.put(R.id.WindowEditRepeatBackground, 11);
        sViewsWithIds.put(R.id.constraintSpringerMiddle, 12);
    }
    /**
     * -1 sets every bit, so hasPendingBindings() reports pending work. The field is assigned only after the
     * superclass constructor returns, and invalidateAll() then replaces it with 1.
     */
    private long dirtyFlags = -1;
    public ContentSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 13 slots: slot 0 plus the 12 id entries above. If the inflated layout lacks a
        // mapped id, that id's slot stays null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    private ContentSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments bind by position. The 0 tells ViewDataBinding that no local fields are
        // observed. Each cast throws ClassCastException if the view in that slot has another type.
        super(bindingComponent, root, 0
            , (com.google.android.material.textfield.TextInputEditText) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[12]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.Group) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        this.formLayout.setTag(null);
        // Stores this binding as a tag on root so that DataBindingUtil.getBinding(root) can find
        // it.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        // There are no binding expressions, so a rebind only clears the mask and
        // hasPendingBindings() then turns false.
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Trace: right after construction the mask is 1, so this returns true. After
            // executeBindings() it is 0, so this returns false.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * Sets only bit 0, then calls requestRebind(). The constructor calls this last, after every view field is
     * set.
     */
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
