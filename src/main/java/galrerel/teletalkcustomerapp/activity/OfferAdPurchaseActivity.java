/*
 * Lets the user buy one offer passed in by intent extras: it checks the account balance against
 * the offer price and posts a purchase request, or sends the user to a recharge screen when funds
 * fall short. onCreate loads the token and phone number, shows the product, and starts a profile
 * fetch and a balance fetch, which pull-to-refresh repeats. The balance reply chooses between the
 * buy button and the recharge group, and the profile reply supplies the details handed to the
 * recharge screen. A status 403 from any of the three requests clears the token and restarts at
 * the login screen.
 */
package galrerel.teletalkcustomerapp.activity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;

import com.android.volley.toolbox.StringRequest;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.databinding.DashboardBindingBase;

import galrerel.teletalkcustomerapp.R;
import galrerel.teletalkcustomerapp.other.AppController;

import app.network.AppUtils;
import app.network.CachingRequest;
import app.network.ErrorHandler;

public class OfferAdPurchaseActivity extends AppCompatActivity {

    //View Binding
    private DashboardBindingBase binding;
    //Error Handler
    private ErrorHandler errorHandler;

    /**
     * phoneNumber is kept without a leading '+' (see loadCredentials). The product fields come
     * from intent extras. The user fields are filled by parseProfile and stay empty until a
     * profile reply is parsed.
     */
    private String phoneNumber = "";
    private String authToken = "";
    private String productId = "";
    private String productTitle = "";
    private String productPrice = "";
    private String productCode = "";
    private String telePoints = "";
    private String userPhoneNumber = "";
    private String userName = "";
    private String userEmail = "";

    //Charset for decoding the profile response
    private Charset charset;

    private void initErrorHandler() {
        errorHandler = new ErrorHandler(OfferAdPurchaseActivity.this);
    }

