/*
 * Confirmation step of a bill payment: bill details arrive as intent extras and are shown, and
 * Confirm posts them, with the saved phone number, as a form to the Paid-Vas-Bill endpoint with a
 * bearer token. A response carrying "reason" is shown as a message and leaves the user here to try
 * again. A response with "bill_no" opens OrderHistoryActivity with that number and the bill's
 * account, month, year and currency, then finishes. The confirm button is disabled while a request
 * is in flight and re-enabled on every failure path.
 */
package galrerel.teletalkcustomerapp.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import app.network.ApiConfig;
import app.network.ErrorHandler;

import org.json.JSONException;
import org.json.JSONObject;

import galrerel.teletalkcustomerapp.R;
import galrerel.teletalkcustomerapp.other.AppController;

public class RebBillConfirmationInfoActivity extends Activity {
    private ApiConfig serverConfig;
    private ErrorHandler errorHandler;
    private SharedPreferences prefs;
    private String customerNumber;
    private String billNumber;
    private String accountNumber;
    private String billMonth;
    private String billYear;
    private String totalInclTax;
    private String customerPin;
    private TextView accountNumberView;
    private TextView billMonthView;
    private TextView billYearView;
    private TextView billNumberView;
    private TextView totalInclTaxView;
    private Button confirmButton;
    private Button backButton;

    /**
     * 0 when the launching intent has no "id" extra.
     */
    private int rebOrderId;
    private String customerPhoneNumber;
    private String currency;

