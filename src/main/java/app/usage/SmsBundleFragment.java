/*
 * Shows the customer's SMS allowance. On creation it reads the auth token and phone number from
 * shared preferences, then sends two Volley GET requests with the token as a "token" header: one
 * for the remaining SMS count and one for the list of SMS bundles. Each reply's JSON "status"
 * field picks the path: 200 fills the count text or the list, 403 clears the stored token and
 * restarts at login, and anything else shows a toast. Pull-to-refresh repeats both requests. The
 * buy button opens the offer tabs and is re-enabled in onResume.
 */
package app.usage;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleyError;

import com.android.volley.toolbox.StringRequest;

import app.adapter.BundleAdapter;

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

import model.SmsBundle;

import app.network.AppUtils;
import app.network.ErrorHandler;

import org.json.JSONException;
import org.json.JSONObject;

import galrerel.teletalkcustomerapp.R;
import galrerel.teletalkcustomerapp.activity.LoginActivity;
import galrerel.teletalkcustomerapp.activity.TabActivity;
import galrerel.teletalkcustomerapp.other.AppController;

public class SmsBundleFragment extends Fragment {

    private ImageView manInBox;
    private MaterialButton getSms;
    private TextView leftSms;
    private String savedNumber = "";
    private String authToken = "";
    private SwipeRefreshLayout mySwipeRefreshLayout;
    /**
     * Kept in a field because bindViews takes no argument and looks up every view through it after
     * onCreateView inflates the layout.
     */
    private View rootView;
    private ProgressBar progressBar;
    private ErrorHandler errorHandler;
    private RecyclerView mRecyclerView;
    private LinearLayout emptySmsBundle;
    /**
     * Raw list of SmsBundle objects, created in bindViews and refilled by showBundles on each list
     * reply; each new adapter is built from it.
     */
    private List smsBundle;

