/*
 * Opens the dashboard's Home fragment against a ReplacementServer and checks its figures, offer
 * pager, plan list, Gen Z row, refresh, click targets, upgrade and birthday dialogs, pager timer
 * and info web view. openHome is the shared entry: it logs a number in, tracks the open Volley
 * requests, builds UserDashboardActivity and waits until every request has finished and every list
 * has children. The clock is set to midday before each test and the default zone restored after
 * it. Tests whose dialogs must not include the greeting first move the seeded birthday off today
 * through the server's profile endpoint.
 */
package app.usage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebViewClient;

import com.android.volley.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.util.Set;
import java.util.TimeZone;

import app.databinding.FragmentHomeBinding;
import galrerel.teletalkcustomerapp.R;
import galrerel.teletalkcustomerapp.TestSupport;
import galrerel.teletalkcustomerapp.activity.DynamicOfferDetailsActivity;
import galrerel.teletalkcustomerapp.activity.MinutesSmsInternetDetailsActivity;
import galrerel.teletalkcustomerapp.activity.OfferAdPurchaseActivity;
import galrerel.teletalkcustomerapp.activity.PurchaseProductActivity;
import galrerel.teletalkcustomerapp.activity.SSLRechargeRequestActivity;
import galrerel.teletalkcustomerapp.activity.TabActivity;
import galrerel.teletalkcustomerapp.activity.TeleplanActivity;
import galrerel.teletalkcustomerapp.activity.TransferBalanceActivity;
import galrerel.teletalkcustomerapp.activity.UserDashboardActivity;
import galrerel.teletalkcustomerapp.activity.WebViewActivity;
import server.ReplacementServer;

