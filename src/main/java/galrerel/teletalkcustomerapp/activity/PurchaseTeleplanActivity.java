/*
 * Shows a chosen bundle of internet, voice and SMS with its price, loads the user's balance and
 * profile from the carrier API, and either lets the user buy the bundle or sends them to a
 * recharge screen. onCreate reads the stored token and phone number and the bundle's intent
 * extras, fills the labels and records the three ids in selectedIds, then starts the profile and
 * balance GETs; pull-to-refresh repeats both. The balance reply drives showBalanceStatus, which
 * compares the balance with totalPrice to show either the shortfall group or the purchase button.
 * The purchase button posts the bundle's ranks with the encrypted phone number. A 403 from any of
 * the three calls clears the stored token and restarts at login.
 */
package galrerel.teletalkcustomerapp.activity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import app.databinding.ListLayoutBinding;
import app.network.AppUtils;
import app.network.CachingRequest;
import app.network.ErrorHandler;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import galrerel.teletalkcustomerapp.R;
import galrerel.teletalkcustomerapp.other.AppController;

public class PurchaseTeleplanActivity extends AppCompatActivity {
    private ErrorHandler errorHandler;
    /**
     * Holds exactly three ids in the order internet, minute, sms once populateFields has run.
     * showBalanceStatus reads indexes 0 to 2, so the list must be filled before the first balance
     * reply arrives.
     */
    private List selectedIds;
    private ListLayoutBinding binding;
    private String phoneNumber = "";
    private String authToken = "";
    private String internetData = "";
    private String minuteData = "";
    private String smsData = "";
    private String validity = "";
    private String userPhone = "";
    private String userName = "";
    private String userEmail = "";
    private String internetRank = "";
    private String minuteRank = "";
    private String smsRank = "";
    private int internetId = 0;
    private int minuteId = 0;
    private int smsId = 0;
    /**
     * Price of the whole bundle from the intent. It defaults to 0 when the extra is absent, and
     * then any balance of 0 or more counts as enough.
     */
    private double totalPrice = 0;
    /**
     * Set only in fetchProfile, just before the profile request is queued, so it is already
     * assigned when handleProfileResponse decodes the raw bytes.
     */
    private Charset charset;

