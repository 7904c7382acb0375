/*
 * Shows the installed app's label and version name under a toolbar whose up arrow acts as back.
 * onCreate must bind the layout first, since setupToolbar and showAppInfo both read the binding.
 */
package galrerel.teletalkcustomerapp.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import app.databinding.ToolbarBinding;

import galrerel.teletalkcustomerapp.R;

/**
 * Shows the app's name and installed version, both read from the PackageManager.
 */
public class AboutAppActivity extends AppCompatActivity {

    //View Binding
    private ToolbarBinding binding;

    private void bindViews() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_about_app);
    }

    /**
     * Requires bindViews to have set the content view, otherwise binding is null here.
     */
    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.title_about_app));
        }
    }

    /**
     * The label comes from the running app's ApplicationInfo and the version name from PackageInfo
     * for its own package name.
     */
    private void showAppInfo() {
        PackageManager packageManager = getPackageManager();
        binding.titleText.setText(packageManager.getApplicationLabel(getApplicationInfo()));
        try {
            String versionName = packageManager.getPackageInfo(getPackageName(), 0).versionName;
            binding.subtitleText.setText(getString(R.string.app_version_text, versionName));
        }
        catch (PackageManager.NameNotFoundException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bindViews();
        setupToolbar();
        showAppInfo();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up arrow is handled; other items return false without passing them to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return false;
    }
}
