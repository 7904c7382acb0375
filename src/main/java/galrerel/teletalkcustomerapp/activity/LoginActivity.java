/*
 * Handles sign-in by phone number and password, plus a switch between "en" and "bn" that restarts
 * the screen. validateAndLogin checks the fields and adds the "+88" prefix when it is missing.
 * sendLoginRequest then posts the encoded fields through the shared Volley queue. The JSON reply
 * goes to handleLoginResponse and transport failures go to handleLoginError; both re-enable the
 * login button on failure. On success, saveLoginSession opens the dashboard as a new task and
 * stores the phone number, token and keep-me-logged-in choice. The language choice is kept as 0 or
 * 1 under "value" in the "languageState" preferences and compared against the language passed in
 * the restart intent.
 */
package galrerel.teletalkcustomerapp.activity;

import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.android.volley.DefaultRetryPolicy;

import com.android.volley.toolbox.StringRequest;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.databinding.SettingsFormBinding;

import app.network.AppUtils;
import app.network.ErrorHandler;

import galrerel.teletalkcustomerapp.R;
import galrerel.teletalkcustomerapp.other.AppController;

public class LoginActivity extends AppCompatActivity {
    /**
     * Language this instance was started with; readLanguageExtra overwrites the "en" default with
     * the intent extra, which is null when the screen was not started by changeLanguage.
     */
    private String currentLanguage = "en";
    private SharedPreferences prefs;
    /**
     * 1 selects "bn" and any other stored value selects "en"; it is read with getInt and widened
     * to long.
     */
    private long languageValue;
    private ErrorHandler errorHandler;

    private SettingsFormBinding binding;

    // To Know User Press Back Two Times
    private boolean backPressedOnce = false;

    private void setupElevation() {
        ViewCompat.setElevation(binding.progress, 2.0F);
    }

    private void loadLanguageValue() {
        languageValue = prefs.getInt("value", 0);
    }

    /**
     * With no extra, currentLanguage is null, so changeLanguage restarts once even for "en".
     * Example: stored 1 on a plain launch restarts with "bn"; the new instance reads "bn" as its
     * extra, it matches, and the restarts stop there.
     */
    private void restoreLanguageSwitch() {
        if (languageValue == 1) {
            binding.switchButton.setChecked(true);
            changeLanguage("bn", 0);
        } else {
            binding.switchButton.setChecked(false);
            changeLanguage("en", 0);
        }
    }

    private void resetBackPress() {
        backPressedOnce = false;
    }

    private void checkDefaultOption() {
        binding.checkBox.setChecked(true);
    }

    private void openPasswordActivity(View v) {
        startActivity(new Intent(this, PasswordActivity.class));
    }

    private void onLoginClick(View v) {
        validateAndLogin();
    }

    private void onRegisterClick(View v) {
        // Disabled so a second tap can't open a second registration screen; onPostResume enables
        // it again on return.
        binding.registerButton.setEnabled(false);

        startActivity(new Intent(this, RegistrationActivity.class));
    }

