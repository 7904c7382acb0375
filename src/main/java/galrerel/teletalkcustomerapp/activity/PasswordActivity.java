/*
 * Collects a phone number and posts it to the server. validateAndSubmit checks the number's length
 * and adds the +88 prefix, and requestPassword sends the number after passing it through
 * AppUtils.rsaEncrypt. A 200 reply opens the success screen with the encrypted number, 406 shows
 * the server's message, and any other outcome shows a generic retry toast. The submit button stays
 * disabled while a request is pending and is re-enabled on each failure path and in onResume.
 */
package galrerel.teletalkcustomerapp.activity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;

import com.android.volley.toolbox.StringRequest;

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

import app.databinding.InputFormBindingBase;

import galrerel.teletalkcustomerapp.R;
import galrerel.teletalkcustomerapp.other.AppController;

import app.network.AppUtils;
import app.network.ErrorHandler;

public class PasswordActivity extends AppCompatActivity {

    //View Binding
    private InputFormBindingBase binding;

    //Error Handler
    private ErrorHandler errorHandler;

    private void initErrorHandler() {
        errorHandler = new ErrorHandler(PasswordActivity.this);
    }

    private void bindViews() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_password);
    }

    private void onSubmitClicked(View view) {
        validateAndSubmit();
    }

    /**
     * phoneNumber reaches this method through the request lambda as the plain +88-prefixed number,
     * so it is encrypted again for the success screen. Only the 200 path leaves the button
     * disabled, because it moves on to another screen.
     */
    private void handleResponse(String phoneNumber, String response) {
        try {
            JSONObject jsonObj = new JSONObject(response);
            if (jsonObj.getInt("status") == 200) {
                binding.progressBar.setVisibility(View.GONE);
                startActivity(new Intent(PasswordActivity.this, PasswordChangeSuccessActivity.class)
                        .putExtra("passwordActivity", true)
                        .putExtra("encryptedPhoneNumber", encryptString(phoneNumber)));
                Toast.makeText(PasswordActivity.this, jsonObj.getString("message"), Toast.LENGTH_SHORT).show();
            }
            else if (jsonObj.getInt("status") == 406) {
                binding.progressBar.setVisibility(View.GONE);
                binding.submitButton.setEnabled(true);
                Toast.makeText(PasswordActivity.this, jsonObj.getString("message"), Toast.LENGTH_SHORT).show();
            }
            else {
                binding.progressBar.setVisibility(View.GONE);
                binding.submitButton.setEnabled(true);
                Toast.makeText(PasswordActivity.this, getString(R.string.try_again_later), Toast.LENGTH_SHORT).show();
            }
        }
        catch (JSONException ex) {
            binding.progressBar.setVisibility(View.GONE);
            binding.submitButton.setEnabled(true);
            Toast.makeText(PasswordActivity.this, getString(R.string.try_again_later), Toast.LENGTH_SHORT).show();
        }
    }

    private void onRequestError(VolleyError requestError) {
        binding.progressBar.setVisibility(View.GONE);
        binding.submitButton.setEnabled(true);
        errorHandler.handleError(requestError);
    }

    private void setupListeners() {
        binding.submitButton.setOnClickListener(v -> onSubmitClicked(v));
    }

    /**
     * Every number that leaves this screen, in the request body and in the success extra, goes
     * through this one helper.
     */
    private String encryptString(String phoneNumber) {
        return AppUtils.rsaEncrypt(PasswordActivity.this, phoneNumber);
    }

    private void validateAndSubmit() {
        String phoneNumber = "";
        if (binding.inputField.getText() != null) {
            phoneNumber = binding.inputField.getText().toString().trim();
        }
        // The trimmed input must be exactly 11 characters, or 14 when it already starts with "+88".
        // Without "+88" it is prefixed, so 11 characters become 14; a 14-character "+88" input is
        // sent as is.
        if (phoneNumber.isEmpty()) {
            Toast.makeText(PasswordActivity.this, getString(R.string.enter_phone_number), Toast.LENGTH_SHORT).show();
        }
        else if (phoneNumber.length() != (phoneNumber.startsWith("+88") ? 14 : 11)) {
            Toast.makeText(PasswordActivity.this, getString(R.string.invalid_phone_number), Toast.LENGTH_SHORT).show();
        }
        else {
            if (!phoneNumber.startsWith("+88")) {
                phoneNumber = "+88" + phoneNumber;
                requestPassword(phoneNumber);
            }
            else {
                requestPassword(phoneNumber);
            }
        }
    }

    /**
     * The progress bar appears and the button is disabled before the network check, so the offline
     * branch has to undo both.
     */
    private void requestPassword(String phoneNumber) {
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.submitButton.setEnabled(false);
        if (AppUtils.isNetworkAvailable(PasswordActivity.this)) {
            StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.carrier.example/generate/myaccount/", response -> handleResponse(phoneNumber, response), this::onRequestError) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> MyData = new HashMap<>();
                    MyData.put("phone_number", encryptString(phoneNumber));
                    // The apk_version parameter is always the fixed string "1.1".
                    MyData.put("apk_version", "1.1");
                    return MyData;
                }
            };
            // The socket timeout is 60 seconds, with Volley's default retry count and backoff. On
            // a timeout, the same request can therefore reach the server more than once.
            int socketTimeout = 60000;
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            stringRequest.setRetryPolicy(policy);
            AppController.getInstance().addToRequestQueue(stringRequest);
        }
        else {
            binding.progressBar.setVisibility(View.GONE);
            binding.submitButton.setEnabled(true);
            AppUtils.showSnackbar(binding.scrollView);
        }
    }

    /**
     * An elevation of 2 lifts the progress bar above sibling views with lower elevation on API 21
     * and later. Through ViewCompat, the call does nothing on older versions.
     */
    private void setupProgressElevation() {
        ViewCompat.setElevation(binding.progressBar, 2.0f);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bindViews();
        initErrorHandler();
        setupProgressElevation();
        setupListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.submitButton.setEnabled(true);
    }
}
