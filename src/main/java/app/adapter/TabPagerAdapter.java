package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {
    private final List fragments = new ArrayList<>();
    private final List titles = new ArrayList<>();

    public TabPagerAdapter(FragmentManager fragmentManager, int i10) {
        super(fragmentManager, i10);
    }

    /**
     * Appends to both lists together, so index i always gives the fragment and the title of the
     * same tab.
     */
    public void addFragment(Fragment fragment, String str) {
        this.fragments.add(fragment);
        this.titles.add(str);
    }

    @Override
    public int getCount() {
        // The count comes from titles. The fragments list stays the same size because only
        // addFragment adds to either list.
        return this.titles.size();
    }

    @Override
    public Fragment getItem(int i10) {
        return (Fragment) this.fragments.get(i10);
    }

    @Override
    public CharSequence getPageTitle(int i10) {
        return (CharSequence) this.titles.get(i10);
    }
}
