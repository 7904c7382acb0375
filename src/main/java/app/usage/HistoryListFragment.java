/*
 * Shows one number's call or SMS history, chosen by the historyType argument. onCreateView finds
 * the views and hides the period and history groups. loadUserToken then reads the token and phone
 * number from preferences, and loadHistory sends an authorised Volley GET. handleHistoryResponse
 * either fills usages through showHistory and attaches an adapter, or clears the token and
 * restarts at login on a 401 status, or shows the empty group. onHistoryError shows the empty
 * group and hands the error to errorHandler.
 */
package app.usage;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.adapter.DetailAdapter;
import app.adapter.TransactionAdapter;
import app.model.SmsUsage;
import app.network.AppUtils;
import app.network.ErrorHandler;

import model.CallUsage;

import galrerel.teletalkcustomerapp.R;
import galrerel.teletalkcustomerapp.activity.LoginActivity;
import galrerel.teletalkcustomerapp.other.AppController;

/**
 * The call ("call") or SMS ("sms") history of the stored number, from the same history endpoint
 * and in the same layout as UsageHistoryFragment's internet history: calls through DetailAdapter,
 * SMS through TransactionAdapter.
 */
public class HistoryListFragment extends Fragment {

    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private Group periodGroup, historyGroup, emptyGroup;
    private TextView periodText;
    private ImageView emptyImage;
    private ErrorHandler errorHandler;

    /**
     * Holds CallUsage or SmsUsage objects depending on historyType, which is why the element type
     * is Object. The adapter receives this same list instance.
     */
    private final List<Object> usages = new ArrayList<>();
    /**
     * Stays empty when there is no context. In that case loadHistory also returns before sending
     * anything.
     */
    private String phoneNumber = "";
    private String authToken = "";

    /**
     * Pass "call" for call history. Any other value is treated as SMS, because showHistory only
     * tests equals("call").
     */
    public static HistoryListFragment newInstance(String historyType) {
        Bundle args = new Bundle();
        args.putString("historyType", historyType);
        HistoryListFragment fragment = new HistoryListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View rootView = inflater.inflate(R.layout.fragment_history, container, false);

        progressBar = rootView.findViewById(R.id.historyProgressBar);
        emptyImage = rootView.findViewById(R.id.historyEmptyImage);
        periodGroup = rootView.findViewById(R.id.periodGroup);
        historyGroup = rootView.findViewById(R.id.historyGroup);
        emptyGroup = rootView.findViewById(R.id.emptyGroup);
        periodText = rootView.findViewById(R.id.periodText);
        recyclerView = rootView.findViewById(R.id.historyRecyclerView);
        // Both groups start hidden. Only showHistory makes them visible, once a successful
        // response has been parsed.
        periodGroup.setVisibility(View.GONE);
        historyGroup.setVisibility(View.GONE);

        // The order matters, because the token and number must be read before loadHistory builds
        // the URL and the header from them.
        loadUserToken();
        // container is used only as the snackbar's anchor when the network is unavailable.
        loadHistory(container);

        return rootView;
    }

    private String historyType() {
        // requireArguments throws IllegalStateException if the fragment has no arguments, so
        // create it through newInstance.
        return requireArguments().getString("historyType");
    }

    private void loadUserToken() {
        if (getContext() != null) {
            // errorHandler is assigned only here, and onHistoryError uses it.
            errorHandler = new ErrorHandler(getContext());
            authToken = AppUtils.getPreferences(getContext(), "authToken").getString("token", "");
            phoneNumber = AppUtils.getPreferences(getContext(), "userInfo").getString("phoneNumber", "");
            // The history path takes the 11-digit number.
            if (phoneNumber.startsWith("+88")) {
                // replace removes every occurrence of "+88", not only the leading one. A stored
                // "+88" followed by 11 digits becomes just the 11 digits.
                phoneNumber = phoneNumber.replace("+88", "");
            } else if (phoneNumber.startsWith("88")) {
                // substring(2) drops only the leading 88, so "88" followed by 11 digits also ends
                // up as the 11 digits.
                phoneNumber = phoneNumber.substring(2);
            }
        }
    }

