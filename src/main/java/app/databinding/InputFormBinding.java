/*
 * Binds a form layout that holds an input field, a submit button, a progress bar and helper text.
 * The public constructor maps ids to a 9-slot array with ViewDataBinding.mapBindings. The private
 * constructor casts the slots, with slot 0, the root, becoming scrollView, and passes them to
 * InputFormBindingBase. dirtyFlags goes from -1 to 1 at construction, to 0 after executeBindings()
 * and back to 1 on invalidateAll(), and every access is synchronized on this.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class InputFormBinding extends InputFormBindingBase {

    // Layout view id -> slot in the mapped bindings array.
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Seven of these ids also appear in SettingsFormBindingImpl's map. Some share a slot number
        // there and some do not, for example the id in slot 3 here is slot 5 there. Slots are per
        // map.
        viewIdMap.put(2131362651, 1);
        viewIdMap.put(2131362087, 2);
        viewIdMap.put(2131362475, 3);
        viewIdMap.put(2131362770, 4);
        viewIdMap.put(2131362170, 5);
        viewIdMap.put(2131362432, 6);
        viewIdMap.put(2131362431, 7);
        viewIdMap.put(2131362541, 8);
    }

    private long dirtyFlags = -1L;

    public InputFormBinding(DataBindingComponent bindingComponent, View root) {
        // The size 9 is one more than the highest slot, 8, and covers slot 0 for the root, which
        // is found by its tag.
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(
                        bindingComponent,
                        root,
                        9,
                        null,
                        viewIdMap
                )
        );
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so resetting the flag is all that marks the binding as current.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        // Setting the flag first makes hasPendingBindings() true, which the library checks before
        // it calls executeBindings() during the requested rebind.
        requestRebind();
    }

    private InputFormBinding(DataBindingComponent bindingComponent, View root, Object[] resolvedBindings) {
        // Slots 0 to 8 are each used once. For example, the id put in slot 3 becomes progressBar
        // and slot 8 becomes submitButton. A cast to the wrong widget type fails here with
        // ClassCastException.
        super(
                bindingComponent,
                root,
                0,
                (Guideline) resolvedBindings[2],
                (AppCompatImageView) resolvedBindings[5],
                (ScrollView) resolvedBindings[0],
                (TextInputEditText) resolvedBindings[7],
                (TextInputLayout) resolvedBindings[6],
                (ProgressBar) resolvedBindings[3],
                (MaterialButton) resolvedBindings[8],
                (Guideline) resolvedBindings[1],
                (AppCompatTextView) resolvedBindings[4]
        );
        // This runs after every field is set and before setRootTag(root) and invalidateAll().
        this.scrollView.setTag(null);
        // Attaches this binding to the root view for later lookup from that view.
        setRootTag(root);
        // Leaves dirtyFlags at 1 and requests the first rebind.
        invalidateAll();
    }

}
