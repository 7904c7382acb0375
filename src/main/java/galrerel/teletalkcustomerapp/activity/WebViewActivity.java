/*
 * Shows one web page inside the app, with a toolbar and a progress bar. onCreate binds views,
 * reads the address from the intent, configures the WebView and loads the page if the network is
 * up. BrowserClient keeps every followed link inside the view, showing the progress bar while a
 * page loads and copying the page title into the toolbar when it finishes. Back and the Up arrow
 * both step back through the page history before closing.
 */
package galrerel.teletalkcustomerapp.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.network.AppUtils;

import galrerel.teletalkcustomerapp.R;

/**
 * In-app browser for the page given in "browserUrl". Links open inside the same view, and Back
 * walks the page history before leaving the screen.
 */
public class WebViewActivity extends AppCompatActivity {

    private RelativeLayout rootLayout;
    private Toolbar toolbar;
    private ProgressBar progressBar;
    private WebView webView;

    private String browserUrl = "";

    /**
     * An inner class so it can reach progressBar, rootLayout and the activity's action bar.
     */
    private class BrowserClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            progressBar.setVisibility(View.GONE);
            if (view.getTitle() != null && getSupportActionBar() != null) {
                getSupportActionBar().setTitle(view.getTitle());
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true below stops the WebView from loading the link itself. The link is
            // loaded here only when online; otherwise the current page stays and a snackbar is
            // shown.
            if (AppUtils.isNetworkAvailable(WebViewActivity.this)) {
                progressBar.setVisibility(View.VISIBLE);
                view.loadUrl(url);
            }
            else {
                AppUtils.showSnackbar(rootLayout);
            }
            return true;
        }
    }

    private void bindViews() {
        setContentView(R.layout.activity_web_view);
        rootLayout = findViewById(R.id.web_view_root);
        toolbar = findViewById(R.id.web_view_toolbar);
        progressBar = findViewById(R.id.web_view_progress);
        webView = findViewById(R.id.web_view);
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("");
        }
    }

    private void readIntentExtras() {
        // getStringExtra gives null when the extra is missing, which replaces the empty default.
        browserUrl = getIntent().getStringExtra("browserUrl");
    }

    private void loadPage() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // The clients are set before loadUrl so the first page already gets the progress and title
        // handling.
        webView.setWebViewClient(new BrowserClient());
        webView.setWebChromeClient(new WebChromeClient());
        if (AppUtils.isNetworkAvailable(WebViewActivity.this)) {
            progressBar.setVisibility(View.VISIBLE);
            webView.loadUrl(browserUrl);
        }
        else {
            progressBar.setVisibility(View.GONE);
            AppUtils.showSnackbar(rootLayout);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bindViews();
        setupToolbar();
        readIntentExtras();
        loadPage();
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        }
        else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Goes through onBackPressed, so Up also walks the page history.
            onBackPressed();
            return true;
        }
        return false;
    }
}