    private void loadHistory(ViewGroup container) {
        if (getContext() == null) {
            return;
        }
        // With no network, nothing is requested. The progress bar and list are hidden and the
        // empty image is shown instead.
        if (!AppUtils.isNetworkAvailable(getContext())) {
            progressBar.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            AppUtils.showSnackbar(container);
            emptyImage.setVisibility(View.VISIBLE);
            return;
        }
        emptyImage.setVisibility(View.GONE);
        emptyGroup.setVisibility(View.GONE);
        // The cleaned number becomes the last path segment, and historyType becomes the type query
        // value.
        String url = "https://api.carrier.example/my_account/app/uses/history/" + phoneNumber + "?type=" + historyType();
        StringRequest strReq = new StringRequest(Request.Method.GET, url, this::handleHistoryResponse, this::onHistoryError) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                params.put("Authorization", "Token " + authToken);
                return params;
            }
        };
        // Sets a 60000 ms timeout with one retry and a backoff multiplier of 1.0. Volley raises
        // the timeout by 60000 × 1.0 before the retry, so the retry gets 120 s.
        strReq.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
        AppController.getInstance().addToRequestQueue(strReq);
    }

    private void handleHistoryResponse(String response) {
        // The progress bar is hidden first, so it disappears on every outcome, including a parse
        // failure.
        progressBar.setVisibility(View.GONE);
        try {
            JSONObject obj = new JSONObject(response);
            // The branch is chosen by the status field inside the JSON body, not by the HTTP code.
            // A body without status throws JSONException and lands in the catch.
            if (obj.getInt("status") == 200) {
                showHistory(obj);
            } else if (obj.getInt("status") == 401) {
                if (getContext() != null) {
                    // The stored token is cleared and the task is cleared, so Back cannot return
                    // to this screen with the rejected token.
                    AppUtils.getPreferences(getContext(), "authToken").edit().clear().apply();
                    startActivity(new Intent(getContext(), LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                }
            } else {
                // A 404 means no history; any other status also shows the empty state.
                emptyGroup.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            // JSON errors from showHistory also arrive here. A malformed row therefore shows the
            // empty group even if earlier rows parsed, and no adapter is attached.
            emptyGroup.setVisibility(View.VISIBLE);
            if (getContext() != null) {
                Toast.makeText(getContext(), "" + getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void onHistoryError(VolleyError error) {
        // Volley routes transport failures here, along with HTTP replies outside the 2xx range.
        progressBar.setVisibility(View.GONE);
        emptyGroup.setVisibility(View.VISIBLE);
        errorHandler.handleError(error);
    }

    private void showHistory(JSONObject obj) throws JSONException {
        // getJSONObject throws if the key is missing, which sends the whole response to the catch
        // in handleHistoryResponse. An empty object just leaves the period hidden.
        JSONObject period = obj.getJSONObject("usages_time_period");
        if (period.length() != 0) {
            periodGroup.setVisibility(View.VISIBLE);
            periodText.setText(AppUtils.formatIsoDate(period.getString("start_time")) + " - " + AppUtils.formatIsoDate(period.getString("end_time")));
        }

        // "call" selects call_usages_history and CallUsage rows. Every other type reads
        // sms_usages_history.
        boolean calls = historyType().equals("call");
        JSONArray history = obj.getJSONArray(calls ? "call_usages_history" : "sms_usages_history");
        // Cleared before refilling, so a later response does not append to rows that are already
        // shown.
        usages.clear();
        for (int i = 0; i < history.length(); i++) {
            JSONObject item = history.getJSONObject(i);
            if (calls) {
                // All six call fields are read as strings, including amount and duration.
                usages.add(new CallUsage(item.getString("name"), item.getString("date"), item.getString("amount"),
                        item.getString("duration"), item.getString("status"), item.getString("direction")));
            } else {
                // total is read as a double and the two type flags as booleans. A value that
                // cannot be converted throws JSONException.
                usages.add(new SmsUsage(item.getString("title"),
                        new SmsUsage.Details(item.getString("date"), item.getString("month"), item.getString("year"), item.getString("description")),
                        item.getDouble("total"),
                        new SmsUsage.Type(item.getBoolean("is_recharge"), item.getBoolean("is_usage"))));
            }
        }

        // An empty array also hides the period group, even if the period was filled in above.
        if (usages.isEmpty()) {
            periodGroup.setVisibility(View.GONE);
            historyGroup.setVisibility(View.GONE);
            emptyGroup.setVisibility(View.VISIBLE);
        } else if (getContext() != null) {
            emptyGroup.setVisibility(View.GONE);
            historyGroup.setVisibility(View.VISIBLE);
            // A new layout manager and a new adapter are built on every successful response,
            // instead of updating the previous adapter.
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            recyclerView.setAdapter(calls ? new DetailAdapter(getContext(), usages) : new TransactionAdapter(getContext(), usages));
        }
    }
}
