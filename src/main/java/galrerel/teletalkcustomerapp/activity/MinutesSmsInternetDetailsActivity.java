/*
 * Shows five usage pages (balance, internet, minutes, SMS, points) as tabs over a view pager,
 * opening on the tab named by a boolean intent extra. onCreate inflates the layout, creates the
 * adapter, reads the extras, sets the starting title, and then fills the pager and selects the
 * starting tab. After that, a tab listener retitles the screen on each tab change and records the
 * position in the static selectedTabPosition.
 */
package galrerel.teletalkcustomerapp.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.tabs.TabLayout;

import app.adapter.TabPagerAdapter;

import app.databinding.TabToolbarPagerBindingBase;

import app.usage.AccountFragment;
import app.usage.InternetBundleFragment;
import app.usage.MinuteBundleFragment;
import app.usage.PointsFragment;
import app.usage.SmsBundleFragment;

import galrerel.teletalkcustomerapp.R;

public class MinutesSmsInternetDetailsActivity extends AppCompatActivity {

    //View Binding
    private TabToolbarPagerBindingBase binding;
    //Adapter Initialization
    private TabPagerAdapter adapter;

    /**
     * These flags are set from intent extras. When more than one is true, only the first in the
     * order balance, internet, minutes, sms, telePoints has any effect, because setupToolbar and
     * selectInitialTab both test them in that order.
     */
    private boolean balance = false;
    private boolean internet = false;
    private boolean minutes = false;
    private boolean sms = false;
    private boolean telePoints = false;

    /**
     * It is public and static, so it outlives this instance and other classes can read it. Only
     * the tab listener writes it, so the tab chosen at startup is recorded here only after the
     * user switches tabs.
     */
    public static int selectedTabPosition;

    /**
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page's fragment reach the
     * resumed state, and the other pages the pager holds stay started.
     */
    private void initAdapter() {
        //Tab Pager Adapter
        adapter = new TabPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    private void bindViews() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_minutes_sms_internet_details);
    }

    /**
     * A missing extra defaults to false. With none set, no tab is preselected and a toast reports
     * that no detail was chosen.
     */
    private void readIntentExtras() {
        balance = getIntent().getBooleanExtra("balance", false);
        internet = getIntent().getBooleanExtra("internet", false);
        minutes = getIntent().getBooleanExtra("minutes", false);
        sms = getIntent().getBooleanExtra("sms", false);
        telePoints = getIntent().getBooleanExtra("telePoints", false);
    }

    /**
     * Tab indices 0 to 4 match the order in which setupViewPager adds fragments, so reordering one
     * needs the other changed too. It runs after setupWithViewPager has built the tabs, so
     * getTabAt finds them, and the null checks cover an index past the tab count. For example,
     * minutes=true with balance and internet false selects index 2, the minutes page.
     */
    private void selectInitialTab() {
        if (balance) {
            TabLayout.Tab tab = binding.tabLayout.getTabAt(0);
            if (tab != null) {
                tab.select();
            }
        }
        else if (internet) {
            TabLayout.Tab tab = binding.tabLayout.getTabAt(1);
            if (tab != null) {
                tab.select();
            }
        }
        else if (minutes) {
            TabLayout.Tab tab = binding.tabLayout.getTabAt(2);
            if (tab != null) {
                tab.select();
            }
        }
        else if (sms) {
            TabLayout.Tab tab = binding.tabLayout.getTabAt(3);
            if (tab != null) {
                tab.select();
            }
        }
        else if (telePoints) {
            TabLayout.Tab tab = binding.tabLayout.getTabAt(4);
            if (tab != null) {
                tab.select();
            }
        }
        else {
            Toast.makeText(MinutesSmsInternetDetailsActivity.this, "" + getString(R.string.details_not_selected), Toast.LENGTH_SHORT).show();
        }
    }

    private void setupViewPager() {
        adapter.addFragment(new AccountFragment(), getString(R.string.tab_balance));
        adapter.addFragment(new InternetBundleFragment(), getString(R.string.tab_internet));
        adapter.addFragment(new MinuteBundleFragment(), getString(R.string.tab_minutes));
        adapter.addFragment(new SmsBundleFragment(), getString(R.string.unit_sms));
        adapter.addFragment(new PointsFragment(), getString(R.string.tab_telepoints));

        binding.viewPager.setAdapter(adapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);

        // The starting tab is selected before the listener is attached, so this jump does not
        // reach onTabSelected. setupToolbar supplies the title for this case instead.
        selectInitialTab();

        // Add a listener to detect whenever a tab is selected
        addTabListener();
    }

    /**
     * It runs before setupViewPager and sets the title the listener would otherwise set, using the
     * same flag priority as selectInitialTab. With no flag true, the title is left unchanged and
     * the details_not_selected toast appears, which selectInitialTab then shows a second time.
     */
    public void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        if (balance) {
            setTitle(getString(R.string.title_balance_details));
        }
        else if (internet) {
            setTitle(getString(R.string.title_internet_details));
        }
        else if (minutes) {
            setTitle(getString(R.string.title_minutes_details));
        }
        else if (sms) {
            setTitle(getString(R.string.title_sms_details));
        }
        else if (telePoints) {
            setTitle(getString(R.string.title_telepoints));
        }
        else {
            Toast.makeText(MinutesSmsInternetDetailsActivity.this, "" + getString(R.string.details_not_selected), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bindViews();
        initAdapter();
        readIntentExtras();
        setupToolbar();
        setupViewPager();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts as Back. Other items return false so the framework keeps
        // handling them.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return false;
    }

    public void addTabListener() {
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Positions follow the fragment order from setupViewPager. Any position outside 0
                // to 4 leaves the title unchanged and shows the details_not_selected toast.
                int tabSelectPosition = tab.getPosition();
                selectedTabPosition = tabSelectPosition;
                if (tabSelectPosition == 0) {
                    setTitle( getText(R.string.title_balance_details));
                }
                else if (tabSelectPosition == 1) {
                    setTitle( getText(R.string.title_internet_details));
                }
                else if (tabSelectPosition == 2) {
                    setTitle( getText(R.string.title_minutes_details));
                }
                else if (tabSelectPosition == 3) {
                    setTitle( getText(R.string.title_sms_details));
                }
                else if (tabSelectPosition == 4) {
                    setTitle( getText(R.string.title_telepoints));
                }
                else {
                    Toast.makeText(MinutesSmsInternetDetailsActivity.this, "" + getString(R.string.details_not_selected), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });
    }
}
