/*
 * Shows the points balance for the stored number in a shared swipe-refresh layout and offers a
 * button that opens the free offers in TabActivity. onCreateView sets up labels and the button,
 * loads the token and number, then sends one authorised GET that handlePointsResponse turns into
 * the shown value. The number is normalised differently from the other screens: besides dropping
 * "+", a leading "88" is removed. A 403 in the body clears the token and restarts at login.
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
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.databinding.SwipeRefreshBindingBase;
import app.network.AppUtils;
import app.network.ErrorHandler;

import galrerel.teletalkcustomerapp.R;
import galrerel.teletalkcustomerapp.activity.LoginActivity;
import galrerel.teletalkcustomerapp.activity.TabActivity;
import galrerel.teletalkcustomerapp.other.AppController;

/**
 * TelePoints tab: the points balance of the stored number, with pull-to-refresh and a button to
 * the free offers those points buy.
 */
public class PointsFragment extends Fragment {

    private SwipeRefreshBindingBase binding;
    private ErrorHandler errorHandler;

    private String phoneNumber = "";
    private String authToken = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_tele_points, container, false);

        bindViews();
        loadUserToken();
        binding.swipeRefreshLayout.setOnRefreshListener(() -> loadPoints(container));
        loadPoints(container);

        return binding.getRoot();
    }

    /**
     * The generic binding serves several screens, so the label and button text are set here and
     * the container and footer sections, not used by this screen, are hidden.
     */
    private void bindViews() {
        if (getContext() != null) {
            errorHandler = new ErrorHandler(getContext());
            AppUtils.setRefreshColors(getContext(), binding.swipeRefreshLayout);
        }
        binding.labelText.setText(getString(R.string.telepoints_label));
        binding.actionButton.setText(getString(R.string.redeem_points));
        binding.actionButton.setOnClickListener(this::onRedeemClick);
        binding.containerLayout.setVisibility(View.GONE);
        binding.footerLayout.setVisibility(View.GONE);
    }

    /**
     * Token comes from the authToken preferences and the number from userInfo, with the older
     * preferences file as fallback for a blank number.
     */
    private void loadUserToken() {
        if (getContext() != null) {
            authToken = AppUtils.getPreferences(getContext(), "authToken").getString("token", "");
            phoneNumber = AppUtils.getPreferences(getContext(), "userInfo").getString("phoneNumber", "");
            if (phoneNumber.isEmpty() || phoneNumber.trim().length() == 0) {
                phoneNumber = AppUtils.getPreferences(getContext(), "taletalk_preferance").getString("phoneNumber", "");
            }
            if (phoneNumber.startsWith("+")) {
                phoneNumber = phoneNumber.replace("+", "");
            }
            // The points query takes the 11-digit number: one leading "88" is removed.
            if (phoneNumber.startsWith("88")) {
                // Worked through: "+8801XXXXXXXXX" loses every "+" above, giving "8801XXXXXXXXX",
                // and then its first two characters, giving "01XXXXXXXXX"; a number starting with
                // "01" is left unchanged.
                phoneNumber = phoneNumber.substring(2);
            }
        }
    }

    private void onRedeemClick(View v) {
        if (getContext() != null) {
            // Re-enabled in onResume, so repeated taps cannot open several screens.
            binding.actionButton.setEnabled(false);
            // The two boolean extras are read by TabActivity to decide which offers to show.
            startActivity(new Intent(getContext(), TabActivity.class)
                    .putExtra("isOffer", true)
                    .putExtra("isFreeOffer", true));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enables the button that onRedeemClick turned off once this screen is visible again.
        binding.actionButton.setEnabled(true);
    }

    private void loadPoints(ViewGroup container) {
        binding.swipeRefreshLayout.setRefreshing(true);
        if (getContext() != null) {
            if (AppUtils.isNetworkAvailable(getContext())) {
                binding.loadingIndicator.setVisibility(View.VISIBLE);
                // The normalised number is sent as the phone_number query value.
                String url = "https://api.carrier.example/my_account/app/get-points/?phone_number=" + phoneNumber;

                StringRequest request = new StringRequest(Request.Method.GET, url,
                        this::handlePointsResponse, this::onPointsError) {
                    @Override
                    public Map<String, String> getHeaders() {
                        Map<String, String> params = new HashMap<>();
                        params.put("Authorization", "Token " + authToken);
                        return params;
                    }
                };
                // One retry with backoff 1.0: the first attempt waits 60 s, the retry 120 s.
                request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
                AppController.getInstance().addToRequestQueue(request);
            }
            else {
                binding.swipeRefreshLayout.setRefreshing(false);
                binding.loadingIndicator.setVisibility(View.GONE);
                AppUtils.showSnackbar(container);
            }
        }
    }

    private void handlePointsResponse(String response) {
        binding.swipeRefreshLayout.setRefreshing(false);
        binding.loadingIndicator.setVisibility(View.GONE);
        try {
            JSONObject obj = new JSONObject(response);
            if (obj.getInt("status") == 200) {
                // The points arrive as a string, pass through parseDoubleSafe and are rounded to
                // two decimals before being formatted into txt_points.
                double points = AppUtils.roundToDecimals(AppUtils.parseDoubleSafe(obj.getString("points")), 2);
                binding.valueText.setText(getString(R.string.txt_points, String.valueOf(points)));
            }
            else if (obj.getInt("status") == 403 && getContext() != null) {
                AppUtils.getPreferences(getContext(), "authToken").edit().clear().apply();
                startActivity(new Intent(getContext(), LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }
        }
        catch (JSONException e) {
            if (getContext() != null) {
                Toast.makeText(getContext(), "" + getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void onPointsError(VolleyError error) {
        binding.swipeRefreshLayout.setRefreshing(false);
        binding.loadingIndicator.setVisibility(View.GONE);
        // The spinners are cleared first so they stop even if ErrorHandler shows a dialog or
        // leaves the screen.
        errorHandler.handleError(error);
    }
}
