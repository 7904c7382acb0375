/*
 * Launcher screen offering login and registration, plus a switch between English and Bangla whose
 * choice is stored in the "languageState" preferences as 0 or 1. On creation it reads the stored
 * choice, sets the switch to match and applies that locale. Applying a different locale updates
 * the resources configuration, relaunches the activity with the language in the "currentLanguage"
 * extra and finishes the current instance. The login and registration buttons are disabled on
 * click and re-enabled in onResume, so further taps before the next screen appears start nothing.
 */
package galrerel.teletalkcustomerapp.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.button.MaterialButton;

import java.util.Locale;

import galrerel.teletalkcustomerapp.R;

public class MainActivity extends androidx.appcompat.app.AppCompatActivity {
    private MaterialButton loginButton;
    private MaterialButton registrationButton;
    private SwitchCompat languageSwitch;
    /**
     * Set by the first back press and cleared two seconds later by resetExitPending.
     */
    private boolean exitPending = false;

    private String currentLanguage = "en";
    private SharedPreferences languagePrefs;
    /**
     * Holds the int read from preferences; 1 means Bangla and any other value means English.
     */
    private long languageValue;


    private void readLanguageFromIntent() {
        // Null when the activity is launched without this extra, so the first applyLanguage call
        // always restarts once; the restarted instance carries the extra and, with the locale in
        // place, does not loop.
        currentLanguage = getIntent().getStringExtra("currentLanguage");
    }

    /**
     * Needs languagePrefs from bindViews; yields 0 when nothing was saved, so a first launch is
     * English.
     */
    private void loadLanguageValue() {
        languageValue = languagePrefs.getInt("value", 0);
    }
    private void bindViews() {
        loginButton        = findViewById(R.id.loginBtnId);
        registrationButton = findViewById(R.id.registrationBtnId);
        languageSwitch     = findViewById(R.id.switchCompatTgBtnId);
        languagePrefs      = getSharedPreferences("languageState", MODE_PRIVATE);
    }

    private void onLoginClick(View v) {
        // Stays disabled until onResume runs again when the user returns here.
        loginButton.setEnabled(false);
        startActivity(new Intent(this, LoginActivity.class));
    }

    private void resetExitPending() {
        exitPending = false;
    }

    private void onRegistrationClick(View v) {
        registrationButton.setEnabled(false);
        startActivity(new Intent(this, RegistrationActivity.class));
    }

    /**
     * Example: turning the switch on while in English saves 1 and restarts; the new instance reads
     * 1, checks the switch and, finding "bn" in both the extra and the locale, does not restart
     * again.
     */
    private void onLanguageToggled(CompoundButton button, boolean checked) {
        String lang;

        if (checked) {
            lang = "bn";
            saveLanguageValue(1);
        } else {
            lang = "en";
            saveLanguageValue(0);
        }

        // Restarts only if the chosen language differs from currentLanguage or the locale in use.
        applyLanguage(lang, 0);
    }

    private void setLoginListener() {
        loginButton.setOnClickListener(this::onLoginClick);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // bindViews must run first because loadLanguageValue uses languagePrefs; the extra is read
        // before restoreLanguageSwitch because applyLanguage compares against it; the switch is
        // restored before its listener is attached, so setChecked does not fire onLanguageToggled
        // and save again.
        bindViews();
        readLanguageFromIntent();
        setClickListeners();
        loadLanguageValue();
        restoreLanguageSwitch();
        setLanguageSwitchListener();
    }

    private void setClickListeners() {
        setLoginListener();
        setRegistrationListener();
    }

    private void setRegistrationListener() {
        registrationButton.setOnClickListener(this::onRegistrationClick);
    }

    private void restoreLanguageSwitch() {
        String lang;

        if (languageValue == 1) {
            languageSwitch.setChecked(true);
            lang = "bn";
        } else {
            languageSwitch.setChecked(false);
            lang = "en";
        }

        applyLanguage(lang, 0);
    }

    private void setLanguageSwitchListener() {
        languageSwitch.setOnCheckedChangeListener(this::onLanguageToggled);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loginButton.setEnabled(true);
        registrationButton.setEnabled(true);
    }

    // Restarts the activity with the new locale when the language differs from the intent's or
    // from the resources' locale (which the system resets on rotation or a process restart); a
    // flag of 1 skips it.
    public void applyLanguage(String lang, int flag) {
        if (1 == flag) return;
        // The locale is built from the bare language code, so on the next instance getLanguage
        // returns that same code and the check fails.
        if (!lang.equals(currentLanguage) || !lang.equals(getResources().getConfiguration().locale.getLanguage())) {
            Locale locale = new Locale(lang);
            Resources res = getResources();
            DisplayMetrics dm = res.getDisplayMetrics();
            Configuration conf = res.getConfiguration();
            conf.locale = locale;
            res.updateConfiguration(conf, dm);
            startActivity(new Intent(this, MainActivity.class).putExtra("currentLanguage", lang));
            // Finishing after the relaunch removes the instance that still shows texts in the old
            // language.
            finish();
        }
    }

    public void saveLanguageValue(int value) {

        SharedPreferences.Editor languageStateEditor = languagePrefs.edit();
        languageStateEditor.putInt("value", value);
        // apply changes the in-memory preferences at once and writes to disk in the background, so
        // the relaunched instance already reads the new value.
        languageStateEditor.apply();
    }

    // A second back press within two seconds exits the app.
    @Override
    public void onBackPressed() {
        if (exitPending) {
            super.onBackPressed();
        } else {
            exitPending = true;
            Toast.makeText(this, getText(R.string.exit_app_text), Toast.LENGTH_SHORT).show();
            // The Handler is tied to the main thread's looper; after 2000 ms it clears the flag,
            // so a later press warns again.
            new Handler().postDelayed(this::resetExitPending, 2000);
        }
    }
}
