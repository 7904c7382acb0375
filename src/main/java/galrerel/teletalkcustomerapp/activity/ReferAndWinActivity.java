/*
 * Shows the signed-in user's referral points, share link, refer code and referral counts. onCreate
 * starts three authenticated GET requests, one after another, on the app-wide Volley queue. Each
 * success handler decodes the body as UTF-8 and branches on the JSON "status" field rather than
 * the HTTP code: it fills views on 200, and on 403 it clears the saved token and restarts at
 * LoginActivity in a fresh task. The token and phone are read once from preferences and feed every
 * request. The short-URL response stores shortUrl and referCode for the copy and share buttons,
 * and all three loads share one refresh indicator and progress bar.
 */
package galrerel.teletalkcustomerapp.activity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.databinding.MainContentBaseBinding;
import app.databinding.DetailCardBinding;

import app.network.CachingRequest;
import app.network.ErrorHandler;
import app.network.AppUtils;
import app.network.Navigator;

import galrerel.teletalkcustomerapp.R;
import galrerel.teletalkcustomerapp.other.AppController;

public class ReferAndWinActivity extends androidx.appcompat.app.AppCompatActivity {

    private MainContentBaseBinding binding;
    private ErrorHandler errorHandler;
    /**
     * Set to UTF-8 by each load method before its request is queued, so it is non-null by the time
     * any response handler decodes bytes with it.
     */
    private Charset UTF8_CHARSET;

    /**
     * readCredentials fills phoneNumber and authToken, and handleShortUrlResponse fills shortUrl
     * and referCode. The header overrides read authToken when Volley asks for headers, and the
     * click handlers read the last two at click time, so those keep their initial values until a
     * short-URL response with status 200 arrives.
     */
    private String phoneNumber = "", authToken = "", shortUrl = "", referCode = "";

    private void initBinding() {
        // Must run first in onCreate, because every other method reaches views through binding and
        // setContentView here also installs the layout.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_refer_and_win);
    }

