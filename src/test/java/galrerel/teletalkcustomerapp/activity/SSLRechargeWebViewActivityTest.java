/*
 * Tests the payment WebView screen by doing by hand what a WebView would do. The test reads the
 * URL the page loaded and requests that path from the local server without following redirects. It
 * then feeds the redirect target back into the page's WebViewClient. rechargeScreen, paymentPage,
 * gatewayAnswer and follow are used in that order, each taking the previous one's result. The
 * static retryPayment flag is shared between the payment page and the screens that opened it, so
 * it is cleared before each test, and the retry tests check that the dialog clears it again.
 */
package galrerel.teletalkcustomerapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;

import app.databinding.FragmentRechargeBinding;
import app.databinding.SignupFormBinding;
import galrerel.teletalkcustomerapp.R;
import galrerel.teletalkcustomerapp.TestSupport;
import server.ReplacementServer;

/**
 * Payment page: the gateway's answer (the stand-in's redirect) is handed to the page's own client, as the
 * WebView would; success, fail and cancel open the result screen, an input error goes back to a retry.
 */
@RunWith(RobolectricTestRunner.class)
public class SSLRechargeWebViewActivityTest {
    /**
     * The subscriber who is logged in before each test and whose balance the tests read.
     */
    private static final String RAHIM = "8801512345678";
    private ReplacementServer server;

