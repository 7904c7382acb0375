/*
 * Resolves the settings scroll form's views once, when the binding is created, and then tracks
 * only a dirty flag. The public constructor runs mapBindings with viewIdMap, and the private
 * constructor hands the typed views to SettingsFormBinding, tags the root and schedules a first
 * pass. Afterwards invalidateAll sets dirtyFlags, executeBindings clears it and hasPendingBindings
 * reports it, all under this object's monitor. No view is written during a pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binds the scroll form. The shared constructor gets an 18-slot array and passes each slot, cast
 * to its widget type, up to SettingsFormBinding. A wrong cast throws ClassCastException at
 * construction.
 */
public class SettingsFormBindingImpl extends SettingsFormBinding {

    // Layout view id -> slot in the mapped bindings array.
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Ids take slots 1 to 17. Slot 0 has no id in this map and is read as the ScrollView. That
        // makes the array size 17 + 1 = 18, passed below.
        viewIdMap.put(2131362651, 1);
        viewIdMap.put(2131362087, 2);
        viewIdMap.put(2131362118, 3);
        viewIdMap.put(2131362117, 4);
        viewIdMap.put(2131362475, 5);
        viewIdMap.put(2131362698, 6);
        viewIdMap.put(2131362170, 7);
        viewIdMap.put(2131362770, 8);
        viewIdMap.put(2131362432, 9);
        viewIdMap.put(2131362431, 10);
        viewIdMap.put(2131362426, 11);
        viewIdMap.put(2131362425, 12);
        viewIdMap.put(2131362214, 13);
        viewIdMap.put(2131362215, 14);
        viewIdMap.put(2131362116, 15);
        viewIdMap.put(2131362248, 16);
        viewIdMap.put(2131362536, 17);
    }

    /**
     * -1L sets every bit, so hasPendingBindings() reports pending work from construction until executeBindings() sets it to 0.
     */
    private long dirtyFlags = -1L;

    /**
     * mapBindings walks the root once and fills each slot whose id appears in viewIdMap. The null
     * includes table means there are no include tags to resolve.
     */
    public SettingsFormBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(
                        bindingComponent,
                        root,
                        18,
                        null,
                        viewIdMap
                )
        );
    }

    /**
     * No view is touched here. The pass only marks the binding clean, because the layout has no
     * variables.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // The read is taken under the same monitor that executeBindings and invalidateAll use for
        // their writes.
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * The flag is set nonzero under the lock, and requestRebind() is called after the lock is released. This
     * means requestRebind() never runs while holding this binding's monitor.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * The four Guideline casts (slots 2, 4, 3 and 1) share a type. So do the two
     * TextInputEditText, TextInputLayout and MaterialButton casts. Moving a slot number among any
     * of these still compiles and binds the wrong view.
     */
    private SettingsFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] resolvedBindings) {
        // Arguments follow the base constructor's parameter order, not slot order. The slot number
        // alone decides which view each field gets.
        super(
                bindingComponent,
                root,
                0,
                (Guideline) resolvedBindings[2],
                (TextView) resolvedBindings[15],
                (Guideline) resolvedBindings[4],
                (Guideline) resolvedBindings[3],
                (AppCompatImageView) resolvedBindings[7],
                (LinearLayoutCompat) resolvedBindings[13],
                (CheckBox) resolvedBindings[14],
                (MaterialButton) resolvedBindings[16],
                (ScrollView) resolvedBindings[0],
                (TextInputEditText) resolvedBindings[12],
                (TextInputLayout) resolvedBindings[11],
                (TextInputEditText) resolvedBindings[10],
                (TextInputLayout) resolvedBindings[9],
                (ProgressBar) resolvedBindings[5],
                (MaterialButton) resolvedBindings[17],
                (Guideline) resolvedBindings[1],
                (SwitchCompat) resolvedBindings[6],
                (AppCompatTextView) resolvedBindings[8]
        );
        // This runs after super() has assigned every field, and before setRootTag(root) and invalidateAll().
        this.scrollView.setTag(null);
        // setRootTag comes after the tag clear, so the root's tag ends up holding this binding and
        // not the layout's plain tag.
        setRootTag(root);
        // Replaces the all-bits starting value with 1 and schedules the first, empty pass.
        invalidateAll();
    }

}
