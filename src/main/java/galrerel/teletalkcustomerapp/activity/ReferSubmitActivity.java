/*
 * Takes a refer code from the user and redeems it in two chained POSTs. The first is a login with
 * the encrypted phone number and password passed in the launching intent. The second, sent with
 * the token from that login's body, is a reward request carrying the plain phone number and the
 * code. Both bodies are parsed for a JSON "status" field, and only status 200 from the login
 * starts the reward call. The loading bar is shown and the submit button disabled when the chain
 * starts, and each failure path hides the bar and re-enables the button; success, cancel and a 403
 * all restart LoginActivity in a new task.
 */
package galrerel.teletalkcustomerapp.activity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleyError;

import com.android.volley.toolbox.StringRequest;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.databinding.LoginFormBaseBinding;

import galrerel.teletalkcustomerapp.R;
import galrerel.teletalkcustomerapp.other.AppController;

import app.network.ErrorHandler;
import app.network.AppUtils;

public class ReferSubmitActivity extends androidx.appcompat.app.AppCompatActivity {

    private LoginFormBaseBinding binding;
    private ErrorHandler errorHandler;

    /**
     * Set from intent extras in readIntentExtras, where getStringExtra yields null for a missing
     * extra. encryptedPhoneNumber and password go to the login request, and the plain phoneNumber
     * goes to the reward request.
     */
    private String phoneNumber = "", encryptedPhoneNumber = "", password = "";