    /**
     * Stores the choice before changeLanguage restarts the screen, so the new instance restores
     * the same switch state.
     */
    private void onLanguageToggled(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            saveLanguageValue(1);
            changeLanguage("bn", 0);
        } else {
            saveLanguageValue(0);
            changeLanguage("en", 0);
        }
    }

    private void setupPasswordLink() {
        binding.forgotPasswordText.setOnClickListener(v -> openPasswordActivity(v));
    }

    private void setupLanguageSwitch() {
        binding.switchButton.setOnCheckedChangeListener((buttonView, isChecked) -> onLanguageToggled(buttonView, isChecked));
    }

    private String encodeField(String value) {
        // Both the phone number and the password pass through this before they go into the request
        // body.
        return AppUtils.rsaEncrypt(this, value);
    }

    private void validateAndLogin() {
        String phoneInputText = "";
        String passwordInputText = "";

        // A null Editable is treated as empty input.
        if (binding.phoneInput.getText() != null) {
            phoneInputText = binding.phoneInput.getText().toString().trim();
        }

        if (binding.passwordInput.getText() != null) {
            passwordInputText = binding.passwordInput.getText().toString().trim();
        }

        // User Will Be Remembered
        boolean isKeepMeLoggedIn = binding.checkBox.isChecked();
        // Checks run in this order, so an empty phone number is reported before its length. The
        // number must be exactly 11 characters before "+88" is added, e.g. "01XXXXXXXXX" becomes
        // "+8801XXXXXXXXX", or 14 when it already starts with "+88".
        if (phoneInputText.isEmpty() && passwordInputText.isEmpty()) {
            Toast.makeText(this, getString(R.string.provide_phone_and_password), Toast.LENGTH_SHORT).show();
        } else if (phoneInputText.isEmpty()) {
            Toast.makeText(this, getString(R.string.provide_phone_number), Toast.LENGTH_SHORT).show();
        } else if (phoneInputText.length() != (phoneInputText.startsWith("+88") ? 14 : 11)) {
            Toast.makeText(this, getString(R.string.provide_valid_phone_number), Toast.LENGTH_SHORT).show();
        } else if (passwordInputText.isEmpty()) {
            Toast.makeText(this, getString(R.string.provide_password), Toast.LENGTH_SHORT).show();
        } else {
            // Normalizes to the "+88" form that the request sends; the length check above has
            // already allowed for the prefixed case.
            if (!phoneInputText.startsWith("+88")) {
                sendLoginRequest(
                        "+88" + phoneInputText,
                        passwordInputText,
                        isKeepMeLoggedIn
                );
            } else {
                sendLoginRequest(
                        phoneInputText,
                        passwordInputText,
                        isKeepMeLoggedIn
                );
            }
        }
    }

    private void readLanguageExtra() {
        currentLanguage = getIntent()
                .getStringExtra("currentLanguage");
    }

    private void setupLoginButton() {
        binding.loginButton.setOnClickListener(v -> onLoginClick(v));
    }

    private void saveLoginSession(JSONObject jsonResponse, String phoneNumber, boolean isKeepMeLoggedIn) {
        try {
            // The dashboard is started first, and the NEW_TASK and CLEAR_TASK flags drop this
            // screen from the back stack. The preference writes follow; a missing token or message
            // ends in the catch with the generic toast.
            startActivity(new Intent(this, UserDashboardActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));

            // replace removes every "+", e.g. "+8801XXXXXXXXX" is stored as "8801XXXXXXXXX".
            if (phoneNumber.startsWith("+")) {
                phoneNumber = phoneNumber.replace("+", "");
            }

            AppUtils.getPreferences(this, "userInfo")
                    .edit()
                    .putString("phoneNumber", phoneNumber)
                    .apply();

            AppUtils.getPreferences(this, "authToken")
                    .edit()
                    .putString("token", jsonResponse.getString("token"))
                    .apply();

            AppUtils.getPreferences(this, "keepMeLoggedIn")
                    .edit()
                    .putBoolean("keepMeLoggedIn", isKeepMeLoggedIn)
                    .apply();
            UserDashboardActivity.loggedIn = true;

            Toast.makeText(this, jsonResponse.getString("message"), Toast.LENGTH_SHORT).show();
        } catch (Exception ex) {
            Toast.makeText(this, getString(R.string.something_went_worng), Toast.LENGTH_SHORT).show();
        }
    }

    private void handleLoginResponse(String phoneNumber, boolean isKeepMeLoggedIn, String response) {
        try {
            JSONObject jsonResponse = new JSONObject(response);

            // The status is read from the JSON body, not the HTTP code; on 200 the login button
            // stays disabled because the screen is being left.
            if (jsonResponse.getInt("status") == 200) {
                binding.progress.setVisibility(View.GONE);
                AppUtils.hideKeyboard(this);

                saveLoginSession(jsonResponse, phoneNumber, isKeepMeLoggedIn);
            } else if (jsonResponse.getInt("status") == 401) {
                binding.progress.setVisibility(View.GONE);
                binding.loginButton.setEnabled(true);
                Toast.makeText(this, jsonResponse.getString("message"), Toast.LENGTH_SHORT).show();
            } else {
                binding.progress.setVisibility(View.GONE);
                binding.loginButton.setEnabled(true);
                Toast.makeText(this, getString(R.string.something_went_worng), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException ex) {
            binding.progress.setVisibility(View.GONE);
            binding.loginButton.setEnabled(true);
            Toast.makeText(this, getString(R.string.something_went_worng), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Covers Volley transport and HTTP failures; the spinner and button are reset before
     * ErrorHandler reports the error.
     */
    private void handleLoginError(VolleyError ex) {
        binding.progress.setVisibility(View.GONE);
        binding.loginButton.setEnabled(true);

        errorHandler.handleError(ex);
    }

    private void sendLoginRequest(String phoneNumber, String password, boolean isKeepMeLoggedIn) {
        // The spinner shows and the button stays disabled until a response, an error or the
        // offline branch resets them, so one tap sends one request.
        binding.progress.setVisibility(View.VISIBLE);
        binding.loginButton.setEnabled(false);

        if (AppUtils.isNetworkAvailable(this)) {
            Request loginRequest = new StringRequest(
                    Request.Method.POST,
                    "https://mt.operator.example/auth/app/user/login/",
                    response -> handleLoginResponse(phoneNumber, isKeepMeLoggedIn, response),
                    error -> handleLoginError(error)
            ) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put("phone_number", encodeField(phoneNumber));
                    // The otp field is always the fixed text "otp" in this request.
                    params.put("otp", "otp");
                    params.put("password", encodeField(password));
                    return params;
                }
            };

            // 60000 ms timeout, one retry and a backoff multiplier of 1.0, so the retry also waits
            // up to 60 seconds.
            loginRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));
            AppController.getInstance().addToRequestQueue(loginRequest);
        } else {
            binding.progress.setVisibility(View.GONE);
            binding.loginButton.setEnabled(true);
            AppUtils.showSnackbar(binding.scrollView);
        }
    }

    private void setupRegisterButton() {
        binding.registerButton.setOnClickListener(v -> onRegisterClick(v));
    }

    private void setupListeners() {
        setupPasswordLink();
        setupLoginButton();
        setupRegisterButton();
    }

    private void initPrefs() {
        prefs = getSharedPreferences("languageState", MODE_PRIVATE);
        errorHandler = new ErrorHandler(this);
    }

    private void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
    }

    /**
     * Flag 1 makes this a no-op, and every call here passes 0. The locale is changed, and the
     * screen restarted with the language as an extra, only when the language differs from
     * currentLanguage.
     */
    public void changeLanguage(String language, int flag) {
        if (1 == flag) {
            return;
        }

        if (!language.equals(currentLanguage)) {

            Locale locale = new Locale(language);
            Configuration configuration = getResources().getConfiguration();
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            configuration.locale = locale;
            getResources().updateConfiguration(configuration, metrics);

            // Restart the screen so it picks up the new locale
            Intent refresh = new Intent(this, LoginActivity.class)
                    .putExtra("currentLanguage", language);
            startActivity(refresh);

            finish();
        }
    }

    public void saveLanguageValue(int value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("value", value);
        editor.apply();
    }

    @Override
    public void onBackPressed() {
        // Example: the first press sets the flag and shows the hint, and a second press within
        // 2000 ms leaves normally. Otherwise resetBackPress clears the flag and the next press
        // starts over.
        if (backPressedOnce) {
            super.onBackPressed();
        } else {
            backPressedOnce = true;
            Toast.makeText(this, getString(R.string.press_back_again_to_exit), Toast.LENGTH_SHORT).show();

            // The no-argument Handler posts on the calling thread's looper, here the main thread.
            new Handler().postDelayed(this::resetBackPress, 2000);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bindLayout();
        initPrefs();

        setupElevation();
        checkDefaultOption();
        setupListeners();

        // Both values must be loaded before restoreLanguageSwitch compares them.
        loadLanguageValue();
        readLanguageExtra();

        restoreLanguageSwitch();
        // Attached after restoreLanguageSwitch, so the setChecked call there does not fire the
        // toggle and save the value again.
        setupLanguageSwitch();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();

        // Undoes the disabling done before a request or when opening registration, each time the
        // screen comes back to the front.
        binding.loginButton.setEnabled(true);
        binding.registerButton.setEnabled(true);
    }
}
