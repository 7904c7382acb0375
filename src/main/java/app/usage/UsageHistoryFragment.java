/*
 * Shows the user's internet usage history: an optional period line and a list of usage entries
 * from a single Volley GET. onCreateView binds the views, hides the period and history groups,
 * loads the token and phone number from shared preferences, then sends the request with an
 * Authorization header. There is no refresh, so data loads once each time the view is created. The
 * body's "status" field picks the path: 200 builds the list, 401 drops the token and restarts at
 * login, 404 shows the empty group silently, and other values show it with a toast.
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

import galrerel.teletalkcustomerapp.R;
import galrerel.teletalkcustomerapp.activity.LoginActivity;
import galrerel.teletalkcustomerapp.other.AppController;

import app.model.EndTimeInfo;
import app.model.StartTimeInfo;
import model.UsageItem;

import app.adapter.SummaryAdapter;
import app.network.AppUtils;
import app.network.ErrorHandler;

public class UsageHistoryFragment extends Fragment {

    private RecyclerView recyclerView;
    /**
     * Filled by showHistory and handed to each new SummaryAdapter. It is cleared only when a
     * non-empty history arrives.
     */
    private List usages;
    /**
     * This class only ever hides it, so it starts in whatever state the layout gives it.
     */
    private ProgressBar progressBar;
    /**
     * periodGroup holds the period line, historyGroup the list and emptyGroup the no-data state.
     * hideGroups sets the first two to GONE before loading.
     */
    private Group periodGroup, historyGroup, emptyGroup;
    private TextView periodText;
    private ImageView emptyImage;
    private ErrorHandler errorHandler;

    private String phoneNumber = "";
    private String authToken = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_history, container, false);

        // bindViews must come before hideGroups and the load. loadUserToken must come before
        // loadUsageHistory because the phone number is passed by value.
        bindViews(rootView);
        hideGroups();
        loadUserToken();
        loadUsageHistory(phoneNumber,container);

        return rootView;
    }

    private void bindViews(View rootView) {
        progressBar = rootView.findViewById(R.id.historyProgressBar);
        emptyImage = rootView.findViewById(R.id.historyEmptyImage);
        periodGroup = rootView.findViewById(R.id.periodGroup);
        historyGroup = rootView.findViewById(R.id.historyGroup);
        emptyGroup = rootView.findViewById(R.id.emptyGroup);
        periodText = rootView.findViewById(R.id.periodText);
        recyclerView = rootView.findViewById(R.id.historyRecyclerView);
        usages = new ArrayList<>();
        if (getContext() != null) {
            errorHandler = new ErrorHandler(getContext());
        }
    }

    /**
     * emptyGroup is not touched here. It is hidden when a request is sent and shown by the 404,
     * failure and empty-history paths.
     */
    private void hideGroups() {
        periodGroup.setVisibility(View.GONE);
        historyGroup.setVisibility(View.GONE);
    }

    private void loadUserToken() {
        if (getContext() != null) {
            SharedPreferences settings = AppUtils.getPreferences(getContext(), "authToken");
            this.authToken = settings.getString("token", "");
            SharedPreferences userInfo = AppUtils.getPreferences(getContext(), "userInfo");
            this.phoneNumber = userInfo.getString("phoneNumber", "");
            if (phoneNumber.isEmpty() || phoneNumber.trim().length() == 0) {
                SharedPreferences olderPreferences = AppUtils.getPreferences(getContext(), "taletalk_preferance");
                this.phoneNumber = olderPreferences.getString("phoneNumber", "");
            }

            // strip the country code prefix
            if (phoneNumber.startsWith("+88")) {
                this.phoneNumber = this.phoneNumber.replace("+88", "");
            } else if (phoneNumber.startsWith("88")) {
                this.phoneNumber = this.phoneNumber.substring(2);
            }
        }
    }

    /**
     * There is no refresh indicator on this screen. Offline, the spinner and list are hidden, and
     * the empty image plus a snackbar are shown.
     */
    private void loadUsageHistory(String phoneNumber, ViewGroup container) {
        if (getContext() != null) {
            if (AppUtils.isNetworkAvailable(getContext())) {

                emptyImage.setVisibility(View.GONE);
                emptyGroup.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);

                String url = "https://api.carrier.example/my_account/app/uses/history/" + phoneNumber + "?type=internet";

                StringRequest strReq = new StringRequest(Request.Method.GET, url,
                        response -> this.handleHistoryResponse(response),
                        error -> this.onHistoryError(error)) {
                    @Override
                    public Map<String,String> getHeaders() {
                        Map<String,String> params = new HashMap<>();
                        // This endpoint takes an Authorization header of the form "Token <token>",
                        // unlike the bare "token" header sent by InternetBundleFragment.
                        String auth = "Token " + authToken;
                        params.put("Authorization",auth);
                        return params;
                    }
                };

                // Same policy as the bundle requests: 60000 ms timeout and one retry that waits
                // 120000 ms.
                strReq.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));

                AppController.getInstance().addToRequestQueue(strReq);

            } else {
                progressBar.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                AppUtils.showSnackbar(container);
                emptyImage.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The outcome is decided by the body's "status" integer, not the HTTP code. An unparsable body
     * or a missing "status" reaches the catch.
     */
    private void handleHistoryResponse(String response) {

        try {
            JSONObject obj = new JSONObject(response);

            if (obj.getInt("status") == 200) {
                showHistory(obj);
            } else if (obj.getInt("status") == 401) {
                // Clears the saved token file and restarts at LoginActivity in a fresh task, so
                // Back cannot return here.
                progressBar.setVisibility(View.GONE);
                if (getContext() != null) {
                    AppUtils.getPreferences(getContext(), "authToken").edit().clear().apply();
                    startActivity(new Intent(getContext(), LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                }
            } else if (obj.getInt("status") == 404) {
                // A 404 in the body means there is no history, so the empty group is shown without
                // a toast.
                progressBar.setVisibility(View.GONE);
                emptyGroup.setVisibility(View.VISIBLE);
            } else {
                progressBar.setVisibility(View.GONE);
                emptyGroup.setVisibility(View.VISIBLE);
                if (getContext() != null) {
                    Toast.makeText(getContext(), "" + getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                }
            }

        } catch (JSONException e) {
            progressBar.setVisibility(View.GONE);
            emptyGroup.setVisibility(View.VISIBLE);
            if (getContext() != null) {
                Toast.makeText(getContext(), "" + getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Network, timeout and non-2xx HTTP failures show the empty group before ErrorHandler reports
     * them.
     */
    private void onHistoryError(VolleyError error) {
        progressBar.setVisibility(View.GONE);
        emptyGroup.setVisibility(View.VISIBLE);
        errorHandler.handleError(error);
    }

    private void showHistory(JSONObject obj) {
        // Hidden first, so every exit from this method leaves the spinner hidden.
        progressBar.setVisibility(View.GONE);
        try {
            // An empty usages_time_period object hides the period line, and a missing key throws
            // into the catch. Start and end go through AppUtils.formatIsoDate and are joined as
            // "start - end".
            if (obj.getJSONObject("usages_time_period").length() != 0) {
                periodGroup.setVisibility(View.VISIBLE);

                String startDate = AppUtils.formatIsoDate(obj.getJSONObject("usages_time_period").getString("start_time"));
                String endDate = AppUtils.formatIsoDate(obj.getJSONObject("usages_time_period").getString("end_time"));

                periodText.setText(startDate + " - " + endDate);
            } else {
                periodGroup.setVisibility(View.GONE);
            }

            // With an empty history, the else branch also hides periodGroup, so a period line is
            // never shown alone.
            if (obj.getJSONArray("internet_usages_history").length() != 0) {

                emptyGroup.setVisibility(View.GONE);
                historyGroup.setVisibility(View.VISIBLE);

                JSONArray jArray = obj.getJSONArray("internet_usages_history");

                usages.clear();

                for (int i = 0; i < jArray.length(); i++) {
                    // A non-object element fails this cast with ClassCastException, which the
                    // catch (Exception) handles.
                    JSONObject usageObject = (JSONObject) jArray.get(i);
                    JSONObject startTimeObject = usageObject.getJSONObject("start_time");
                    JSONObject endTimeObject = usageObject.getJSONObject("end_time");

                    StartTimeInfo startTimeInfo = new StartTimeInfo(
                            startTimeObject.getString("date"),
                            startTimeObject.getString("month"),
                            startTimeObject.getString("year"),
                            startTimeObject.getString("time")
                    );

                    EndTimeInfo endTimeInfo = new EndTimeInfo(
                            endTimeObject.getString("date"),
                            endTimeObject.getString("month"),
                            endTimeObject.getString("year"),
                            endTimeObject.getString("time")
                    );

                    // The usage amount is read as a double. Each time object needs date, month,
                    // year and time strings, or the loop throws into the catch.
                    UsageItem usageItem = new UsageItem(
                            usageObject.getDouble("usages_data "),
                            startTimeInfo,
                            endTimeInfo
                    );

                    usages.add(usageItem);
                }
                if (getContext() != null) {
                    RecyclerView.Adapter adapter = new SummaryAdapter(getContext(), usages);
                    recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            } else {
                periodGroup.setVisibility(View.GONE);
                historyGroup.setVisibility(View.GONE);
                emptyGroup.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // Only the empty group is shown here; period or history groups made visible before the
            // failure stay visible.
            emptyGroup.setVisibility(View.VISIBLE);
            if (getContext() != null) {
                Toast.makeText(getContext(), "" + getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
