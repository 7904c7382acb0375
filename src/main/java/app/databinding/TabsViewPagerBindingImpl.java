/*
 * Binds a four-slot view array to TabsViewPagerBinding's tabs, toolbar and pager, and keeps the
 * root ConstraintLayout in a private field of its own. mapBindings puts the three ids from
 * sViewsWithIds at slots 1 to 3 and the root at 0. The constructor then clears the root's tag,
 * stores the binding on root and calls invalidateAll(). The lock-guarded dirtyFlags is 1 while a
 * rebind is pending and 0 once executeBindings() has run.
 */
package app.databinding;

import galrerel.teletalkcustomerapp.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TabsViewPagerBindingImpl extends TabsViewPagerBinding  {

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.WindowBarrierSingUp, 1);
        sViewsWithIds.put(R.id.WindowTabs, 2);
        sViewsWithIds.put(R.id.windowView, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Starts at -1 with every bit set. The constructor's call to invalidateAll() resets it to 1.
     */
    private long dirtyFlags = -1;
    public TabsViewPagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0 plus one for each of the three mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private TabsViewPagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // By parameter position, slot 2 becomes tabLayout, slot 1 toolbar and slot 3 viewPager. A
        // view of another type makes its cast throw ClassCastException.
        super(bindingComponent, root, 0
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[3]
            );
        // Slot 0 holds the root, which the superclass constructor does not receive.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions, a rebind only zeroes the mask.
            dirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Trace: after the constructor the mask is 1, so this returns true until
            // executeBindings() sets it to 0.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    public void invalidateAll() {
        // Marks bit 0 under the lock that executeBindings() and hasPendingBindings() also hold.
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
