/*
 * Builds a three-tab usage history screen. onCreate inflates the layout, sets the toolbar, then
 * fills a pager whose tabs are linked to a TabLayout and selects the starting tab from the
 * launching intent. The binding created first is used by every later step, so that order must
 * hold. The call and SMS pages are HistoryListFragment instances told apart by a type string,
 * while the internet page is a UsageHistoryFragment.
 */
package galrerel.teletalkcustomerapp.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.tabs.TabLayout;

import app.adapter.TabPagerAdapter;
import app.databinding.TabsViewPagerBinding;
import app.usage.HistoryListFragment;
import app.usage.UsageHistoryFragment;

import galrerel.teletalkcustomerapp.R;

/**
 * Usage history in three tabs (call, internet, SMS), opened at the one named by "isCallHistory",
 * "isInternetHistory" or "isSmsHistory". Tab order is fixed by setupViewPager and must match
 * selectInitialTab.
 */
public class UsagesHistoryActivity extends AppCompatActivity {

    //View Binding
    private TabsViewPagerBinding binding;
    //Tab Pager Adapter
    private TabPagerAdapter adapter;

    private void bindViews() {
        // Inflates the layout and sets it as content in one step; setupToolbar and setupViewPager
        // read binding, so this must run first.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_usages_history);
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.title_usages_history));
        }
    }

    private void setupViewPager() {
        // With this behaviour only the page on screen reaches the resumed state, and the other
        // pages stop at started.
        adapter = new TabPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // The order of the addFragment calls fixes the positions: 0 is call, 1 is internet and 2
        // is SMS, the numbers selectInitialTab uses.
        adapter.addFragment(HistoryListFragment.newInstance("call"), getString(R.string.tab_call_history));
        adapter.addFragment(new UsageHistoryFragment(), getString(R.string.tab_internet_history));
        adapter.addFragment(HistoryListFragment.newInstance("sms"), getString(R.string.tab_sms_history));

        binding.viewPager.setAdapter(adapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        // Tabs exist only after setupWithViewPager.
        selectInitialTab();
    }

    private void selectInitialTab() {
        // Position 0 is the fallback, so call history opens whenever neither the internet flag nor
        // the SMS flag is true; isCallHistory itself is never read. If both flags are true,
        // internet (1) wins.
        int position = 0;
        if (getIntent().getBooleanExtra("isInternetHistory", false)) {
            position = 1;
        }
        else if (getIntent().getBooleanExtra("isSmsHistory", false)) {
            position = 2;
        }
        TabLayout.Tab tab = binding.tabLayout.getTabAt(position);
        // getTabAt gives null for a position with no tab, so a mismatch with the pager leaves the
        // default tab selected.
        if (tab != null) {
            tab.select();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bindViews();
        setupToolbar();
        setupViewPager();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar Up arrow acts as Back, and every other item returns false as unhandled.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return false;
    }
}
