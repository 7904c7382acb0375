/*
 * Collects a recipient phone number, an amount and a PIN, checks them, and posts a recharge to the
 * basket add-product endpoint. The amount is either preset by the launching intent or typed by the
 * user. onCreate binds the views, reads the "amount" and "url" extras, and parses the amount into
 * amountValue. amountValue then decides both which check chain submitRecharge runs and which
 * amount getParams sends. The confirm button stays disabled while a request is pending, and a
 * status 200 reply opens a popup that cannot be cancelled and whose button moves on to
 * VasActivity. The PIN goes through AppUtils.rsaEncrypt, and a bearer token from the "authToken"
 * preferences goes in the header.
 */
package galrerel.teletalkcustomerapp.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.textfield.TextInputEditText;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import app.network.ApiConfig;

import app.network.ErrorHandler;
import app.network.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

import galrerel.teletalkcustomerapp.R;
import galrerel.teletalkcustomerapp.other.AppController;

public class RetailerActivity extends AppCompatActivity {
    private TextView amountTv, successTv;
    private TextInputEditText amountEt, phoneEt, pinEt;
    private Button confirmButton, popupBackButton;
    /**
     * amount and url come from intent extras. recipientNumber, transferAmount and pinNumber are
     * overwritten from the inputs on every confirm tap, and customerNumber is the sender's stored
     * number.
     */
    private String amount, recipientNumber, transferAmount, pinNumber, url, customerNumber;
    /**
     * Stays 0 when the amount extra is missing or not a number. Any value above 0 counts as a
     * preset amount: it hides the amount field and is sent in place of the typed text.
     */
    private float amountValue = 0;
    private SharedPreferences prefs;
    private Toolbar toolbar;
    private ApiConfig api;
    private ErrorHandler errorHandler;

    /**
     * Yields an empty string when no customer number is stored.
     */
    private void loadCustomerNumber() {
        // Read once during onCreate, so a stored number that changes later is not seen until the
        // activity is created again.
        customerNumber = getSharedPreferences("userInfo", MODE_PRIVATE).getString("phoneNumber", "");
    }

    private void onConfirmClick(View view) {
        submitRecharge();
    }

