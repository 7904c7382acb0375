/*
 * Shows one notification's title and message, taken from the launching intent or, by default, from
 * the values saved in the "notification" preferences. onCreate binds the views, loads the stored
 * values and turns blank ones into null, then reads the extras. displayNotification picks the
 * source by the notificationIntent flag, and showNotificationText shows the text, or an error
 * layout when both parts are missing.
 */
package galrerel.teletalkcustomerapp.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.Objects;

import app.network.AppUtils;

import galrerel.teletalkcustomerapp.R;

public class NotificationActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private LinearLayout mainLayout;
    private LinearLayout errorLayout;
    private TextView title;
    private TextView message;
    private String receivedTitle;
    private String storedTitle;
    private String storedMessage;
    private String receivedMessage;
    /**
     * This is true only when the launching intent carries notificationIntent=true. It decides
     * whether the extras or the stored values are shown.
     */
    private Boolean fromNotification = false;


    private void setupActionBar() {
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        setTitle(getText(R.string.title_notification));
    }

    private void readIntentExtras() {
        receivedTitle = getIntent().getStringExtra("title");
        receivedMessage = getIntent().getStringExtra("message");
        fromNotification = getIntent().getBooleanExtra("notificationIntent", false);
    }

    private void loadStoredNotification() {
        storedTitle = AppUtils.getPreferences(this, "notification").getString("title", "");
        storedMessage = AppUtils.getPreferences(this, "notification").getString("message", "");
    }

    /**
     * Either part alone is enough to show the main layout, and a null part leaves that view's
     * existing text in place. For example, a null title with a set message shows the message under
     * the layout's own title text. Only when both parts are null is the error layout shown
     * instead.
     */
    private void showNotificationText(String notificationTitle, String notificationMessage) {
        if (notificationTitle != null || notificationMessage != null) {
            mainLayout.setVisibility(View.VISIBLE);
            if (notificationTitle != null) {
                title.setText(notificationTitle);
            }
            if (notificationMessage != null) {
                this.message.setText(notificationMessage);
            }
        }
        else {
            mainLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
        }
    }

    private void bindViews() {
        toolbar = findViewById(R.id.toolbar);
        mainLayout = findViewById(R.id.mainLayout);
        errorLayout = findViewById(R.id.errorLayout);
        title = findViewById(R.id.notificationTitle);
        message = findViewById(R.id.notificationMessage);
    }

    private void displayNotification() {
        if (fromNotification) {
            showNotificationText(receivedTitle, receivedMessage);
        }
        else {
            showNotificationText(storedTitle, storedMessage);
        }
    }

    /**
     * This turns blank stored values into null so that showNotificationText treats them as absent;
     * for example, "  " becomes null. It must run after loadStoredNotification, which supplies the
     * values with an empty-string default. Intent extras are not passed through here, so a blank
     * extra still shows the main layout.
     */
    private void trimEmptyStrings() {
        if (storedTitle.trim().equals("")) {
            storedTitle = null;
        }
        if (storedMessage.trim().equals("")) {
            storedMessage = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);

        bindViews();
        setupActionBar();
        loadStoredNotification();
        trimEmptyStrings();
        readIntentExtras();
        displayNotification();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return false;
    }
}
