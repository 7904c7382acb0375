/*
 * Maps ten views by id, plus the root in slot 0, into an eleven-slot array and passes them to the
 * superclass constructor. The ScrollView root is then tagged with this binding and the binding is
 * marked dirty. invalidateAll sets a flag and requests a rebind, executeBindings clears the flag,
 * and hasPendingBindings reports whether it is still set; all three use the same lock on this
 * binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class LoginFormBindingImpl extends LoginFormBaseBinding {

    /**
     * View id to slot for mapBindings. Ids use slots 1 to 10, and slot 0 is the root.
     */
    private static final SparseIntArray viewIdIndices = new SparseIntArray();

    static {
        viewIdIndices.put(2131362651, 1);
        viewIdIndices.put(2131362087, 2);
        viewIdIndices.put(2131362475, 3);
        viewIdIndices.put(2131362770, 4);
        viewIdIndices.put(2131362170, 5);
        viewIdIndices.put(2131362523, 6);
        viewIdIndices.put(2131362522, 7);
        viewIdIndices.put(2131362521, 8);
        viewIdIndices.put(2131362667, 9);
        viewIdIndices.put(2131362604, 10);
    }

    /**
     * -1 means every bit is set, so the binding is pending until the first executeBindings.
     */
    private long dirtyFlags = -1L;

    public LoginFormBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eleven slots: the root at 0 plus id slots 1 through 10.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, viewIdIndices));
    }

    private LoginFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view the layout holds at that slot, or construction throws
        // ClassCastException. Slot 0 is the ScrollView root.
        super(bindingComponent, root, 0, (Guideline) bindings[2], (AppCompatImageView) bindings[5], (ProgressBar) bindings[3], (TextInputEditText) bindings[8], (TextInputLayout) bindings[7], (TextView) bindings[6], (ScrollView) bindings[0], (MaterialButton) bindings[10], (Guideline) bindings[1], (MaterialButton) bindings[9], (AppCompatTextView) bindings[4]);

        this.scrollContainer.setTag(null);
        // Records this binding on the root view so it can be found from the view.
        setRootTag(root);

        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No expressions to evaluate, so a rebind only clears the flag.
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The lock matches the one used for the writes, so the latest flag value is read.
            if (dirtyFlags == 0L) return false;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // Schedules a rebind; the flag is set first so that pass sees work pending.
        requestRebind();
    }
}
