/*
 * Runs a one-time paged introduction: five hard-coded pages in a ViewPager with a linked tab
 * indicator, next and skip controls, and a get-started button that appears on the last page. A
 * boolean in the "myPrefs" preferences records completion, and when it is already set, onCreate
 * starts SplashActivity and finishes. The next button, the skip text, a swipe or a tab tap can
 * each bring the pager to the last index. Reaching it calls showGetStartedUi, either directly from
 * the next handler or through the tab listener. The get-started button stores the flag and closes
 * the screen.
 */
package galrerel.teletalkcustomerapp.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import app.adapter.BannerPagerAdapter;

import model.IntroItem;

import androidx.appcompat.content.res.AppCompatResources;

import galrerel.teletalkcustomerapp.R;

public class IntroActivity extends AppCompatActivity {

    private BannerPagerAdapter adapter;
    private Button nextButton;
    private Button getStartedButton;
    private TabLayout tabLayout;
    /**
     * Index of the page shown; it is re-read from the pager on each next tap, so swipes between
     * taps don't leave it stale.
     */
    private int currentPage = 0;
    private Animation animation;
    private TextView skipText;
    private List<IntroItem> items;
    /**
     * Cached copy of the stored flag, written by readIntroOpened.
     */
    private Boolean introOpened;
    private ViewPager viewPager;

    private void setupNextButton() {
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example with five items: on index 3 a tap moves to 4, which equals size minus 1,
                // so the get-started controls appear.
                currentPage = viewPager.getCurrentItem();
                if (currentPage < items.size()) {
                    currentPage++;
                    viewPager.setCurrentItem(currentPage);
                }

                if (currentPage == items.size() - 1) {
                    showGetStartedUi();
                }
            }
        });
    }

    private void setupListeners() {
        setupNextButton();
        setupTabListener();
        setupGetStartedButton();
        setupSkipClick();
    }

    /**
     * A missing key reads as false, so a first install shows the introduction.
     */
    private boolean readIntroOpened() {
        //get shared preferences
        SharedPreferences preferences = getApplicationContext().getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
        //get boolean from it
        introOpened = preferences.getBoolean("isIntroOpened", false);
        //return it
        return introOpened;
    }

    private void markIntroOpened() {
        //get shared preferences
        SharedPreferences preferences = getApplicationContext().getSharedPreferences("myPrefs", Context.MODE_PRIVATE);

        //and SharedPreferences editor must be used to modify
        SharedPreferences.Editor editor = preferences.edit();

        //now set the value on prefs
        editor.putBoolean("isIntroOpened", true);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a later readIntroOpened in the same process already sees true.
        editor.apply();
    }

    private void linkTabsToPager() {
        // The tabs mirror the pager's pages and selection, so a swipe onto the last page also
        // reaches the tab listener.
        tabLayout.setupWithViewPager(viewPager);
    }

    private void setupViewPager() {
        viewPager = findViewById(R.id.viewPager);
        // The adapter receives the list filled by addIntroItems, so addIntroItems must run before
        // this.
        adapter = new BannerPagerAdapter(this, items);
        viewPager.setAdapter(adapter);
    }

    private void setupSkipClick() {
        skipText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Requests index items.size(), one past the last item; ViewPager clamps an index
                // beyond its adapter's count to the last page, and that page's tab selection then
                // shows the get-started controls.
                viewPager.setCurrentItem(items.size());
            }
        });
    }

    private void setupTabListener() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Shows the get-started controls once the last page is selected by any route;
                // nothing restores the next and skip controls if the user goes back.
                if (tab.getPosition() == items.size() - 1) {
                    showGetStartedUi();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Five pages with the same body text and two alternating drawables; this count drives every
     * size check in the listeners.
     */
    private void addIntroItems() {
        items.add(new IntroItem("Fresh Food", "Lorem Ipsum is simply dummy text of the printing and typesetting industry. Lorem Ipsum has been the industry's standard dummy text ever since the 1500s, when an unknown printer took a galley of type and scrambled it to make a type specimen book.", R.drawable.ic_v_hn_firsttime_01));
        items.add(new IntroItem("Fast Delivery", "Lorem Ipsum is simply dummy text of the printing and typesetting industry. Lorem Ipsum has been the industry's standard dummy text ever since the 1500s, when an unknown printer took a galley of type and scrambled it to make a type specimen book.", R.drawable.ic_v_hn_firsttime_02));
        items.add(new IntroItem("Easy Payment", "Lorem Ipsum is simply dummy text of the printing and typesetting industry. Lorem Ipsum has been the industry's standard dummy text ever since the 1500s, when an unknown printer took a galley of type and scrambled it to make a type specimen book.", R.drawable.ic_v_hn_firsttime_01));
        items.add(new IntroItem("Other Item", "Lorem Ipsum is simply dummy text of the printing and typesetting industry. Lorem Ipsum has been the industry's standard dummy text ever since the 1500s, when an unknown printer took a galley of type and scrambled it to make a type specimen book.", R.drawable.ic_v_hn_firsttime_02));
        items.add(new IntroItem("Another Item", "Lorem Ipsum is simply dummy text of the printing and typesetting industry. Lorem Ipsum has been the industry's standard dummy text ever since the 1500s, when an unknown printer took a galley of type and scrambled it to make a type specimen book.", R.drawable.ic_v_hn_firsttime_01));
    }

    private void setupNextIcon() {
        nextButton.setCompoundDrawablesWithIntrinsicBounds(null, null, AppCompatResources.getDrawable(this, R.drawable.ic_arrow_forward_black_24dp), null);
    }

    private void skipIfOpened() {
        if (readIntroOpened()) {
            startActivity(new Intent(IntroActivity.this, SplashActivity.class));
            finish();
        }
    }

    private void setupGetStartedButton() {
        getStartedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Going through this button is what stores the flag, so the next launch skips
                // straight past the introduction.
                startActivity(new Intent(IntroActivity.this, SplashActivity.class));
                markIntroOpened();
                finish();
            }
        });
    }

    private void bindViews() {
        nextButton = findViewById(R.id.btnNext);
        getStartedButton = findViewById(R.id.btnterminal);
        tabLayout = findViewById(R.id.tab_indicator);
        animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_animation);
        skipText = findViewById(R.id.btnGetStarted);
        // Created empty here and filled by addIntroItems; every later size check depends on this
        // running first.
        items = new ArrayList<>();
    }

    private void showGetStartedUi() {
        // On the last page only the get-started button stays visible, animated, as the way forward.
        nextButton.setVisibility(View.INVISIBLE);
        getStartedButton.setVisibility(View.VISIBLE);
        skipText.setVisibility(View.INVISIBLE);
        tabLayout.setVisibility(View.INVISIBLE);
        getStartedButton.setAnimation(animation);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // finish does not return from onCreate, so the remaining setup still runs for this
        // instance before it closes.
        skipIfOpened();

        setContentView(R.layout.def_ui_act);

        bindViews();

        setupNextIcon();
        addIntroItems();
        setupViewPager();
        linkTabsToPager();
        setupListeners();
    }
}
