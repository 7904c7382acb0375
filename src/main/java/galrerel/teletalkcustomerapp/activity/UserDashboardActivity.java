/*
 * Hosts one fragment at a time in the dashboard container and switches it from the bottom
 * navigation. The navigation listener is the only path that swaps fragments, through showFragment,
 * which also records the shown item so reselecting it does nothing. Intent extras choose the first
 * fragment by selecting a menu item, which runs that same listener. The navigation view is kept in
 * a static field so the fragments can reach it.
 */
package galrerel.teletalkcustomerapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.usage.HomeFragment;
import app.usage.ProfileEditFragment;
import app.usage.RechargeFragment;

import galrerel.teletalkcustomerapp.R;

/**
 * Main screen after login: a bottom navigation holding Home, Recharge and Profile. The
 * "rechargeIntent" and "profileIntent" extras open Recharge or Profile instead of Home.
 */
public class UserDashboardActivity extends AppCompatActivity {

    /**
     * Recharge and Profile read and set the selected item on it, so it is static.
     */
    public static BottomNavigationView bottomNavigation;

    /**
     * HomeFragment clears the stored upgrade choice once while this is set, then resets it.
     */
    public static boolean loggedIn;

    /**
     * Id of the item whose fragment is shown; 0 means nothing is shown yet, since resource ids are
     * never 0.
     */
    private int shownItemId = 0;

    private void bindViews() {
        setContentView(R.layout.activity_user_dashboard);
        bottomNavigation = findViewById(R.id.dashboard_bottom_navigation);
    }

    private void showFragment(int itemId, Fragment fragment) {
        shownItemId = itemId;
        // replace drops the previous fragment and adds no back stack entry, so Back leaves the
        // activity rather than stepping through tabs.
        getSupportFragmentManager().beginTransaction().replace(R.id.dashboard_container, fragment).commit();
    }

    private boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int itemId = item.getItemId();
        // The fragments select their own item when shown; the one already shown is kept.
        if (itemId == shownItemId) {
            return true;
        }
        if (itemId == R.id.recharge_menu_item) {
            showFragment(itemId, new RechargeFragment());
        }
        else if (itemId == R.id.user_profile_menu_item) {
            showFragment(itemId, new ProfileEditFragment());
        }
        else {
            showFragment(itemId, new HomeFragment());
        }
        return true;
    }

    private void setupNavigation() {
        // The listener is attached before setSelectedItemId so that selecting an item here runs it
        // and shows the matching fragment. If both extras are true, Recharge wins.
        bottomNavigation.setOnNavigationItemSelectedListener(this::onNavigationItemSelected);
        if (getIntent().getBooleanExtra("rechargeIntent", false)) {
            bottomNavigation.setSelectedItemId(R.id.recharge_menu_item);
        }
        else if (getIntent().getBooleanExtra("profileIntent", false)) {
            bottomNavigation.setSelectedItemId(R.id.user_profile_menu_item);
        }
        else {
            // With no extra, Home is shown directly under the default selected item's id, and
            // shownItemId is set so a later tap on that item is ignored.
            showFragment(bottomNavigation.getSelectedItemId(), new HomeFragment());
        }
    }

    private void openSearch(View view) {
        // The view argument is unused; it lets this method serve as a click listener.
        startActivity(new Intent(UserDashboardActivity.this, SearchActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bindViews();
        setupNavigation();
        findViewById(R.id.dashboard_search).setOnClickListener(this::openSearch);
    }
}