/** Home: the subscriber's figures and lists from the server, refresh, its cards, and the upgrade and birthday dialogs. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    private ReplacementServer server;
    private TimeZone realZone;
    /**
     * shadowOf(app) collects the activities started from the application, which is where
     * assertOpens and the link test look for intents.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() {
        // midday on the device, so that today (the birthday check's day) stays the same for the whole test
        realZone = TimeZone.getDefault();
        // stopServer puts back the zone read just before, whatever setClock sets.
        TestSupport.setClock(12, 0);
        server = TestSupport.startServer();
    }

    @After
    public void stopServer() {
        TimeZone.setDefault(realZone);
        server.stop();
    }

    /** Logs the number in (as LoginActivity leaves it) and opens the dashboard; returns Home's views once every answer arrived. */
    public static FragmentHomeBinding openHome(ReplacementServer server, String phone) {
        TestSupport.logIn(server, phone);
        // Taken before the dashboard is built, so the live set tracks the requests Home sends;
        // once it is empty every server answer has been handled.
        Set<Request<?>> open = TestSupport.openRequests();
        UserDashboardActivity dashboard = Robolectric.buildActivity(UserDashboardActivity.class).setup().get();
        HomeFragment home = (HomeFragment) dashboard.getSupportFragmentManager().findFragmentById(R.id.dashboard_container);
        FragmentHomeBinding b = HomeFragment.getBinding(home);
        // Each condition covers a separate answer: the two figure texts, the hidden loading bar,
        // and children in the plan list, the offer pager and the result list.
        TestSupport.waitUntil(() -> open.isEmpty() && b.balanceText.length() > 0 && b.minutesText.length() > 0 && b.loadingBar.getVisibility() == View.GONE
                && b.historyList.getChildCount() > 0 && b.pager.getChildCount() > 0 && b.resultList.getChildCount() > 0);
        // a layout pass for the lists filled last
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return b;
    }

    @Test
    public void homeShowsTheFiguresOffersPlansBannersAndGenZRowAndPullToRefreshReloadsThem() throws Exception {
        noBirthdayToday();
        FragmentHomeBinding home = openHome(server, "8801512345678");

        assertEquals("Tk 250.0", home.balanceText.getText().toString());
        assertEquals(app.getColor(R.color.card_balance_text), home.balanceText.getCurrentTextColor());
        assertEquals("60.0 Min", home.minutesText.getText().toString());
        assertEquals("100 SMS", home.smsText.getText().toString());
        assertEquals("2560.0 MB", home.internetText.getText().toString());
        // For this number the pager has two pages with one dot each, the plan list four rows, the
        // result list two and the Gen Z list one.
        assertEquals(2, home.pager.getAdapter().getCount());
        assertEquals(2, home.pagerDotsLayout.getChildCount());
        assertEquals(4, home.historyList.getAdapter().getItemCount());
        assertEquals(2, home.resultList.getAdapter().getItemCount());
        assertEquals(1, home.listView.getChildCount());
        // the server's version is the app's own (54): no upgrade dialog
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Home creates the channel NotificationHelper posts in
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel("MyGalrerel"));

        // Clearing both texts first makes the wait prove that the pull reloaded them rather than
        // leaving the old values.
        home.balanceText.setText("");
        home.minutesText.setText("");
        TestSupport.pull(home.refreshLayout);
        TestSupport.waitUntil(() -> home.balanceText.length() > 0 && home.minutesText.length() > 0);
        assertEquals("Tk 250.0", home.balanceText.getText().toString());
        assertEquals("60.0 Min", home.minutesText.getText().toString());
    }

    @Test
    public void eachCardOpensTheScreenItsCodeNamesWithItsExtras() {
        FragmentHomeBinding home = openHome(server, "8801512345678");

        // assertOpens clicks, takes the next started intent and requires every named boolean extra
        // to be true; other extras are checked on the intent it returns.
        assertOpens(home.balanceText, MinutesSmsInternetDetailsActivity.class, "balance");
        assertOpens(home.internetLayout, MinutesSmsInternetDetailsActivity.class, "internet");
        assertOpens(home.smsLayout, MinutesSmsInternetDetailsActivity.class, "sms");
        assertOpens(home.minutesLayout, MinutesSmsInternetDetailsActivity.class, "minutes");
        assertOpens(home.historySubtitle, TabActivity.class, "isOffer", "isAll");
        assertOpens(home.internetOffersLayout, TabActivity.class, "isOffer", "isInternet");
        assertOpens(home.bundleOffersLayout, TabActivity.class, "isOffer", "isBundle");
        assertOpens(home.teleplanLayout, TeleplanActivity.class);
        assertOpens(home.balanceTransferLayout, TransferBalanceActivity.class);
        assertOpens(home.listView.getChildAt(0), DynamicOfferDetailsActivity.class);
        // The quick recharge card and the recharge button must both pass the same payer details
        // from the profile.
        for (View recharge : new View[]{home.quickRechargeLayout, home.rechargeButton}) {
            Intent intent = assertOpens(recharge, SSLRechargeRequestActivity.class);
            assertEquals("Rahim Uddin", intent.getStringExtra("userName"));
            assertEquals("01512345678", intent.getStringExtra("phoneNumber"));
            assertEquals("rahim@example.com", intent.getStringExtra("email"));
        }

        Intent offer = assertOpens(home.pager.getChildAt(0), OfferAdPurchaseActivity.class);
        // Either offer may come first in the pager, so the expected title, price, code and points
        // are chosen by the productId extra the first page carries.
        String[] expected = offer.getStringExtra("productId").equals("1")
                ? new String[]{"Internet 1GB 7 Days", "49.00", "INT1GB7", "5"} : new String[]{"Combo 30 Min 500MB 50 SMS", "39.00", "CMB30", "4"};
        assertEquals(expected[0], offer.getStringExtra("productTitle"));
        assertEquals(expected[1], offer.getStringExtra("productPrice"));
        assertEquals(expected[2], offer.getStringExtra("upc"));
        assertEquals(expected[3], offer.getStringExtra("telePoints"));

        Intent plan = assertOpens(home.historyList.getChildAt(0), PurchaseProductActivity.class);
        assertEquals("1", plan.getStringExtra("productId"));
        assertEquals("INT1GB7", plan.getStringExtra("productCode"));
        // The plan row passes its price as "49", unlike the "49.00" of the offer page.
        assertEquals("49", plan.getStringExtra("productPrice"));
        assertEquals("5", plan.getStringExtra("telePoints"));
    }

    @Test
    public void aBalanceBelowOneIsShownInTheLowBalanceColourAndOnlyGenZNumbersGetTheGenZRow() {
        FragmentHomeBinding home = openHome(server, "8801598765432");

        // 0.75 is below one, so the low-balance colour is used; this number also has no Gen Z row,
        // so the list never gets an adapter.
        assertEquals("Tk 0.75", home.balanceText.getText().toString());
        assertEquals(app.getColor(R.color.low_balance_text), home.balanceText.getCurrentTextColor());
        assertNull(home.listView.getAdapter());
    }

    @Test
    public void aNewerServerVersionRecommendsAnUpgradeUntilClosedAndOneBelowTheMinimumForcesIt() throws Exception {
        noBirthdayToday();
        // Latest 55 is above the app's 54 while the minimum of 50 is below it, which gives the
        // dialog that can be closed.
        server.setAppVersions(55, 50);
        openHome(server, "8801512345678");
        AlertDialog recommend = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(recommend.isShowing());
        recommend.findViewById(R.id.recommend_upgrade_button).performClick();
        assertPlayStoreOpened();
        recommend.findViewById(R.id.recommend_close_text).performClick();
        assertFalse(recommend.isShowing());
        // Closing stores recommendUpgrade as true in appUpdateStatus, which is why the next
        // openHome shows no dialog.
        assertTrue(app.getSharedPreferences("appUpdateStatus", 0).getBoolean("recommendUpgrade", false));

        ShadowAlertDialog.reset();
        openHome(server, "8801512345678");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // after a new login the recommendation comes back
        UserDashboardActivity.loggedIn = true;
        openHome(server, "8801512345678");
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.recommend_close_text));
        assertFalse(UserDashboardActivity.loggedIn);

        ShadowAlertDialog.reset();
        // A minimum of 55 is above the app's 54, so the dialog has no close text, cannot be
        // cancelled and stays up after the store is opened.
        server.setAppVersions(56, 55);
        openHome(server, "8801512345678");
        AlertDialog force = ShadowAlertDialog.getLatestAlertDialog();
        assertNull(force.findViewById(R.id.recommend_close_text));
        assertFalse(shadowOf(force).isCancelable());
        force.findViewById(R.id.force_upgrade_button).performClick();
        assertPlayStoreOpened();
        assertTrue(force.isShowing());
    }

    @Test
    public void onTheSubscribersBirthdayTheGreetingShowsOnceThatDay() throws Exception {
        LocalDate today = LocalDate.now();
        // Year 2000 keeps today's month and day, so the greeting depends on them alone.
        saveProfileBirthday(today.withYear(2000).toString());

        openHome(server, "8801512345678");
        AlertDialog greeting = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(greeting.isShowing());
        assertNotNull(greeting.findViewById(R.id.badge_icon));
        greeting.findViewById(R.id.badge_icon).performClick();
        assertFalse(greeting.isShowing());

        // A second openHome on the same day shows no dialog, so the greeting is shown once per
        // day.
        ShadowAlertDialog.reset();
        openHome(server, "8801512345678");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void theOfferPagersTimerStopsWhenHomeIsLeft() {
        // java.util.Timer names its threads Timer-N by default; Home must add exactly one, and
        // leaving it through the bottom navigation must end it.
        int timers = timerThreads();
        openHome(server, "8801512345678");
        assertEquals(timers + 1, timerThreads());
        UserDashboardActivity.bottomNavigation.setSelectedItemId(R.id.recharge_menu_item);
        TestSupport.waitUntil(() -> timerThreads() == timers);
    }

    @Test
    public void aLinkOnTheInfoPageOpensItsOwnScreenAndTheInfoPageStays() {
        FragmentHomeBinding home = openHome(server, "8801512345678");
        WebViewClient client = shadowOf(home.webView).getWebViewClient();
        // true means the web view does not load the link itself; it goes instead to
        // WebViewActivity under browserUrl.
        assertTrue(client.shouldOverrideUrlLoading(home.webView, "https://news.example/story"));
        Intent link = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), link.getComponent().getClassName());
        assertEquals("https://news.example/story", link.getStringExtra("browserUrl"));
    }

    @Test
    public void aRefusedBalanceAnswerEndsTheBalanceLoading() {
        TestSupport.logIn(server, "8801512345678");
        // Overwriting the stored token after login makes the server refuse the balance request;
        // the loading bar must still end up GONE.
        app.getSharedPreferences("authToken", 0).edit().putString("token", "expired").commit();
        Set<Request<?>> open = TestSupport.openRequests();
        UserDashboardActivity dashboard = Robolectric.buildActivity(UserDashboardActivity.class).setup().get();
        HomeFragment home = (HomeFragment) dashboard.getSupportFragmentManager().findFragmentById(R.id.dashboard_container);
        TestSupport.waitUntil(open::isEmpty);
        assertEquals(View.GONE, HomeFragment.getBinding(home).loadingBar.getVisibility());
    }

    private static int timerThreads() {
        // Counts the live threads whose name starts with Timer-; the long count is cast to int,
        // which is ample for thread counts.
        return (int) Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
    }

    /** Moves the seeded birthday (15 April) off today, so that no greeting joins the dialogs a test checks. */
    private void noBirthdayToday() throws Exception {
        // Tomorrow's month and day in year 2000; at the end of December this rolls to January,
        // still not today.
        saveProfileBirthday(LocalDate.now().plusDays(1).withYear(2000).toString());
    }

    /** Saves the birthday through the server's own profile endpoint (the other fields as seeded). */
    private void saveProfileBirthday(String birthday) throws Exception {
        // POSTs form-encoded fields with a token the server issues for this number; the other
        // fields repeat the seeded profile, with %40 encoding the @ of the email, so only the
        // birthday changes, and a 200 is required.
        HttpURLConnection post = (HttpURLConnection) new URL(server.baseUrl() + "/update/profile/8801512345678").openConnection();
        post.setRequestMethod("POST");
        post.setRequestProperty("token", server.issueToken("8801512345678"));
        post.setDoOutput(true);
        try (OutputStream out = post.getOutputStream()) {
            out.write(("first_name=Rahim&last_name=Uddin&gender=1&email=rahim%40example.com&address=Dhaka&image=&birthday="
                    + birthday).getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, post.getResponseCode());
    }

    private Intent assertOpens(View view, Class<?> screen, String... trueExtras) {
        view.performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        for (String extra : trueExtras) {
            assertTrue(extra, intent.getBooleanExtra(extra, false));
        }
        return intent;
    }

    private void assertPlayStoreOpened() {
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store intent is checked by its VIEW action and the details URI carrying the app's
        // package id.
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=galrerel.teletalkcustomerapp"), store.getData());
    }
}
