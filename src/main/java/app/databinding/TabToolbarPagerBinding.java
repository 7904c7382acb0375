/*
 * Binds a layout made of a toolbar, a tab strip and a ViewPager inside a root ConstraintLayout.
 * The public constructor maps three ids plus the tagged root into a 4-slot array. The private
 * constructor passes slots 1 to 3 to TabToolbarPagerBindingBase and keeps slot 0 in its own
 * rootLayout field. invalidateAll() sets dirtyFlags to 1 and requests a rebind, and
 * executeBindings() clears it, with every access synchronized on this.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public class TabToolbarPagerBinding extends TabToolbarPagerBindingBase {

    // Layout view id -> slot in the mapped bindings array.
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Slots 1 to 3 are used once each, and slot 0 is reserved for the root.
        viewIdMap.put(2131362782, 1);
        viewIdMap.put(2131362701, 2);
        viewIdMap.put(2131362845, 3);
    }

    /**
     * Every bit is set, so hasPendingBindings() stays true until executeBindings() writes 0.
     */
    private long dirtyFlags = -1L;

    private final ConstraintLayout rootLayout;

    public TabToolbarPagerBinding(DataBindingComponent bindingComponent, View root) {
        // A size of 4 covers the three mapped slots plus slot 0 for the root.
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(
                        bindingComponent,
                        root,
                        4,
                        null,
                        viewIdMap
                )
        );
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No variables are bound, so clearing the flag completes the pass.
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
        // The flag is set before requestRebind() so the library's hasPendingBindings() check lets
        // executeBindings() run.
        requestRebind();
    }

    private TabToolbarPagerBinding(DataBindingComponent bindingComponent, View root, Object[] resolvedBindings) {
        // Slot 2 becomes tabLayout, slot 1 becomes toolbar and slot 3 becomes viewPager. A wrong
        // widget type at any of them throws ClassCastException.
        super(
                bindingComponent,
                root,
                0,
                (TabLayout) resolvedBindings[2],
                (Toolbar) resolvedBindings[1],
                (ViewPager) resolvedBindings[3]
        );
        // Read after super(), as Java requires; slot 0 is the root, which has no field in the base
        // class.
        this.rootLayout = (ConstraintLayout) resolvedBindings[0];
        this.rootLayout.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view.
        setRootTag(root);
        invalidateAll();
    }

}