    @Before
    public void logIn() {
        server = TestSupport.startServer();
        // retryPayment is static and outlives every activity, so it is cleared before each test;
        // the retry tests rely on it starting false.
        SSLRechargeWebViewActivity.retryPayment = false;
        TestSupport.logIn(server, RAHIM);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The recharge screen as the home screen opens it, paying this amount for the subscriber's own number. */
    private ActivityController<SSLRechargeRequestActivity> rechargeScreen(String amount) {
        // The extras are the payer's name, local number and email as the home screen passes them;
        // setup() runs the full lifecycle before the form is filled in.
        ActivityController<SSLRechargeRequestActivity> controller = Robolectric.buildActivity(
                SSLRechargeRequestActivity.class, new Intent().putExtra("userName", "Rahim Uddin")
                        .putExtra("phoneNumber", "01512345678").putExtra("email", "rahim@example.com")).setup();
        SignupFormBinding form = SSLRechargeRequestActivityTest.form(controller.get());
        form.amountInput.setText(amount);
        // Submit sends the server check, and the payment page starts later; the controller is
        // returned so tests can pause and resume this screen afterwards.
        form.submitButton.performClick();
        return controller;
    }

    private SSLRechargeWebViewActivity paymentPage(Activity from) {
        // The payment page starts only after the server answers, so the test polls with peek and
        // leaves the intent to be read below.
        TestSupport.waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(SSLRechargeWebViewActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /** Where the gateway stand-in sends the page it was asked for (its redirect), on the page's own host. */
    private String gatewayAnswer(SSLRechargeWebViewActivity page) throws Exception {
        String url = shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
        // Everything from /ssl/ onward is sent to the local server's base URL instead of the host
        // in the page's URL.
        int path = url.indexOf("/ssl/");
        HttpURLConnection connection = (HttpURLConnection)
                new URL(server.baseUrl() + url.substring(path).replace(" ", "%20")).openConnection();
        // With redirects off, the Location header holds the gateway's answer instead of being
        // followed.
        connection.setInstanceFollowRedirects(false);
        String location = connection.getHeaderField("Location");
        connection.disconnect();
        // The answer keeps the page's own scheme and host and appends the redirect location to
        // them.
        return url.substring(0, path) + location;
    }

    /** The WebView follows the address through the page's client, then reports the page it finished. */
    private Intent follow(SSLRechargeWebViewActivity page, String address) {
        WebView web = page.findViewById(R.id.webView);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Robolectric's WebView loads nothing, so the client's hooks are called by hand;
        // onPageFinished gets whatever URL was loaded last after shouldOverrideUrlLoading.
        client.shouldOverrideUrlLoading(web, address);
        client.onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        // Returns the screen the page started, or null when it only finishes, as it does for an
        // input error.
        return shadowOf(page).getNextStartedActivity();
    }

    @Test
    public void paidRechargeEndsOnTheSuccessScreenAndAddsTheAmount() throws Exception {
        server.setGatewayPaid(true);
        SSLRechargeWebViewActivity page = paymentPage(rechargeScreen("100").get());
        String url = shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
        // The loaded URL must carry the subscriber, the amount, a TTAN transaction id with twelve
        // hex digits, the form-encoded name and email, and an empty card name.
        assertTrue(url, url.matches("https://api\\.operator\\.example/ssl/\\?msisdn=8801512345678"
                + "&connection_type=prepaid&amount=100&trns_id=TTAN[0-9A-F]{12}&cus_name=Rahim\\+Uddin"
                + "&cus_phone=8801512345678&card_name=&total_amount=100&email=rahim%40example.com"));

        Intent result = follow(page, gatewayAnswer(page));
        assertEquals(PurchaseProductSuccessfulActivity.class.getName(), result.getComponent().getClassName());
        assertTrue(result.getBooleanExtra("sslRechargeWebView", false));
        assertTrue(result.getBooleanExtra("paymentSuccess", false));
        // The balance rises from 250 by the paid 100 to 350, so a paid answer adds exactly the
        // amount.
        assertEquals(350, server.balance(RAHIM), 0.001);
        Activity done = Robolectric.buildActivity(PurchaseProductSuccessfulActivity.class, result).setup().get();
        assertEquals(done.getString(R.string.payment_success_message),
                ((TextView) done.findViewById(R.id.purchase_result_message)).getText().toString());
    }

    @Test
    public void unpaidAndCancelledPaymentsEndOnTheirFlagsAndAddNothing() throws Exception {
        SSLRechargeWebViewActivity page = paymentPage(rechargeScreen("100").get());
        // setGatewayPaid is not called in this test, so the gateway's answer here leads to the
        // fail screen.
        Intent failed = follow(page, gatewayAnswer(page));
        assertTrue(failed.getBooleanExtra("paymentFail", false));
        assertFalse(failed.getBooleanExtra("paymentSuccess", false));

        page = paymentPage(rechargeScreen("100").get());
        // The cancel address is followed without asking the server, so the page must recognise a
        // cancel from the address alone.
        Intent cancelled = follow(page, "https://api.operator.example/ssl/payment-cancel/?trns_id=TTAN1");
        assertTrue(cancelled.getBooleanExtra("paymentCancel", false));
        assertFalse(cancelled.getBooleanExtra("paymentSuccess", false));
        // Neither the failed nor the cancelled payment moved the balance from 250.
        assertEquals(250, server.balance(RAHIM), 0.001);
    }

    private static void assertRetryDialogClearsTheFlag() {
        // Clicking the dialog's action button must both close it and reset the static flag.
        Dialog retry = ShadowDialog.getLatestDialog();
        assertTrue(retry.isShowing());
        assertEquals(retry.getContext().getString(R.string.payment_retry_message),
                ((TextView) retry.findViewById(R.id.card_text)).getText().toString());
        retry.findViewById(R.id.action_button).performClick();
        assertFalse(retry.isShowing());
        assertFalse(SSLRechargeWebViewActivity.retryPayment);
    }

    @Test
    public void inputErrorGoesBackAndTheRechargeScreenOffersARetry() throws Exception {
        // A non-numeric amount gets through to the gateway, whose answer is the input-error
        // redirect.
        ActivityController<SSLRechargeRequestActivity> screen = rechargeScreen("abc");
        SSLRechargeWebViewActivity page = paymentPage(screen.get());
        String answer = gatewayAnswer(page);
        assertTrue(answer, answer.contains("input-error"));
        // On an input error the page starts nothing and finishes itself, leaving the static flag
        // set for the screen behind it.
        assertNull(follow(page, answer));
        assertTrue(page.isFinishing());
        assertTrue(SSLRechargeWebViewActivity.retryPayment);

        // Pausing and then resuming the recharge screen is what makes it show the retry dialog.
        screen.pause().resume();
        assertRetryDialogClearsTheFlag();
    }

    @Test
    public void inputErrorFromTheDashboardRechargeOffersARetryThere() throws Exception {
        // The rechargeIntent extra opens the dashboard on its recharge fragment; the fragment is
        // the first in the manager, and its binding is the tag of its root view.
        ActivityController<UserDashboardActivity> dashboard = Robolectric.buildActivity(UserDashboardActivity.class,
                new Intent().putExtra("rechargeIntent", true)).setup();
        FragmentRechargeBinding form = (FragmentRechargeBinding)
                dashboard.get().getSupportFragmentManager().getFragments().get(0).getView().getTag();
        form.numberInput.setText("01512345678");
        form.amountInput.setText("abc");
        form.submitButton.performClick();
        SSLRechargeWebViewActivity page = paymentPage(dashboard.get());
        follow(page, gatewayAnswer(page));
        assertTrue(page.isFinishing());

        // Resuming the dashboard after the input error makes it show the same retry dialog.
        dashboard.pause().resume();
        assertRetryDialogClearsTheFlag();
    }
}
