package app.usage;

import Y.e_2;
import Y.k_2;
import Y.m_2;
import Y.t_2;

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
import galrerel.teletalkcustomerapp.activity.BalanceTransferActivity;
import galrerel.teletalkcustomerapp.activity.LoginActivity;
import galrerel.teletalkcustomerapp.activity.SSLRechargeRequestActivity;
import galrerel.teletalkcustomerapp.activity.UsagesHistoryActivity;
import galrerel.teletalkcustomerapp.other.AppController;

/**
 * Shows the balance and its expiry time, loads the profile used to fill the recharge screen, and
 * opens the recharge, transfer and usage screens.
 */
public class AccountFragment extends Fragment {

    private TextView usageHistory, userBalance, balanceDate, balanceTransfer;
    private MaterialButton recharge;
    private SwipeRefreshLayout mySwipeRefreshLayout;
    private ProgressBar progressBar;
    private ErrorHandler errorHandler;
    private Charset charset;

    private String savedNumber = "", savedPhoneNumber = "", userName = "", userEmail = "", authToken = "";

    public AccountFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_account, container, false);

        // Order matters: the views must exist and loadUserInfo must set savedNumber before refresh
        // receives it by value.
        bindViews(rootView);
        loadUserInfo();
        refresh(container, savedNumber);
        setupListeners(container);

        return rootView;
    }

    private void refresh(final ViewGroup container, final String savedNumber) {
        // The listener keeps the number passed in here, so every swipe refresh reuses the value
        // read when the view was created.
        mySwipeRefreshLayout.setOnRefreshListener(() -> reload(container, savedNumber));

        loadProfile(container, savedNumber);
        loadBalance(container, savedNumber);
    }

    /**
     * This parameter hides the field of the same name. refresh and reload pass savedNumber, so the
     * URL uses the stored number and not the one read from the profile.
     */
    private void loadProfile(final ViewGroup container, final String savedPhoneNumber) {

        mySwipeRefreshLayout.setRefreshing(true);
        progressBar.setVisibility(View.VISIBLE);

        if (n() != null) {
            if (!AppUtils.isNetworkAvailable(n())) {
                mySwipeRefreshLayout.setRefreshing(false);
                progressBar.setVisibility(View.GONE);

                AppUtils.showSnackbar(container);
            }

        }

        // Set before the request is queued because handleProfileResponse decodes the raw body with
        // it.
        charset = StandardCharsets.UTF_8;
        String profileJsonUrl = "https://api.operator.example/update/profile/" + savedPhoneNumber;

        m_2 request = new CachingRequest(0, profileJsonUrl,
                response -> handleProfileResponse(response),
                error -> onProfileError(error)
        ) {

            // the auth token goes with every request
            @Override
            public Map<String, String> m() {
                Map<String, String> params = new HashMap<>();
                params.put("token", authToken);
                return params;
            }
        };

        request.J(new e_2(
                60000,
                1,
                1.0f));
        AppController.getInstance().addToRequestQueue(request);
    }

    private void parseProfile(JSONObject object) {
        try {
            // If a key is missing, the fields assigned before it keep their new values and the
            // rest keep the old ones. With no "first_name", the phone number updates but the name
            // and email do not.
            savedPhoneNumber = object.getString("phone_number");
            userName = object.getString("first_name") + " " + object.getString("last_name");
            userEmail = object.getString("email");

        } catch (Exception e) {
            if (n() != null) {
                Toast.makeText(n(), "" + V(R.string.something_wrong), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void loadUserInfo() {
        if (n() != null) {

            SharedPreferences preferences = AppUtils.getPreferences(n(), "authToken");
            authToken = preferences.getString("token", "");

            SharedPreferences sharedPreferences = AppUtils.getPreferences(n(), "userInfo");
            savedNumber = sharedPreferences.getString("phoneNumber", "");

            // fall back to the number stored by the older preference file
            if (savedNumber.isEmpty() || savedNumber.trim().length() == 0) {
                savedNumber = AppUtils.getPreferences(n(), "taletalk_preferance").getString("phoneNumber", "");
            }

            // replace drops every "+", not only a leading one, so "+123" becomes "123". The result
            // goes into the profile and balance URLs as it stands.
            if (savedNumber.startsWith("+")) {
                savedNumber = savedNumber.replace("+", "");
            }
        }
    }

    private void bindViews(View rootView) {
        mySwipeRefreshLayout = rootView.findViewById(R.id.swiperefresh);

        if (n() != null) {
            mySwipeRefreshLayout.setColorSchemeColors(
                    n().getResources().getColor(R.color.progressBarColor1),
                    n().getResources().getColor(R.color.progressBarColor2),
                    n().getResources().getColor(R.color.progressBarColor3));

            errorHandler = new ErrorHandler(n());
        }

        progressBar = rootView.findViewById(R.id.progressBar);
        userBalance = rootView.findViewById(R.id.balance_curr);
        balanceDate = rootView.findViewById(R.id.balance_tk);
        usageHistory = rootView.findViewById(R.id.usage);
        balanceTransfer = rootView.findViewById(R.id.btnBeT);
        recharge = rootView.findViewById(R.id.btnRecharge);
    }

    private void onTransferClick(View view) {
        if (n() != null) {
            balanceTransfer.setEnabled(false);

            startActivity(new Intent(n(), BalanceTransferActivity.class));
        }
    }

    private void setupTransferButton() {
        balanceTransfer.setOnClickListener(view -> onTransferClick(view));
    }

    private void loadBalance(final ViewGroup container, final String savedNumber) {

        mySwipeRefreshLayout.setRefreshing(true);

        if (n() != null) {

            if (AppUtils.isNetworkAvailable(n())) {

                progressBar.setVisibility(View.VISIBLE);

                String url = "https://api.operator.example/customer/balance/" + savedNumber;

                // Written out in full because the import of Y.k_2 makes the plain name k_2 mean
                // that class in this file. The profile callback below takes a Y.k_2.
                m_2 request = new Z.k_2(0, url,
                        response -> handleBalanceResponse(response),
                        error -> onBalanceError(error)
                ) {

                    @Override
                    public Map<String, String> m() {
                        Map<String, String> params = new HashMap<>();
                        params.put("token", authToken);
                        return params;
                    }
                };
                request.J(new e_2(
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

    private void handleBalanceResponse(String response) {
        try {
            JSONObject object = new JSONObject(response);

            // "status" comes from the JSON body. A body without it throws JSONException and ends
            // in the catch below.
            if (object.getInt("status") == 200) {
                // Profile and balance requests share the refresh indicator and progress bar, so
                // whichever response comes first clears them.
                mySwipeRefreshLayout.setRefreshing(false);
                progressBar.setVisibility(View.GONE);

                showBalance(object);
            } else if (object.getInt("status") == 403) {
                mySwipeRefreshLayout.setRefreshing(false);
                progressBar.setVisibility(View.GONE);


                // token rejected: drop it and go back to login
                if (n() != null) {

                    SharedPreferences.Editor tokenEditor = AppUtils.getPreferences(n(), "authToken").edit();
                    tokenEditor.clear().apply();

                    // The two flags clear the task's back stack, so Back cannot return to this
                    // screen after the token is dropped.
                    startActivity(new Intent(n(), LoginActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                }

            } else {
                mySwipeRefreshLayout.setRefreshing(false);
                progressBar.setVisibility(View.GONE);

                if (n() != null) {
                    Toast.makeText(n(), "" + V(R.string.something_wrong), Toast.LENGTH_SHORT).show();
                }
            }

        } catch (JSONException e) {
            mySwipeRefreshLayout.setRefreshing(false);
            progressBar.setVisibility(View.GONE);

            if (n() != null) {
                Toast.makeText(n(), "" + V(R.string.something_wrong), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void onBalanceError(t_2 error) {
        mySwipeRefreshLayout.setRefreshing(false);
        progressBar.setVisibility(View.GONE);

        errorHandler.handleError(error);
    }

    private void reload(final ViewGroup container, final String savedPhoneNumber) {
        loadProfile(container, savedPhoneNumber);
        loadBalance(container, savedPhoneNumber);
    }

    private void handleProfileResponse(k_2 response) {
        try {
            // Relies on charset already being set. loadProfile assigns it before queueing the only
            // request that calls this method.
            String json = new String(response.b, charset);

            JSONObject object = new JSONObject(json);

            if (object.getInt("status") == 200) {
                mySwipeRefreshLayout.setRefreshing(false);
                progressBar.setVisibility(View.GONE);

                parseProfile(object);
            } else if (object.getInt("status") == 403) {
                mySwipeRefreshLayout.setRefreshing(false);
                progressBar.setVisibility(View.GONE);


                if (n() != null) {

                    SharedPreferences.Editor tokenEditor = AppUtils.getPreferences(n(), "authToken").edit();
                    tokenEditor.clear().apply();

                    startActivity(new Intent(n(), LoginActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                }

            } else {
                mySwipeRefreshLayout.setRefreshing(false);
                progressBar.setVisibility(View.GONE);

                if (n() != null) {
                    Toast.makeText(n(), "" + V(R.string.something_wrong), Toast.LENGTH_SHORT).show();
                }
            }

        } catch (JSONException e) {
            mySwipeRefreshLayout.setRefreshing(false);
            progressBar.setVisibility(View.GONE);

            if (n() != null) {
                Toast.makeText(n(), "" + V(R.string.something_wrong), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void onProfileError(t_2 error) {
        mySwipeRefreshLayout.setRefreshing(false);
        progressBar.setVisibility(View.GONE);

        errorHandler.handleError(error);
    }

    private void onRechargeClick(final ViewGroup container, View view) {
        if (n() != null) {

            if (AppUtils.isNetworkAvailable(n())) {

                // The extras come from the profile response. Until it has been parsed they hold
                // their empty starting values.
                if (savedPhoneNumber != null) {
                    // only continue once loading has finished
                    if (progressBar.getVisibility() == View.GONE) {

                        // This changes the field itself, so later taps see the shortened number.
                        // replace removes every "+88" in it, not only the prefix.
                        if (savedPhoneNumber.startsWith("+88")) {
                            savedPhoneNumber = savedPhoneNumber.replace("+88", "");
                        }

                        // Disabled so a second tap cannot open another recharge screen. O0() turns
                        // it back on.
                        recharge.setEnabled(false);

                        if (n() != null) {
                            startActivity(new Intent(n(), SSLRechargeRequestActivity.class)
                                    .putExtra("userName", userName)
                                    .putExtra("phoneNumber", savedPhoneNumber)
                                    .putExtra("email", userEmail));
                        }
                    }
                } else {
                    recharge.setEnabled(false);

                    if (n() != null) {
                        startActivity(new Intent(n(), SSLRechargeRequestActivity.class));
                    }
                }

            } else {
                AppUtils.showSnackbar(container);
            }
        }
    }

    private void onUsageClick(View view) {
        if (n() != null) {
            usageHistory.setEnabled(false);

            startActivity(new Intent(n(), UsagesHistoryActivity.class)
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

    private void showBalance(JSONObject obj) {
        try {
            // A missing "balance" key or a value that is not a number is caught below and ends in
            // the toast.
            String getBalance = String.valueOf(AppUtils.roundToDecimals(Double.parseDouble(obj.getString("balance")), 2));

            // The test uses the rounded value, so the colour always matches the figure shown.
            if (AppUtils.roundToDecimals(Double.parseDouble(obj.getString("balance")), 2) < 1) {
                if (n() != null) {
                    userBalance.setTextColor(n().getResources().getColor(R.color.blue_500));
                }
            } else {
                if (n() != null) {
                    userBalance.setTextColor(n().getResources().getColor(R.color.progressBarColor2));
                }
            }

            if (n() != null) {
                userBalance.setText(n().getString(R.string.balance_curr) + getBalance);
            }

            JSONObject obj2 = obj.getJSONObject("ExpireTime");

            // The expiry parts are joined as date-month-year with hyphens before being passed to
            // formatDmyDate.
            String date = obj2.getString("date") + "-" + obj2.getString("month") + "-" + obj2.getString("year");

            String getSetDate = AppUtils.formatDmyDate(date);

            String getTime = obj2.getString("time");

            if (n() != null) {
                // The time follows the date, with the escaped character and two spaces on each
                // side between them.
                balanceDate.setText(n().getString(R.string.date_label) + " " + getSetDate + "  \u0964  " + getTime);
            }

        } catch (Exception e) {
            if (n() != null) {
                Toast.makeText(n(), "" + V(R.string.something_wrong), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void O0() {
        super.O0();

        // Turns back on the three buttons that their click handlers disable before starting
        // another screen.
        recharge.setEnabled(true);
        balanceTransfer.setEnabled(true);
        usageHistory.setEnabled(true);
    }
}
