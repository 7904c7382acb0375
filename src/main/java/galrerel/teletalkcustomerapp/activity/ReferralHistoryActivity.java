/*
 * Lists the user's referral history. onCreate reads the saved token and phone, then sends a GET to
 * the referral stats endpoint, whose "referral_history" array is turned into ReferralHistoryItem
 * rows shown through a UsageAdapter. Four views are switched per outcome: the header with the list
 * on data, contentGroup for empty, error and failure results, iconImage when offline, and
 * loadingIndicator while waiting. The JSON "status" field decides the branch, and 403 clears the
 * token and restarts at login. Pull-to-refresh repeats the same load with the phone number
 * captured at startup.
 */
package galrerel.teletalkcustomerapp.activity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleyError;

import com.android.volley.toolbox.StringRequest;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.adapter.UsageAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.databinding.ActivityReferralHistoryBinding;

import app.model.ReferralHistoryItem;

import galrerel.teletalkcustomerapp.R;
import galrerel.teletalkcustomerapp.other.AppController;

import app.network.ErrorHandler;
import app.network.AppUtils;

public class ReferralHistoryActivity extends androidx.appcompat.app.AppCompatActivity {

    private ActivityReferralHistoryBinding binding;
    private ErrorHandler errorHandler;

    /**
     * Raw List created in initErrorHandler, which onCreate runs before any request; each non-empty
     * 200 response clears and refills it and hands it to a new adapter.
     */
    private List historyItems;

    private String phoneNumber = "", authToken = "";