    @SuppressLint("SetTextI18n")
    private void showSuccessPopup() {
        // The dialog is created before the listener so the back button's handler can dismiss it.
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        final View customView = getLayoutInflater().inflate(R.layout.recharge_success_popup, null);

        popupBackButton = customView.findViewById(R.id.rechargeSuccessBackBtnId);
        successTv = customView.findViewById(R.id.rechargeSuccessTvId);

        // recipientNumber holds the number that passed submitRecharge, so with input "01512345678"
        // the text reads as the success string, the number, then the second string, joined by
        // spaces.
        successTv.setText(getText(R.string.recharge_successful_txt) + " " + recipientNumber + " " + getText(R.string.recharge_to_phone_number_txt));

        popupBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // finish() follows so that going back from VasActivity does not return to a
                // recharge form that has already succeeded.
                startActivity(new Intent(RetailerActivity.this, VasActivity.class));
                finish();
            }
        });

        alertDialog.setView(customView);
        // Back presses and outside taps do not close the popup, so its own button is the only way
        // out, and that button always leads to VasActivity.
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * Checks run in order and stop at the first failure, which shows exactly one toast. Only input
     * that passes every check reaches sendRechargeRequest.
     */
    private void submitRecharge() {
        // requireNonNull throws NullPointerException if a field returns null text. Trimming means
        // input that is only spaces counts as empty.
        recipientNumber = Objects.requireNonNull(phoneEt.getText()).toString().trim();
        transferAmount = Objects.requireNonNull(amountEt.getText()).toString().trim();
        pinNumber = Objects.requireNonNull(pinEt.getText()).toString().trim();
        // With a preset amount the amount field is hidden and not checked. That is why this chain
        // has no amount tests and its "fill all fields" case looks only at number and PIN.
        if (amountValue > 0) {
            if ((recipientNumber.length() == 0) && (pinNumber.length() == 0)) {
                Toast.makeText(this, getText(R.string.fill_up_all_fields_text), Toast.LENGTH_SHORT).show();
            } else if (recipientNumber.length() == 0) {
                Toast.makeText(this, getText(R.string.enter_recipient_number_text), Toast.LENGTH_SHORT).show();
            } else if ((recipientNumber.length() != 11) || (!recipientNumber.startsWith("01"))) {
                Toast.makeText(this, getText(R.string.phone_number_not_correct_text), Toast.LENGTH_SHORT).show();
            } else if (!(recipientNumber.startsWith("015"))) {
                Toast.makeText(this, getText(R.string.enter_phone_number_toast_text), Toast.LENGTH_SHORT).show();
            } else if (pinNumber.length() == 0) {
                Toast.makeText(this, getText(R.string.enter_REB_password_text), Toast.LENGTH_SHORT).show();
            } else {
                if (recipientNumber.startsWith("+88")) {
                    recipientNumber = recipientNumber.replace("+88", "");
                    sendRechargeRequest(url, transferAmount, customerNumber, recipientNumber, pinNumber);
                } else {
                    sendRechargeRequest(url, transferAmount, customerNumber, recipientNumber, pinNumber);
                }
            }
        } else {
            // Typed-amount chain: the same number checks as above, plus the amount must be present
            // and must not start with '0'.
            if ((recipientNumber.length() == 0) && (transferAmount.length() == 0) && (pinNumber.length() == 0)) {
                Toast.makeText(this, getText(R.string.fill_up_all_fields_text), Toast.LENGTH_SHORT).show();
            } else if (recipientNumber.length() == 0) {
                Toast.makeText(this, getText(R.string.enter_recipient_number_text), Toast.LENGTH_SHORT).show();
            } else if ((recipientNumber.length() != 11) || (!recipientNumber.startsWith("01"))) {
                Toast.makeText(this, getText(R.string.phone_number_not_correct_text), Toast.LENGTH_SHORT).show();
            } else if (!(recipientNumber.startsWith("015"))) {
                Toast.makeText(this, getText(R.string.enter_phone_number_toast_text), Toast.LENGTH_SHORT).show();
            } else if (transferAmount.length() == 0) {
                Toast.makeText(this, getText(R.string.enter_transfer_amount_text), Toast.LENGTH_SHORT).show();
            }else if (transferAmount.startsWith("0")) {
                Toast.makeText(this, getText(R.string.remove_first_0_text), Toast.LENGTH_SHORT).show();
            }else if (pinNumber.length() == 0) {
                Toast.makeText(this, getText(R.string.enter_REB_password_text), Toast.LENGTH_SHORT).show();
            } else {
                if (recipientNumber.startsWith("+88")) {
                    recipientNumber = recipientNumber.replace("+88", "");
                    sendRechargeRequest(url, transferAmount, customerNumber, recipientNumber, pinNumber);
                } else {
                    sendRechargeRequest(url, transferAmount, customerNumber, recipientNumber, pinNumber);
                }
            }
        }
    }

    /**
     * url is the product url from the intent and is sent as a form field. The endpoint comes from
     * ApiConfig.
     */
    private void sendRechargeRequest(final String url, final String amountText, final String customerNumber, final String recipientNumber, final String pinNumber) {
        // Blocks repeat taps while the request is pending. It is re-enabled on any status other
        // than 200, a JSON error, or a network error. After status 200 it stays disabled while the
        // success popup is shown.
        confirmButton.setEnabled(false);

        String baseUrl = ApiConfig.getBaseUrl() + "oscarapi/basket/add-product/";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, baseUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // The reply must be JSON with "message" and "status". A missing key or bad
                    // JSON throws JSONException, which the catch below handles by re-enabling the
                    // button and showing the exception text.
                    JSONObject jo = new JSONObject(response);

                    // message is read before status, so a reply without "message" goes to the
                    // catch even when its status is 200.
                    String message = jo.getString("message");

                    if (jo.getInt("status") == 200) {
                        Toast.makeText(RetailerActivity.this, message, Toast.LENGTH_LONG).show();
                        showSuccessPopup();
                    } else if (jo.getInt("status") == 400) {
                        confirmButton.setEnabled(true);
                        Toast.makeText(RetailerActivity.this, message, Toast.LENGTH_LONG).show();
                    } else {
                        confirmButton.setEnabled(true);
                        Toast.makeText(RetailerActivity.this, message, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    confirmButton.setEnabled(true);
                    Toast.makeText(RetailerActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Re-enabled first so that a transport failure lets the user try again, whatever
                // ErrorHandler shows.
                confirmButton.setEnabled(true);

                errorHandler.handleError(error);

            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();

                // The token is read each time the headers are built. If none is stored, the header
                // is just "Bearer " with nothing after it.
                headers.put("Authorization", "Bearer " + getSharedPreferences("authToken", MODE_PRIVATE).getString("token", ""));

                return headers;
            }

            @Override
            protected Map<String, String> getParams() {
                // These fields go in the POST body. customerNumber comes from loadCustomerNumber
                // and may be empty.
                Map<String, String> params = new HashMap<>();
                params.put("url", url);
                params.put("quantity", "1");
                // A preset amount from the intent takes precedence over the typed one
                if (amountValue > 0) {
                    // String.valueOf(float) changes the text form. For example, the extra "50"
                    // parses to 50.0f and is sent as "50.0", not "50".
                    params.put("amount", String.valueOf(amountValue));
                } else {
                    params.put("amount", amountText);
                }
                params.put("mobile_number", customerNumber);
                params.put("to_number", recipientNumber);
                // Only the encrypted PIN is sent. The encryption uses the application context
                // rather than the activity.
                params.put("pin_number", AppUtils.rsaEncrypt(getApplicationContext(), pinNumber));
                return params;
            }
        };

        // A 60 s timeout and no retry: a re-sent POST could recharge twice.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 0, 1.0f));
        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    public void setupToolbar() {
        // toolbar must already be bound by bindViews, or setSupportActionBar gets null.
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        assert actionBar != null;
        actionBar.setDisplayHomeAsUpEnabled(true);
        this.setTitle(getText(R.string.action_balance_recharge));
    }

    public void readIntentExtras() {
        // Either extra may be null. A null amount makes the parse in setupAmountDisplay throw, so
        // the typed-amount path is used.
        amount = getIntent().getStringExtra("amount");
        url = getIntent().getStringExtra("url");
    }

    public void bindViews() {
        api = new ApiConfig();
        prefs = getSharedPreferences("taletalk_preferance", Context.MODE_PRIVATE);
        toolbar = findViewById(R.id.toolbarId);
        amountEt = findViewById(R.id.rechargeAmountEtId);
        amountTv = findViewById(R.id.rechargeAmountTvId);
        phoneEt = findViewById(R.id.rechargePhoneNumberEtId);
        confirmButton = findViewById(R.id.confirmRechargeBtnId);
        pinEt = findViewById(R.id.rechargePasswordEtId);
        // ErrorHandler gets the activity context here.
        errorHandler = new ErrorHandler(this);
    }

    public void setListeners() {
        confirmButton.setOnClickListener(this::onConfirmClick);
    }

    @SuppressLint("SetTextI18n")
    public void setupAmountDisplay() {
        try {
            // Examples: "100" gives 100.0. null or "abc" throws and is caught, leaving 0. "-5" or
            // "0" parse but are not above 0, so those also take the typed-amount path.
            amountValue = Float.parseFloat(amount);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (amountValue > 0) {
            // Shows the raw extra text, for example "100 BDT", while the request sends the parsed
            // float.
            amountTv.setText(amount + " BDT");
            amountEt.setVisibility(View.GONE);
        } else {
            // With no preset amount, the label is hidden and the amount field stays visible for
            // typing.
            amountTv.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_retailer);

        // Order matters: bindViews creates the views used below, and readIntentExtras
        // must come before setupAmountDisplay parses amount.
        bindViews();
        setupToolbar();
        // Must run before any tap can send a request, because sendRechargeRequest passes
        // customerNumber as it was loaded here.
        loadCustomerNumber();
        readIntentExtras();
        setupAmountDisplay();
        setListeners();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts like the back key. Other items are reported as not handled.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return false;
    }
}
