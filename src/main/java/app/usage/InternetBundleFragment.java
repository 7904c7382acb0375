/*
 * Shows the user's internet bundle balance and a list of bundle entries, both fetched with Volley.
 * onCreateView binds the views, reads the token and phone number from shared preferences, then
 * sends two independent GET requests: one for the balance and one for the list. A swipe on the
 * refresh layout sends both again. Each response is parsed as JSON and branched on its "status"
 * field: 200 fills the view, 403 drops the stored token and restarts at the login screen, and any
 * other value shows a toast. The buy button opens TabActivity and is enabled again in onResume.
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
import android.widget.LinearLayout;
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

import galrerel.teletalkcustomerapp.R;
import galrerel.teletalkcustomerapp.activity.LoginActivity;
import galrerel.teletalkcustomerapp.activity.TabActivity;
import galrerel.teletalkcustomerapp.other.AppController;

import app.adapter.PackageAdapter;
import app.network.AppUtils;
import app.network.ErrorHandler;

public class InternetBundleFragment extends Fragment {

    private View rootView;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * Backing list for the adapter built in showBundleList. It is cleared and refilled on each
     * list response that reaches that method, and the same instance is handed to every new
     * PackageAdapter.
     */
    private List bundles;
    private ProgressBar progressBar;
    private LinearLayout emptyLayout;
    private ImageView emptyImage;
    private MaterialButton buyButton;
    private TextView balanceText;
    private ErrorHandler errorHandler;

    /**
     * Both stay empty strings if loadUserToken runs without a context. They are read when the URLs
     * and the token header are built.
     */
    private String phoneNumber = "";
    private String authToken = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        rootView = inflater.inflate(R.layout.fragment_internet_bundle, container,false);

        // Order matters: views must be bound before any loader touches them, and credentials must
        // be loaded before refreshData, because phoneNumber is passed by value and captured by the
        // refresh listener.
        bindViews();
        loadUserToken();
        refreshData(container,phoneNumber);
        setListeners();

        return rootView;
    }

    private void bindViews() {
        refreshLayout = rootView.findViewById(R.id.mainSwipeRefresh);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        bundles = new ArrayList<>();
        // The color scheme and errorHandler are set only when getContext() is non-null at this point, and
        // errorHandler is created nowhere else.
        if (getContext() != null) {
            refreshLayout.setColorSchemeColors(
                    getContext().getResources().getColor(R.color.color_primary),
                    getContext().getResources().getColor(R.color.colorPrimary),
                    getContext().getResources().getColor(R.color.color_secondary)
            );
            errorHandler = new ErrorHandler(getContext());
        }
        progressBar = rootView.findViewById(R.id.progressBar);
        emptyLayout = rootView.findViewById(R.id.emptyLayout);
        emptyImage = rootView.findViewById(R.id.emptyImage);
        buyButton = rootView.findViewById(R.id.buyButton);
        balanceText = rootView.findViewById(R.id.balanceText);
    }

    /**
     * Registers the swipe listener and runs the first load. The listener captures the phone number
     * given here, so later swipes reuse that value even if the field changes.
     */
    private void refreshData(ViewGroup container, String phoneNumber) {
        refreshLayout.setOnRefreshListener(() -> reloadData(container, phoneNumber));

        loadBundleBalance(container, phoneNumber);
        loadBundleList(container, phoneNumber);
    }

    /**
     * Sends the same two requests as the first load without registering the listener again. Both
     * are queued at once, and their responses can arrive in either order.
     */
    private void reloadData(ViewGroup container, String phoneNumber) {
        loadBundleBalance(container, phoneNumber);
        loadBundleList(container, phoneNumber);
    }

    /**
     * Reads the token from the "authToken" preferences and the phone number from "userInfo". When
     * that number is blank, it falls back to a third preferences file.
     */
    private void loadUserToken() {
        if (getContext() != null) {
            SharedPreferences settings = AppUtils.getPreferences(getContext(), "authToken");
            this.authToken = settings.getString("token", "");
            SharedPreferences userInfo = AppUtils.getPreferences(getContext(), "userInfo");
            this.phoneNumber = userInfo.getString("phoneNumber", "");
            // The trim check also treats a number made only of spaces as missing, so "  " triggers
            // the fallback.
            if (phoneNumber.isEmpty() || phoneNumber.trim().length() == 0) {
                SharedPreferences olderPreferences = AppUtils.getPreferences(getContext(), "taletalk_preferance");
                this.phoneNumber = olderPreferences.getString("phoneNumber", "");
            }

            // replace removes every '+' in the string, so "+123" becomes "123".
            if (phoneNumber.startsWith("+")) {
                this.phoneNumber = this.phoneNumber.replace("+", "");
            }
        }
    }

    private void setListeners() {
        buyButton.setOnClickListener(this::onBuyClick);
    }

    private void onBuyClick(View v) {
        if (getContext() != null) {
            // Disabled so repeated taps cannot launch several activities. It stays disabled until
            // onResume runs.
            buyButton.setEnabled(false);
            startActivity(new Intent(getContext(), TabActivity.class)
                    .putExtra("isOffer", true)
                    .putExtra("isInternet", true));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        buyButton.setEnabled(true);
    }

    private void loadBundleList(ViewGroup container, String phoneNumber) {

        // Set before the connectivity check, and every outcome path, including the offline branch,
        // turns it off again. loadBundleBalance does the same, so whichever request finishes first
        // stops the indicator.
        refreshLayout.setRefreshing(true);

        if (getContext() != null) {
            if (AppUtils.isNetworkAvailable(getContext())) {
                progressBar.setVisibility(View.VISIBLE);
                emptyImage.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);

                // The phone number is appended as a path segment, and type=internet is sent as a
                // query parameter.
                String url = "https://api.carrier.example/customer/bundle/list/" + phoneNumber + "?type=internet";

                StringRequest strReq = new StringRequest(Request.Method.GET, url,
                        response -> this.handleBundleListResponse(response),
                        error -> this.onBundleListError(error)) {
                    // Volley calls getHeaders when it sends the request, so the token is read from
                    // the field at that moment.
                    @Override
                    public Map<String,String> getHeaders() {
                        Map<String,String> params = new HashMap<>();
                        params.put("token",authToken);
                        return params;
                    }
                };

                // 60000 ms initial timeout, one retry, backoff multiplier 1.0. Volley grows the
                // timeout by timeout × multiplier, so the retry waits 60000 + 60000 = 120000 ms.
                strReq.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));

                // Volley delivers both callbacks on the main thread, so the handlers may touch
                // views directly.
                AppController.getInstance().addToRequestQueue(strReq);

            } else {
                // Offline: nothing is queued, so the indicator and spinner are cleared here. The
                // list and empty layout are hidden, and only the empty image stays visible beside
                // the snackbar.
                refreshLayout.setRefreshing(false);
                progressBar.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.GONE);
                AppUtils.showSnackbar(container);
                emptyImage.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The HTTP request succeeded; the outcome is decided by the "status" integer inside the JSON
     * body. A body that is not valid JSON or lacks "status" lands in the catch.
     */
    private void handleBundleListResponse(String response) {
        try {
            JSONObject obj = new JSONObject(response);

            if (obj.getInt("status") == 200) {
                refreshLayout.setRefreshing(false);
                progressBar.setVisibility(View.GONE);
                showBundleList(obj);
            } else if (obj.getInt("status") == 403) {
                // Clears the whole "authToken" preferences file and opens LoginActivity. NEW_TASK
                // with CLEAR_TASK finishes the existing task's activities, so Back cannot return
                // here.
                refreshLayout.setRefreshing(false);
                progressBar.setVisibility(View.GONE);
                if (getContext() != null) {
                    AppUtils.getPreferences(getContext(), "authToken").edit().clear().apply();
                    startActivity(new Intent(getContext(), LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                }
            } else {
                refreshLayout.setRefreshing(false);
                progressBar.setVisibility(View.GONE);
                if (getContext() != null) {
                    Toast.makeText(getContext(), "" + getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                }
            }

        } catch (JSONException e) {
            refreshLayout.setRefreshing(false);
            progressBar.setVisibility(View.GONE);
            if (getContext() != null) {
                Toast.makeText(getContext(), "" + getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Timeouts after the retry, connection failures and non-2xx HTTP codes arrive here instead of
     * in the JSON branches.
     */
    private void onBundleListError(VolleyError error) {
        refreshLayout.setRefreshing(false);
        progressBar.setVisibility(View.GONE);
        errorHandler.handleError(error);
    }

    private void showBundleList(JSONObject obj) {
        try {
            JSONObject bundleObj = obj.getJSONObject("bundle");

            bundles.clear();

            // entries are keyed MB1, MB2, ... MBn
            for (int i = 1; i <= bundleObj.length(); i++) {
                JSONObject b = bundleObj.getJSONObject("MB" + i);

                // Each entry needs a numeric mb, passed to roundToDecimals with 2, plus date,
                // month, year and time strings. A missing field throws into the catch.
                BundleItem.BundleDetail.BundleTimestamp timestamp = new BundleItem.BundleDetail.BundleTimestamp(
                        AppUtils.roundToDecimals(b.getDouble("mb"), 2),
                        b.getString("date"),
                        b.getString("month"),
                        b.getString("year"),
                        b.getString("time")
                );

                BundleItem.BundleDetail detail = new BundleItem.BundleDetail(timestamp);
                BundleItem bundleItem = new BundleItem(detail);
                bundles.add(bundleItem);
            }

            // An empty "bundle" object gives zero iterations and lands here.
            if (bundles.size() == 0) {
                recyclerView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            } else {
                emptyLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                if (getContext() != null) {
                    // A new adapter and a new layout manager are created on every successful
                    // refresh instead of updating the existing ones.
                    RecyclerView.Adapter adapter = new PackageAdapter(getContext(), bundles, "internetPackage", "normalSize");
                    recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            }

        } catch (Exception e) {
            // Any parse failure shows a toast. The list and empty layout keep whatever
            // visibility they had, and the shown list is told that its entries were cleared.
            if (recyclerView.getAdapter() != null) {
                recyclerView.getAdapter().notifyDataSetChanged();
            }
            if (getContext() != null) {
                Toast.makeText(getContext(), "" + getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Works like loadBundleList for the balance endpoint. Its offline branch leaves the list views
     * and empty image as they are.
     */
    private void loadBundleBalance(ViewGroup container, String phoneNumber) {

        refreshLayout.setRefreshing(true);

        if (getContext() != null) {
            if (AppUtils.isNetworkAvailable(getContext())) {
                progressBar.setVisibility(View.VISIBLE);
                String url = "https://api.carrier.example/customer/bundle/" + phoneNumber;

                StringRequest strReq = new StringRequest(Request.Method.GET, url,
                        response -> this.handleBalanceResponse(response),
                        error -> this.onBalanceError(error)) {
                    @Override
                    public Map<String,String> getHeaders() {
                        Map<String,String> params = new HashMap<>();
                        params.put("token",authToken);
                        return params;
                    }
                };

                strReq.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));

                AppController.getInstance().addToRequestQueue(strReq);

            } else {
                refreshLayout.setRefreshing(false);
                progressBar.setVisibility(View.GONE);
                AppUtils.showSnackbar(container);
            }
        }
    }

    /**
     * Same status branching as handleBundleListResponse, ending in showBalance on 200.
     */
    private void handleBalanceResponse(String response) {

        try {
            JSONObject obj = new JSONObject(response);

            if (obj.getInt("status") == 200) {
                refreshLayout.setRefreshing(false);
                progressBar.setVisibility(View.GONE);
                showBalance(obj);
            } else if (obj.getInt("status") == 403) {
                refreshLayout.setRefreshing(false);
                progressBar.setVisibility(View.GONE);
                if (getContext() != null) {
                    AppUtils.getPreferences(getContext(), "authToken").edit().clear().apply();
                    startActivity(new Intent(getContext(), LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                }
            } else {
                refreshLayout.setRefreshing(false);
                progressBar.setVisibility(View.GONE);
                if (getContext() != null) {
                    Toast.makeText(getContext(), "" + getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                }
            }

        } catch (JSONException e) {
            refreshLayout.setRefreshing(false);
            progressBar.setVisibility(View.GONE);
            if (getContext() != null) {
                Toast.makeText(getContext(), "" + getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void onBalanceError(VolleyError error) {
        refreshLayout.setRefreshing(false);
        progressBar.setVisibility(View.GONE);
        errorHandler.handleError(error);
    }

    private void showBalance(JSONObject obj) {
        try {
            // If "bundle" is not a JSON object, the cast throws ClassCastException, which the
            // catch (Exception) also handles. So does a missing or non-numeric "MB".
            JSONObject bundleObj = (JSONObject) obj.get("bundle");
            double balance = bundleObj.getDouble("MB");
            if (getContext() != null) {
                // For example, an MB of 1234.567 is passed to roundToDecimals with 2, and the
                // result is shown followed by a space and the mb string.
                balanceText.setText(AppUtils.roundToDecimals(balance, 2) + " " + getContext().getString(R.string.mb));
            }
        } catch (Exception e) {
            if (getContext() != null) {
                Toast.makeText(getContext(), "" + getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
