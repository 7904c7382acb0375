/*
 * Registers a phone number by asking the server for a PIN. The register button runs validation,
 * which brings the number to a "+88" form and POSTs it RSA-encrypted through Volley to the PIN
 * generation endpoint. While a request is in flight the progress indicator is shown and the button
 * is disabled. Every failure path (no network, non-200 status, bad JSON, Volley error) hides the
 * indicator and re-enables the button. A valid response opens PasswordChangeSuccessActivity with
 * both the plain and the encrypted number.
 */
package galrerel.teletalkcustomerapp.activity;

import com.android.volley.VolleyError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import com.android.volley.toolbox.StringRequest;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;

import app.databinding.LoginFormBinding;
import app.network.AppUtils;
import app.network.ErrorHandler;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import galrerel.teletalkcustomerapp.R;
import galrerel.teletalkcustomerapp.other.AppController;

public class RegistrationActivity extends AppCompatActivity {
    private LoginFormBinding binding;
    private ErrorHandler helper;

    /**
     * The expected length depends on the prefix: 14 characters when it starts with "+88",
     * otherwise 11. An 11-character entry gets "+88" added, giving 14 characters before sending. A
     * 13-character entry such as "88" followed by 11 digits has no "+", so it must be 11 long and
     * is rejected as invalid.
     */
    private void validatePhoneNumber() {
        // getText() can return null for the bound input. In that case an empty string is used,
        // which lands in the empty-number branch.
        String phone = binding.phoneInput.getText() != null
                ? binding.phoneInput.getText().toString().trim()
                : "";
        if (phone.isEmpty()) {
            Toast.makeText(this, getString(R.string.enter_phone_number), Toast.LENGTH_SHORT)
                    .show();
        } else if (phone.length() != (phone.startsWith("+88") ? 14 : 11)) {
            Toast.makeText(this, getString(R.string.invalid_phone_number), Toast.LENGTH_SHORT)
                    .show();
        } else if (!phone.startsWith("+88")) {
            requestPin("+88" + phone);
        } else {
            requestPin(phone);
        }
    }

    /**
     * The button is disabled before queueing so a second tap cannot start another request. Each
     * outcome path below is responsible for restoring it.
     */
    private void requestPin(String phoneNumber) {
        binding.progressIndicator.setVisibility(View.VISIBLE);
        binding.registerButton.setEnabled(false);

        if (AppUtils.isNetworkAvailable(this)) {
            Request request = new StringRequest(Request.Method.POST,
                    "https://api.operator.example/my_account/app/registration/pin/generate/",
                    response -> handlePinResponse(phoneNumber, response),
                    this::handlePinError) {
                // Volley reads getParams when it builds the request body, so encryption happens at
                // send time and not when the request object is created.
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put("phone_number", encryptPhone(phoneNumber));
                    return params;
                }
            };
            // Initial timeout is 60000 ms with one retry. A backoff multiplier of 1.0 makes the
            // retry's timeout 60000 + 60000 × 1.0 = 120000 ms.
            request.setRetryPolicy(new DefaultRetryPolicy(
                    60000, 1, 1.0f));
            AppController.getInstance().addToRequestQueue(request);
        } else {
            // Offline, no callback will ever run, so the busy state is undone here at once.
            binding.progressIndicator.setVisibility(View.GONE);
            binding.registerButton.setEnabled(true);
            AppUtils.showSnackbar(binding.scrollContainer);
        }
    }

    private void elevateProgressBar() {
        ViewCompat.setElevation(binding.progressIndicator, 2.0F);
    }

    private void initHelper() {
        helper = new ErrorHandler(this);
    }

    private String encryptPhone(String phone) {
        return AppUtils.rsaEncrypt(this, phone);
    }

    private void initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_registration);
    }

    private void goToLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    private void onSubmitClicked(View view) {
        validatePhoneNumber();
    }

    private void onLoginClicked(View view) {
        goToLogin();
    }

    /**
     * Only status 200 with "valid" true moves on. In that case the button stays disabled until
     * onResume re-enables it when the user returns. Both 200 outcomes toast the server's message,
     * 406 also shows the server's message, and any other status shows a generic retry text.
     */
    private void handlePinResponse(String phoneNumber, String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getInt("status") == 200) {
                binding.progressIndicator.setVisibility(View.GONE);
                boolean valid = jsonObject.getBoolean("valid");
                if (!valid) {
                    binding.registerButton.setEnabled(true);
                } else {
                    // The number is encrypted again so the next screen receives both the plain and
                    // the encrypted form.
                    Intent intent = new Intent(this, PasswordChangeSuccessActivity.class)
                            .putExtra("registrationActivity", true)
                            .putExtra("phoneNumber", phoneNumber)
                            .putExtra("encryptedPhoneNumber", encryptPhone(phoneNumber));
                    startActivity(intent);
                }
                Toast.makeText(this, jsonObject.getString("message"), Toast.LENGTH_SHORT)
                        .show();
            } else if (jsonObject.getInt("status") == 406) {
                binding.progressIndicator.setVisibility(View.GONE);
                binding.registerButton.setEnabled(true);
                Toast.makeText(this, jsonObject.getString("message"), Toast.LENGTH_SHORT)
                        .show();
            } else {
                binding.progressIndicator.setVisibility(View.GONE);
                binding.registerButton.setEnabled(true);
                Toast.makeText(this, getString(R.string.try_again_later), Toast.LENGTH_SHORT)
                        .show();
            }
        } catch (JSONException e) {
            binding.progressIndicator.setVisibility(View.GONE);
            binding.registerButton.setEnabled(true);
            Toast.makeText(this, getString(R.string.try_again_later), Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * The form is restored first, then the Volley failure is handed to ErrorHandler for reporting.
     */
    private void handlePinError(VolleyError error) {
        binding.progressIndicator.setVisibility(View.GONE);
        binding.registerButton.setEnabled(true);
        helper.handleError(error);
    }

    private void setClickListeners() {
        binding.registerButton.setOnClickListener(this::onSubmitClicked);
        binding.loginButton.setOnClickListener(this::onLoginClicked);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the binding must exist before the progress bar and listeners that
        // reference its views are set up.
        initBinding();
        initHelper();
        elevateProgressBar();
        setClickListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The success path in handlePinResponse navigates away with the button still disabled, so
        // returning to this screen needs it re-enabled here.
        binding.registerButton.setEnabled(true);
    }
}
