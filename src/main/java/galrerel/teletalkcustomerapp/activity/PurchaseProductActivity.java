/*
 * Purchase screen for one product passed in by intent extras. onCreate loads the stored token and
 * number, shows the product, then fetches the profile and the balance in parallel; a swipe repeats
 * both. The balance decides whether the buy button or the shortfall and recharge section is shown,
 * and the profile supplies the name, phone and email handed to the recharge screen. Buying sends
 * one POST without retry; success moves to PurchaseProductSuccessfulActivity in a cleared task,
 * while any 403 from the three calls clears the token and restarts at login.
 */
package galrerel.teletalkcustomerapp.activity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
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

import app.databinding.DetailLayoutBinding;

import galrerel.teletalkcustomerapp.R;
import galrerel.teletalkcustomerapp.other.AppController;

import app.network.AppUtils;
import app.network.CachingRequest;
import app.network.ErrorHandler;

/**
 * Purchase screen for one product from the plan and offer lists. It fetches profile and balance,
 * shows the buy button when the balance covers the price, and otherwise shows the shortfall and a
 * recharge option.
 */
public class PurchaseProductActivity extends AppCompatActivity {

    //View Binding
    private DetailLayoutBinding binding;
    //Error Handler
    private ErrorHandler errorHandler;

    /**
     * Held without any "+", as the purchase call sends it.
     */
    private String phoneNumber = "";
    /**
     * These hold their "" start values only until readIntentExtras, which sets each to null when
     * the matching extra is absent.
     */
    private String authToken = "";
    private String productId = "";
    private String productCode = "";
    private String productTitle = "";
    /**
     * Kept as the string from the intent; it is shown as is and parsed to a double only when a
     * balance arrives.
     */
    private String productPrice = "";
    private String telePoints = "";
    /**
     * Filled by parseProfile and read by onRechargeClicked; they stay "" until a profile response
     * with status 200 arrives.
     */
    private String userPhoneNumber = "";
    private String userName = "";
    private String userEmail = "";

    //Charset for decoding the profile response
    private Charset charset;

    private void initErrorHandler() {
        errorHandler = new ErrorHandler(PurchaseProductActivity.this);
    }

