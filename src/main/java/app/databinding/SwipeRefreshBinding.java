/*
 * Binds a swipe-to-refresh layout of texts, icons, a progress indicator, an action button and a
 * divider. The public constructor maps ids into a 17-slot array with ViewDataBinding.mapBindings.
 * The private constructor passes slots 1 to 16 to SwipeRefreshBindingBase and keeps slot 0, the
 * root ConstraintLayout, in its own rootLayout field. dirtyFlags follows the same cycle as the
 * other bindings: -1 at first, then 1 from invalidateAll() and 0 after executeBindings(), under a
 * lock on this.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;

public class SwipeRefreshBinding extends SwipeRefreshBindingBase {

    // Layout view id -> slot in the mapped bindings array.
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Slots 1 to 16 are each used once, and slot 0 is left for the root, which is found by its
        // tag.
        viewIdMap.put(2131362697, 1);
        viewIdMap.put(2131362723, 2);
        viewIdMap.put(2131362475, 3);
        viewIdMap.put(2131362742, 4);
        viewIdMap.put(2131362717, 5);
        viewIdMap.put(2131362130, 6);
        viewIdMap.put(2131362761, 7);
        viewIdMap.put(2131362760, 8);
        viewIdMap.put(2131362511, 9);
        viewIdMap.put(2131362510, 10);
        viewIdMap.put(2131362513, 11);
        viewIdMap.put(2131362509, 12);
        viewIdMap.put(2131362875, 13);
        viewIdMap.put(2131362874, 14);
        viewIdMap.put(2131362876, 15);
        viewIdMap.put(2131362873, 16);
    }

    private long dirtyFlags = -1L;

    /**
     * The root layout is held here because the base class has no field for it. It is final, so the
     * private constructor must assign it.
     */
    private final ConstraintLayout rootLayout;

    public SwipeRefreshBinding(DataBindingComponent bindingComponent, View root) {
        // The 17 passed to mapBindings is the 16 mapped slots plus slot 0.
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(
                        bindingComponent,
                        root,
                        17,
                        null,
                        viewIdMap
                )
        );
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to bind, so writing 0 is the whole pass.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * The flag becomes 1 before requestRebind(), so hasPendingBindings() returns true even after executeBindings() has cleared it.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    private SwipeRefreshBinding(DataBindingComponent bindingComponent, View root, Object[] resolvedBindings) {
        // Only slots 1 to 16 go to the base constructor, each used once. Slot 8 is cast to plain
        // View because dividerView is typed as View, so any widget there passes the cast. The
        // other slots throw ClassCastException if they hold the wrong type.
        super(
                bindingComponent,
                root,
                0,
                (MaterialButton) resolvedBindings[6],
                (ProgressBar) resolvedBindings[3],
                (AppCompatImageView) resolvedBindings[12],
                (AppCompatImageView) resolvedBindings[10],
                (ConstraintLayout) resolvedBindings[9],
                (AppCompatTextView) resolvedBindings[11],
                (SwipeRefreshLayout) resolvedBindings[1],
                (TextView) resolvedBindings[5],
                (TextView) resolvedBindings[2],
                (TextView) resolvedBindings[4],
                (View) resolvedBindings[8],
                (TextView) resolvedBindings[7],
                (AppCompatImageView) resolvedBindings[16],
                (AppCompatImageView) resolvedBindings[14],
                (ConstraintLayout) resolvedBindings[13],
                (AppCompatTextView) resolvedBindings[15]
        );
        // Java forbids touching fields before super(), so the root is read from slot 0 only after
        // the base fields are set.
        this.rootLayout = (ConstraintLayout) resolvedBindings[0];
        // The root reached slot 0 through its tag, so the tag is cleared once mapping is done.
        this.rootLayout.setTag(null);
        // Attaches this binding to the root view so it can be found from that view.
        setRootTag(root);
        // Runs last, after rootLayout is assigned, leaving dirtyFlags at 1 and scheduling the
        // first executeBindings().
        invalidateAll();
    }

}