    /**
     * Picks one of three layouts from the bundle ids and the rounded balance. If all three ids are
     * 0, only the caption is shown. If the balance is short, the shortfall group is shown and the
     * purchase button is hidden. Otherwise the sufficient-balance footer and the purchase button
     * are shown. The ids are read back as boxed Integers.
     */
    private void showBalanceStatus(double balance) {
        if ((int) selectedIds.get(0) == 0 && (int) selectedIds.get(1) == 0 && (int) selectedIds.get(2) == 0) {
            binding.captionText.setVisibility(View.VISIBLE);
        } else {
            binding.captionText.setVisibility(View.GONE);

            // Shortfall example: totalPrice 50.0 and balance 32.5 give 17.5, which fills the
            // title. A balance exactly equal to the price counts as enough.
            if (balance < totalPrice) {
                binding.contentGroup.setVisibility(View.VISIBLE);
                binding.titleText.setText(
                        getString(
                                R.string.current_balance,
                                String.valueOf(AppUtils.roundToDecimals(totalPrice - balance, 2))
                        )
                );
                binding.footerText.setVisibility(View.GONE);
                binding.primaryButton.setVisibility(View.GONE);
                binding.detailGroup.setVisibility(View.VISIBLE);
            } else {
                binding.contentGroup.setVisibility(View.GONE);
                binding.detailGroup.setVisibility(View.GONE);
                binding.footerText.setVisibility(View.VISIBLE);
                binding.footerText.setText(
                        getString(R.string.sufficient_balance, phoneNumber)
                );
                binding.primaryButton.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.recharge_title));
        }
    }

    /**
     * Fires an asynchronous GET for the balance of the given number. handleBalanceResponse or
     * handleBalanceError later clears the three loading indicators that are switched on here.
     */
    private void fetchBalance(String phoneNumber) {
        binding.refreshLayout.setRefreshing(true);
        binding.loadingProgress.setVisibility(View.VISIBLE);
        binding.secondProgress.setVisibility(View.VISIBLE);

        // Without a network no request is made, so the indicators are cleared right away instead
        // of waiting for a callback.
        if (AppUtils.isNetworkAvailable(PurchaseTeleplanActivity.this)) {
            StringRequest stringRequest = new StringRequest(Request.Method.GET,
                    "https://api.carrier.example/customer/balance/" + phoneNumber,

                    new Listener<String>() {
                        @Override
                        public void onResponse(final String response) {
                            handleBalanceResponse(response);
                        }
                    },
                    new ErrorListener() {
                        @Override
                        public void onErrorResponse(final VolleyError error) {
                            handleBalanceError(error);
                        }
                    }
            ) {
                @Override
                public Map getHeaders() {
                    HashMap<String, String> params = new HashMap<String, String>();
                    // The GET endpoints take the raw token under a "token" header. The purchase
                    // POST sends it as "Authorization: Token ..." instead.
                    params.put("token", authToken);

                    return params;
                }
            };

            // A 60 second timeout with one retry and a backoff multiplier of 1.0. This GET can be
            // retried without side effects, unlike the purchase POST.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
            AppController.getInstance().addToRequestQueue(stringRequest);
        } else {
            binding.refreshLayout.setRefreshing(false);
            binding.loadingProgress.setVisibility(View.GONE);
            binding.secondProgress.setVisibility(View.GONE);
            AppUtils.showSnackbar(binding.rootLayout);
        }
    }

    /**
     * Registers pull-to-refresh and also loads both data sets once at start. The phoneNumber it
     * captures is the value read in loadUserPrefs.
     */
    private void setupRefresh(String phoneNumber) {
        binding.refreshLayout.setOnRefreshListener(() -> refreshData(phoneNumber));
        fetchProfile(phoneNumber);
        fetchBalance(phoneNumber);
    }

    /**
     * Profile and balance share secondProgress, so whichever response arrives first hides it.
     * onRechargeClick only proceeds while it is hidden.
     */
    private void fetchProfile(String phoneNumber) {
        binding.refreshLayout.setRefreshing(true);
        binding.secondProgress.setVisibility(View.VISIBLE);

        // Without a network this only clears the loading state and shows the snackbar.
        if (!AppUtils.isNetworkAvailable(PurchaseTeleplanActivity.this)) {
            binding.refreshLayout.setRefreshing(false);
            binding.secondProgress.setVisibility(View.GONE);
            AppUtils.showSnackbar(binding.rootLayout);
            return;
        }

        // UTF-8 is stored in the field because the profile reply arrives as raw bytes in a
        // NetworkResponse and must be decoded later.
        charset = StandardCharsets.UTF_8;
        CachingRequest customRequest = new CachingRequest(Request.Method.GET,
                "https://api.carrier.example/update/profile/" + phoneNumber,

                new Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(final NetworkResponse response) {
                        handleProfileResponse(response);
                    }
                },
                new ErrorListener() {
                    @Override
                    public void onErrorResponse(final VolleyError error) {
                        handleProfileError(error);
                    }
                }
        ) {
            @Override
            public Map getHeaders() {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("token", authToken);

                return params;
            }
        };

        // Same timeout and single retry as the balance request.
        customRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
        AppController.getInstance().addToRequestQueue(customRequest);
    }

    /**
     * The phone number is never sent in plain text in the purchase body. AppUtils encrypts it
     * using this activity as the Context.
     */
    private String encodePhoneNumber(String phoneNumber) {
        return AppUtils.rsaEncrypt(PurchaseTeleplanActivity.this, phoneNumber);
    }
    
    /**
     * getStringExtra returns null for an absent key and overwrites the "" defaults. populateFields
     * and buildProductTitle call isEmpty on these values, so the launching screen must supply
     * every string extra, using "" for an unused part.
     */
    private void readIntentExtras() {
        internetId = getIntent().getIntExtra("internetId", 0);
        minuteId = getIntent().getIntExtra("minuteId", 0);
        smsId = getIntent().getIntExtra("smsId", 0);

        internetData = getIntent().getStringExtra("internetDataValue");
        minuteData = getIntent().getStringExtra("minuteDataValue");
        smsData = getIntent().getStringExtra("smsDataValue");

        totalPrice = getIntent().getDoubleExtra("totalPrice", 0);
        validity = getIntent().getStringExtra("validity");

        internetRank = getIntent().getStringExtra("internetRank");
        minuteRank = getIntent().getStringExtra("minuteRank");
        smsRank = getIntent().getStringExtra("smsRank");
    }

    /**
     * The fields are assigned in order, so a missing key stops at that point and keeps the earlier
     * values. For example, a reply without "email" still sets userPhone and userName, and
     * userEmail keeps its previous value. userName joins first and last name with one space.
     */
    private void parseProfile(JSONObject jsonResponse) {
        try {
            userPhone = jsonResponse.getString("phone_number");
            userName = jsonResponse.getString("first_name") + " " + jsonResponse.getString("last_name");
            userEmail = jsonResponse.getString("email");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both values default to "" when nothing is stored. The token then goes out as an empty header
     * and the number as an empty path segment.
     */
    private void loadUserPrefs() {
        authToken = AppUtils.getPreferences(PurchaseTeleplanActivity.this, "authToken")
                .getString("token", "");

        phoneNumber = AppUtils.getPreferences(PurchaseTeleplanActivity.this, "userInfo")
                .getString("phoneNumber", "");

        // String.replace removes every "+", not only the leading one. "+8801712345678" becomes
        // "8801712345678" before it is used in request URLs.
        if (phoneNumber.startsWith("+")) {
            phoneNumber = phoneNumber.replace("+", "");
        }
    }

    private void handleBalanceResponse(String response) {
        try {
            JSONObject jsonResponse = new JSONObject(response);

            int code = jsonResponse.getInt("status");

            // 403 clears the stored token and restarts at LoginActivity in a fresh task, so back
            // cannot return here. Any other status only clears the loading state.
            if (code == 200) {
                // Indicators are cleared before handleBalance, so a parse failure there still
                // leaves the screen out of its loading state.
                binding.refreshLayout.setRefreshing(false);
                binding.loadingProgress.setVisibility(View.GONE);
                binding.secondProgress.setVisibility(View.GONE);

                handleBalance(jsonResponse);
            } else if (code == 403) {
                binding.refreshLayout.setRefreshing(false);
                binding.loadingProgress.setVisibility(View.GONE);
                binding.secondProgress.setVisibility(View.GONE);

                AppUtils.getPreferences(PurchaseTeleplanActivity.this, "authToken")
                        .edit()
                        .clear()
                        .apply();
                startActivity(new Intent(PurchaseTeleplanActivity.this, LoginActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
            } else {
                binding.refreshLayout.setRefreshing(false);
                binding.loadingProgress.setVisibility(View.GONE);
                binding.secondProgress.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            binding.refreshLayout.setRefreshing(false);
            binding.loadingProgress.setVisibility(View.GONE);
            binding.secondProgress.setVisibility(View.GONE);

            e.printStackTrace();
        }
    }

    /**
     * Network, timeout and HTTP-level failures land here rather than in handleBalanceResponse. The
     * shared ErrorHandler reports them after the indicators are cleared.
     */
    private void handleBalanceError(VolleyError error) {
        binding.refreshLayout.setRefreshing(false);
        binding.loadingProgress.setVisibility(View.GONE);
        binding.secondProgress.setVisibility(View.GONE);
        errorHandler.handleError(error);
    }

    /**
     * Pull-to-refresh handler. It issues the same two requests as the first load, and each request
     * turns the refresh spinner back on itself.
     */
    private void refreshData(String phoneNumber) {
        fetchProfile(phoneNumber);
        fetchBalance(phoneNumber);
    }

    /**
     * Status handling mirrors handleBalanceResponse: 200 stores the profile, 403 logs out, and
     * anything else only clears state. It never touches loadingProgress, which belongs to the
     * balance path.
     */
    private void handleProfileResponse(NetworkResponse response) {
        try {
            // The body is decoded with the charset field and then parsed. A reply without a
            // numeric "status" lands in the JSONException branch.
            String jsonString = new String(response.data, charset);
            JSONObject jsonResponse = new JSONObject(jsonString);

            int code = jsonResponse.getInt("status");

            if (code == 200) {
                binding.refreshLayout.setRefreshing(false);
                binding.secondProgress.setVisibility(View.GONE);

                parseProfile(jsonResponse);
            } else if (code == 403) {
                binding.refreshLayout.setRefreshing(false);
                binding.secondProgress.setVisibility(View.GONE);

                AppUtils.getPreferences(PurchaseTeleplanActivity.this, "authToken")
                        .edit()
                        .clear()
                        .apply();
                startActivity(new Intent(PurchaseTeleplanActivity.this, LoginActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
            } else {
                binding.refreshLayout.setRefreshing(false);
                binding.secondProgress.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            binding.refreshLayout.setRefreshing(false);
            binding.secondProgress.setVisibility(View.GONE);

            e.printStackTrace();
        }
    }

    private void handleProfileError(VolleyError error) {
        binding.refreshLayout.setRefreshing(false);
        binding.secondProgress.setVisibility(View.GONE);
        errorHandler.handleError(error);
    }

    /**
     * The four display strings are only used to build the success title. The server's status
     * decides the outcome. On 200 and 403 the purchase button stays disabled because the task is
     * replaced; every other outcome, including unparsable JSON, enables it again so the user can
     * retry.
     */
    private void handlePurchaseResponse(
            String internetData,
            String minuteData,
            String smsData,
            String validity,
            String response
    ) {
        try {
            JSONObject jsonResponse = new JSONObject(response);

            int code = jsonResponse.getInt("status");

            if (code == 200) {
                // CLEAR_TASK with NEW_TASK removes this screen from the back stack, so back cannot
                // return to a bundle that was already bought.
                startActivity(new Intent(this, PurchaseProductSuccessfulActivity.class)
                        .putExtra(
                                "productTitle",
                                buildProductTitle(internetData, minuteData, smsData, validity)
                        )
                        .putExtra("purchaseProduct", true)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK)
                );
                // If "message" is missing, getString throws after the success screen has been
                // started. The catch below then toasts the generic text and enables the button
                // again.
                Toast.makeText(this, "" + jsonResponse.getString("message"), Toast.LENGTH_LONG).show();
            } else if (code == 403) {
                AppUtils.getPreferences(PurchaseTeleplanActivity.this, "authToken")
                        .edit()
                        .clear()
                        .apply();
                startActivity(new Intent(PurchaseTeleplanActivity.this, LoginActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
            } else if (code == 404) {
                binding.primaryButton.setEnabled(true);
                Toast.makeText(this, "" + getString(R.string.movement), Toast.LENGTH_LONG).show();
            } else if (code == 406) {
                binding.primaryButton.setEnabled(true);
                Toast.makeText(this, "" + jsonResponse.getString("message"), Toast.LENGTH_LONG).show();
            } else {
                binding.primaryButton.setEnabled(true);
                Toast.makeText(this, "" + getString(R.string.movement), Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            binding.primaryButton.setEnabled(true);
            Toast.makeText(this, "" + getString(R.string.movement), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The button was disabled when the request was sent, so it is enabled again before the error
     * is reported.
     */
    private void handlePurchaseError(VolleyError error) {
        binding.primaryButton.setEnabled(true);
        errorHandler.handleError(error);
    }

    //Listeners
    private void onPurchaseClick(String phoneNumber,
                                 String internetData,
                                 String minuteData,
                                 String smsData,
                                 String validity,
                                 String internetRank,
                                 String minuteRank,
                                 String smsRank,
                                 View view) {
        // The clicked view is not used. The click simply forwards the values captured when the
        // listener was bound.
        sendPurchaseRequest(
                phoneNumber,
                internetData,
                minuteData,
                smsData,
                validity,
                internetRank,
                minuteRank,
                smsRank
        );
    }

    /**
     * Opens the recharge screen with the profile data. With userPhone non-null, the click does
     * nothing until secondProgress is hidden, which keeps it from running before a profile or
     * balance reply has ended the load. The recharge button is disabled so a double tap cannot
     * open two screens, and onResume enables it again.
     */
    private void onRechargeClick(View view) {
        if (AppUtils.isNetworkAvailable(PurchaseTeleplanActivity.this)) {
            if (userPhone != null) {
                if (binding.secondProgress.getVisibility() == View.GONE) {
                    // replace removes every "+88" in the string, not only the prefix.
                    // "+8801712345678" becomes "01712345678".
                    if (userPhone.startsWith("+88")) {
                        userPhone = userPhone.replace("+88", "");
                    }

                    binding.secondaryButton.setEnabled(false);
                    startActivity(new Intent(PurchaseTeleplanActivity.this, SSLRechargeRequestActivity.class)
                            .putExtra("userName", userName)
                            .putExtra("phoneNumber", userPhone)
                            .putExtra("email", userEmail)
                    );
                }
            } else {
                binding.secondaryButton.setEnabled(false);
                startActivity(new Intent(PurchaseTeleplanActivity.this, SSLRechargeRequestActivity.class));
            }
        } else {
            AppUtils.showSnackbar(binding.rootLayout);
        }
    }

    /**
     * The strings passed here are captured by the click lambda at onCreate time. Later changes to
     * the fields do not reach the purchase request.
     */
    private void setupListeners(String phoneNumber,
                                String internetData,
                                String minuteData,
                                String smsData,
                                String validity,
                                String internetRank,
                                String minuteRank,
                                String smsRank
    ) {
        bindPurchaseButton(
                phoneNumber,
                internetData,
                minuteData,
                smsData,
                validity,
                internetRank,
                minuteRank,
                smsRank
        );

        bindRechargeButton();
    }

    private void sendPurchaseRequest(String phoneNumber,
                                     String internetData,
                                     String minuteData,
                                     String smsData,
                                     String validity,
                                     String internetRank,
                                     String minuteRank,
                                     String smsRank
    ) {
        // The button is disabled before the network check so a second tap cannot queue a duplicate
        // purchase. Both the success and failure paths decide when to enable it again.
        binding.primaryButton.setEnabled(false);

        if (AppUtils.isNetworkAvailable(PurchaseTeleplanActivity.this)) {
            StringRequest stringRequest = new StringRequest(Request.Method.POST,
                    "https://api.carrier.example/teleplan/purchase/",

                    new Listener<String>() {
                        @Override
                        public void onResponse(final String response) {
                            handlePurchaseResponse(
                                    internetData,
                                    minuteData,
                                    smsData,
                                    validity,
                                    response
                            );
                        }
                    },
                    new ErrorListener() {
                        @Override
                        public void onErrorResponse(final VolleyError error) {
                            handlePurchaseError(error);
                        }
                    }
            ) {
                @Override
                public Map getHeaders() {
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("Authorization", "Token " + authToken);

                    return params;
                }

                @Override
                protected Map getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("phone_number", encodePhoneNumber(phoneNumber));
                    params.put("validity", validity);
                    params.put("data_rank", internetRank);
                    params.put("voice_rank", minuteRank);
                    params.put("sms_rank", smsRank);

                    return params;
                }
            };

            // No automatic retry: a timed-out purchase may already have been charged.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 0, 1.0f));
            AppController.getInstance().addToRequestQueue(stringRequest);
        } else {
            binding.primaryButton.setEnabled(true);
            AppUtils.showSnackbar(binding.rootLayout);
        }
    }

    /**
     * Binds the purchase button to the values fixed in onCreate. Each tap issues a new POST, and
     * the disabled state set in sendPurchaseRequest is what stops repeats.
     */
    private void bindPurchaseButton(String phoneNumber,
                                    String internetData,
                                    String minuteData,
                                    String smsData,
                                    String validity,
                                    String internetRank,
                                    String minuteRank,
                                    String smsRank
    ) {
        binding.primaryButton.setOnClickListener(
                view -> onPurchaseClick(
                        phoneNumber,
                        internetData,
                        minuteData,
                        smsData,
                        validity,
                        internetRank,
                        minuteRank,
                        smsRank,
                        view
                )
        );
    }

    private void bindRechargeButton() {
        binding.secondaryButton.setOnClickListener(
                view -> onRechargeClick(view)
        );
    }

    /**
     * Joins each non-empty part with the validity text after it and a ", " between parts, for
     * example internet "5GB", minute "" and sms "100 SMS" gives "5GB <validity>, 100 SMS
     * <validity>". When all three parts are empty the result is "".
     */
    private String buildProductTitle(
            String internetData,
            String minuteData,
            String smsData,
            String validity
    ) {
        String productName = "";

        if (!internetData.isEmpty()) {
            if (!minuteData.isEmpty()) {
                if (!smsData.isEmpty()) {
                    productName = internetData + " "
                            + getString(R.string.validity, validity) + ", "
                            + minuteData + " "
                            + getString(R.string.validity, validity) + ", "
                            + smsData + " "
                            + getString(R.string.validity, validity);
                } else {
                    productName = internetData + " "
                            + getString(R.string.validity, validity) + ", "
                            + minuteData + " "
                            + getString(R.string.validity, validity);
                }
            } else {
                if (!smsData.isEmpty()) {
                    productName = internetData + " "
                            + getString(R.string.validity, validity) + ", "
                            + smsData + " "
                            + getString(R.string.validity, validity);
                } else {
                    productName = internetData + " "
                            + getString(R.string.validity, validity);
                }
            }
        } else {
            if (!minuteData.isEmpty()) {
                if (!smsData.isEmpty()) {
                    productName = minuteData + " "
                            + getString(R.string.validity, validity) + ", "
                            + smsData + " "
                            + getString(R.string.validity, validity);
                } else {
                    productName = minuteData + " "
                            + getString(R.string.validity, validity);
                }
            } else {
                if (!smsData.isEmpty()) {
                    productName = smsData + " "
                            + getString(R.string.validity, validity);
                }
            }
        }

        return productName;
    }

    /**
     * The balance arrives as a string. It is parsed and rounded to two decimals once for display
     * text and once as a number; both give the same value. A missing or non-numeric "balance" is
     * caught, and the screen then keeps its previous balance and layout.
     */
    private void handleBalance(JSONObject jsonResponse) {
        try {
            String balanceNotRounded = jsonResponse.getString("balance");
            String balance = String.valueOf(AppUtils.roundToDecimals(Double.parseDouble(balanceNotRounded), 2));
            double finalBalance = AppUtils.roundToDecimals(
                    Double.parseDouble(jsonResponse.getString("balance")),
                    2
            );

            showBalance(finalBalance, balance);
            showBalanceStatus(finalBalance);

            binding.loadingProgress.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showBalance(double finalBalance, String balance) {
        // Any balance below 1, including 0.99 and negative values, turns the badge red.
        if (finalBalance < 1) {
            binding.badgeText.setTextColor(getResources().getColor(R.color.extra_red));
        } else {
            binding.badgeText.setTextColor(getResources().getColor(R.color.primary));
        }

        binding.badgeText.setText(getString(R.string.current_balance, balance));
    }

    /**
     * Must run before populateFields, because addSelectedIds appends to this list, and before any
     * request callback, because the error paths use errorHandler.
     */
    public void initHelpers() {
        errorHandler = new ErrorHandler(PurchaseTeleplanActivity.this);
        selectedIds = new ArrayList<>();
    }

    /**
     * Empty strings mean that part is not in the bundle, so a "no internet", "no voice" or "no
     * SMS" label is shown. An empty validity shows the unlimited text. The total price reuses the
     * current_balance format, rounded to two decimals.
     */
    public void populateFields() {
        if (internetData.isEmpty()) {
            binding.countText.setText(getString(R.string.no_internet));
        } else {
            binding.countText.setText(internetData);
        }

        if (minuteData.isEmpty()) {
            binding.subValueText.setText(getString(R.string.no_voice));
        } else {
            binding.subValueText.setText(minuteData);
        }

        if (validity.isEmpty()) {
            binding.hintValueText.setText(getString(R.string.unlimited));
        } else {
            binding.hintValueText.setText(getString(R.string.validity, validity));
        }

        if (smsData.isEmpty()) {
            binding.extraLabel.setText(getString(R.string.no_sms));
        } else {
            binding.extraLabel.setText(smsData);
        }

        binding.tailSubText.setText(getString(
                R.string.current_balance,
                String.valueOf(AppUtils.roundToDecimals(totalPrice, 2)))
        );

        // Appended here rather than read directly from the fields, so showBalanceStatus depends on
        // this call having run once. A second call would add three more entries, and only the
        // first three are read.
        addSelectedIds(internetId, minuteId, smsId);
    }

    /**
     * The order matters. bindViews must come first because everything else uses binding.
     * initHelpers comes before populateFields. loadUserPrefs must set the token and phone number
     * before setupRefresh starts requests. readIntentExtras must fill the fields before
     * populateFields and setupListeners read them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bindViews();
        initHelpers();
        loadUserPrefs();
        readIntentExtras();
        setupToolbar();
        populateFields();
        setupRefresh(phoneNumber);
        setupListeners(
                phoneNumber,
                internetData,
                minuteData,
                smsData,
                validity,
                internetRank,
                minuteRank,
                smsRank
        );
    }

    /**
     * Boxes the ids into the raw list in a fixed order, which showBalanceStatus relies on when it
     * reads indexes 0, 1 and 2.
     */
    private void addSelectedIds(int internetId, int minuteId, int smsId) {
        selectedIds.add(internetId);
        selectedIds.add(minuteId);
        selectedIds.add(smsId);
    }

    private void bindViews() {
        binding = DataBindingUtil.setContentView(PurchaseTeleplanActivity.this, R.layout.activity_purchase_teleplan);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar's up arrow, enabled in setupToolbar, behaves like the system back button.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();

            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Enables the recharge button again after returning from the recharge screen, since
        // onRechargeClick disables it before leaving.
        binding.secondaryButton.setEnabled(true);
    }
}
