/*
 * Lets the signed-in user redeem a free offer paid for with points. onCreate reads the token and
 * phone number from preferences and the product from intent extras, shows the product, then loads
 * the user's points. The balance decides whether the purchase action or the number of points still
 * needed is shown. Tapping the footer label opens a terms dialog filled by a second request, and
 * the action button posts the purchase. That ends on a success screen, on login after a 403, or
 * with the button enabled again. All three requests send the stored token in an Authorization
 * header and pass failures to the shared ErrorHandler.
 */
package galrerel.teletalkcustomerapp.activity;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.TextAdapter;
import app.databinding.ListItemBinding;
import app.databinding.RefreshBaseBinding;
import app.network.AppUtils;
import app.network.CachingRequest;
import app.network.ErrorHandler;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import galrerel.teletalkcustomerapp.R;
import galrerel.teletalkcustomerapp.other.AppController;

public class PurchaseFreeOffersActivity extends AppCompatActivity {

    /**
     * Set once in bindViews; every other method reaches its views through it, so bindViews must
     * run before any of them.
     */
    private RefreshBaseBinding binding;

    // List and Adapters
    private List termsList;
    private TextAdapter termsAdapter;

    // All the variables
    private String phoneNumber = "";
    /**
     * Read from preferences in loadUserInfo with an empty default, and sent as "Token <value>" in
     * the headers of every request.
     */
    private String authToken = "";
    /**
     * These product fields are overwritten from intent extras; any missing extra leaves its field
     * null rather than the empty default.
     */
    private String productId = "";
    private String productTitle = "";
    private String productPrice = "";
    private String productCode = "";
    /**
     * Assigned UTF-8 in loadTerms before the request is queued, so that handleTermsResponse can
     * decode the raw response bytes.
     */
    private Charset charset;

    // Error handler
    private ErrorHandler errorHandler;

    // Bind the views
    private void bindViews() {
        // Inflates the layout and sets it as the content view in one call, returning the generated
        // binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_purchase_free_offers);
    }

    // For new purchase screen layout if points are not enough
    private void updatePointsDisplay(double points) {
        // productPrice arrives as text from the intent; a null or non-numeric value throws here,
        // and showPoints catches it, leaving the purchase views as they were.
        double price = Double.parseDouble(productPrice);

        // Example: a price of "50" and 32.5 points give a shortfall of 17.5 for neededPointsText
        // and hide the purchase action; with 50 or more points the message with the phone number
        // and the action button are shown instead.
        if (points < price) {
            binding.contentGroup.setVisibility(View.VISIBLE);

            binding.neededPointsText.setText(getString(R.string.txt_points, String.valueOf(AppUtils.roundToDecimals(price - points, 2))));
            binding.subheaderText.setVisibility(View.VISIBLE);

            binding.actionText.setVisibility(View.GONE);
            binding.actionButton.setVisibility(View.GONE);
        }
        else {
            binding.contentGroup.setVisibility(View.GONE);
            binding.subheaderText.setVisibility(View.GONE);

            binding.actionText.setVisibility(View.VISIBLE);
            binding.actionText.setText(getString(R.string.txt_success_purchase_message, (phoneNumber)));
            binding.actionButton.setVisibility(View.VISIBLE);
        }
    }

    // Set up pull-to-refresh
    private void setupRefresh(final String phoneNumber) {
        // The listener captures the phone number as passed in, so later changes to the field do
        // not affect refreshes.
        binding.refreshLayout.setOnRefreshListener(() -> refreshPoints(phoneNumber));

        // Load points list for first time
        fetchPointsForPhone(phoneNumber);
    }

