/*
 * Loads and shows the minutes balance and the list of minute bundles for the stored number, with
 * pull-to-refresh and a button that opens the minute offers. onCreateView binds the views, reads
 * the token and number from preferences, then sends two GET requests through the shared Volley
 * queue. Both requests use the same handleResponse; its list flag chooses between showBundleList
 * and showBalance. The bundles list is owned here and handed to each new PackageListAdapter, so
 * clearing it also empties an adapter that is already attached. A 403 in either response body
 * clears the stored token and restarts at LoginActivity.
 */
package app.usage;

import com.android.volley.DefaultRetryPolicy;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import model.BundleItem;
import model.MinuteBundle;

import galrerel.teletalkcustomerapp.R;
import galrerel.teletalkcustomerapp.activity.LoginActivity;
import galrerel.teletalkcustomerapp.activity.TabActivity;
import galrerel.teletalkcustomerapp.other.AppController;

import app.adapter.PackageListAdapter;
import app.network.AppUtils;
import app.network.ErrorHandler;

/**
 * Shows the minutes left and the list of minute bundles for the stored phone number, like
 * InternetBundleFragment does for internet. A swipe reloads both.
 */
public class MinuteBundleFragment extends Fragment {

    private View rootView;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * Created once in bindViews and reused on every refresh; the adapter set in showBundleList
     * holds this same list object.
     */
    private List<MinuteBundle> bundles;
    private ProgressBar progressBar;
    private TextView emptyText;
    private MaterialButton buyButton;
    private TextView balanceText;
    private ErrorHandler errorHandler;

