/*
 * Holds the TabLayout, Toolbar and ViewPager of a tabbed screen in public final fields. The
 * constructor gives ViewDataBinding the component, root and observed-field count, then stores each
 * view once.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class TabToolbarPagerBindingBase extends ViewDataBinding {

    public final TabLayout tabLayout;

    public final Toolbar toolbar;

    public final ViewPager viewPager;

    /**
     * Each argument is stored in the field of the same name; the three types differ, so a
     * misordered call fails to compile.
     */
    protected TabToolbarPagerBindingBase(Object bindingComponent, View root,
            int localFieldCount, TabLayout tabLayout, Toolbar toolbar,
            ViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }
}
