/*
 * Hosts the payment web page. It builds a URL from the recharge details passed by
 * SSLRechargeRequestActivity plus a generated transaction id, loads it in a WebView, and watches
 * page URLs for result markers. A finished page whose URL contains payment-success, payment-fail
 * or payment-cancel opens PurchaseProductSuccessfulActivity with the matching flag. An input-error
 * URL sets the static retryPayment flag and goes back, so the request screen shows its retry
 * dialog. bindViews must run before setupToolbar and loading, since both use the views it finds.
 */
package galrerel.teletalkcustomerapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import galrerel.teletalkcustomerapp.R;

import app.network.AppUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Objects;
import java.util.UUID;

public class SSLRechargeWebViewActivity extends AppCompatActivity {
  /**
   * Shared with SSLRechargeRequestActivity: set to true here, then read and cleared there.
   */
  public static boolean retryPayment;

  private ImageView errorImage;

  private String amount, phone, msisdn, totalAmount, cardName, email, cusName, connectionType;

  private RelativeLayout rootLayout;

  private WebView webView;

  private ProgressBar progressBar;

  private Toolbar toolbar;

  public class PaymentWebViewClient extends WebViewClient {
    /**
     * On every finished page the web view is revealed and the spinner hidden before the URL is
     * checked for an outcome.
     */
    @Override
    public void onPageFinished(WebView view, String url) {
      webView.setVisibility(View.VISIBLE);
      progressBar.setVisibility(View.GONE);

      if (url.contains("payment-success")) {
        Intent sslWebViewIntent = new Intent(SSLRechargeWebViewActivity.this, PurchaseProductSuccessfulActivity.class)
            .putExtra("sslRechargeWebView", true)
            .putExtra("paymentSuccess", true);
        startActivity(sslWebViewIntent);
      } else if (url.contains("payment-fail")) {
        Intent sslWebViewIntent = new Intent(SSLRechargeWebViewActivity.this, PurchaseProductSuccessfulActivity.class)
            .putExtra("sslRechargeWebView", true)
            .putExtra("paymentFail", true);
        startActivity(sslWebViewIntent);
      } else if (url.contains("payment-cancel")) {
        Intent sslWebViewIntent = new Intent(SSLRechargeWebViewActivity.this, PurchaseProductSuccessfulActivity.class)
            .putExtra("sslRechargeWebView", true)
            .putExtra("paymentCancel", true);
        startActivity(sslWebViewIntent);
      }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
      if (AppUtils.isNetworkAvailable(SSLRechargeWebViewActivity.this)) {
        view.loadUrl(url);

        if (url.contains("input-error")) {
          retryPayment = true;
          onBackPressed();
        }
      } else {
        progressBar.setVisibility(View.GONE);
        AppUtils.showSnackbar(rootLayout);
      }
      return true;
    }
  }

  private void loadPaymentPageSafely() {
    try {
      loadPaymentUrl();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_ssl_recharge_web_view);
    bindViews();
    setupToolbar();
    readIntentExtras();
    loadPaymentPageSafely();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
      return true;
    }
    return false;
  }

  /**
   * Returns a UUID's 32 hex characters without dashes, upper-cased. loadPaymentUrl keeps the first
   * 12 behind a "TTAN" prefix, giving a 16-character id.
   */
  public String generateTransactionId() {
    return UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
  }

  public void setupToolbar() {
    setSupportActionBar(toolbar);
    ActionBar actionBar = getSupportActionBar();
    // Fails at once with NullPointerException if no action bar was installed from the toolbar.
    Objects.requireNonNull(actionBar);
    actionBar.setDisplayHomeAsUpEnabled(true);
    setTitle(getText(R.string.title_recharge));
  }

  /**
   * The URL carries separate phone, total-amount and card-name parameters. Here they mirror msisdn
   * and amount, and cardName is always empty.
   */
  public void readIntentExtras() {
    msisdn = getIntent().getStringExtra("msisdn");
    connectionType = getIntent().getStringExtra("connectionType");
    amount = getIntent().getStringExtra("amount");
    cusName = getIntent().getStringExtra("cusName");
    email = getIntent().getStringExtra("email");
    cardName = "";
    phone = msisdn;
    totalAmount = amount;
  }

  public void bindViews() {
    toolbar = findViewById(R.id.toolbar);
    webView = findViewById(R.id.webView);
    progressBar = findViewById(R.id.progress);
    errorImage = findViewById(R.id.errorImage);
    rootLayout = findViewById(R.id.rootLayout);
  }

  /**
   * Each value is URL-encoded as UTF-8, and the transaction id is generated fresh on every call. A
   * null extra makes URLEncoder.encode throw; loadPaymentPageSafely catches and prints that
   * exception, and the page is never loaded.
   */
  public void loadPaymentUrl() throws UnsupportedEncodingException {
    if (AppUtils.isNetworkAvailable(this)) {
      String url =
          "https://api.operator.example/ssl/"
              + String.format(
                  "?msisdn=%s&connection_type=%s&amount=%s&trns_id=%s&cus_name=%s&cus_phone=%s&card_name=%s&total_amount=%s&email=%s",
                  URLEncoder.encode(msisdn, "UTF-8"),
                  URLEncoder.encode(connectionType, "UTF-8"),
                  URLEncoder.encode(amount, "UTF-8"),
                  "TTAN" + generateTransactionId().substring(0, 12),
                  URLEncoder.encode(cusName, "UTF-8"),
                  URLEncoder.encode(phone, "UTF-8"),
                  URLEncoder.encode(cardName, "UTF-8"),
                  URLEncoder.encode(totalAmount, "UTF-8"),
                  URLEncoder.encode(email, "UTF-8"));
      webView.loadUrl(url);
      // JavaScript is enabled for the payment page, and PaymentWebViewClient takes over later
      // navigation and result detection.
      webView.getSettings().setJavaScriptEnabled(true);
      webView.getSettings().setDisplayZoomControls(true);
      webView.getSettings().setLoadsImagesAutomatically(true);

      webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
      webView.setWebViewClient(new PaymentWebViewClient());
    } else {
      // Offline, the spinner is swapped for the error image and a snackbar is shown.
      progressBar.setVisibility(View.GONE);
      errorImage.setVisibility(View.VISIBLE);
      AppUtils.showSnackbar(rootLayout);
    }
  }
}