    public SmsBundleFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_sms_bundle, container, false);

        // bindViews must run first because it sets the views and smsBundle that the loaders and
        // showBundles use. loadUserInfo then fills savedNumber and authToken before loadAll reads
        // them.
        bindViews();
        loadUserInfo();
        loadAll(container, savedNumber);
        setupBuyButton();

        return rootView;
    }


    /**
     * The listener captures savedNumber at this moment, so the first loads and every refresh use
     * that value.
     */
    private void loadAll(final ViewGroup container, final String savedNumber) {
        mySwipeRefreshLayout.setOnRefreshListener(() -> refresh(container, savedNumber));

        // Both requests share the refresh indicator and the progress bar, so the first reply to
        // arrive hides them.
        loadSummary(container, savedNumber);
        loadSmsBundles(container, savedNumber);
    }

    /**
     * With no attached context nothing is sent, and the refresh indicator set on the first line is
     * left on.
     */
    private void loadSummary(final ViewGroup container, final String savedNumber) {
        mySwipeRefreshLayout.setRefreshing(true);

        if (getContext() != null) {

            if (AppUtils.isNetworkAvailable(getContext())) {

                progressBar.setVisibility(View.VISIBLE);

                String url = "https://api.operator.example/customer/bundle/" + savedNumber;

                Request request = new StringRequest(Request.Method.GET, url,
                        response -> handleSummaryResponse(response),
                        error -> onSummaryError(error)
                ) {

                    // the auth token goes with every request
                    @Override
                    public Map<String, String> getHeaders() {
                        Map<String, String> params = new HashMap<>();
                        params.put("token", authToken);
                        return params;
                    }
                };
                // 60 s timeout and one retry. Volley's multiplier of 1.0 adds the timeout to
                // itself, so the retry waits up to 120 s.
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
     * Shows the list area before the request. When offline, it hides both the list and the empty
     * layout and shows the manInBox image instead.
     */
    private void loadSmsBundles(final ViewGroup container, final String savedNumber) {
        mySwipeRefreshLayout.setRefreshing(true);

        if (getContext() != null) {

            if (AppUtils.isNetworkAvailable(getContext())) {

                progressBar.setVisibility(View.VISIBLE);
                manInBox.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);

                String url = "https://api.operator.example/customer/bundle/list/" + savedNumber + "?type=sms";

                Request request = new StringRequest(Request.Method.GET, url,
                        response -> handleListResponse(response),
                        error -> onListError(error)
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
                mRecyclerView.setVisibility(View.GONE);
                emptySmsBundle.setVisibility(View.GONE);

                AppUtils.showSnackbar(container);
                manInBox.setVisibility(View.VISIBLE);
            }
        }
    }

    private void loadUserInfo() {
        if (getContext() != null) {

            SharedPreferences preferences = AppUtils.getPreferences(getContext(), "authToken");
            authToken = preferences.getString("token", "");

            SharedPreferences sharedPreferences = AppUtils.getPreferences(getContext(), "userInfo");
            // Unlike the account screen, a leading "+" is kept here, so the URLs use the number
            // exactly as stored.
            savedNumber = sharedPreferences.getString("phoneNumber", "");

            // fall back to the number stored by the older preference file
            if (savedNumber.isEmpty() || savedNumber.trim().length() == 0) {
                savedNumber = AppUtils.getPreferences(getContext(), "taletalk_preferance").getString("phoneNumber", "");
            }
        }
    }

    private void bindViews() {
        mySwipeRefreshLayout = rootView.findViewById(R.id.swiperefresh);

        mRecyclerView = rootView.findViewById(R.id.recycler_view);


        // Created here, before any reply can arrive, so showBundles can clear and fill it.
        smsBundle = new ArrayList<>();

        if (getContext() != null) {
            mySwipeRefreshLayout.setColorSchemeColors(
                    getContext().getResources().getColor(R.color.progressBarColor1),
                    getContext().getResources().getColor(R.color.progressBarColor2),
                    getContext().getResources().getColor(R.color.progressBarColor3));

            errorHandler = new ErrorHandler(getContext());
        }

        progressBar = rootView.findViewById(R.id.progressBar);
        emptySmsBundle = rootView.findViewById(R.id.emptyLayoutBundles);
        manInBox = rootView.findViewById(R.id.manInBox);
        getSms = rootView.findViewById(R.id.btnGetBundle);
        leftSms = rootView.findViewById(R.id.leftBundleSms);
    }

    /**
     * The status is read from the JSON body. Every branch, including the parse failure, turns off
     * both loading indicators before doing anything else.
     */
    private void handleSummaryResponse(String response) {
        try {
            JSONObject object = new JSONObject(response);

            if (object.getInt("status") == 200) {
                mySwipeRefreshLayout.setRefreshing(false);
                progressBar.setVisibility(View.GONE);

                showSummary(object);
            } else if (object.getInt("status") == 403) {
                mySwipeRefreshLayout.setRefreshing(false);
                progressBar.setVisibility(View.GONE);


                // token rejected: drop it and go back to login
                if (getContext() != null) {

                    // clear() removes every entry in the authToken preferences, not only "token".
                    SharedPreferences.Editor tokenEditor = AppUtils.getPreferences(getContext(), "authToken").edit();
                    tokenEditor.clear().apply();

                    // NEW_TASK with CLEAR_TASK opens login in a fresh task and removes the
                    // existing activities, so Back cannot return here.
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
     * Called for Volley failures such as timeouts or non-2xx replies. errorHandler, which is set
     * only when bindViews had a context, chooses the message.
     */
    private void onSummaryError(VolleyError error) {
        mySwipeRefreshLayout.setRefreshing(false);
        progressBar.setVisibility(View.GONE);

        errorHandler.handleError(error);
    }

    /**
     * Invoked by the pull-to-refresh listener with the number captured in loadAll.
     */
    private void refresh(final ViewGroup container, final String savedNumber) {

        loadSummary(container, savedNumber);
        loadSmsBundles(container, savedNumber);
    }

    /**
     * Same status handling as handleSummaryResponse, but a 200 reply goes to showBundles.
     */
    private void handleListResponse(String response) {
        try {
            JSONObject object = new JSONObject(response);

            if (object.getInt("status") == 200) {
                mySwipeRefreshLayout.setRefreshing(false);
                progressBar.setVisibility(View.GONE);

                showBundles(object);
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

    private void onListError(VolleyError error) {
        mySwipeRefreshLayout.setRefreshing(false);
        progressBar.setVisibility(View.GONE);

        errorHandler.handleError(error);
    }

    /**
     * Does nothing when no context is attached, and the button then stays enabled.
     */
    private void onBuyClick(View view) {
        if (getContext() != null) {
            // Stays disabled after the tap so a second tap cannot start another TabActivity. onResume()
            // turns it back on.
            getSms.setEnabled(false);

            startActivity(new Intent(getContext(), TabActivity.class)
                    .putExtra("isOffer", true)
                    .putExtra("isSms", true));
        }
    }

    private void setupBuyButton() {
        getSms.setOnClickListener(view -> onBuyClick(view));
    }

    /**
     * Expects "bundle" to hold objects keyed SMS1 to SMSn with no gaps, because keys are generated
     * from 1 up to the object's key count. Keys SMS1 and SMS2 give two items, while SMS1 and SMS3
     * add SMS1, then fail on SMS2 and go to the catch.
     */
    private void showBundles(JSONObject obj) {
        try {
            JSONObject object = obj.getJSONObject("bundle");

            // Cleared first so a refresh replaces the previous entries rather than appending to
            // them.
            smsBundle.clear();

            // entries are keyed SMS1, SMS2, ...
            for (int i = 1; i <= object.length(); i++) {
                JSONObject sms = object.getJSONObject("SMS" + i);

                // Each entry needs an integer "sms" and string date, month, year and time. A
                // missing key throws and stops the loop in the catch, keeping the items added so
                // far.
                SmsBundle.SmsBundleItem.SmsBundleDetail bundleDetail = new SmsBundle.SmsBundleItem.SmsBundleDetail(sms.getInt("sms"), sms.getString("date"), sms.getString("month"), sms.getString("year"), sms.getString("time"));
                SmsBundle.SmsBundleItem bundleItem = new SmsBundle.SmsBundleItem(bundleDetail);
                smsBundle.add(new SmsBundle(bundleItem));
            }

            // An empty "bundle" object skips the loop and shows the empty layout instead of the
            // list.
            if (smsBundle.size() == 0) {
                mRecyclerView.setVisibility(View.GONE);
                emptySmsBundle.setVisibility(View.VISIBLE);
            } else {
                emptySmsBundle.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);

                if (getContext() != null) {
                    // A new adapter and layout manager are set on every non-empty successful
                    // reply.
                    RecyclerView.Adapter mAdapter = new BundleAdapter(getContext(), smsBundle, "smsPackage", "normalSize");
                    mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
                    mRecyclerView.setAdapter(mAdapter);
                    mAdapter.notifyDataSetChanged();
                }
            }

        } catch (Exception e) {
            // the shown list is told that its entries were cleared
            if (mRecyclerView.getAdapter() != null) {
                mRecyclerView.getAdapter().notifyDataSetChanged();
            }
            if (getContext() != null) {
                Toast.makeText(getContext(), "" + getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The cast throws ClassCastException if "bundle" is not an object, and a missing key throws
     * JSONException; both go to the single catch.
     */
    private void showSummary(JSONObject obj) {
        try {
            JSONObject jsonObject = (JSONObject) obj.get("bundle");

            String sms = jsonObject.getString("SMS");

            if (getContext() != null) {
                // The count is shown as text exactly as the server sent it, followed by the
                // localized label.
                leftSms.setText(sms + " " + getContext().getString(R.string.sms_left));
            }

        } catch (Exception e) {
            if (getContext() != null) {
                Toast.makeText(getContext(), "" + getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Re-enables the buy button that onBuyClick disabled before launching TabActivity.
     */
    @Override
    public void onResume() {
        super.onResume();
        getSms.setEnabled(true);
    }

}
