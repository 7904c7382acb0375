/*
 * Hosts the offers screen as a ViewPager of six OffersFragment tabs linked to a TabLayout.
 * onCreate binds the layout, sets an up-enabled toolbar and fills the pager adapter in a fixed
 * order. It then selects the tab named by the intent's boolean extras. The toolbar up arrow is
 * handled like the back key.
 */
package galrerel.teletalkcustomerapp.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.tabs.TabLayout;

import app.adapter.TabPagerAdapter;
import app.databinding.TabsToolbarBinding;
import app.usage.OffersFragment;

import galrerel.teletalkcustomerapp.R;

/**
 * Offers screen: one tab per offer category, opened at the category named by the caller's boolean
 * extra ("isAll", "isInternet", "isMinute", "isSms", "isBundle" or "isFreeOffer", next to
 * "isOffer"). Tab order is fixed by setupViewPager and must match selectInitialTab.
 */
public class TabActivity extends AppCompatActivity {

    //View Binding
    private TabsToolbarBinding binding;
    //Tab Pager Adapter
    private TabPagerAdapter adapter;

    private void bindViews() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_tab);
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.txt_offers));
        }
    }

    /**
     * Each tab lists the products of one category; the adapter type decides the card rows and
     * whether a tap buys with money or with points.
     */
    private void setupViewPager() {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible tab's fragment is resumed;
        // the neighbouring pages go no further than started.
        adapter = new TabPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // The order of these calls sets the tab index: all 0, internet 1, voice 2, sms 3, combo 4,
        // telepoint 5. selectInitialTab hardcodes those positions, so reordering here means
        // changing it too.
        adapter.addFragment(OffersFragment.newInstance("all", "all"), getString(R.string.tab_all_offers));
        adapter.addFragment(OffersFragment.newInstance("internet", "offerinternet"), getString(R.string.tab_internet_offers));
        adapter.addFragment(OffersFragment.newInstance("voice", "offervoice"), getString(R.string.tab_minute_offers));
        adapter.addFragment(OffersFragment.newInstance("sms", "offersms"), getString(R.string.tab_sms_offers));
        adapter.addFragment(OffersFragment.newInstance("combo", "combo"), getString(R.string.tab_bundle_offers));
        adapter.addFragment(OffersFragment.newInstance("telepoint", "telepoint"), getString(R.string.tab_free_offers));

        binding.viewPager.setAdapter(adapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        // Tabs exist only after setupWithViewPager.
        selectInitialTab();
    }

    /**
     * Flags are tested in a fixed order and the first true one wins, so a caller sending both
     * isSms and isBundle opens tab 3. No matching flag, including isAll, leaves position 0.
     */
    private void selectInitialTab() {
        int position = 0;
        if (getIntent().getBooleanExtra("isInternet", false)) {
            position = 1;
        }
        else if (getIntent().getBooleanExtra("isMinute", false)) {
            position = 2;
        }
        else if (getIntent().getBooleanExtra("isSms", false)) {
            position = 3;
        }
        else if (getIntent().getBooleanExtra("isBundle", false)) {
            position = 4;
        }
        else if (getIntent().getBooleanExtra("isFreeOffer", false)) {
            position = 5;
        }
        // getTabAt returns null for an index outside the tab count, which the check guards
        // against.
        TabLayout.Tab tab = binding.tabLayout.getTabAt(position);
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
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        // Other menu items are reported as not handled.
        return false;
    }
}