    // Network request to fetch points
    private void fetchPoints(final String phoneNumber) {
        // Show loading indicator
        binding.refreshLayout.setRefreshing(true);
        // pointsProgress is hidden only in showPoints; loadingBar and the refresh spinner are also
        // cleared on request errors and unparsable responses.
        binding.pointsProgress.setVisibility(View.VISIBLE);
        binding.loadingBar.setVisibility(View.VISIBLE);

        // Check for network connectivity status
        if (AppUtils.isNetworkAvailable(this)) {
            // Full url of the API request
            String url = "https://api.carrier.example/my_account/app/get-points/?phone_number=" + phoneNumber;

            // Construct the GET request
            Request pointsRequest = new StringRequest(Request.Method.GET, url, response -> handlePointsResponse(response), error -> handlePointsError(error))  {
                @Override
                public Map getHeaders() {
                    // Volley asks for headers when it sends the request, so authToken is read at
                    // that moment rather than when the request was built.
                    Map params = new HashMap();
                    params.put("Authorization","Token " + authToken);

                    return params;
                }
            };

            // 60 second timeout with one retry
            pointsRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));

            // Add into request queue
            AppController.getInstance().addToRequestQueue(pointsRequest);
        }
        else {
            // The offline path resets the three loading indicators that were just shown, since no
            // response callback will arrive to clear them.
            binding.refreshLayout.setRefreshing(false);
            binding.pointsProgress.setVisibility(View.GONE);
            binding.loadingBar.setVisibility(View.GONE);

            // Network is not connected. Show snackbar
            AppUtils.showSnackbar(binding.contentLayout);
        }
    }

    // Network request to fetch terms
    private void loadTerms(final ListItemBinding dialogBinding) {
        // Hidden again by the offline branch, by the 200 and 404 response branches, and by the
        // error and parse-failure handlers.
        dialogBinding.busyIndicator.setVisibility(View.VISIBLE);

        if (!AppUtils.isNetworkAvailable(this)) {
            dialogBinding.busyIndicator.setVisibility(View.GONE);
            Toast.makeText(this, "" + getString(R.string.txt_no_network), Toast.LENGTH_SHORT).show();

            // Show snackbar
            AppUtils.showSnackbar(binding.contentLayout);
            return;
        }

        charset = StandardCharsets.UTF_8;

        // URL endpoint of the API request
        String url = "https://api.carrier.example/utilities/terms-and-condition/?terms_type=telepoint";

        // Construct the GET request
        Request request = new CachingRequest(Request.Method.GET, url, response -> handleTermsResponse(dialogBinding, response), error -> handleTermsError(dialogBinding, error))  {
            @Override
            public Map getHeaders() {
                Map params = new HashMap();
                params.put("Authorization","Token " + authToken);

                return params;
            }
        };

        // 60 second timeout with one retry
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));

        // Add to the request queue
        AppController.getInstance().addToRequestQueue(request);
    }

    // Utility functions
    private void fetchPointsForPhone(String phoneNo) {
        // Strip the country code prefix
        if (phoneNo.startsWith("88")) {
            phoneNo = phoneNo.substring(2);
        }

        fetchPoints(phoneNo);
    }

    /**
     * Pull-to-refresh goes through the same prefix stripping as the first load.
     */
    private void refreshPoints(final String phoneNumber) {
        fetchPointsForPhone(phoneNumber);
    }

    private void handlePointsResponse(String response) {
        try {
            JSONObject object = new JSONObject(response);

            // Any other status only clears the loading state, so the points shown stay as they are.
            if (object.getInt("status") == 200) {
                binding.refreshLayout.setRefreshing(false);
                binding.loadingBar.setVisibility(View.GONE);

                showPoints(object);
            }
            else {
                binding.refreshLayout.setRefreshing(false);
                binding.loadingBar.setVisibility(View.GONE);
            }
        }
        catch (JSONException e) {
            binding.loadingBar.setVisibility(View.GONE);
            binding.refreshLayout.setRefreshing(false);

            e.printStackTrace();
        }
    }

    /**
     * Network and HTTP failures only clear the loading state before ErrorHandler reacts; the
     * points already displayed are left untouched.
     */
    private void handlePointsError(VolleyError error) {
        binding.loadingBar.setVisibility(View.GONE);

        binding.refreshLayout.setRefreshing(false);
        errorHandler.handleError(error);
    }

    private void handleTermsResponse(final ListItemBinding dialogBinding, NetworkResponse response) {
        try {
            // Decodes the raw body with the UTF-8 charset set in loadTerms.
            String result = new String(response.data, charset);
            JSONObject object = new JSONObject(result);

            if (object.getInt("status") == 200) {
                JSONArray terms = object.getJSONArray("terms_list");

                // Clearing first keeps a repeated response from appending duplicates to the list
                // shared with the adapter.
                termsList.clear();

                if (terms.length() != 0) {
                    for (int i = 0; i < terms.length(); i++) {
                        // These visibility switches run once per term; the end state is the same
                        // either way: list and title shown, empty-state group hidden.
                        dialogBinding.statusGroup.setVisibility(View.GONE);
                        dialogBinding.titleText.setVisibility(View.VISIBLE);
                        dialogBinding.listView.setVisibility(View.VISIBLE);

                        JSONObject jsonObject = (JSONObject) terms.get(i);

                        termsList.add(jsonObject.getString("terms"));
                    }

                    // A new adapter is built over the filled list and attached with a vertical
                    // layout manager. It replaces the adapter created in showTermsDialog.
                    termsAdapter = new TextAdapter(this, termsList);

                    dialogBinding.listView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
                    dialogBinding.listView.setAdapter(termsAdapter);

                    termsAdapter.notifyDataSetChanged();

                    dialogBinding.busyIndicator.setVisibility(View.GONE);
                } else {
                    // An empty terms_list shows the empty-state group instead of the list.
                    dialogBinding.busyIndicator.setVisibility(View.GONE);

                    dialogBinding.listView.setVisibility(View.GONE);
                    dialogBinding.titleText.setVisibility(View.GONE);
                    dialogBinding.statusGroup.setVisibility(View.VISIBLE);
                }
            }
            else if (object.getInt("status") == 404) {
                // A 404 gets the same empty-state layout, plus the server's message shown as a
                // toast.
                dialogBinding.busyIndicator.setVisibility(View.GONE);

                dialogBinding.listView.setVisibility(View.GONE);
                dialogBinding.titleText.setVisibility(View.GONE);
                dialogBinding.statusGroup.setVisibility(View.VISIBLE);

                // Show error message from api
                Toast.makeText(this, "" + object.getString("message"), Toast.LENGTH_SHORT).show();
            }
        }
        catch (JSONException e) {

            dialogBinding.busyIndicator.setVisibility(View.GONE);

            // The empty state is shown only when nothing is listed yet, so a parse failure keeps
            // any terms already on screen.
            if (termsAdapter.getItemCount() == 0) {
                dialogBinding.listView.setVisibility(View.GONE);
                dialogBinding.titleText.setVisibility(View.GONE);
                dialogBinding.statusGroup.setVisibility(View.VISIBLE);
            }

            e.printStackTrace();
        }
    }

    private void handleTermsError(final ListItemBinding dialogBinding, VolleyError error) {
        dialogBinding.busyIndicator.setVisibility(View.GONE);

        // Same rule as the parse-failure path: terms already shown stay visible, and the empty
        // state appears only when the adapter has no items.
        if (termsAdapter.getItemCount() == 0) {
            dialogBinding.listView.setVisibility(View.GONE);
            dialogBinding.titleText.setVisibility(View.GONE);
            dialogBinding.statusGroup.setVisibility(View.VISIBLE);
        }

        errorHandler.handleError(error);
    }

    private void handlePurchaseResponse(String response) {
        try {
            JSONObject object = new JSONObject(response);

            // Success replaces the whole task with the success screen, so this activity is not
            // returned to; the action button stays disabled.
            if (object.getInt("status") == 200) {
                // Start the success activity
                startActivity(new Intent(this, PurchaseProductSuccessfulActivity.class)
                        .putExtra("productTitle", productTitle)
                        .putExtra("redeemFreeOffer", true)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));

                // Show the message from api
                Toast.makeText(this, "" + object.getString("message"), Toast.LENGTH_LONG).show();
            }
            else if (object.getInt("status") == 403) {
                // A 403 clears the stored token preferences and sends the user to login in a fresh
                // task.
                binding.actionButton.setEnabled(true);
                binding.refreshLayout.setRefreshing(false);

                // Remove shared preferences and redirect to login
                AppUtils.getPreferences(this, "authToken").edit().clear().apply();

                // Back to login activity screen
                Intent activityIntent = new Intent(this, LoginActivity.class);
                activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(activityIntent);
            }
            else if (object.getInt("status") == 406) {
                // A 406 shows the server's own message, and every other status falls back to a
                // generic string. Each non-success branch re-enables the button so the purchase
                // can be retried.
                binding.actionButton.setEnabled(true);
                Toast.makeText(this, "" + object.getString("message"), Toast.LENGTH_SHORT).show();
            }
            else {
                binding.actionButton.setEnabled(true);
                Toast.makeText(this, "" + getString(R.string.txt_400_error), Toast.LENGTH_SHORT).show();
            }
        }
        catch (JSONException e) {
            // An unparsable reply also re-enables the button, but shows no message.
            binding.actionButton.setEnabled(true);
            e.printStackTrace();
        }
    }

    private void handlePurchaseError(VolleyError error) {
        // Re-enables the button that purchaseProduct disabled before ErrorHandler reports the
        // failure.
        binding.actionButton.setEnabled(true);
        errorHandler.handleError(error);
    }

    // Click Listener
    private void onPurchaseClick(String phoneNumber, View view) {
        // The clicked view is not used; only the captured phone number reaches the request.
        purchaseProduct(phoneNumber);
    }

    // Click listener
    private void onPurchaseButtonClick(View view) {
        // Disabling the label blocks a second dialog from opening; the label is re-enabled by the
        // dialog's button or by onResume.
        binding.footerLabel.setEnabled(false);

        // Show terms and condition before confirm purchase
        showTermsDialog();
    }

    /**
     * Bound to the dialog's own button, which is the only way to close it because the dialog is
     * not cancelable.
     */
    private void onDialogCancel(final AlertDialog dialog, View view) {
        binding.footerLabel.setEnabled(true);
        dialog.dismiss();
    }

    // Purchase action
    private void bindPurchaseClick(final String phoneNumber) {
        binding.actionButton.setOnClickListener(view -> onPurchaseClick(phoneNumber, view));
    }

    private void showPoints(JSONObject response) {
        try {
            double userPoint;
            double points;

            // The balance arrives as a string under "points" and is parsed here. A missing field
            // or a non-number throws and is caught below, so the header and the progress bar stay
            // as they were.
            userPoint = Double.parseDouble(response.getString("points"));

            // The rounded value is used both for the header text and for the comparison against
            // the price.
            points = AppUtils.roundToDecimals(userPoint, 2);
            binding.headerText.setText(getString(R.string.txt_points, String.valueOf(points)));

            binding.pointsProgress.setVisibility(View.GONE);
            updatePointsDisplay(points);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setPurchaseIcon() {
        // Puts the arrow drawable in the right-hand position of the label and clears the other
        // three positions.
        binding.footerLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, AppCompatResources.getDrawable(this, R.drawable.ic_arrow_right), null);
    }

    // Purchase button
    private void bindPurchaseButton() {
        binding.footerLabel.setOnClickListener(view -> onPurchaseButtonClick(view));
    }

    // Show Terms and Conditions Dialog
    private void showTermsDialog() {
        AlertDialog termsDialog = new AlertDialog.Builder(this).create();
        ListItemBinding dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.terms_and_conditions_popup, null, false);

        // Raises the busy indicator above the dialog's other views.
        ViewCompat.setElevation(dialogBinding.busyIndicator, 2.0f);

        // A fresh list and adapter are made for every dialog, so terms from an earlier opening are
        // not carried over.
        termsList = new ArrayList<>();
        termsAdapter = new TextAdapter(this, termsList);

        // The request starts before the dialog is shown; its callbacks update the dialog's views
        // once the reply arrives.
        loadTerms(dialogBinding);

        dialogBinding.actionButton.setOnClickListener(view -> onDialogCancel(termsDialog, view));
        termsDialog.setView(dialogBinding.getRoot());
        termsDialog.setCancelable(false);
        termsDialog.show();
    }

    // Toolbar
    public void setupToolbar() {
        // Uses the toolbar from the binding, so bindViews must have run already; the title is set
        // from the offers string.
        setSupportActionBar(binding.toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.txt_offers));
        }
    }

    public void readIntentExtras() {
        productId = getIntent().getStringExtra("productId");
        productTitle = getIntent().getStringExtra("productTitle");
        productPrice = getIntent().getStringExtra("productPrice");
        productCode = getIntent().getStringExtra("productCode");
    }

    public void loadUserInfo() {
        // The token comes from the "authToken" preferences and the phone number from "userInfo". A
        // blank or whitespace-only number falls back to a second preferences file.
        authToken = AppUtils.getPreferences(this, "authToken").getString("token", "");

        phoneNumber = AppUtils.getPreferences(this, "userInfo").getString("phoneNumber", "");

        if (phoneNumber.isEmpty() || phoneNumber.trim().length() == 0) {
            phoneNumber = AppUtils.getPreferences(this, "taletalk_preferance").getString("phoneNumber", "");
        }

        // replace removes every '+', not only a leading one; for example "+88012" becomes "88012".
        if (phoneNumber.startsWith("+")) {
            phoneNumber = phoneNumber.replace("+", "");
        }
    }

    public void initErrorHandler() {
        // Must exist before any request is queued, since all three failure handlers call it.
        errorHandler = new ErrorHandler(this);
    }

    public void setupPurchase(final String phoneNumber) {
        // Wires the footer label to the terms dialog and the action button to the purchase
        // request.
        bindPurchaseButton();
        bindPurchaseClick(phoneNumber);
    }

    // Network
    public void purchaseProduct(final String phoneNumber) {
        // Disabled before the request so repeated taps cannot send a second purchase; every
        // failure path enables it again.
        binding.actionButton.setEnabled(false);

        if (AppUtils.isNetworkAvailable(this)) {
            // URL of the API Endpoint
            String url = "https://api.carrier.example/products/purchase/v1/";

            // Construct the POST request
            Request purchaseRequest = new StringRequest(Request.Method.POST, url, response -> handlePurchaseResponse(response), error -> handlePurchaseError(error)) {
                @Override
                public Map getHeaders() {
                    Map params = new HashMap();
                    params.put("Authorization","Token " + authToken);

                    return params;
                }

                @Override
                protected Map getParams() {
                    // Sent as form fields of the POST body: the phone number as loaded, with any
                    // prefix kept, plus the product code and id from the intent.
                    Map params = new HashMap();

                    params.put("phone_number", phoneNumber);
                    params.put("product_code", productCode);
                    params.put("product_id", productId);

                    return params;
                }
            };

            // 60 second timeout with no retry: a timed-out purchase may already have been redeemed
            purchaseRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 0, 1.0f));

            // Add into queue
            AppController.getInstance().addToRequestQueue(purchaseRequest);
        }
        else {
            binding.actionButton.setEnabled(true);
            AppUtils.showSnackbar(binding.contentLayout);
        }
    }

    public void showProductInfo() {
        binding.listTitleText.setText(productTitle);
        // The price is shown as its raw extra string through the points format, without rounding.
        binding.emptyText.setText(getString(R.string.txt_points, productPrice));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Bind the views
        bindViews();
        initErrorHandler();

        // Load user info from shared preference
        loadUserInfo();
        // Extras must be read before showProductInfo displays them.
        readIntentExtras();

        showProductInfo();
        setupToolbar();
        setPurchaseIcon();
        // setupRefresh starts the first points request, and both it and setupPurchase capture
        // phoneNumber by value, so loadUserInfo must run before them.
        setupRefresh(phoneNumber);
        setupPurchase(phoneNumber);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts as back; other items are reported as not handled.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Re-enables both controls each time the screen returns to the foreground, undoing the
        // disabling done on tap even if no callback reset them.
        binding.actionButton.setEnabled(true);
        binding.footerLabel.setEnabled(true);
    }
}