    private void initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_referral_history);
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.title_referral_history);
        }
    }

    /**
     * Hides every result view and shows both loading indicators first, so a refresh starts from a
     * blank state. Offline it shows iconImage and queues nothing; otherwise the response goes to
     * parseReferralHistory or handleHistoryError.
     */
    private void loadReferralHistory(final String phoneNumber) {
        binding.headerGroup.setVisibility(View.GONE);
        binding.iconImage.setVisibility(View.GONE);
        binding.contentGroup.setVisibility(View.GONE);
        binding.loadingIndicator.setVisibility(View.VISIBLE);
        binding.refreshLayout.setRefreshing(true);
        if (!AppUtils.isNetworkAvailable(ReferralHistoryActivity.this)) {
            binding.headerGroup.setVisibility(View.GONE);
            binding.loadingIndicator.setVisibility(View.GONE);
            binding.refreshLayout.setRefreshing(false);
            binding.contentGroup.setVisibility(View.GONE);
            binding.iconImage.setVisibility(View.VISIBLE);
            AppUtils.showSnackbar(binding.rootLayout);
        } else {
            StringRequest request = new StringRequest(Request.Method.GET, "https://api.carrier.example/referrals/referral/stats/?phone_number=" + phoneNumber,
                    response -> parseReferralHistory(response),
                    error -> handleHistoryError(error)) {
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("Authorization", "Token " + authToken);
                    return params;
                }
            };
            // 60 s timeout, one retry
            request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1));
            AppController.getInstance().addToRequestQueue(request);
        }
    }

    private void loadReferralHistoryWithRefresh(final String phoneNumber) {
        // The lambda captures the phone number read in onCreate, so a pull reloads with that value
        // even if the preferences change later.
        binding.refreshLayout.setOnRefreshListener(() -> reloadHistory(phoneNumber));
        loadReferralHistory(phoneNumber);
    }

    /**
     * Missing values become "", and every "+" is removed, so "+123" becomes "123". This must run
     * before loadReferralHistoryWithRefresh reads phoneNumber.
     */
    private void readCredentials() {
        authToken = AppUtils.getPreferences(this, "authToken").getString("token", "");
        phoneNumber = AppUtils.getPreferences(this, "userInfo").getString("phoneNumber", "");
        if (phoneNumber.startsWith("+")) {
            phoneNumber = phoneNumber.replace("+", "");
        }
    }

    private void parseReferralHistory(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);

            if (jsonObject.getInt("status") == 200) {
                // Read only for status 200, so a 403 body without "referral_history" still clears
                // the token; a 200 without it goes to the catch.
                JSONArray historyArray = jsonObject.getJSONArray("referral_history");
                // An empty array is treated like 404: contentGroup is shown, while historyItems
                // and the attached adapter are left as they were.
                if (historyArray.length() != 0) {
                    binding.refreshLayout.setRefreshing(false);
                    binding.loadingIndicator.setVisibility(View.GONE);
                    binding.headerGroup.setVisibility(View.VISIBLE);
                    // Cleared before the loop so a refresh replaces, rather than appends to, the
                    // previous rows.
                    historyItems.clear();

                    for (int i = 0; i < historyArray.length(); i++) {
                        // Each element is read for an integer "points" and a string
                        // "addition_date"; a missing or non-numeric points value throws
                        // JSONException, which shows contentGroup instead of the list.
                        JSONObject object = (JSONObject) historyArray.get(i);
                        Integer points = object.getInt("points");
                        String date = object.getString("addition_date");
                        historyItems.add(new ReferralHistoryItem(points, date));
                    }

                    // A new adapter and a vertical layout manager are attached on every successful
                    // load, over whatever the list showed before.
                    UsageAdapter adapter = new UsageAdapter(historyItems);
                    binding.itemList.setLayoutManager(new LinearLayoutManager(ReferralHistoryActivity.this, RecyclerView.VERTICAL, false));
                    binding.itemList.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                } else {
                    binding.headerGroup.setVisibility(View.GONE);
                    binding.loadingIndicator.setVisibility(View.GONE);
                    binding.refreshLayout.setRefreshing(false);
                    binding.iconImage.setVisibility(View.GONE);
                    binding.contentGroup.setVisibility(View.VISIBLE);
                }
            } else if (jsonObject.getInt("status") == 403) {
                // Leaves contentGroup hidden, since the task is replaced by LoginActivity right
                // after the token preferences are cleared.
                binding.headerGroup.setVisibility(View.GONE);
                binding.loadingIndicator.setVisibility(View.GONE);
                binding.refreshLayout.setRefreshing(false);
                binding.iconImage.setVisibility(View.GONE);
                AppUtils.getPreferences(ReferralHistoryActivity.this, "authToken").edit().clear().apply();
                startActivity(new Intent(ReferralHistoryActivity.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
            } else if (jsonObject.getInt("status") == 404) {
                binding.headerGroup.setVisibility(View.GONE);
                binding.loadingIndicator.setVisibility(View.GONE);
                binding.refreshLayout.setRefreshing(false);
                binding.iconImage.setVisibility(View.GONE);
                binding.contentGroup.setVisibility(View.VISIBLE);
            } else {
                binding.headerGroup.setVisibility(View.GONE);
                binding.loadingIndicator.setVisibility(View.GONE);
                binding.refreshLayout.setRefreshing(false);
                binding.iconImage.setVisibility(View.GONE);
                binding.contentGroup.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            binding.headerGroup.setVisibility(View.GONE);
            binding.loadingIndicator.setVisibility(View.GONE);
            binding.refreshLayout.setRefreshing(false);
            binding.iconImage.setVisibility(View.GONE);
            binding.contentGroup.setVisibility(View.VISIBLE);
        }
    }

    private void handleHistoryError(VolleyError error) {
        // A failed request shows contentGroup, the same view as an empty result, before
        // ErrorHandler reacts.
        binding.headerGroup.setVisibility(View.GONE);
        binding.loadingIndicator.setVisibility(View.GONE);
        binding.refreshLayout.setRefreshing(false);
        binding.iconImage.setVisibility(View.GONE);
        binding.contentGroup.setVisibility(View.VISIBLE);
        errorHandler.handleError(error);
    }

    private void reloadHistory(final String phoneNumber) {
        loadReferralHistory(phoneNumber);
    }

    private void setupSwipeRefresh() {
        AppUtils.setRefreshColors(this, binding.refreshLayout);
    }

    private void setupElevation() {
        ViewCompat.setElevation(binding.loadingIndicator, 2);
    }

    private void initErrorHandler() {
        // Also allocates historyItems; onCreate calls this before loading, so the parse code can
        // clear and fill the list.
        errorHandler = new ErrorHandler(this);
        historyItems = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The history load comes last, after the binding, errorHandler, historyItems and the
        // credentials exist.
        initBinding();
        initErrorHandler();
        readCredentials();
        setupToolbar();
        setupSwipeRefresh();
        setupElevation();
        loadReferralHistoryWithRefresh(phoneNumber);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in setupToolbar acts as a back press; any other item returns false,
        // so the selection is not consumed here.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return false;
        }
    }
}