    private void initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_refer_submit);
    }

    private void setupProgressBar() {
        ViewCompat.setElevation(binding.loadingBar, 2);
    }

    private void initErrorHandler() {
        errorHandler = new ErrorHandler(this);
    }

    private void readIntentExtras() {
        phoneNumber = getIntent().getStringExtra("phoneNumber");
        encryptedPhoneNumber = getIntent().getStringExtra("encryptedPhoneNumber");
        password = getIntent().getStringExtra("password");
    }

    private void openLogin() {
        // CLEAR_TASK together with NEW_TASK removes this screen and anything under it, leaving
        // LoginActivity as the only activity in the new task.
        startActivity(new Intent(ReferSubmitActivity.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Second step, called only from a status-200 login response, so the loading bar is already
     * visible and the submit button disabled; this method leaves them that way while the reward
     * request runs. Here phoneNumber in getParams is the field, the plain number, and the token is
     * the one just returned by login.
     */
    private void submitReward(final String authToken, final String referCode) {
        if (AppUtils.isNetworkAvailable(ReferSubmitActivity.this)) {
            StringRequest request = new StringRequest(Request.Method.POST, "https://api.carrier.example/referrals/reward/point/",
                    response -> handleRewardResponse(response),
                    error -> handleRewardError(error)) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("phone_number", phoneNumber);
                    params.put("refer_code", referCode);
                    return params;
                }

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
        } else {
            // Undoes the loading state loginUser set up, since the login already succeeded but no
            // reward request was sent.
            binding.loadingBar.setVisibility(View.GONE);
            binding.submitButton.setEnabled(true);
            AppUtils.showSnackbar(binding.scrollContainer);
        }
    }

    /**
     * Branches on the body's status. 200 hides the keyboard and goes to login, leaving the submit
     * button disabled since the screen is being replaced, and 403 clears the saved token
     * preferences first. 404 and 406 show the server's message and re-enable the button for
     * another try, and a missing key or non-JSON body ends in the catch.
     */
    private void handleRewardResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getInt("status") == 200) {
                binding.loadingBar.setVisibility(View.GONE);
                AppUtils.hideKeyboard(ReferSubmitActivity.this);
                openLogin();
                Toast.makeText(ReferSubmitActivity.this, "" + jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
            } else if (jsonObject.getInt("status") == 403) {
                binding.loadingBar.setVisibility(View.GONE);
                binding.submitButton.setEnabled(true);
                AppUtils.getPreferences(ReferSubmitActivity.this, "authToken").edit().clear().apply();
                openLogin();
            } else if (jsonObject.getInt("status") == 404) {
                binding.loadingBar.setVisibility(View.GONE);
                binding.submitButton.setEnabled(true);
                Toast.makeText(ReferSubmitActivity.this, "" + jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
            } else if (jsonObject.getInt("status") == 406) {
                binding.loadingBar.setVisibility(View.GONE);
                binding.submitButton.setEnabled(true);
                Toast.makeText(ReferSubmitActivity.this, "" + jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
            } else {
                binding.loadingBar.setVisibility(View.GONE);
                binding.submitButton.setEnabled(true);
                Toast.makeText(ReferSubmitActivity.this, "" + getString(R.string.error_occurred), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            binding.loadingBar.setVisibility(View.GONE);
            binding.submitButton.setEnabled(true);
            Toast.makeText(ReferSubmitActivity.this, "" + getString(R.string.error_occurred), Toast.LENGTH_SHORT).show();
        }
    }

    private void handleRewardError(VolleyError error) {
        binding.loadingBar.setVisibility(View.GONE);
        binding.submitButton.setEnabled(true);
        errorHandler.handleError(error);
    }

    private void onCancelClick(View v) {
        openLogin();
    }

    private void setupCancelButton() {
        // cancelButton's listener goes to login without submitting. The code is sent from
        // submitButton below.
        binding.cancelButton.setOnClickListener(v -> onCancelClick(v));
    }

    private void onSubmitClick(View v) {
        validateAndSubmit();
    }

    private void setupSubmitButton() {
        // submitButton runs validation and submission, and it is the button disabled while a
        // request is in flight.
        binding.submitButton.setOnClickListener(v -> onSubmitClick(v));
    }

    private void setupUi() {
        setupSubmitButton();
        setupCancelButton();
    }

    /**
     * Trims the entered code, so "  AB12 " becomes "AB12". An empty or all-space entry toasts and
     * returns before any spinner or button change. Login is called with the encrypted number from
     * the intent, not the plain one.
     */
    private void validateAndSubmit() {
        String referCode = "";
        if (binding.referCodeInput.getText() != null) {
            referCode = binding.referCodeInput.getText().toString().trim();
        }

        if (referCode.length() == 0) {
            Toast.makeText(ReferSubmitActivity.this, "" + getString(R.string.empty_refer_code), Toast.LENGTH_SHORT).show();
            return;
        }
        loginUser(encryptedPhoneNumber, password, referCode);
    }

    /**
     * The phoneNumber and password parameters shadow the fields of the same names, so getParams
     * below sends encryptedPhoneNumber and the password passed in, not the plain phone field. The
     * button is disabled before the network check, so a second tap cannot queue another login
     * while this one runs.
     */
    private void loginUser(final String phoneNumber, final String password, final String referCode) {
        binding.loadingBar.setVisibility(View.VISIBLE);
        binding.submitButton.setEnabled(false);

        if (!AppUtils.isNetworkAvailable(ReferSubmitActivity.this)) {
            binding.loadingBar.setVisibility(View.GONE);
            binding.submitButton.setEnabled(true);
            AppUtils.showSnackbar(binding.scrollContainer);
        } else {
            StringRequest request = new StringRequest(Request.Method.POST, "https://api.carrier.example/auth/app/user/login/",
                    response -> handleLoginResponse(referCode, response),
                    error -> handleLoginError(error)) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("phone_number", phoneNumber);
                    params.put("otp", "otp");
                    // The password goes through AppUtils.rsaEncrypt only when the body is built.
                    params.put("password", encryptPassword(password));
                    return params;
                }
            };
            // 60 s timeout, one retry
            request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1));
            AppController.getInstance().addToRequestQueue(request);
        }
    }

    /**
     * The refer code is carried through the lambda rather than a field. On status 200 the login's
     * "token" goes straight to submitReward and is not saved here, and 401 shows the server's
     * message. Every other status and any parse failure re-enables the button with a generic
     * error.
     */
    private void handleLoginResponse(final String referCode, String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getInt("status") == 200) {
                submitReward(jsonObject.getString("token"), referCode);
            } else if (jsonObject.getInt("status") == 401) {
                binding.loadingBar.setVisibility(View.GONE);
                binding.submitButton.setEnabled(true);
                Toast.makeText(ReferSubmitActivity.this, "" + jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
            } else {
                binding.loadingBar.setVisibility(View.GONE);
                binding.submitButton.setEnabled(true);
                Toast.makeText(ReferSubmitActivity.this, "" + getString(R.string.error_occurred), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            binding.loadingBar.setVisibility(View.GONE);
            binding.submitButton.setEnabled(true);
            Toast.makeText(ReferSubmitActivity.this, "" + getString(R.string.error_occurred), Toast.LENGTH_SHORT).show();
        }
    }

    private String encryptPassword(String password) {
        return AppUtils.rsaEncrypt(ReferSubmitActivity.this, password);
    }

    /**
     * Handles Volley failures of the login step; the reward step has its own handler with the same
     * reset.
     */
    private void handleLoginError(VolleyError error) {
        binding.loadingBar.setVisibility(View.GONE);
        binding.submitButton.setEnabled(true);
        errorHandler.handleError(error);
    }

    /**
     * initBinding must precede setupProgressBar and setupUi, which touch views, and the extras are
     * read before the buttons are wired, so a tap always sees them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBinding();
        initErrorHandler();
        setupProgressBar();
        readIntentExtras();
        setupUi();
    }
}