    private void setupToolbar() {
        // Installs the layout's toolbar as the action bar and guards the case where none results;
        // the up arrow enabled here is answered in onOptionsItemSelected.
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.title_refer_and_win);
        }
    }

    /**
     * Shows both loading indicators, then queues a GET for the point values; the result arrives
     * later at handleReferPointResponse or handleReferPointError, which hide the indicators again.
     * The other two loads toggle the same indicators, so whichever response lands first hides them
     * while the others may still be pending.
     */
    private void loadReferPoints(final String phoneNumber) {
        binding.refreshLayout.setRefreshing(true);
        binding.progressBar.setVisibility(View.VISIBLE);
        if (!AppUtils.isNetworkAvailable(ReferAndWinActivity.this)) {
            binding.refreshLayout.setRefreshing(false);
            binding.progressBar.setVisibility(View.GONE);
            Toast.makeText(ReferAndWinActivity.this, "" + getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            AppUtils.showSnackbar(binding.contentLayout);
        }
        UTF8_CHARSET = StandardCharsets.UTF_8;
        // The phone number is appended to the query string as is, after readCredentials has
        // already stripped any plus signs from it.
        CachingRequest request = new CachingRequest(Request.Method.GET, "https://api.carrier.example/referrals/reffer/point/?phone_number=" + phoneNumber,
                response -> handleReferPointResponse(response),
                error -> handleReferPointError(error)) {
            // Overridden per request so the header carries authToken as it stands when Volley
            // builds the request, in the form "Token <value>".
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

    /**
     * setOnRefreshListener replaces any earlier listener, so of the three WithRefresh calls in
     * onCreate only the last one, loadReferralStatsWithRefresh, decides what a pull-to-refresh
     * reloads. This one then starts the first load.
     */
    private void loadReferPointsWithRefresh(final String phoneNumber) {
        binding.refreshLayout.setOnRefreshListener(() -> reloadReferPoints(phoneNumber));
        loadReferPoints(phoneNumber);
    }

    /**
     * Same indicator and request pattern as loadReferPoints, against the referral stats endpoint;
     * its responses fill the footer counts.
     */
    private void loadReferralStats(final String phoneNumber) {
        binding.refreshLayout.setRefreshing(true);
        binding.progressBar.setVisibility(View.VISIBLE);
        if (!AppUtils.isNetworkAvailable(ReferAndWinActivity.this)) {
            binding.refreshLayout.setRefreshing(false);
            binding.progressBar.setVisibility(View.GONE);
            Toast.makeText(ReferAndWinActivity.this, "" + getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            AppUtils.showSnackbar(binding.contentLayout);
        }
        UTF8_CHARSET = StandardCharsets.UTF_8;
        CachingRequest request = new CachingRequest(Request.Method.GET, "https://api.carrier.example/referrals/referral/stats/?phone_number=" + phoneNumber,
                response -> handleReferralStatsResponse(response),
                error -> handleReferralStatsError(error)) {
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

    private void loadReferralStatsWithRefresh(final String phoneNumber) {
        // Called last in onCreate, so this lambda is the refresh listener left in place. It
        // captures the phone number now, and a pull reloads only the stats, not the points or the
        // short URL.
        binding.refreshLayout.setOnRefreshListener(() -> reloadReferralStats(phoneNumber));
        loadReferralStats(phoneNumber);
    }

    /**
     * Same pattern as loadReferPoints against the short URL endpoint; its success handler is the
     * only place shortUrl and referCode get values.
     */
    private void loadShortUrl(final String phoneNumber) {
        binding.refreshLayout.setRefreshing(true);
        binding.progressBar.setVisibility(View.VISIBLE);
        if (!AppUtils.isNetworkAvailable(ReferAndWinActivity.this)) {
            binding.refreshLayout.setRefreshing(false);
            binding.progressBar.setVisibility(View.GONE);
            Toast.makeText(ReferAndWinActivity.this, "" + getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            AppUtils.showSnackbar(binding.contentLayout);
        }
        UTF8_CHARSET = StandardCharsets.UTF_8;
        CachingRequest request = new CachingRequest(Request.Method.GET, "https://api.carrier.example/referrals/short/url/?phone_number=" + phoneNumber,
                response -> handleShortUrlResponse(response),
                error -> handleShortUrlError(error)) {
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

    private void loadShortUrlWithRefresh(final String phoneNumber) {
        binding.refreshLayout.setOnRefreshListener(() -> reloadShortUrl(phoneNumber));
        loadShortUrl(phoneNumber);
    }

    /**
     * Reads the token and phone once, and both default to "" when absent. String.replace removes
     * every "+", not just a leading one, so "+123" becomes "123". Must run before the loads in
     * onCreate, which take phoneNumber as an argument.
     */
    private void readCredentials() {
        authToken = AppUtils.getPreferences(this, "authToken").getString("token", "");
        phoneNumber = AppUtils.getPreferences(this, "userInfo").getString("phoneNumber", "");
        if (phoneNumber.startsWith("+")) {
            phoneNumber = phoneNumber.replace("+", "");
        }
    }

    /**
     * Parses the raw bytes as UTF-8 JSON and switches on the body's "status". 200 formats
     * refer_point and registration_point into the subtitle string, 403 logs out, 404 toasts the
     * server message, and anything else toasts a generic error. A missing key makes getInt or
     * getString throw JSONException, which lands in the catch with the same generic toast.
     */
    private void handleReferPointResponse(NetworkResponse response) {
        try {
            String jsonString = new String(response.data, UTF8_CHARSET);
            JSONObject result = new JSONObject(jsonString);
            if (result.getInt("status") == 200) {
                binding.refreshLayout.setRefreshing(false);
                binding.progressBar.setVisibility(View.GONE);
                binding.subtitleText.setText(getString(R.string.refer_signup_point_hint, result.getString("refer_point"), result.getString("registration_point")));
            } else if (result.getInt("status") == 403) {
                binding.refreshLayout.setRefreshing(false);
                binding.progressBar.setVisibility(View.GONE);
                // Clears the whole authToken preference file before the restart, so later reads of
                // "token" return the default.
                AppUtils.getPreferences(ReferAndWinActivity.this, "authToken").edit().clear().apply();
                // CLEAR_TASK together with NEW_TASK ends this task, this activity included, and
                // starts LoginActivity as the root of a new one, so back does not return here.
                startActivity(new Intent(ReferAndWinActivity.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
            } else if (result.getInt("status") == 404) {
                binding.refreshLayout.setRefreshing(false);
                binding.progressBar.setVisibility(View.GONE);
                Toast.makeText(this, "" + result.getString("message"), Toast.LENGTH_SHORT).show();
            } else {
                binding.refreshLayout.setRefreshing(false);
                binding.progressBar.setVisibility(View.GONE);
                Toast.makeText(this, "" + getString(R.string.error_occurred), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            binding.refreshLayout.setRefreshing(false);
            binding.progressBar.setVisibility(View.GONE);
            Toast.makeText(this, "" + getString(R.string.error_occurred), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Called by Volley when the request fails; the indicators are hidden first so they do not stay
     * on whatever ErrorHandler then does.
     */
    private void handleReferPointError(VolleyError error) {
        binding.refreshLayout.setRefreshing(false);
        binding.progressBar.setVisibility(View.GONE);
        errorHandler.handleError(error);
    }

    private void reloadReferPoints(final String phoneNumber) {
        loadReferPoints(phoneNumber);
    }

    /**
     * Same status handling as handleReferPointResponse; on 200 the successful_referrals and
     * earn_points values go straight into the footer texts, whose click opens
     * ReferralHistoryActivity.
     */
    private void handleReferralStatsResponse(NetworkResponse response) {
        try {
            String jsonString = new String(response.data, UTF8_CHARSET);
            JSONObject result = new JSONObject(jsonString);
            if (result.getInt("status") == 200) {
                binding.refreshLayout.setRefreshing(false);
                binding.progressBar.setVisibility(View.GONE);
                binding.footerTitle.setText(result.getString("successful_referrals"));
                binding.footerSubtitle.setText(result.getString("earn_points"));
            } else if (result.getInt("status") == 403) {
                binding.refreshLayout.setRefreshing(false);
                binding.progressBar.setVisibility(View.GONE);
                AppUtils.getPreferences(ReferAndWinActivity.this, "authToken").edit().clear().apply();
                startActivity(new Intent(ReferAndWinActivity.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
            } else if (result.getInt("status") == 404) {
                binding.refreshLayout.setRefreshing(false);
                binding.progressBar.setVisibility(View.GONE);
                Toast.makeText(this, "" + result.getString("message"), Toast.LENGTH_SHORT).show();
            } else {
                binding.refreshLayout.setRefreshing(false);
                binding.progressBar.setVisibility(View.GONE);
                Toast.makeText(this, "" + getString(R.string.error_occurred), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            binding.refreshLayout.setRefreshing(false);
            binding.progressBar.setVisibility(View.GONE);
            Toast.makeText(this, "" + getString(R.string.error_occurred), Toast.LENGTH_SHORT).show();
        }
    }

    private void handleReferralStatsError(VolleyError error) {
        binding.refreshLayout.setRefreshing(false);
        binding.progressBar.setVisibility(View.GONE);
        errorHandler.handleError(error);
    }

    private void reloadReferralStats(final String phoneNumber) {
        loadReferralStats(phoneNumber);
    }

    /**
     * On 200 it stores short_url and refer_code in fields as well as showing them, because the
     * copy and share clicks read the fields, not the views. The server-message toast here is tied
     * to status 451 instead of 404, so a 404 from this endpoint falls to the generic error.
     */
    private void handleShortUrlResponse(NetworkResponse response) {
        try {
            String jsonString = new String(response.data, UTF8_CHARSET);
            JSONObject result = new JSONObject(jsonString);
            if (result.getInt("status") == 200) {
                binding.refreshLayout.setRefreshing(false);
                binding.progressBar.setVisibility(View.GONE);
                shortUrl = result.getString("short_url");
                binding.summaryText.setText(shortUrl);
                referCode = result.getString("refer_code");
                binding.detailText.setText(referCode);
            } else if (result.getInt("status") == 403) {
                binding.refreshLayout.setRefreshing(false);
                binding.progressBar.setVisibility(View.GONE);
                AppUtils.getPreferences(ReferAndWinActivity.this, "authToken").edit().clear().apply();
                startActivity(new Intent(ReferAndWinActivity.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
            } else if (result.getInt("status") == 451) {
                binding.refreshLayout.setRefreshing(false);
                binding.progressBar.setVisibility(View.GONE);
                Toast.makeText(this, "" + result.getString("message"), Toast.LENGTH_SHORT).show();
            } else {
                binding.refreshLayout.setRefreshing(false);
                binding.progressBar.setVisibility(View.GONE);
                Toast.makeText(this, "" + getString(R.string.error_occurred), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            binding.refreshLayout.setRefreshing(false);
            binding.progressBar.setVisibility(View.GONE);
            Toast.makeText(this, "" + getString(R.string.error_occurred), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Must run before any load, since every error handler calls errorHandler.
     */
    private void initErrorHandler() {
        errorHandler = new ErrorHandler(this);
    }

    private void handleShortUrlError(VolleyError error) {
        binding.refreshLayout.setRefreshing(false);
        binding.progressBar.setVisibility(View.GONE);
        errorHandler.handleError(error);
    }

    private void reloadShortUrl(final String phoneNumber) {
        loadShortUrl(phoneNumber);
    }

    /**
     * Copies whatever referCode holds at click time and passes AppUtils the success text to show.
     */
    private void onCopyReferCodeClick(View v) {
        AppUtils.copyToClipboard(ReferAndWinActivity.this, referCode, getString(R.string.copy_refer_code_success));
    }

    private void setupCopyCodeButton() {
        binding.detailLayout.setOnClickListener(v -> onCopyReferCodeClick(v));
    }

    private void onCopyShortUrlClick(View v) {
        AppUtils.copyToClipboard(ReferAndWinActivity.this, shortUrl, getString(R.string.copy_url_success));
    }

    private void setupCopyLinkButton() {
        binding.summaryLayout.setOnClickListener(v -> onCopyShortUrlClick(v));
    }

    private void onHistoryClick(View v) {
        startActivity(new Intent(ReferAndWinActivity.this, ReferralHistoryActivity.class));
    }

    private void setupHistoryButton() {
        binding.footerLayout.setOnClickListener(v -> onHistoryClick(v));
    }

    /**
     * Raises the progress bar by 2 px so it draws above sibling views with lower elevation.
     */
    private void setupElevation() {
        ViewCompat.setElevation(binding.progressBar, 2);
    }

    private void setupSwipeRefreshColors() {
        AppUtils.setRefreshColors(this, binding.refreshLayout);
    }

    /**
     * Shares the stored shortUrl together with the refer_and_win_sms text through
     * Navigator.shareText.
     */
    private void onShareLinkClick(View v) {
        Navigator.shareText(ReferAndWinActivity.this, getString(R.string.refer_and_win_sms), shortUrl);
    }

    private void setupShareButton() {
        binding.actionButton.setOnClickListener(v -> onShareLinkClick(v));
    }

    /**
     * Disables the icon before opening the dialog so further taps cannot open more dialogs;
     * onDialogOkClick or onResume enable it again.
     */
    private void onReferClick(View v) {
        binding.iconView.setEnabled(false);
        showReferDialog();
    }

    private void setupReferButton() {
        binding.iconView.setOnClickListener(v -> onReferClick(v));
    }

    /**
     * Built with setCancelable(false), so back and outside taps do not close it, and its action
     * button is the only shown way to dismiss it and re-enable the icon. The layout is inflated
     * with a null parent because AlertDialog.setView attaches it.
     */
    private void showReferDialog() {
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        DetailCardBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.what_are_tele_points_popup, null, false);
        itemBinding.actionButton.setOnClickListener(v -> onDialogOkClick(alertDialog, v));
        alertDialog.setView(itemBinding.getRoot());
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    private void onDialogOkClick(AlertDialog alertDialog, View v) {
        binding.iconView.setEnabled(true);
        alertDialog.dismiss();
    }

    /**
     * Wires the five click targets; they read fields at click time, so this may run after the
     * loads are queued.
     */
    private void setupListeners() {
        setupReferButton();
        setupCopyLinkButton();
        setupCopyCodeButton();
        setupShareButton();
        setupHistoryButton();
    }

    /**
     * Order matters: binding comes before any view access, errorHandler and credentials before the
     * loads that use them, and the stats load last so its refresh listener is the one kept.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBinding();
        initErrorHandler();
        readCredentials();
        setupToolbar();
        setupSwipeRefreshColors();
        setupElevation();
        loadReferPointsWithRefresh(phoneNumber);
        loadShortUrlWithRefresh(phoneNumber);
        loadReferralStatsWithRefresh(phoneNumber);
        setupListeners();
    }

    /**
     * Answers the toolbar up arrow enabled in setupToolbar with a normal back press; any other
     * item returns false, so the selection is not consumed here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return false;
        }
    }

    /**
     * Re-enables the refer icon each time the activity resumes, alongside onDialogOkClick, so it
     * is not left disabled after the screen comes back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        binding.iconView.setEnabled(true);
    }
}
