/*
 * Picks the first real screen: it sets the splash layout, checks the stored session, starts either
 * the dashboard or MainActivity and then finishes.
 */
package galrerel.teletalkcustomerapp.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import app.databinding.VideoPlayerBinding;
import app.network.AppUtils;

import galrerel.teletalkcustomerapp.R;

/**
 * Shown after the intro. A session kept by LoginActivity ("keepMeLoggedIn" with a stored token)
 * goes straight to the dashboard; anything else starts at MainActivity.
 */
public class SplashActivity extends AppCompatActivity {

    //View Binding
    private VideoPlayerBinding binding;

    private void bindViews() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash);
    }

    private boolean isSessionKept() {
        // The flag and the token live in two separate preference files, and both must agree, so a
        // kept-session flag on its own is not enough to skip login.
        boolean keepMeLoggedIn = AppUtils.getPreferences(SplashActivity.this, "keepMeLoggedIn").getBoolean("keepMeLoggedIn", false);
        String authToken = AppUtils.getPreferences(SplashActivity.this, "authToken").getString("token", "");
        // A 403 anywhere clears the token file, so a kept session without a token starts over.
        return keepMeLoggedIn && !authToken.isEmpty();
    }

    private void openNextScreen() {
        if (isSessionKept()) {
            startActivity(new Intent(SplashActivity.this, UserDashboardActivity.class));
        }
        else {
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
        }
        // finish() runs after either start, so the splash leaves the back stack and back cannot
        // return to it.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bindViews();
        openNextScreen();
    }
}
