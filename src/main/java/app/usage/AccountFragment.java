/*
 * Shows the signed-in customer's account screen. On creation it reads the auth token and phone
 * number from shared preferences, then sends two Volley GET requests, one for the profile and one
 * for the balance, each with the token in a "token" header. The reply callbacks read a "status"
 * field in the JSON body: 200 fills the profile fields or the balance views, 403 wipes the stored
 * token and restarts at the login screen, and anything else shows a toast. Pull-to-refresh repeats
 * both requests. Profile values from the reply are later passed as extras to the recharge screen,
 * and the three buttons disabled on tap are re-enabled in onResume.
 */
package app.usage;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import app.network.AppUtils;
import app.network.CachingRequest;
import app.network.ErrorHandler;

import org.json.JSONException;
import org.json.JSONObject;

import galrerel.teletalkcustomerapp.R;
import galrerel.teletalkcustomerapp.activity.TransferBalanceActivity;
import galrerel.teletalkcustomerapp.activity.LoginActivity;
import galrerel.teletalkcustomerapp.activity.SSLRechargeRequestActivity;
import galrerel.teletalkcustomerapp.activity.UsagesHistoryActivity;
import galrerel.teletalkcustomerapp.other.AppController;

/**
 * Screen state lives in fields: views bound in bindViews, stored credentials from loadUserInfo,
 * and profile values written by parseProfile and read when recharge is tapped.
 */
public class AccountFragment extends Fragment {

    private TextView usageHistory, userBalance, balanceDate, balanceTransfer;
    private MaterialButton recharge;
    private SwipeRefreshLayout mySwipeRefreshLayout;
    private ProgressBar progressBar;
    private ErrorHandler errorHandler;
    /**
     * Set in loadProfile before the profile request is queued, and read by handleProfileResponse
     * to decode the raw reply bytes, so the callback depends on that earlier assignment.
     */
    private Charset charset;

    /**
     * All start empty so string calls on them work before preferences or the profile reply fill
     * them. savedNumber comes from preferences and keys both requests, while savedPhoneNumber,
     * userName and userEmail come from the profile reply.
     */
    private String savedNumber = "", savedPhoneNumber = "", userName = "", userEmail = "", authToken = "";

