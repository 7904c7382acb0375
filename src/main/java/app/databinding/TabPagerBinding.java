/*
 * Keeps final references to a TabLayout and a ViewPager, set once by a subclass that resolves both
 * views and passes them to the constructor.
 */
package app.databinding;

public abstract class TabPagerBinding extends androidx.databinding.ViewDataBinding {

    @androidx.annotation.NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout;
    @androidx.annotation.NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;
    /**
     * The two parameters have different types, so they cannot be swapped by mistake.
     */
    protected TabPagerBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , com.google.android.material.tabs.TabLayout tabLayout, androidx.viewpager.widget.ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