    /**
     * Starts empty and stays empty when there is no context, in which case the request URLs end
     * with an empty number.
     */
    private String phoneNumber = "";
    private String authToken = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_minute_bundle, container, false);

        bindViews();
        // Must run before the listener and the first load, since both build URLs from the
        // phoneNumber field.
        loadUserToken();
        // The lambda reads the phoneNumber field each time a swipe fires, so it sees whatever
        // loadUserToken stored.
        refreshLayout.setOnRefreshListener(() -> reloadData(container, phoneNumber));
        reloadData(container, phoneNumber);
        buyButton.setOnClickListener(this::onBuyClick);

        return rootView;
    }

    private void bindViews() {
        refreshLayout = rootView.findViewById(R.id.minuteSwipeRefresh);
        recyclerView = rootView.findViewById(R.id.minuteRecyclerView);
        progressBar = rootView.findViewById(R.id.minuteProgressBar);
        emptyText = rootView.findViewById(R.id.minuteEmptyText);
        buyButton = rootView.findViewById(R.id.minuteBuyButton);
        balanceText = rootView.findViewById(R.id.minuteBalanceText);
        bundles = new ArrayList<>();
        if (getContext() != null) {
            AppUtils.setRefreshColors(getContext(), refreshLayout);
            errorHandler = new ErrorHandler(getContext());
        }
    }

    /**
     * Both requests share one SwipeRefreshLayout and one ProgressBar, so whichever response
     * arrives first hides the spinner while the other may still be pending.
     */
    private void reloadData(ViewGroup container, String phoneNumber) {
        loadBundleBalance(container, phoneNumber);
        loadBundleList(container, phoneNumber);
    }

    /**
     * Reads the token from the authToken preferences and the number from userInfo, falling back to
     * an older preferences file when the number is blank.
     */
    private void loadUserToken() {
        if (getContext() != null) {
            SharedPreferences settings = AppUtils.getPreferences(getContext(), "authToken");
            this.authToken = settings.getString("token", "");
            SharedPreferences userInfo = AppUtils.getPreferences(getContext(), "userInfo");
            this.phoneNumber = userInfo.getString("phoneNumber", "");
            // The trim check sends a number of only spaces, such as "   ", to the fallback file as
            // well as an empty one.
            if (phoneNumber.isEmpty() || phoneNumber.trim().length() == 0) {
                SharedPreferences olderPreferences = AppUtils.getPreferences(getContext(), "taletalk_preferance");
                this.phoneNumber = olderPreferences.getString("phoneNumber", "");
            }
            // replace drops every "+" in the string, not only a leading one: "+8801XXXXXXXXX"
            // becomes "8801XXXXXXXXX".
            if (phoneNumber.startsWith("+")) {
                this.phoneNumber = this.phoneNumber.replace("+", "");
            }
        }
    }

    private void onBuyClick(View v) {
        if (getContext() != null) {
            // Re-enabled in onResume, so repeated taps cannot launch several activities.
            buyButton.setEnabled(false);
            startActivity(new Intent(getContext(), TabActivity.class)
                    .putExtra("isOffer", true)
                    .putExtra("isMinute", true));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Undoes the disabling done in onBuyClick when the user comes back from TabActivity.
        buyButton.setEnabled(true);
    }

    /**
     * The list flag is passed through to handleResponse to pick the success branch; the token goes
     * in a header literally named "token".
     */
    private StringRequest bundleRequest(String url, boolean list) {
        StringRequest strReq = new StringRequest(Request.Method.GET, url,
                response -> this.handleResponse(response, list),
                this::onRequestError) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                params.put("token", authToken);
                return params;
            }
        };
        // 60 s timeout with one retry and backoff 1.0: Volley raises the timeout by 60000 × 1.0
        // for the retry, so the second attempt waits 120 s and a dead server takes about three
        // minutes to reach onRequestError.
        strReq.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
        return strReq;
    }

    private void loadBundleList(ViewGroup container, String phoneNumber) {
        refreshLayout.setRefreshing(true);
        if (getContext() != null) {
            // When offline no request is queued; the spinners are cleared here and a snackbar is
            // shown on the container view.
            if (AppUtils.isNetworkAvailable(getContext())) {
                progressBar.setVisibility(View.VISIBLE);
                AppController.getInstance().addToRequestQueue(bundleRequest("https://api.carrier.example/customer/bundle/list/" + phoneNumber + "?type=minute", true));
            } else {
                refreshLayout.setRefreshing(false);
                progressBar.setVisibility(View.GONE);
                AppUtils.showSnackbar(container);
            }
        }
    }

    private void loadBundleBalance(ViewGroup container, String phoneNumber) {
        refreshLayout.setRefreshing(true);
        if (getContext() != null) {
            if (AppUtils.isNetworkAvailable(getContext())) {
                progressBar.setVisibility(View.VISIBLE);
                AppController.getInstance().addToRequestQueue(bundleRequest("https://api.carrier.example/customer/bundle/" + phoneNumber, false));
            } else {
                refreshLayout.setRefreshing(false);
                progressBar.setVisibility(View.GONE);
                AppUtils.showSnackbar(container);
            }
        }
    }

    /**
     * Success and failure are read from the "status" field in the JSON body; HTTP-level failures
     * never get here and go to onRequestError instead.
     */
    private void handleResponse(String response, boolean list) {
        refreshLayout.setRefreshing(false);
        progressBar.setVisibility(View.GONE);
        try {
            JSONObject obj = new JSONObject(response);
            if (obj.getInt("status") == 200) {
                if (list) {
                    showBundleList(obj);
                } else {
                    showBalance(obj);
                }
            } else if (obj.getInt("status") == 403) {
                if (getContext() != null) {
                    // Clearing the stored token before the restart makes the next launch go to
                    // login as well; the flags remove this screen from the task so back cannot
                    // return to it.
                    AppUtils.getPreferences(getContext(), "authToken").edit().clear().apply();
                    startActivity(new Intent(getContext(), LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                }
            } else {
                // Any status other than 200 or 403 leaves the shown data as it was and only shows
                // the toast.
                showError();
            }
        } catch (JSONException e) {
            // the shown list is told that its entries were cleared
            if (recyclerView.getAdapter() != null) {
                recyclerView.getAdapter().notifyDataSetChanged();
            }
            showError();
        }
    }

    private void showError() {
        if (getContext() != null) {
            Toast.makeText(getContext(), "" + getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
        }
    }

    private void onRequestError(VolleyError error) {
        refreshLayout.setRefreshing(false);
        progressBar.setVisibility(View.GONE);
        errorHandler.handleError(error);
    }

    /**
     * Rebuilds bundles from the "bundle" object, e.g. three keys give MIN1, MIN2 and MIN3 read in
     * that order; an empty object skips the loop and shows the empty text.
     */
    private void showBundleList(JSONObject obj) throws JSONException {
        JSONObject bundleObj = obj.getJSONObject("bundle");
        bundles.clear();
        // entries are keyed MIN1, MIN2, ... MINn
        for (int i = 1; i <= bundleObj.length(); i++) {
            // The loop trusts the key count: with MIN1 and MIN3 only, length is 2 and
            // getJSONObject("MIN2") throws, which handleResponse turns into the error toast after
            // the list was already cleared.
            JSONObject b = bundleObj.getJSONObject("MIN" + i);
            // The "min" value is rounded to two decimals before it reaches the timestamp; the
            // other fields are passed as strings.
            BundleItem.BundleDetail.BundleTimestamp timestamp = new BundleItem.BundleDetail.BundleTimestamp(
                    AppUtils.roundToDecimals(b.getDouble("min"), 2),
                    b.getString("date"),
                    b.getString("month"),
                    b.getString("year"),
                    b.getString("time")
            );
            bundles.add(new MinuteBundle(new BundleItem.BundleDetail(timestamp)));
        }

        if (bundles.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
        } else {
            emptyText.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            if (getContext() != null) {
                // A fresh layout manager and adapter are set on each successful load, both
                // wrapping the same bundles list.
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
                recyclerView.setAdapter(new PackageListAdapter(getContext(), bundles, "minutePackage", "normalSize"));
            }
        }
    }

    private void showBalance(JSONObject obj) throws JSONException {
        // The minutes value is sent as a string under bundle.MIN and goes through parseDoubleSafe,
        // while a missing "bundle" object or "MIN" key throws JSONException to handleResponse.
        double balance = AppUtils.parseDoubleSafe(obj.getJSONObject("bundle").getString("MIN"));
        // Shows the rounded value followed by the unit string, e.g. a rounded 120.5 becomes "120.5
        // " plus unit_minutes.
        balanceText.setText(AppUtils.roundToDecimals(balance, 2) + " " + getString(R.string.unit_minutes));
    }
}
