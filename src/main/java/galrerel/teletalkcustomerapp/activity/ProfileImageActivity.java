/*
 * Shows a single profile picture in a circular view under a toolbar whose up arrow returns to the
 * previous screen. onCreate binds the views, installs the toolbar, reads the two intent extras and
 * then loads the image, and this order matters because each step uses fields set by the one before
 * it. A bitmap passed in the intent is preferred; otherwise the image string is handed to AppUtils
 * together with a placeholder drawable.
 */
package galrerel.teletalkcustomerapp.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.network.AppUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import galrerel.teletalkcustomerapp.R;

public class ProfileImageActivity extends AppCompatActivity {

    private Toolbar toolbar;

    private CircleImageView imageView;

    // All Variables
    private Bitmap bitmap;
    private String imagePath;

    // All Functions
    public void setupToolbar() {
        // Relies on bindViews having set toolbar already; getSupportActionBar is still checked
        // before its display options are changed.
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    public void readIntentExtras() {
        // Read the image data from intent
        bitmap = getIntent().getParcelableExtra("bitmapImage");
        imagePath = getIntent().getStringExtra("profileImage");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v_profile_image);

        // Bind the views
        bindViews();

        // Setup the toolbar
        setupToolbar();

        // Read the data from intent extras
        readIntentExtras();

        // Load photo into view
        loadImage();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return false;
    }

    public void bindViews() {
        toolbar = findViewById(R.id.toolbar);
        imageView = findViewById(R.id.profilePicture);
    }

    public void loadImage() {
        // A non-null bitmap takes precedence even when a path is also supplied; with neither extra
        // present the view keeps whatever the layout declares.
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
        else if (imagePath != null) {
            AppUtils.loadCircleImageWithPlaceholder(this, imagePath, R.drawable.img_220x220_placeholder, imageView);
        }
    }

}
