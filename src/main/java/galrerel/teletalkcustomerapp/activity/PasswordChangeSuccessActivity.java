/*
 * Collects a six-character OTP and a new password typed twice, checks them on the device, and
 * sends them by POST to either the customer registration endpoint or the forgot-password endpoint,
 * depending on which boolean extra the starting intent carried. onCreate must run its steps in
 * order: the binding comes first because every later step reaches views through it, and the extras
 * are read before the title is chosen from them. The phone value is sent as received in the
 * encryptedPhoneNumber extra, while the OTP and both passwords pass through AppUtils.rsaEncrypt.
 * Each request disables the submit button and shows the progress bar. Every reply path except a
 * status-200 success turns both back; success instead replaces the task with the login screen or,
 * after registration, the referral screen.
 */
package galrerel.teletalkcustomerapp.activity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import app.databinding.FormBaseBinding;
import app.network.AppUtils;
import app.network.ErrorHandler;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import galrerel.teletalkcustomerapp.R;
import galrerel.teletalkcustomerapp.other.AppController;

public class PasswordChangeSuccessActivity extends AppCompatActivity {

    /**
     * Set by initBinding in onCreate; every view access in this class goes through it, so nothing
     * may run before that call.
     */
    private FormBaseBinding binding;
    /**
     * Receives every Volley failure from both requests, after the progress bar and button have
     * been reset.
     */
    private ErrorHandler helper;