    private void bindViews() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_offer_ad_purchase);
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.title_buy_offer));
        }
    }

    /**
     * This registers pull-to-refresh and then runs the first load immediately, so the screen does
     * not wait for a swipe. The lambda keeps the phoneNumber passed in here.
     */
    private void setupRefresh(String phoneNumber) {
        binding.refreshLayout.setOnRefreshListener(() -> refreshAll(phoneNumber));
        fetchProfile(phoneNumber);
        fetchBalance(phoneNumber);
    }

    private void readIntentExtras() {
        productId = getIntent().getStringExtra("productId");
        productTitle = getIntent().getStringExtra("productTitle");
        productPrice = getIntent().getStringExtra("productPrice");
        productCode = getIntent().getStringExtra("upc");
        telePoints = getIntent().getStringExtra("telePoints");
    }

    /**
     * Compares the balance with the offer price parsed from the productPrice extra. For example,
     * with price 50 and balance 30, the shortfall of 20 goes into headerText, the buy button is
     * hidden and the recharge group is shown. A balance of 50 or more hides the shortfall and
     * shows the buy button with the account number. A non-numeric price throws
     * NumberFormatException, which the catch in handleBalance absorbs, leaving the views as they
     * were.
     */
    private void showBalanceStatus(double balance) {
        double productPrice = Double.parseDouble(this.productPrice);
        if (balance < productPrice) {
            binding.contentGroup.setVisibility(View.VISIBLE);
            binding.headerText.setText(getString(R.string.amount_taka, String.valueOf(AppUtils.roundToDecimals(productPrice - balance, 2))));
            binding.hintText.setVisibility(View.GONE);
            binding.primaryButton.setVisibility(View.GONE);
            binding.secondaryGroup.setVisibility(View.VISIBLE);
        }
        else {
            binding.contentGroup.setVisibility(View.GONE);
            binding.secondaryGroup.setVisibility(View.GONE);
            binding.hintText.setVisibility(View.VISIBLE);
            binding.hintText.setText(getString(R.string.offer_for_number, phoneNumber));
            binding.primaryButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends a GET for the given number with the token in a plain "token" header. The reply goes to
     * handleBalanceResponse, and a failure goes to onBalanceError.
     */
    private void fetchBalance(String phoneNumber) {
        // Every response path clears these three indicators.
        binding.refreshLayout.setRefreshing(true);
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.secondaryProgress.setVisibility(View.VISIBLE);
        if (AppUtils.isNetworkAvailable(OfferAdPurchaseActivity.this)) {
            String url = "https://api.carrier.example/customer/balance/" + phoneNumber;
            StringRequest request = new StringRequest(Request.Method.GET, url, this::handleBalanceResponse, this::onBalanceError) {
                @Override
                public Map<String, String> getHeaders() {
                    HashMap<String, String> MyData = new HashMap<>();
                    MyData.put("token", authToken);
                    return MyData;
                }
            };
            // The socket timeout is 60 seconds, with Volley's default retry count and backoff
            // multiplier.
            int socketTimeout = 60000;
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            request.setRetryPolicy(policy);
            AppController.getInstance().addToRequestQueue(request);
        }
        else {
            binding.refreshLayout.setRefreshing(false);
            binding.progressBar.setVisibility(View.GONE);
            binding.secondaryProgress.setVisibility(View.GONE);
            AppUtils.showSnackbar(binding.mainLayout);
        }
    }

    /**
     * This is the pull-to-refresh handler. Both requests turn the refresh spinner on, and each
     * reply turns it off, so the spinner stops when the first of the two replies is handled.
     */
    private void refreshAll(String phoneNumber) {
        fetchProfile(phoneNumber);
        fetchBalance(phoneNumber);
    }

    /**
     * Unlike fetchBalance, it leaves progressBar alone and only shows secondaryProgress.
     * onRechargeClicked reads that view to tell whether a load is still pending.
     */
    private void fetchProfile(String phoneNumber) {
        binding.refreshLayout.setRefreshing(true);
        binding.secondaryProgress.setVisibility(View.VISIBLE);
        if (!AppUtils.isNetworkAvailable(OfferAdPurchaseActivity.this)) {
            binding.refreshLayout.setRefreshing(false);
            binding.secondaryProgress.setVisibility(View.GONE);
            AppUtils.showSnackbar(binding.mainLayout);
            return;
        }
        // This is set here because handleProfileResponse decodes the raw reply bytes with it, and
        // it depends on this assignment having run first.
        charset = StandardCharsets.UTF_8;
        // CachingRequest passes its listener the raw NetworkResponse rather than a string, which
        // is why handleProfileResponse decodes the bytes itself.
        CachingRequest request = new CachingRequest(Request.Method.GET, "https://api.carrier.example/update/profile/" + phoneNumber, this::handleProfileResponse, this::onProfileError) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> MyData = new HashMap<>();
                MyData.put("token", authToken);
                return MyData;
            }
        };
        int socketTimeout = 60000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        request.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(request);
    }

    /**
     * The token has no fallback. The phone number falls back to the taletalk_preferance file when
     * the userInfo value is empty or only whitespace. Every '+' is removed, so "+88…" becomes
     * "88…", and purchaseProduct adds one back before sending.
     */
    private void loadCredentials() {
        authToken = AppUtils.getPreferences(OfferAdPurchaseActivity.this, "authToken").getString("token", "");
        phoneNumber = AppUtils.getPreferences(OfferAdPurchaseActivity.this, "userInfo").getString("phoneNumber", "");
        if (phoneNumber.isEmpty() || phoneNumber.trim().length() == 0) {
            phoneNumber = AppUtils.getPreferences(OfferAdPurchaseActivity.this, "taletalk_preferance").getString("phoneNumber", "");
        }
        if (phoneNumber.startsWith("+")) {
            phoneNumber = phoneNumber.replace("+", "");
        }
    }

    /**
     * Reads phone_number, first_name, last_name and email, and joins the two name parts with one
     * space. A missing key throws a JSONException, caught here, so fields assigned before it keep
     * their new values and later ones keep their old values.
     */
    private void parseProfile(JSONObject jsonObject) {
        try {
            userPhoneNumber = jsonObject.getString("phone_number");
            String userFirstName = jsonObject.getString("first_name");
            String userLastName = jsonObject.getString("last_name");
            userName = userFirstName + " " + userLastName;
            userEmail = jsonObject.getString("email");
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The reply body carries its own status field. A status of 200 shows the balance and 403 signs
     * the user out. Any other status, or a body that does not parse, only stops the loading
     * indicators.
     */
    private void handleBalanceResponse(String balanceResponse) {
        try {
            JSONObject jsonObj = new JSONObject(balanceResponse);
            if (jsonObj.getInt("status") == 200) {
                binding.refreshLayout.setRefreshing(false);
                binding.progressBar.setVisibility(View.GONE);
                binding.secondaryProgress.setVisibility(View.GONE);
                handleBalance(jsonObj);
            }
            else if (jsonObj.getInt("status") == 403) {
                binding.refreshLayout.setRefreshing(false);
                binding.progressBar.setVisibility(View.GONE);
                binding.secondaryProgress.setVisibility(View.GONE);
                // Clearing the authToken preferences and starting LoginActivity with
                // NEW_TASK|CLEAR_TASK removes this screen and its back stack, so Back cannot
                // return here.
                AppUtils.getPreferences(OfferAdPurchaseActivity.this, "authToken").edit().clear().apply();
                startActivity(new Intent(OfferAdPurchaseActivity.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }
            else {
                binding.refreshLayout.setRefreshing(false);
                binding.progressBar.setVisibility(View.GONE);
                binding.secondaryProgress.setVisibility(View.GONE);
            }
        }
        catch (JSONException ex) {
            binding.refreshLayout.setRefreshing(false);
            binding.progressBar.setVisibility(View.GONE);
            binding.secondaryProgress.setVisibility(View.GONE);
            ex.printStackTrace();
        }
    }

    /**
     * The indicators are cleared before the Volley error is passed to ErrorHandler.
     */
    private void onBalanceError(VolleyError balanceError) {
        binding.refreshLayout.setRefreshing(false);
        binding.progressBar.setVisibility(View.GONE);
        binding.secondaryProgress.setVisibility(View.GONE);
        errorHandler.handleError(balanceError);
    }

    /**
     * The bytes are decoded with the charset set by fetchProfile. Status handling mirrors
     * handleBalanceResponse, except that progressBar is not touched, because fetchProfile never
     * shows it.
     */
    private void handleProfileResponse(NetworkResponse response) {
        String jsonString = null;
        try {
            jsonString = new String(response.data, charset);
            JSONObject jsonObj = new JSONObject(jsonString);
            if (jsonObj.getInt("status") == 200) {
                binding.refreshLayout.setRefreshing(false);
                binding.secondaryProgress.setVisibility(View.GONE);
                parseProfile(jsonObj);
            }
            else if (jsonObj.getInt("status") == 403) {
                binding.refreshLayout.setRefreshing(false);
                binding.secondaryProgress.setVisibility(View.GONE);
                AppUtils.getPreferences(OfferAdPurchaseActivity.this, "authToken").edit().clear().apply();
                startActivity(new Intent(OfferAdPurchaseActivity.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }
            else {
                binding.refreshLayout.setRefreshing(false);
                binding.secondaryProgress.setVisibility(View.GONE);
            }
        }
        catch (JSONException ex) {
            binding.refreshLayout.setRefreshing(false);
            binding.secondaryProgress.setVisibility(View.GONE);
            ex.printStackTrace();
        }
    }

    private void onProfileError(VolleyError profileError) {
        binding.refreshLayout.setRefreshing(false);
        binding.secondaryProgress.setVisibility(View.GONE);
        errorHandler.handleError(profileError);
    }

    /**
     * A status of 200 opens the success screen in a fresh task and then shows the server's message
     * as a toast, and 403 signs the user out. Any other status, or a body that does not parse,
     * re-enables the buy button so the user can try again.
     */
    private void handlePurchaseResponse(String response) {
        try {
            JSONObject jsonObj = new JSONObject(response);
            if (jsonObj.getInt("status") == 200) {
                // NEW_TASK|CLEAR_TASK closes this screen, so Back cannot return to a finished
                // purchase.
                startActivity(new Intent(OfferAdPurchaseActivity.this, PurchaseProductSuccessfulActivity.class)
                        .putExtra("productTitle", productTitle)
                        .putExtra("purchaseProduct", true)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                Toast.makeText(OfferAdPurchaseActivity.this, "" + jsonObj.getString("message"), Toast.LENGTH_LONG).show();
            }
            else if (jsonObj.getInt("status") == 403) {
                binding.primaryButton.setEnabled(true);
                binding.refreshLayout.setRefreshing(false);
                AppUtils.getPreferences(OfferAdPurchaseActivity.this, "authToken").edit().clear().apply();
                startActivity(new Intent(OfferAdPurchaseActivity.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }
            else {
                binding.primaryButton.setEnabled(true);
                Toast.makeText(OfferAdPurchaseActivity.this, "" + getString(R.string.try_again_later), Toast.LENGTH_SHORT).show();
            }
        }
        catch (JSONException ex) {
            binding.primaryButton.setEnabled(true);
            ex.printStackTrace();
        }
    }

    private void onPurchaseError(VolleyError purchaseError) {
        binding.primaryButton.setEnabled(true);
        errorHandler.handleError(purchaseError);
    }

    /**
     * The balance string is parsed and rounded twice, once for the displayed text and once for the
     * comparisons. A non-numeric balance throws NumberFormatException, which the catch below
     * absorbs, leaving the previous display.
     */
    private void handleBalance(JSONObject jsonObj) {
        try {
            String balance = String.valueOf(AppUtils.roundToDecimals(Double.parseDouble(jsonObj.getString("balance")), 2));
            double balanceAmount = AppUtils.roundToDecimals(Double.parseDouble(jsonObj.getString("balance")), 2);
            updateBalanceText(balanceAmount, balance);
            showBalanceStatus(balanceAmount);
            binding.progressBar.setVisibility(View.GONE);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The colour threshold is 1. For example, 0.99 shows in the low-balance colour and 1.00 in the
     * normal one.
     */
    private void updateBalanceText(double balance, String balanceText) {
        if (balance < 1) {
            binding.statusText.setTextColor(getResources().getColor(R.color.low_balance_text));
        }
        else {
            binding.statusText.setTextColor(getResources().getColor(R.color.balance_ok_text));
        }
        binding.statusText.setText(getString(R.string.amount_taka, balanceText));
    }

    private void bindProductInfo() {
        binding.noteText.setText(productTitle);
        binding.detailText.setText(getString(R.string.amount_taka, productPrice));
        updateTelePoints();
    }

    /**
     * The bonus footer appears only when the telePoints extra is non-empty and not exactly "0".
     * For example, "15" shows it, while "0" and "" hide it.
     */
    private void updateTelePoints() {
        if (!telePoints.isEmpty() && !telePoints.equals("0")) {
            binding.bottomLayout.setVisibility(View.VISIBLE);
            binding.footerText.setText(getString(R.string.bonus_telepoints, telePoints));
        }
        else {
            binding.bottomLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The buy button is disabled first so that repeated taps cannot send a second purchase while
     * one is pending. Every failure path and onResume re-enable it, and success leaves the screen.
     */
    private void purchaseProduct(String phoneNumber) {
        binding.primaryButton.setEnabled(false);
        if (AppUtils.isNetworkAvailable(OfferAdPurchaseActivity.this)) {
            StringRequest request = new StringRequest(Request.Method.POST, "https://api.carrier.example/product/app/product/purchase/", this::handlePurchaseResponse, this::onPurchaseError) {
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> headers = new HashMap<>();
                    // This endpoint takes "Authorization: Token <token>", while the two GET
                    // requests send the token in a plain "token" header.
                    headers.put("Authorization", "Token " + authToken);
                    return headers;
                }

                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> MyData = new HashMap<>();
                    // loadCredentials stripped the '+', so it is added back here.
                    MyData.put("user_phone_number", "+" + phoneNumber);
                    MyData.put("product_code", productCode);
                    MyData.put("product_id", productId);
                    return MyData;
                }
            };
            int socketTimeout = 60000;
            // No automatic retry: a timed-out purchase may already have been charged.
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            request.setRetryPolicy(policy);
            AppController.getInstance().addToRequestQueue(request);
        }
        else {
            binding.primaryButton.setEnabled(true);
            AppUtils.showSnackbar(binding.mainLayout);
        }
    }

    private void onBuyClicked(String phoneNumber, View view) {
        purchaseProduct(phoneNumber);
    }

    /**
     * Works only while the network is available. When userPhoneNumber is set, a tap is ignored
     * while secondaryProgress is still visible, which means a profile or balance load has not yet
     * been handled.
     */
    private void onRechargeClicked(View view) {
        if (AppUtils.isNetworkAvailable(OfferAdPurchaseActivity.this)) {
            if (userPhoneNumber != null) {
                if (binding.secondaryProgress.getVisibility() == View.GONE) {
                    // The recharge screen receives the number without its +88 prefix. The field
                    // itself is rewritten, so later taps find it already stripped.
                    if (userPhoneNumber.startsWith("+88")) {
                        userPhoneNumber = userPhoneNumber.replace("+88", "");
                    }
                    // Disabling the button blocks a second start. onResume re-enables it when the
                    // user returns.
                    binding.secondaryButton.setEnabled(false);
                    startActivity(new Intent(OfferAdPurchaseActivity.this, SSLRechargeRequestActivity.class)
                            .putExtra("userName", userName)
                            .putExtra("phoneNumber", userPhoneNumber)
                            .putExtra("email", userEmail));
                }
            }
            else {
                binding.secondaryButton.setEnabled(false);
                startActivity(new Intent(OfferAdPurchaseActivity.this, SSLRechargeRequestActivity.class));
            }
        }
        else {
            AppUtils.showSnackbar(binding.mainLayout);
        }
    }

    private void setupBuyButton(String phoneNumber) {
        binding.primaryButton.setOnClickListener(v -> onBuyClicked(phoneNumber, v));
    }

    private void setupRechargeButton() {
        binding.secondaryButton.setOnClickListener(v -> onRechargeClicked(v));
    }

    private void setupListeners(String phoneNumber) {
        setupBuyButton(phoneNumber);
        setupRechargeButton();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bindViews();
        initErrorHandler();
        loadCredentials();
        readIntentExtras();
        bindProductInfo();
        setupToolbar();
        setupRefresh(phoneNumber);
        setupListeners(phoneNumber);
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
     * Re-enables the recharge button that onRechargeClicked disabled once the user returns from
     * the recharge screen. It also runs on first start.
     */
    @Override
    protected void onResume() {
        super.onResume();
        binding.secondaryButton.setEnabled(true);
    }
}
