/*
 * Static helpers shared by the offer and purchase tests, built on Robolectric shadows and on
 * reflection into each screen's private "binding" field. A test usually reaches a screen through
 * shortcut, which filters the search screen's list and taps a label. It then calls open or
 * openAnswered, which take the intent that screen started and build the target activity from it.
 * tab, home and rows wait through TestSupport.waitUntil until the fragments or list rows exist
 * before handing back a binding. sendOnce listens on the app's shared Volley queue to prove that a
 * single tap sends one request, and that this request has no retry left after a timeout.
 */
package galrerel.teletalkcustomerapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import app.databinding.FragmentHomeBinding;
import app.databinding.RefreshListBinding;
import app.databinding.TabsToolbarBinding;
import app.usage.HomeFragment;
import galrerel.teletalkcustomerapp.R;
import galrerel.teletalkcustomerapp.TestSupport;
import galrerel.teletalkcustomerapp.other.AppController;

/** Plumbing shared by the offer and purchase tests: the next screen, shortcuts, tabs, bindings. */
final class Shop {

    /**
     * Stored phone numbers of the two seeded users. In the purchase tests the first has enough
     * balance and the second falls short.
     */
    static final String RAHIM = "8801512345678", KARIMA = "8801598765432";

    private Shop() {
    }

    /** The intent a screen started last, checked for its target. */
    static Intent started(Activity from, Class<? extends Activity> target) {
        // The start may follow an asynchronous answer, so the helper peeks until an intent exists.
        // It then takes the intent, which means calling started twice for one start fails.
        TestSupport.waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(target.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** A short balance's recharge button opens the recharge request with Karima's details. */
    static void assertRechargeOfferedToKarima(Activity screen, View rechargeButton) {
        rechargeButton.performClick();
        Intent recharge = started(screen, SSLRechargeRequestActivity.class);
        assertEquals("Karima Begum", recharge.getStringExtra("userName"));
        assertEquals("01598765432", recharge.getStringExtra("phoneNumber"));
        assertEquals("karima@example.com", recharge.getStringExtra("email"));
    }

    /** Taps a button that sends one purchase or payment, which a timeout must not send again (the server may have taken it). */
    static void sendOnce(View button) {
        // A list that can be appended from whatever thread the queue reports on while the test
        // thread reads it.
        List<Request<?>> sent = new CopyOnWriteArrayList<>();
        RequestQueue.RequestEventListener listener = (request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
                sent.add(request);
            }
        };
        // The listener is registered only around the click, so only requests queued by this tap
        // are counted, and exactly one must be.
        AppController.getInstance().getRequestQueue().addRequestEventListener(listener);
        button.performClick();
        AppController.getInstance().getRequestQueue().removeRequestEventListener(listener);
        assertEquals(1, sent.size());
        try {
            // DefaultRetryPolicy-style policies throw the given error back when no attempt is
            // left. If the call returns normally instead, Volley would resend the request, so the
            // test fails and names the URL.
            sent.get(0).getRetryPolicy().retry(new TimeoutError());
            fail("a timed-out " + sent.get(0).getUrl() + " is sent again");
        } catch (VolleyError expected) {
            // no attempt left
        }
    }

    /** Opens the screen that from started last. */
    static <T extends Activity> T open(Activity from, Class<T> target) {
        // The target is built with the very intent that was started, so its extras reach the new
        // screen. The intent is consumed by started.
        return Robolectric.buildActivity(target, started(from, target)).setup().get();
    }

    /** Opens the screen that from started last, once each request it sent on opening has its answer (they come in any order). */
    static <T extends Activity> T openAnswered(Activity from, Class<T> target) {
        // The set is taken before the screen exists and is treated as live. The wait passes once
        // it holds no request, whatever order the answers arrive in.
        Set<Request<?>> open = TestSupport.openRequests();
        T screen = open(from, target);
        TestSupport.waitUntil(open::isEmpty);
        return screen;
    }

    static <T> T binding(Object screen) {
        // Reads the private field named "binding" by reflection. The generic return lets each
        // caller choose the binding type, and a wrong choice fails with a ClassCastException at
        // the caller's assignment.
        return ReflectionHelpers.getField(screen, "binding");
    }

    /** Taps the search screen's shortcut of this title; returns the search screen, which starts the target. */
    static SearchActivity shortcut(String title) {
        // A new search screen is built on every call, so shortcuts never share filter state.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView list = ReflectionHelpers.getField(binding(search), "recyclerList");
        ((Filterable) list.getAdapter()).getFilter().filter(title);
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() > 0 && list.getChildCount() == list.getAdapter().getItemCount());
        for (int i = 0; i < list.getChildCount(); i++) {
            ArrayList<View> found = new ArrayList<>();
            // findViewsWithText matches labels that contain the text, ignoring case. The equality
            // check keeps only a label whose whole text is the title, so "Offers" does not also
            // pick up a longer label that merely contains it.
            list.getChildAt(i).findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
            for (View label : found) {
                if (((TextView) label).getText().toString().equals(title)) {
                    label.performClick();
                    return search;
                }
            }
        }
        // Reached when no laid-out row has a label exactly equal to the title.
        throw new AssertionError("no shortcut " + title);
    }

    /** The offers tab at this position, shown. */
    static RefreshListBinding tab(TabActivity screen, int position) {
        TabsToolbarBinding tabs = binding(screen);
        // The waitUntil call with an always-true condition is used only for the main-thread work
        // it runs before checking, giving the pager a chance to attach the fragment at this
        // position.
        tabs.viewPager.setCurrentItem(position);
        TestSupport.waitUntil(() -> true);
        // FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<item id>". This
        // lookup therefore assumes the pager's item id equals its position.
        return binding(screen.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + tabs.viewPager.getId() + ":" + position));
    }

    /** The dashboard's home screen once the calls this test waits for have answered. */
    static FragmentHomeBinding home(UserDashboardActivity dashboard) {
        // The dashboard fills its container after startup, so the helper waits until the fragment
        // there is a HomeFragment before reading that fragment's binding.
        TestSupport.waitUntil(() -> dashboard.getSupportFragmentManager().findFragmentById(R.id.dashboard_container) instanceof HomeFragment);
        return binding(dashboard.getSupportFragmentManager().findFragmentById(R.id.dashboard_container));
    }

    /** Waits until the list shows its rows. */
    static RecyclerView rows(RecyclerView list) {
        // Returns the same list so that a call can wrap the list expression inline.
        TestSupport.waitUntil(() -> list.getChildCount() > 0);
        return list;
    }
}
