/*
 * Binds a tab bar and a pager placed inside a ConstraintLayout. The public constructor maps the
 * two ids plus the root into three slots. The private constructor hands the tab bar and pager to
 * TabPagerBinding and keeps the root in this class's own rootLayout field. Apart from that, the
 * only state is dirtyFlags, guarded by this object's monitor, and a binding pass only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * Slot 0, unmapped, holds the outer ConstraintLayout. Slots 1 and 2 hold the tab bar and pager,
 * which gives the array size of 3.
 */
public class TabPagerBindingImpl extends TabPagerBinding {

    // Layout view id -> slot in the mapped bindings array.
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(2131362701, 1);
        viewIdMap.put(2131362845, 2);
    }

    /**
     * Starts with every bit set, so hasPendingBindings stays true until the constructor's
     * invalidateAll writes 1.
     */
    private long dirtyFlags = -1L;

    /**
     * Slot 0, cast to ConstraintLayout. Any other type there fails the cast in the constructor.
     */
    private final ConstraintLayout rootLayout;

    /**
     * mapBindings puts the root in slot 0 and the two mapped views in slots 1 and 2. The size 3 is
     * the highest slot plus one.
     */
    public TabPagerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(
                        bindingComponent,
                        root,
                        3,
                        null,
                        viewIdMap
                )
        );
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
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
     * Only the flag write is locked. requestRebind() runs outside the monitor.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    private TabPagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] resolvedBindings) {
        // Only the TabLayout and ViewPager go to the base class. Its parameters do not include the
        // root layout, so this class stores that view itself.
        super(
                bindingComponent,
                root,
                0,
                (TabLayout) resolvedBindings[1],
                (ViewPager) resolvedBindings[2]
        );
        // Java allows this field write only after super() returns. The tag is then cleared before
        // setRootTag stores this binding on root.
        this.rootLayout = (ConstraintLayout) resolvedBindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