    /**
     * Plain number from the phoneNumber extra, only forwarded to the referral screen after a
     * successful registration. getStringExtra gives null when the extra is absent, which replaces
     * this empty default.
     */
    private String phoneNumber = "";
    /**
     * Sent as phone_number in both requests with no further encryption in this class.
     */
    private String encryptedPhoneNumber = "";
    private boolean isRegistration = false;
    private boolean isPasswordReset = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initBinding();
        initHelper();
        applyElevation();
        readIntentExtras();
        setTitleText();
        setListeners();
    }

    private void initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_password_change_success);
    }

    private void initHelper() {
        helper = new ErrorHandler(this);
    }

    private void applyElevation() {
        // Raises the progress bar above its sibling views so it is drawn over the form while a
        // request runs.
        ViewCompat.setElevation(binding.progressBar, 2f);
    }

    private void readIntentExtras() {

        // Missing extras read as false. With both false, a valid form ends in the generic
        // server-error toast and no request is sent.
        isRegistration = getIntent()
                .getBooleanExtra("registrationActivity", false);

        isPasswordReset = getIntent()
                .getBooleanExtra("passwordActivity", false);

        phoneNumber = getIntent().getStringExtra("phoneNumber");
        encryptedPhoneNumber = getIntent().getStringExtra("encryptedPhoneNumber");
    }

    private void setTitleText() {

        // The two checks are independent, so if both flags are set the second text is the one left
        // on screen.
        if (isRegistration) {
            binding.titleView.setText(getString(R.string.reset_password));
        }

        if (isPasswordReset) {
            binding.titleView.setText(getString(R.string.change_password));
        }
    }

    private void setListeners() {
        binding.submitButton.setOnClickListener(this::onSubmitClicked);
    }

    private void onSubmitClicked(View v) {
        validateAndSubmit();
    }

    /**
     * otpInput holds the OTP, newPasswordInput the new password and confirmPasswordInput the
     * confirmation. Each value is trimmed, so leading and trailing spaces never reach the server.
     */
    private void validateAndSubmit() {

        // A null Editable counts as empty input instead of failing.
        String otp = binding.otpInput.getText() != null
                ? binding.otpInput.getText().toString().trim()
                : "";

        String newPassword = binding.newPasswordInput.getText() != null
                ? binding.newPasswordInput.getText().toString().trim()
                : "";

        String newPasswordConfirm = binding.confirmPasswordInput.getText() != null
                ? binding.confirmPasswordInput.getText().toString().trim()
                : "";

        // The checks run in this order and only the first failing one is shown. For example, an
        // empty OTP with both passwords filled skips this branch and fails the six-character
        // check, and OTP 123456 with passwords abc and abd reaches the mismatch warning.
        if (otp.length() == 0 && newPassword.length() == 0 && newPasswordConfirm.length() == 0) {

            Toast.makeText(this, "" + getString(R.string.warning_inputs_empty), Toast.LENGTH_SHORT).show();

        } else if (otp.length() != 6) {

            Toast.makeText(this, "" + getString(R.string.warning_code_lenght), Toast.LENGTH_SHORT).show();

        } else if (newPassword.length() == 0) {

            Toast.makeText(this, "" + getString(R.string.warning_new_password), Toast.LENGTH_SHORT).show();

        } else if (newPasswordConfirm.length() == 0) {

            Toast.makeText(this, "" + getString(R.string.warning_confirm_password), Toast.LENGTH_SHORT).show();

        } else if (!newPassword.equals(newPasswordConfirm)) {

            Toast.makeText(this, "" + getString(R.string.warning_passwords_not_matching), Toast.LENGTH_SHORT).show();

        } else {

            // Registration is checked first, so it decides the endpoint when both flags are true.
            if (isRegistration) {
                // newPasswordConfirm equals newPassword at this point, but both are still sent.
                registerUser(encryptedPhoneNumber, otp, newPassword, newPasswordConfirm);

            } else if (isPasswordReset) {
                resetPassword(encryptedPhoneNumber, otp, newPassword, newPasswordConfirm);

            } else {
                Toast.makeText(this, "" + getString(R.string.something_went_wrong_server), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void resetPassword(
            String phone,
            String otp,
            String newPassword,
            String newPasswordConfirm
    ) {

        // Disabling the button before the network check stops a second tap from queuing a
        // duplicate request; the offline branch below undoes both changes together.
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.submitButton.setEnabled(false);

        if (AppUtils.isNetworkAvailable(this)) {

            // Volley delivers the reply and the error on the main thread, so handleResetResponse
            // and onResetError may touch views directly.
            StringRequest request = new StringRequest(Request.Method.POST,
                    "https://api.example/forget_password/",
                    this::handleResetResponse,
                    this::onResetError) {

                // Volley calls getParams when it writes the form-encoded body, so the OTP and
                // passwords are encrypted at that point rather than at submit time.
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put("phone_number", phone);
                    params.put("otp", encrypt(otp));
                    params.put("new_password", encrypt(newPassword));
                    params.put("new_password_confirm", encrypt(newPasswordConfirm));

                    return params;
                }
            };

            // 60-second timeout, one retry and the default backoff multiplier: at most two
            // attempts before onResetError runs.
            request.setRetryPolicy(new DefaultRetryPolicy(
                    60 * 1000,
                    1,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
            ));

            AppController.getInstance().addToRequestQueue(request);

        } else {
            // Offline: undo the busy state set above and show the offline snackbar instead of
            // sending.
            binding.progressBar.setVisibility(View.GONE);
            binding.submitButton.setEnabled(true);
            AppUtils.showSnackbar(binding.scrollView);
        }
    }

    /**
     * The outcome is read from the JSON status field, not the HTTP code. Only 200 counts as
     * success. 400, 404 and 406 show the server's message, any other number shows the generic
     * error text, and a body that is not JSON or lacks status or message ends in the catch block.
     */
    private void handleResetResponse(String response) {
        try {
            JSONObject object = new JSONObject(response);

            if (object.getInt("status") == 200) {

                binding.progressBar.setVisibility(View.GONE);

                // NEW_TASK with CLEAR_TASK removes this screen and everything under it, so Back
                // from login cannot return to the form. The button stays disabled because the
                // screen is closing.
                startActivity(new Intent(this, LoginActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));

                Toast.makeText(this, ""
                        + object.getString("message"), Toast.LENGTH_SHORT).show();

            } else if (object.getInt("status") == 400) {

                binding.progressBar.setVisibility(View.GONE);
                binding.submitButton.setEnabled(true);

                Toast.makeText(this, "" + object.getString("message"), Toast.LENGTH_SHORT).show();

            } else if (object.getInt("status") == 404) {

                binding.progressBar.setVisibility(View.GONE);
                binding.submitButton.setEnabled(true);

                Toast.makeText(this, "" + object.getString("message"), Toast.LENGTH_SHORT).show();

            } else if (object.getInt("status") == 406) {

                binding.progressBar.setVisibility(View.GONE);
                binding.submitButton.setEnabled(true);

                Toast.makeText(this, "" + object.getString("message"), Toast.LENGTH_SHORT).show();

            } else {
                binding.progressBar.setVisibility(View.GONE);
                binding.submitButton.setEnabled(true);

                Toast.makeText(this, "" + getString(R.string.something_went_wrong_server), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // Same recovery as an unknown status, so the user can submit again.
            binding.progressBar.setVisibility(View.GONE);
            binding.submitButton.setEnabled(true);

            Toast.makeText(this, "" + getString(R.string.something_went_wrong_server), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Covers network failure, a timeout after the retry, and error HTTP codes. The busy state is
     * reset first, then ErrorHandler reports the failure.
     */
    private void onResetError(VolleyError error) {
        binding.progressBar.setVisibility(View.GONE);
        binding.submitButton.setEnabled(true);

        helper.handleError(error);
    }

    /**
     * Builds the same parameters and retry policy as resetPassword, but sends them to the
     * registration endpoint and hands the reply to handleRegisterResponse.
     */
    private void registerUser(
            String phone,
            String otp,
            String newPassword,
            String newPasswordConfirm
    ) {

        binding.progressBar.setVisibility(View.VISIBLE);
        binding.submitButton.setEnabled(false);

        if (AppUtils.isNetworkAvailable(this)) {

            // The lambda captures phone and newPassword so success can forward them without
            // storing them in fields.
            StringRequest request = new StringRequest(Request.Method.POST,
                    "https://api.example/my_account/app/customer/registration/",
                    response -> handleRegisterResponse(phone, newPassword, response),
                    this::onRegisterError) {

                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put("phone_number", phone);
                    params.put("otp", encrypt(otp));
                    params.put("new_password", encrypt(newPassword));
                    params.put("new_password_confirm", encrypt(newPasswordConfirm));

                    return params;
                }
            };

            request.setRetryPolicy(new DefaultRetryPolicy(
                    60 * 1000,
                    1,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
            ));

            AppController.getInstance().addToRequestQueue(request);

        } else {
            binding.progressBar.setVisibility(View.GONE);
            binding.submitButton.setEnabled(true);
            AppUtils.showSnackbar(binding.scrollView);
        }
    }

    /**
     * Works like handleResetResponse, but 412 and 417 are also treated as known failures that show
     * the server's message.
     */
    private void handleRegisterResponse(
            String phone,
            String newPassword,
            String response
    ) {
        try {
            JSONObject object = new JSONObject(response);

            if (object.getInt("status") == 200) {

                binding.progressBar.setVisibility(View.GONE);

                // Forwards the plain number, the encrypted number and the unencrypted new password
                // to the referral screen, then clears the task so Back cannot reach this form.
                startActivity(new Intent(this, ReferSubmitActivity.class)
                        .putExtra("phoneNumber", phoneNumber)
                        .putExtra("encryptedPhoneNumber", phone)
                        .putExtra("password", newPassword)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));

                Toast.makeText(this, ""
                        + object.getString("message"), Toast.LENGTH_SHORT).show();

            } else if (object.getInt("status") == 400) {

                binding.progressBar.setVisibility(View.GONE);
                binding.submitButton.setEnabled(true);

                Toast.makeText(this, ""
                        + object.getString("message"), Toast.LENGTH_SHORT).show();

            } else if (object.getInt("status") == 404) {

                binding.progressBar.setVisibility(View.GONE);
                binding.submitButton.setEnabled(true);

                Toast.makeText(this, ""
                        + object.getString("message"), Toast.LENGTH_SHORT).show();

            } else if (object.getInt("status") == 406) {

                binding.progressBar.setVisibility(View.GONE);
                binding.submitButton.setEnabled(true);

                Toast.makeText(this, ""
                        + object.getString("message"), Toast.LENGTH_SHORT).show();

            } else if (object.getInt("status") == 412) {

                binding.progressBar.setVisibility(View.GONE);
                binding.submitButton.setEnabled(true);

                Toast.makeText(this, ""
                        + object.getString("message"), Toast.LENGTH_SHORT).show();

            } else if (object.getInt("status") == 417) {

                binding.progressBar.setVisibility(View.GONE);
                binding.submitButton.setEnabled(true);

                Toast.makeText(this, ""
                        + object.getString("message"), Toast.LENGTH_SHORT).show();

            } else {

                binding.progressBar.setVisibility(View.GONE);
                binding.submitButton.setEnabled(true);

                Toast.makeText(this, ""
                        + getString(R.string.something_went_wrong_server), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            binding.progressBar.setVisibility(View.GONE);
            binding.submitButton.setEnabled(true);

            Toast.makeText(this, ""
                    + getString(R.string.something_went_wrong_server), Toast.LENGTH_SHORT).show();
        }
    }

    private void onRegisterError(VolleyError error) {
        binding.progressBar.setVisibility(View.GONE);
        binding.submitButton.setEnabled(true);

        helper.handleError(error);
    }

    /**
     * Every OTP and password value sent from this class passes through here, with this activity as
     * the context for AppUtils.rsaEncrypt.
     */
    private String encrypt(String value) {
        return AppUtils.rsaEncrypt(this, value);
    }
}