    private void bindViews() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_purchase_product);
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.title_buy_offer));
        }
    }

    /**
     * Besides registering the swipe, this starts the first profile and balance loads, so it runs
     * after loadCredentials has set the number.
     */
    private void setupRefresh(String phoneNumber) {
        binding.refreshLayout.setOnRefreshListener(() -> refreshAll(phoneNumber));
        fetchProfile(phoneNumber);
        fetchBalance(phoneNumber);
    }

    private void readIntentExtras() {
        productId = getIntent().getStringExtra("productId");
        productCode = getIntent().getStringExtra("productCode");
        productTitle = getIntent().getStringExtra("productTitle");
        productPrice = getIntent().getStringExtra("productPrice");
        telePoints = getIntent().getStringExtra("telePoints");
    }

    /**
     * Same sources and fallback as the other screens; only "+" is removed, so the number keeps any
     * leading "88".
     */
    private void loadCredentials() {
        authToken = AppUtils.getPreferences(PurchaseProductActivity.this, "authToken").getString("token", "");
        phoneNumber = AppUtils.getPreferences(PurchaseProductActivity.this, "userInfo").getString("phoneNumber", "");
        if (phoneNumber.isEmpty() || phoneNumber.trim().length() == 0) {
            phoneNumber = AppUtils.getPreferences(PurchaseProductActivity.this, "taletalk_preferance").getString("phoneNumber", "");
        }
        if (phoneNumber.startsWith("+")) {
            phoneNumber = phoneNumber.replace("+", "");
        }
    }

    /**
     * Worked example: price "50" and balance 32.4 give a shortfall of 17.6, shown in countText
     * with the buy button hidden and the recharge section shown; a balance of 50 or more shows the
     * buy button instead.
     */
    private void showBalanceStatus(double balance) {
        double productPrice = Double.parseDouble(this.productPrice);
        // A balance equal to the price counts as enough.
        if (balance < productPrice) {
            binding.contentGroup.setVisibility(View.VISIBLE);
            binding.countText.setText(getString(R.string.amount_taka, String.valueOf(AppUtils.roundToDecimals(productPrice - balance, 2))));
            binding.titleText.setVisibility(View.GONE);
            binding.primaryButton.setVisibility(View.GONE);
            binding.detailGroup.setVisibility(View.VISIBLE);
        }
        else {
            binding.contentGroup.setVisibility(View.GONE);
            binding.detailGroup.setVisibility(View.GONE);
            binding.titleText.setVisibility(View.VISIBLE);
            binding.titleText.setText(getString(R.string.offer_for_number, phoneNumber));
            binding.primaryButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows both progress views; secondProgress is shared with fetchProfile, so the first of the
     * two responses to return hides it.
     */
    private void fetchBalance(String phoneNumber) {
        binding.refreshLayout.setRefreshing(true);
        binding.loadingProgress.setVisibility(View.VISIBLE);
        binding.secondProgress.setVisibility(View.VISIBLE);
        if (AppUtils.isNetworkAvailable(PurchaseProductActivity.this)) {
            String url = "https://api.carrier.example/customer/balance/" + phoneNumber;
            // The balance call sends the token in a plain "token" header, unlike the purchase
            // call's Authorization header.
            StringRequest request = new StringRequest(Request.Method.GET, url, this::handleBalanceResponse, this::onBalanceError) {
                @Override
                public Map<String, String> getHeaders() {
                    HashMap<String, String> MyData = new HashMap<>();
                    MyData.put("token", authToken);
                    return MyData;
                }
            };
            request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
            AppController.getInstance().addToRequestQueue(request);
        }
        else {
            binding.refreshLayout.setRefreshing(false);
            binding.loadingProgress.setVisibility(View.GONE);
            binding.secondProgress.setVisibility(View.GONE);
            AppUtils.showSnackbar(binding.rootLayout);
        }
    }

    private void refreshAll(String phoneNumber) {
        fetchProfile(phoneNumber);
        fetchBalance(phoneNumber);
    }

    /**
     * Only secondProgress belongs to this call; loadingProgress is left to the balance request.
     */
    private void fetchProfile(String phoneNumber) {
        binding.refreshLayout.setRefreshing(true);
        binding.secondProgress.setVisibility(View.VISIBLE);
        if (!AppUtils.isNetworkAvailable(PurchaseProductActivity.this)) {
            binding.refreshLayout.setRefreshing(false);
            binding.secondProgress.setVisibility(View.GONE);
            AppUtils.showSnackbar(binding.rootLayout);
            return;
        }
        charset = StandardCharsets.UTF_8;
        // CachingRequest's listener receives the NetworkResponse itself, so the body is decoded in
        // handleProfileResponse rather than by the request.
        CachingRequest request = new CachingRequest(Request.Method.GET, "https://api.carrier.example/update/profile/" + phoneNumber, this::handleProfileResponse, this::onProfileError) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> MyData = new HashMap<>();
                MyData.put("token", authToken);
                return MyData;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
        AppController.getInstance().addToRequestQueue(request);
    }

    /**
     * Clears the stored token and opens login in a new, cleared task, so this screen cannot be
     * reached with back.
     */
    private void logout() {
        AppUtils.getPreferences(PurchaseProductActivity.this, "authToken").edit().clear().apply();
        startActivity(new Intent(PurchaseProductActivity.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    /**
     * Fields are set in order; if a key is missing, those before it keep their new values and the
     * rest keep their old ones, and the exception is only printed.
     */
    private void parseProfile(JSONObject jsonObject) {
        try {
            userPhoneNumber = jsonObject.getString("phone_number");
            userName = jsonObject.getString("first_name") + " " + jsonObject.getString("last_name");
            userEmail = jsonObject.getString("email");
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Every branch, including the catch, clears the refresh and both progress views so none is
     * left spinning; only status 200 goes on to show the balance.
     */
    private void handleBalanceResponse(String balanceResponse) {
        try {
            JSONObject jsonObj = new JSONObject(balanceResponse);
            if (jsonObj.getInt("status") == 200) {
                binding.refreshLayout.setRefreshing(false);
                binding.loadingProgress.setVisibility(View.GONE);
                binding.secondProgress.setVisibility(View.GONE);
                handleBalance(jsonObj);
            }
            else if (jsonObj.getInt("status") == 403) {
                binding.refreshLayout.setRefreshing(false);
                binding.loadingProgress.setVisibility(View.GONE);
                binding.secondProgress.setVisibility(View.GONE);
                logout();
            }
            else {
                binding.refreshLayout.setRefreshing(false);
                binding.loadingProgress.setVisibility(View.GONE);
                binding.secondProgress.setVisibility(View.GONE);
            }
        }
        catch (JSONException ex) {
            binding.refreshLayout.setRefreshing(false);
            binding.loadingProgress.setVisibility(View.GONE);
            binding.secondProgress.setVisibility(View.GONE);
            ex.printStackTrace();
        }
    }

    private void onBalanceError(VolleyError balanceError) {
        binding.refreshLayout.setRefreshing(false);
        binding.loadingProgress.setVisibility(View.GONE);
        binding.secondProgress.setVisibility(View.GONE);
        errorHandler.handleError(balanceError);
    }

    /**
     * Every branch clears the refresh and secondProgress; only status 200 stores the profile
     * fields used by recharge.
     */
    private void handleProfileResponse(NetworkResponse response) {
        try {
            JSONObject jsonObj = new JSONObject(new String(response.data, charset));
            if (jsonObj.getInt("status") == 200) {
                binding.refreshLayout.setRefreshing(false);
                binding.secondProgress.setVisibility(View.GONE);
                parseProfile(jsonObj);
            }
            else if (jsonObj.getInt("status") == 403) {
                binding.refreshLayout.setRefreshing(false);
                binding.secondProgress.setVisibility(View.GONE);
                logout();
            }
            else {
                binding.refreshLayout.setRefreshing(false);
                binding.secondProgress.setVisibility(View.GONE);
            }
        }
        catch (JSONException ex) {
            binding.refreshLayout.setRefreshing(false);
            binding.secondProgress.setVisibility(View.GONE);
            ex.printStackTrace();
        }
    }

    private void onProfileError(VolleyError profileError) {
        binding.refreshLayout.setRefreshing(false);
        binding.secondProgress.setVisibility(View.GONE);
        errorHandler.handleError(profileError);
    }

    /**
     * On 200 the button is not re-enabled because the success screen replaces this task; the toast
     * shows the server's message there.
     */
    private void handlePurchaseResponse(String response) {
        try {
            JSONObject jsonObj = new JSONObject(response);
            if (jsonObj.getInt("status") == 200) {
                startActivity(new Intent(PurchaseProductActivity.this, PurchaseProductSuccessfulActivity.class)
                        .putExtra("productTitle", productTitle)
                        .putExtra("purchaseProduct", true)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                Toast.makeText(PurchaseProductActivity.this, "" + jsonObj.getString("message"), Toast.LENGTH_LONG).show();
            }
            else if (jsonObj.getInt("status") == 403) {
                binding.primaryButton.setEnabled(true);
                binding.refreshLayout.setRefreshing(false);
                logout();
            }
            else if (jsonObj.getInt("status") == 406) {
                binding.primaryButton.setEnabled(true);
                Toast.makeText(PurchaseProductActivity.this, "" + jsonObj.getString("message"), Toast.LENGTH_SHORT).show();
            }
            else {
                binding.primaryButton.setEnabled(true);
                Toast.makeText(PurchaseProductActivity.this, "" + getString(R.string.try_again_later), Toast.LENGTH_SHORT).show();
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
     * The balance string is parsed with Double.parseDouble and rounded to two decimals; a parse
     * failure is caught here and only printed, leaving the previous balance on screen.
     */
    private void handleBalance(JSONObject jsonObj) {
        try {
            double balanceAmount = AppUtils.roundToDecimals(Double.parseDouble(jsonObj.getString("balance")), 2);
            updateBalanceText(balanceAmount, String.valueOf(balanceAmount));
            showBalanceStatus(balanceAmount);
            binding.loadingProgress.setVisibility(View.GONE);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Colours by the numeric value but shows the given string, e.g. 0.75 is shown in
     * low_balance_text and 1.0 in balance_ok_text.
     */
    private void updateBalanceText(double balance, String balanceText) {
        // Balances below 1 use a different status colour.
        if (balance < 1) {
            binding.labelText.setTextColor(getResources().getColor(R.color.low_balance_text));
        }
        else {
            binding.labelText.setTextColor(getResources().getColor(R.color.balance_ok_text));
        }
        binding.labelText.setText(getString(R.string.amount_taka, balanceText));
    }

    /**
     * Shows the product title and the price string unparsed, e.g. "50" becomes amount_taka
     * formatted with "50".
     */
    private void bindProductInfo() {
        binding.subtitleText.setText(productTitle);
        binding.messageText.setText(getString(R.string.amount_taka, productPrice));
        // "" or "0" hides the points footer.
        if (telePoints != null && !telePoints.isEmpty() && !telePoints.equals("0")) {
            binding.contentLayout.setVisibility(View.VISIBLE);
            binding.valueText.setText(getString(R.string.bonus_telepoints, telePoints));
        }
        else {
            binding.contentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The number is the value captured by setupListeners in onCreate, not a fresh read of the
     * field.
     */
    private void purchaseProduct(String phoneNumber) {
        // Disabled while a purchase is in flight; every failure path re-enables it.
        binding.primaryButton.setEnabled(false);
        if (AppUtils.isNetworkAvailable(PurchaseProductActivity.this)) {
            StringRequest request = new StringRequest(Request.Method.POST, "https://api.carrier.example/products/purchase/v1/", this::handlePurchaseResponse, this::onPurchaseError) {
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> headers = new HashMap<>();
                    headers.put("Authorization", "Token " + authToken);
                    return headers;
                }

                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> MyData = new HashMap<>();
                    MyData.put("phone_number", phoneNumber);
                    MyData.put("product_code", productCode);
                    MyData.put("product_id", productId);
                    return MyData;
                }
            };
            // No automatic retry: a timed-out purchase may already have been charged.
            request.setRetryPolicy(new DefaultRetryPolicy(60000, 0, 1.0f));
            AppController.getInstance().addToRequestQueue(request);
        }
        else {
            binding.primaryButton.setEnabled(true);
            AppUtils.showSnackbar(binding.rootLayout);
        }
    }

    /**
     * Offline taps show a snackbar; online taps while secondProgress is still visible are ignored
     * without any message.
     */
    private void onRechargeClicked(View view) {
        if (AppUtils.isNetworkAvailable(PurchaseProductActivity.this)) {
            // Recharge opens once the profile fetch has finished, so name, phone and email are
            // filled.
            if (binding.secondProgress.getVisibility() == View.GONE) {
                // Removes "+88" so the recharge screen receives the number without that prefix;
                // this changes the stored field, so later taps see the stripped value.
                if (userPhoneNumber.startsWith("+88")) {
                    userPhoneNumber = userPhoneNumber.replace("+88", "");
                }
                // Turned back on in onResume, so only one recharge screen opens per visit.
                binding.secondaryButton.setEnabled(false);
                startActivity(new Intent(PurchaseProductActivity.this, SSLRechargeRequestActivity.class)
                        .putExtra("userName", userName)
                        .putExtra("phoneNumber", userPhoneNumber)
                        .putExtra("email", userEmail));
            }
        }
        else {
            AppUtils.showSnackbar(binding.rootLayout);
        }
    }

    private void setupListeners(String phoneNumber) {
        // Both listeners are set once in onCreate; the buy lambda keeps the number that was
        // current at that moment.
        binding.primaryButton.setOnClickListener(v -> purchaseProduct(phoneNumber));
        binding.secondaryButton.setOnClickListener(this::onRechargeClicked);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bindViews();
        initErrorHandler();
        // Credentials and extras come before the views that show them and the listeners that
        // capture the number.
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

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables the recharge button disabled in onRechargeClicked after returning from the
        // recharge screen.
        binding.secondaryButton.setEnabled(true);
    }
}