    // Back navigation is disabled on this screen.
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reb_bill_confirmation_info);
        bindViews();
        loadCustomerNumber();
        readIntentExtras();
        // Extras must be read before showBillDetails displays them and before a click submits
        // them.
        showBillDetails();
        setClickListeners();
    }

    private void readIntentExtras() {
        rebOrderId = getIntent().getIntExtra("id", 0);
        accountNumber = getIntent().getStringExtra("account_number");
        billMonth = getIntent().getStringExtra("bill_month");
        billYear = getIntent().getStringExtra("bill_year");
        billNumber = getIntent().getStringExtra("bill_number");
        customerPhoneNumber = getIntent().getStringExtra("customer_phone_number");
        currency = getIntent().getStringExtra("currency");
        totalInclTax = getIntent().getStringExtra("total_incl_tax");
        customerPin = getIntent().getStringExtra("customer_pin");
    }

    private void loadCustomerNumber() {
        // Empty string when no phone number is saved under "userInfo".
        customerNumber = getSharedPreferences("userInfo", MODE_PRIVATE).getString("phoneNumber", "");
    }

    private void bindViews() {
        prefs = getSharedPreferences("taletalk_preferance", MODE_PRIVATE);
        serverConfig = new ApiConfig();
        errorHandler = new ErrorHandler(getApplicationContext());
        accountNumberView = findViewById(R.id.accountNumberTvId);
        billMonthView = findViewById(R.id.billingMonthTvId);
        billYearView = findViewById(R.id.billingYearTvId);
        billNumberView = findViewById(R.id.billNumberTvId);
        totalInclTaxView = findViewById(R.id.totalInclTaxTvId);
        confirmButton = findViewById(R.id.confirmBtnId);
        backButton = findViewById(R.id.backBtnId);
    }

    private void onConfirmClick(View v) {
        submitPaidVasBill(customerNumber, billNumber, accountNumber, billMonth, billYear, totalInclTax, customerPin, rebOrderId, customerPhoneNumber);
    }

    private void onBackClick(View v) {
        onBackPressed();
        // onBackPressed is an empty override here, so finish is what actually closes the screen.
        finish();
    }

    private void setClickListeners() {
        confirmButton.setOnClickListener(this::onConfirmClick);
        backButton.setOnClickListener(this::onBackClick);
    }

    /**
     * Field mapping in getParams: the saved phone number goes as mobile_number, the account number
     * as customer_number, and the intent's customer phone number as contact_number.
     */
    private void submitPaidVasBill(final String mobileNumber, final String billNumber, final String accountNumber,
                                   final String billMonth, final String billYear, final String amount, final String customerPin, final int rebOrderId, final String contactNumber) {

        // Blocks a second submission while this request is pending.
        confirmButton.setEnabled(false);

        String url = ApiConfig.getBaseUrl() + "oscarapi/basket/Paid-Vas-Bill/";

        Request<String> postRequest = new StringRequest(Request.Method.POST,  url,

                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A "reason" key marks a rejected payment; the message is shown as is.
                            if (jsonObject.has("reason")) {
                                confirmButton.setEnabled(true);
                                Toast.makeText(RebBillConfirmationInfoActivity.this, jsonObject.getString("reason"), Toast.LENGTH_LONG).show();
                            } else {
                                // This local bill number comes from the server and is the one
                                // forwarded, not the one from the launching intent.
                                String billNumber = jsonObject.getString("bill_no");
                                Toast.makeText(RebBillConfirmationInfoActivity.this,billNumber, Toast.LENGTH_LONG).show();
                                Intent orderHistoryIntent = new Intent(RebBillConfirmationInfoActivity.this, OrderHistoryActivity.class);
                                orderHistoryIntent.putExtra("bill_number", billNumber);
                                orderHistoryIntent.putExtra("account_no", accountNumber);
                                orderHistoryIntent.putExtra("bill_month", billMonth);
                                orderHistoryIntent.putExtra("bill_year", billYear);
                                orderHistoryIntent.putExtra("currency", currency);
                                startActivity(orderHistoryIntent);
                                Toast.makeText(RebBillConfirmationInfoActivity.this, getText(R.string.bill_paid_txt), Toast.LENGTH_LONG).show();
                                finish();
                            }
                        } catch (JSONException e) {
                            // A malformed response re-enables the button and says so.
                            confirmButton.setEnabled(true);
                            Toast.makeText(RebBillConfirmationInfoActivity.this, getText(R.string.something_wrong), Toast.LENGTH_LONG).show();
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        confirmButton.setEnabled(true);
                        errorHandler.handleError(error);
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() {
                // The token is read each time headers are built; with none saved the header
                // carries only the "Bearer " prefix.
                String jwsAuthKey = getSharedPreferences("authToken", MODE_PRIVATE).getString("token", "");
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + jwsAuthKey);
                return headers;
            }


            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("mobile_number", mobileNumber);
                params.put("bill_number", billNumber);
                params.put("customer_number", accountNumber);
                // The day is always 01, followed by month and year exactly as they arrived in the
                // extras.
                params.put("billing_date", "01/" + billMonth + "/" + billYear);
                params.put("amount", amount);
                params.put("customer_pin", customerPin);
                params.put("reb_order_id", String.valueOf(rebOrderId));
                params.put("contact_number", contactNumber);
                return params;
            }
        };

        // One attempt may wait up to 60 seconds.
        int socketTimeout = 60000;
        // No automatic retry: a timed-out payment may already have been taken.
        DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                0,
                1.0f);
        postRequest.setRetryPolicy(policy);
        // Volley delivers both listeners on the main thread, so they can update the button and
        // show toasts directly.
        AppController.getInstance().addToRequestQueue(postRequest);
    }

    @SuppressLint("SetTextI18n")
    private void showBillDetails() {
        accountNumberView.setText(getText(R.string.sms_account_no_txt) + " " + accountNumber);
        billMonthView.setText(getText(R.string.bill_month_txt) + " " + billMonth);
        billYearView.setText(getText(R.string.bill_year_txt) + " " + billYear);
        billNumberView.setText(getText(R.string.sms_bill_no_txt) + " " + billNumber);
        // The amount is followed by the currency code, with no label.
        totalInclTaxView.setText(totalInclTax + " " + currency);
    }
}
