/*
 * Builds a LoginFormBinding from a layout by mapping nine views by id, plus the root in slot 0,
 * into a ten-slot array. It hands these to the base constructor, tags the ScrollView root with
 * this binding and marks it dirty. invalidateAll raises dirtyFlags and requests a rebind,
 * executeBindings clears the flag, and hasPendingBindings tests it, all under a lock on this
 * binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class SignupFormBindingImpl extends LoginFormBinding {

    /**
     * View id to slot for mapBindings: slots 1 to 9, with 0 kept for the root.
     */
    private static final SparseIntArray viewIdIndices = new SparseIntArray();

    static {
        viewIdIndices.put(2131362651, 1);
        viewIdIndices.put(2131362087, 2);
        viewIdIndices.put(2131362475, 3);
        viewIdIndices.put(2131362170, 4);
        viewIdIndices.put(2131362770, 5);
        viewIdIndices.put(2131362432, 6);
        viewIdIndices.put(2131362431, 7);
        viewIdIndices.put(2131362537, 8);
        viewIdIndices.put(2131362248, 9);
    }

    /**
     * Starts at -1, all bits set, so the binding counts as pending.
     */
    private long dirtyFlags = -1L;

    public SignupFormBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Ten slots: root 0 plus ids 1 through 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, viewIdIndices));
    }

    private SignupFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Follows the base parameter order. topGuideline is slot 2 and bottomGuideline slot 1,
        // loginButton slot 9 and registerButton slot 8, phoneInput slot 7, phoneLayout slot 6 and
        // helpText slot 5. scrollContainer is slot 0, the root.
        super(bindingComponent, root, 0, (Guideline) bindings[2], (AppCompatImageView) bindings[4], (MaterialButton) bindings[9], (TextInputEditText) bindings[7], (TextInputLayout) bindings[6], (ProgressBar) bindings[3], (MaterialButton) bindings[8], (ScrollView) bindings[0], (Guideline) bindings[1], (AppCompatTextView) bindings[5]);

        // scrollContainer is the root view; setRootTag then stores this binding on it for later
        // lookup.
        this.scrollContainer.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound from data, so this only marks the binding clean.
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) return false;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // The flag is set before the request, so the scheduled pass sees pending work.
        requestRebind();
    }
}