    public AccountFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_account, container, false);

        // Order matters: views must be bound before the loaders touch the refresh layout and
        // progress bar. User info must be loaded before refresh so savedNumber and authToken hold
        // the stored values rather than empty strings.
        bindViews(rootView);
        loadUserInfo();
        // container is passed down only so the offline branches can show a snackbar on it.
        refresh(container, savedNumber);
        setupListeners(container);

        return rootView;
    }

    private void refresh(final ViewGroup container, final String savedNumber) {
        // The listener captures the number as it is now, so a later change to the field is not
        // seen by pull-to-refresh.
        mySwipeRefreshLayout.setOnRefreshListener(() -> reload(container, savedNumber));

        // Both requests share one refresh indicator and one progress bar, so whichever reply
        // arrives first hides them.
        loadProfile(container, savedNumber);
        loadBalance(container, savedNumber);
    }

    /**
     * The parameter shadows the savedPhoneNumber field, so the URL uses the number passed in,
     * which from refresh is savedNumber. The spinner is shown before the network check so that the
     * offline branch can turn it off again.
     */
    private void loadProfile(final ViewGroup container, final String savedPhoneNumber) {

        mySwipeRefreshLayout.setRefreshing(true);
        progressBar.setVisibility(View.VISIBLE);

        // With no context attached, the network check is skipped and the request is still queued.
        if (getContext() != null) {
            if (!AppUtils.isNetworkAvailable(getContext())) {
                mySwipeRefreshLayout.setRefreshing(false);
                progressBar.setVisibility(View.GONE);

                AppUtils.showSnackbar(container);
                return;
            }

        }

        charset = StandardCharsets.UTF_8;
        String profileJsonUrl = "https://api.operator.example/update/profile/" + savedPhoneNumber;

        // CachingRequest hands the success callback a NetworkResponse, so the body is decoded from
        // bytes in handleProfileResponse instead of arriving as a String.
        Request request = new CachingRequest(Request.Method.GET, profileJsonUrl,
                response -> handleProfileResponse(response),
                error -> onProfileError(error)
        ) {

            // the auth token goes with every request
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                params.put("token", authToken);
                return params;
            }
        };

        // 60 s timeout with one retry. Under Volley's backoff, a multiplier of 1.0 adds the
        // current timeout to itself, so the retry waits up to 120 s.
        request.setRetryPolicy(new DefaultRetryPolicy(
                60000,
                1,
                1.0f));
        AppController.getInstance().addToRequestQueue(request);
    }

    /**
     * Fields are assigned one by one, so a missing later key makes getString throw after the
     * earlier fields have changed. For example, with no "email" key the phone number and name are
     * already updated, while userEmail keeps its previous value.
     */
    private void parseProfile(JSONObject object) {
        try {
            savedPhoneNumber = object.getString("phone_number");
            // The name is the first and last name joined by one space.
            userName = object.getString("first_name") + " " + object.getString("last_name");
            userEmail = object.getString("email");

        } catch (Exception e) {
            if (getContext() != null) {
                Toast.makeText(getContext(), "" + getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void loadUserInfo() {
        if (getContext() != null) {

            // Missing keys come back as the empty-string default, so authToken and savedNumber are
            // never null after this.
            SharedPreferences preferences = AppUtils.getPreferences(getContext(), "authToken");
            authToken = preferences.getString("token", "");

            SharedPreferences sharedPreferences = AppUtils.getPreferences(getContext(), "userInfo");
            savedNumber = sharedPreferences.getString("phoneNumber", "");

            // fall back to the number stored by the older preference file
            if (savedNumber.isEmpty() || savedNumber.trim().length() == 0) {
                savedNumber = AppUtils.getPreferences(getContext(), "taletalk_preferance").getString("phoneNumber", "");
            }

            // replace removes every "+" in the string, not only the leading one, so a stored
            // number that starts with a plus sign reaches the URLs with no plus signs at all.
            if (savedNumber.startsWith("+")) {
                savedNumber = savedNumber.replace("+", "");
            }
        }
    }

    private void bindViews(View rootView) {
        mySwipeRefreshLayout = rootView.findViewById(R.id.swiperefresh);

        // errorHandler is created only when a context is attached, and the error callbacks rely on
        // it having been created here.
        if (getContext() != null) {
            mySwipeRefreshLayout.setColorSchemeColors(
                    getContext().getResources().getColor(R.color.progressBarColor1),
                    getContext().getResources().getColor(R.color.progressBarColor2),
                    getContext().getResources().getColor(R.color.progressBarColor3));

            errorHandler = new ErrorHandler(getContext());
        }

        progressBar = rootView.findViewById(R.id.progressBar);
        userBalance = rootView.findViewById(R.id.balance_curr);
        balanceDate = rootView.findViewById(R.id.balance_tk);
        usageHistory = rootView.findViewById(R.id.usage);
        balanceTransfer = rootView.findViewById(R.id.btnBeT);
        recharge = rootView.findViewById(R.id.btnRecharge);
    }

    private void onTransferClick(View view) {
        if (getContext() != null) {
            // Disabled before launching so a repeated tap cannot open a second transfer screen;
            // onResume enables it again.
            balanceTransfer.setEnabled(false);

            startActivity(new Intent(getContext(), TransferBalanceActivity.class));
        }
    }

    private void setupTransferButton() {
        balanceTransfer.setOnClickListener(view -> onTransferClick(view));
    }

    /**
     * Unlike loadProfile, the progress bar is shown only after the network check passes. With no
     * attached context nothing is sent, and the refresh indicator set on the first line is left
     * on.
     */
    private void loadBalance(final ViewGroup container, final String savedNumber) {

        mySwipeRefreshLayout.setRefreshing(true);

        if (getContext() != null) {

            if (AppUtils.isNetworkAvailable(getContext())) {

                progressBar.setVisibility(View.VISIBLE);

                String url = "https://api.operator.example/customer/balance/" + savedNumber;

                Request request = new StringRequest(Request.Method.GET, url,
                        response -> handleBalanceResponse(response),
                        error -> onBalanceError(error)
                ) {

                    @Override
                    public Map<String, String> getHeaders() {
                        Map<String, String> params = new HashMap<>();
                        params.put("token", authToken);
                        return params;
                    }
                };
                request.setRetryPolicy(new DefaultRetryPolicy(
                        60000,
                        1,
                        1.0f));
                AppController.getInstance().addToRequestQueue(request);

            } else {
                mySwipeRefreshLayout.setRefreshing(false);
                progressBar.setVisibility(View.GONE);

                AppUtils.showSnackbar(container);
            }
        }
    }

    /**
     * The status checked is the "status" field of the JSON body, not the HTTP code, and every
     * branch clears the refresh indicator and progress bar first. A body that is not JSON, or that
     * lacks an integer "status", lands in the JSONException catch.
     */
    private void handleBalanceResponse(String response) {
        try {
            JSONObject object = new JSONObject(response);

            if (object.getInt("status") == 200) {
                mySwipeRefreshLayout.setRefreshing(false);
                progressBar.setVisibility(View.GONE);

                showBalance(object);
            } else if (object.getInt("status") == 403) {
                mySwipeRefreshLayout.setRefreshing(false);
                progressBar.setVisibility(View.GONE);


                // token rejected: drop it and go back to login
                if (getContext() != null) {

                    // clear() wipes every key in the authToken preferences, not just "token".
                    SharedPreferences.Editor tokenEditor = AppUtils.getPreferences(getContext(), "authToken").edit();
                    tokenEditor.clear().apply();

                    // NEW_TASK together with CLEAR_TASK starts login in a fresh task and removes
                    // the existing activities, so Back cannot return to this screen after the
                    // token is dropped.
                    startActivity(new Intent(getContext(), LoginActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                }

            } else {
                mySwipeRefreshLayout.setRefreshing(false);
                progressBar.setVisibility(View.GONE);

                if (getContext() != null) {
                    Toast.makeText(getContext(), "" + getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
                }
            }

        } catch (JSONException e) {
            mySwipeRefreshLayout.setRefreshing(false);
            progressBar.setVisibility(View.GONE);

            if (getContext() != null) {
                Toast.makeText(getContext(), "" + getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Volley calls this for transport failures and for non-2xx HTTP replies, and ErrorHandler
     * decides what to show.
     */
    private void onBalanceError(VolleyError error) {
        mySwipeRefreshLayout.setRefreshing(false);
        progressBar.setVisibility(View.GONE);

        errorHandler.handleError(error);
    }

    /**
     * Whatever the parameter is named, both calls receive savedNumber as captured by the refresh
     * listener.
     */
    private void reload(final ViewGroup container, final String savedPhoneNumber) {
        loadProfile(container, savedPhoneNumber);
        loadBalance(container, savedPhoneNumber);
    }

    /**
     * Status handling matches handleBalanceResponse, except that the body is first decoded from
     * raw bytes with the charset set in loadProfile.
     */
    private void handleProfileResponse(NetworkResponse response) {
        try {
            String json = new String(response.data, charset);

            JSONObject object = new JSONObject(json);

            if (object.getInt("status") == 200) {
                mySwipeRefreshLayout.setRefreshing(false);
                progressBar.setVisibility(View.GONE);

                parseProfile(object);
            } else if (object.getInt("status") == 403) {
                mySwipeRefreshLayout.setRefreshing(false);
                progressBar.setVisibility(View.GONE);


                if (getContext() != null) {

                    SharedPreferences.Editor tokenEditor = AppUtils.getPreferences(getContext(), "authToken").edit();
                    tokenEditor.clear().apply();

                    startActivity(new Intent(getContext(), LoginActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                }

            } else {
                mySwipeRefreshLayout.setRefreshing(false);
                progressBar.setVisibility(View.GONE);

                if (getContext() != null) {
                    Toast.makeText(getContext(), "" + getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
                }
            }

        } catch (JSONException e) {
            mySwipeRefreshLayout.setRefreshing(false);
            progressBar.setVisibility(View.GONE);

            if (getContext() != null) {
                Toast.makeText(getContext(), "" + getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void onProfileError(VolleyError error) {
        mySwipeRefreshLayout.setRefreshing(false);
        progressBar.setVisibility(View.GONE);

        errorHandler.handleError(error);
    }

    /**
     * Needs a network connection. When one is present, the profile values are passed to the
     * recharge screen as extras.
     */
    private void onRechargeClick(final ViewGroup container, View view) {
        if (getContext() != null) {

            if (AppUtils.isNetworkAvailable(getContext())) {

                if (savedPhoneNumber != null) {
                    // only continue once loading has finished
                    if (progressBar.getVisibility() == View.GONE) {

                        // replace strips every "+88" occurrence, so a value beginning "+880"
                        // becomes one beginning "0". The field itself is overwritten, so later
                        // taps see the stripped number.
                        if (savedPhoneNumber.startsWith("+88")) {
                            savedPhoneNumber = savedPhoneNumber.replace("+88", "");
                        }

                        // Disabled so a second tap cannot open another recharge screen. onResume() turns
                        // it back on.
                        recharge.setEnabled(false);

                        if (getContext() != null) {
                            startActivity(new Intent(getContext(), SSLRechargeRequestActivity.class)
                                    .putExtra("userName", userName)
                                    .putExtra("phoneNumber", savedPhoneNumber)
                                    .putExtra("email", userEmail));
                        }
                    }
                } else {
                    // In this branch the recharge screen opens with no extras.
                    recharge.setEnabled(false);

                    if (getContext() != null) {
                        startActivity(new Intent(getContext(), SSLRechargeRequestActivity.class));
                    }
                }

            } else {
                AppUtils.showSnackbar(container);
            }
        }
    }

    private void onUsageClick(View view) {
        if (getContext() != null) {
            // Disabled until onResume so a repeated tap cannot open a second history screen.
            usageHistory.setEnabled(false);

            startActivity(new Intent(getContext(), UsagesHistoryActivity.class)
                    .putExtra("isCallHistory", true));
        }
    }

    private void setupUsageButton() {
        usageHistory.setOnClickListener(view -> onUsageClick(view));
    }

    private void setupListeners(final ViewGroup container) {
        setupRechargeButton(container);
        setupUsageButton();
        setupTransferButton();
    }

    private void setupRechargeButton(final ViewGroup container) {
        recharge.setOnClickListener(view -> onRechargeClick(container, view));
    }

    /**
     * Any failure ends in the single toast below: a missing key, a non-object "ExpireTime", or a
     * "balance" that Double.parseDouble rejects. Views updated before the failure keep their new
     * values.
     */
    private void showBalance(JSONObject obj) {
        try {
            // The balance is parsed and rounded to two places through AppUtils twice, once for the
            // text and once for the colour test.
            String balance = String.valueOf(AppUtils.roundToDecimals(Double.parseDouble(obj.getString("balance")), 2));

            // Values under 1 after rounding get blue_500 and all others get progressBarColor2. For
            // example, "0.5" is below 1 and shows blue, while "12.5" does not.
            if (AppUtils.roundToDecimals(Double.parseDouble(obj.getString("balance")), 2) < 1) {
                if (getContext() != null) {
                    userBalance.setTextColor(getContext().getResources().getColor(R.color.blue_500));
                }
            } else {
                if (getContext() != null) {
                    userBalance.setTextColor(getContext().getResources().getColor(R.color.progressBarColor2));
                }
            }

            if (getContext() != null) {
                userBalance.setText(getContext().getString(R.string.balance_curr) + balance);
            }

            JSONObject expireTime = obj.getJSONObject("ExpireTime");

            // Day, month and year are joined with hyphens in that order before
            // AppUtils.formatDmyDate reformats them.
            String date = expireTime.getString("date") + "-" + expireTime.getString("month") + "-" + expireTime.getString("year");

            String expiryDate = AppUtils.formatDmyDate(date);

            String time = expireTime.getString("time");

            if (getContext() != null) {
                // The text is the label, the formatted date, then the time, with a separator
                // character padded by two spaces on each side.
                balanceDate.setText(getContext().getString(R.string.date_label) + " " + expiryDate + "  \u0964  " + time);
            }

        } catch (Exception e) {
            if (getContext() != null) {
                Toast.makeText(getContext(), "" + getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Re-enables the three buttons that the click handlers disable before starting another
     * activity, so they work again when the user returns.
     */
    @Override
    public void onResume() {
        super.onResume();

        recharge.setEnabled(true);
        balanceTransfer.setEnabled(true);
        usageHistory.setEnabled(true);
    }
}
