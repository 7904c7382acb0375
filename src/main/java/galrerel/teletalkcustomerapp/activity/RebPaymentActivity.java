/*
 * Collects details for an REB bill lookup in one of two modes, posts them to the order-info
 * endpoint, and passes the reply to RebBillConfirmationInfoActivity. onCreate binds views, reads
 * the stored customer number, fills the month and year lists and wires the listeners. The checkbox
 * picks which inputs are shown, and validateAndSubmit reads the same checkbox to pick which checks
 * and request parameters apply. A tap on the balance row sends a separate balance request. The
 * send button is disabled while a lookup is in flight and enabled again on any failure or when the
 * screen resumes.
 */
package galrerel.teletalkcustomerapp.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.network.ErrorHandler;
import app.network.AppUtils;

import app.network.ApiConfig;

import org.json.JSONException;
import org.json.JSONObject;

import galrerel.teletalkcustomerapp.R;
import galrerel.teletalkcustomerapp.other.AppController;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.StringRequest;

public class RebPaymentActivity extends AppCompatActivity{


    private Toolbar toolbar;

    private com.google.android.material.textfield.TextInputLayout accountNoLayout;
    private com.google.android.material.textfield.TextInputLayout billNoLayout;
    private CheckBox accountNumberCheckBox;
    private RelativeLayout monthLayout;
    private RelativeLayout yearLayout;
    private com.google.android.material.textfield.TextInputEditText smsBillNumberInput;
    private com.google.android.material.textfield.TextInputEditText accountNumberInput;
    private com.google.android.material.textfield.TextInputEditText customerPhoneInput;
    private com.google.android.material.textfield.TextInputEditText telechargePasswordInput;
    private Spinner monthSpinner;
    private Spinner yearSpinner;
    private Button sendButton;

    private List<String> monthItems;
    private List<String> yearItems;

    private SharedPreferences preferences;

    /**
     * Phone number of the signed-in user, read once in onCreate. It is sent as phone_number in the
     * balance request and as mobile_number in the lookup.
     */
    private String customerNumber;
    private String encryptedPassword;
    private String billNumber;
    private String accountNumber;
    private String phoneNumber;
    private String password;
    /**
     * Selected month as the spinner row id. For an ArrayAdapter the row id equals the position, so
     * January gives "1" and December gives "12".
     */
    private String monthId;
    /**
     * Text of the chosen year row, sent as it is rather than as an index.
     */
    private String year;

    private TextView balanceText;
    private LinearLayout accountBalanceLayout;

    private ApiConfig apiConfig;
    private ErrorHandler errorHandler;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reb_payment);

        // bindViews must run first. It creates the month and year lists, which the populate steps
        // fill.
        bindViews();
        setupToolbar();
        loadCustomerNumber();
        populateMonths();
        populateYears();
        setupSpinnerAdapters();
        setupCheckBoxListener();
        setupClickListeners();
    }



    @Override
    protected void onResume() {
        super.onResume();
        // The success path of requestBillInfo leaves the button disabled while the confirmation
        // screen opens, so enabling it here lets the user submit again after coming back.
        sendButton.setEnabled(true);
    }



    /**
     * Toggles REB field visibility based on account-number checkbox state.
     */
    private void setupCheckBoxListener() {
        accountNumberCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked means account mode: the bill-number field is hidden and the account
                // number, month and year are shown. Unchecked is the reverse. Hidden fields keep
                // their text, but validateAndSubmit ignores them in the other mode.
                if (isChecked) {
                    billNoLayout.setVisibility(View.GONE);
                    monthLayout.setVisibility(View.VISIBLE);
                    yearLayout.setVisibility(View.VISIBLE);
                    accountNoLayout.setVisibility(View.VISIBLE);
                } else {
                    billNoLayout.setVisibility(View.VISIBLE);
                    monthLayout.setVisibility(View.GONE);
                    yearLayout.setVisibility(View.GONE);
                    accountNoLayout.setVisibility(View.GONE);
                }
            }
        });
    }



    /**
     * Posts the stored customer number with balance_type 1 to user_balance/ and shows the returned
     * balance in balanceText. A reply with a reason key shows that text as a toast and still reads
     * balance, so a reply without balance ends in the JSONException toast. Network failures go to
     * ErrorHandler.
     */
    private void fetchBalance() {
        String url = ApiConfig.getBaseUrl()+"user_balance/";

        Request<String> strReq = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {

                            JSONObject json = new JSONObject(response);

                            if(json.has("reason")){
                                Toast.makeText(getApplicationContext(),json.getString("reason"), Toast.LENGTH_LONG).show();
                            }

                            // The value is read as a double and then formatted, so a balance of
                            // 250 is shown as 250.0.
                            balanceText.setText(String.valueOf(json.getDouble("balance")));
                        } catch (JSONException e) {
                            Toast.makeText(getApplicationContext(),e.getMessage(), Toast.LENGTH_LONG).show();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                errorHandler.handleError(error);
            }
        }) {

            /**
             * Passing some request headers
             * */
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String,String> headers = new HashMap<>();
                // The token is read from the authToken preferences each time headers are built,
                // not kept in the activity.
                headers.put("Authorization", "Bearer " + getSharedPreferences("authToken", MODE_PRIVATE).getString("token", ""));
                return headers;
            }


            @Override
            protected Map<String, String> getParams() {
                // Posting parameters to the balance url
                Map<String, String> params = new HashMap<String, String>();
                params.put("phone_number", customerNumber);
                params.put("balance_type", "1");


                return params;
            }

        };

        // Adding request to request queue

        strReq.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));


        // The retry policy allows one retry with backoff multiplier 1.0, so the first try waits
        // 60000 ms and the retry waits 60000 + 60000 × 1.0 = 120000 ms.
        AppController.getInstance().addToRequestQueue(strReq);
    }


    /**
     * Reads the stored customer number from shared preferences.
     */
    private void loadCustomerNumber() {
        // Falls back to the empty string when userInfo holds no phoneNumber entry, and both
        // requests then send that value.
        customerNumber = getSharedPreferences("userInfo", MODE_PRIVATE).getString("phoneNumber", "");
    }

    /**
     * Also creates the ErrorHandler that both request error listeners use. Every view lookup here
     * depends on activity_reb_payment already being set as the content view.
     */
    private void bindViews() {
        toolbar = findViewById(R.id.toolbarId);

        monthItems = new ArrayList<String>();
        yearItems = new ArrayList<String>();

        preferences = getSharedPreferences("taletalk_preferance", Context.MODE_PRIVATE);

        apiConfig = new ApiConfig();
        errorHandler = new ErrorHandler(this);

        balanceText = findViewById(R.id.accountBalanceTvId);
        accountNoLayout = findViewById(R.id.accountNoLLayoutId);
        billNoLayout = findViewById(R.id.billNoLLayoutId);
        accountNumberInput = findViewById(R.id.accountNumberEtId);
        accountBalanceLayout = findViewById(R.id.accountBalanceLLayoutId);
        smsBillNumberInput = findViewById(R.id.smsBillNumberEtId);
        customerPhoneInput = findViewById(R.id.customerPhoneNumberEtId);
        monthSpinner = findViewById(R.id.monthSpinnerId);
        telechargePasswordInput = findViewById(R.id.telechargePasswordEtId);
        sendButton = findViewById(R.id.sendBtnId);
        yearSpinner = findViewById(R.id.yearSpinnerId);

        monthLayout = findViewById(R.id.monthRLayoutId);
        yearLayout = findViewById(R.id.yearRLayoutId);
        accountNumberCheckBox = findViewById(R.id.accountNumberCkbId);
    }

    /**
     * Click handler: fetches the current account balance.
     */
    private void onBalanceClicked(android.view.View view) {
        fetchBalance();
    }

    /**
     * Click handler: validates and submits the REB payment form.
     */
    private void onSubmitClicked(android.view.View view) {
        validateAndSubmit();
    }

    private void setupClickListeners() {
        // These method references match the onClick(View) signature of View.OnClickListener, so
        // the private handlers can serve directly as listeners.
        accountBalanceLayout.setOnClickListener(this::onBalanceClicked);
        sendButton.setOnClickListener(this::onSubmitClicked);
    }
    /**
     * Posts bill details to the order-info endpoint and opens the confirmation screen.
     */
    private void requestBillInfo(String customerNumber, String customerPin, String contactNumber, String billNo, String accountNo, String billMonth, String billYear) {

        // Disabled before the request is queued so that repeated taps cannot send duplicate
        // lookups. Each failure path below enables it again.
        sendButton.setEnabled(false);

        String url = ApiConfig.getBaseUrl()+"oscarapi/basket/Get-Order-Infos/";


        Request<String> strReq = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {

                            JSONObject json = new JSONObject(response);

                            // A reason key counts as a refusal: its text is shown and no
                            // confirmation screen opens.
                            if(json.has("reason")){
                                sendButton.setEnabled(true);
                                Toast.makeText(RebPaymentActivity.this,json.getString("reason"), Toast.LENGTH_LONG).show();
                            }else {

                                Intent i = new Intent(RebPaymentActivity.this, RebBillConfirmationInfoActivity.class);
                                i.putExtra("bill_number", json.getString("bill_no"));
                                i.putExtra("account_number", json.getString("account_no"));
                                i.putExtra("bill_month", json.getString("bill_month"));
                                i.putExtra("bill_year", json.getString("bill_year"));
                                // The total_incl_tax extra is filled from bill_amount_without_lpc.
                                // The currency extra is fixed to BDT, not read from the reply.
                                i.putExtra("total_incl_tax", json.getString("bill_amount_without_lpc"));
                                i.putExtra("date_placed", json.getString("created"));
                                i.putExtra("customer_phone_number", json.getString("contact_number"));
                                i.putExtra("currency", "BDT");
                                // Forwards the value received as customerPin, which
                                // validateAndSubmit supplies as the output of AppUtils.rsaEncrypt,
                                // not the typed password.
                                i.putExtra("customer_pin", customerPin);
                                startActivity(i);


                            }

                        } catch (JSONException e) {
                            // A missing key among those read above lands here, so the button comes
                            // back and the parser message is shown.
                            sendButton.setEnabled(true);
                            Toast.makeText(getApplicationContext(),e.getMessage(), Toast.LENGTH_LONG).show();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                sendButton.setEnabled(true);
                errorHandler.handleError(error);
            }
        }) {

            /**
             * Passing some request headers
             * */
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String,String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer " + getSharedPreferences("authToken", MODE_PRIVATE).getString("token", ""));
                return headers;
            }


            @Override
            protected Map<String, String> getParams() {
                // Posting parameters to the order-info url
                Map<String, String> params = new HashMap<String, String>();
                // mobile_number carries the stored user number, contact_number the typed phone and
                // customer_number the typed account number. In bill-number mode the account, month
                // and year values are empty strings; in account mode bill_number is empty.
                params.put("mobile_number", customerNumber);
                params.put("customer_pin", customerPin);
                params.put("bill_number", billNo);
                params.put("contact_number", contactNumber);
                params.put("customer_number", accountNo);
                params.put("bill_month", billMonth);
                params.put("bill_year", billYear);


                return params;
            }

        };

        // Adding request to request queue

        strReq.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));


        AppController.getInstance().addToRequestQueue(strReq);

    }


    /**
     * Reads every input whatever the mode, then checks only the fields of the mode the checkbox
     * selects. Checks run in a fixed order, so the first missing or bad field decides the toast,
     * and requestBillInfo is called only when all checks pass.
     */
    private void validateAndSubmit() {
        billNumber = smsBillNumberInput.getText().toString().trim();
        accountNumber = accountNumberInput.getText().toString().trim();
        phoneNumber = customerPhoneInput.getText().toString().trim();
        password = telechargePasswordInput.getText().toString().trim();
        // Because row ids equal positions, choosing March gives "3".
        monthId = String.valueOf(monthSpinner.getSelectedItemId());
        year = yearSpinner.getSelectedItem().toString().trim();


        // Runs before validation, so the password goes through AppUtils.rsaEncrypt even when a
        // check below rejects the form.
        encryptedPassword = AppUtils.rsaEncrypt(getApplicationContext(), password);

        if (accountNumberCheckBox.isChecked()) {

            // The combined check comes first, so a wholly empty form gets one general message
            // instead of the account-number one. Filling any single field skips it. Position 0 of
            // each spinner is the prompt row and counts as nothing chosen.
            if (accountNumber.length() == 0 && phoneNumber.length() == 0 && password.length() == 0 && monthSpinner.getSelectedItemPosition() == 0 && yearSpinner.getSelectedItemPosition() == 0) {
                Toast.makeText(this, getText(R.string.fill_up_all_fields_text), Toast.LENGTH_SHORT).show();
            } else if (accountNumber.length() == 0) {
                Toast.makeText(this, getText(R.string.enter_account_number_text), Toast.LENGTH_SHORT).show();
            } else if (phoneNumber.length() == 0) {
                Toast.makeText(this, getText(R.string.enter_customer_phone_number_text), Toast.LENGTH_SHORT).show();
            } else if (phoneNumber.length() != 11 || !phoneNumber.startsWith("01")) {
                Toast.makeText(this, getText(R.string.phone_number_not_correct_text), Toast.LENGTH_SHORT).show();
            } else if (password.length() == 0) {
                Toast.makeText(this, getText(R.string.enter_REB_password_text), Toast.LENGTH_SHORT).show();
            } else if (monthSpinner.getSelectedItemPosition() == 0) {
                Toast.makeText(this, getText(R.string.enter_bill_month_text), Toast.LENGTH_SHORT).show();
            } else if (yearSpinner.getSelectedItemPosition() == 0) {
                Toast.makeText(this, getText(R.string.enter_bill_year_text), Toast.LENGTH_SHORT).show();
            } else {

                // Account mode sends an empty bill number along with the account number, the month
                // index and the year text.
                requestBillInfo(customerNumber, encryptedPassword, phoneNumber, "", accountNumber, monthId, year);

            }
        } else {

            if (billNumber.length() == 0 && phoneNumber.length() == 0 && password.length() == 0) {
                Toast.makeText(this, getText(R.string.fill_up_all_fields_text), Toast.LENGTH_SHORT).show();
            } else if (billNumber.length() == 0) {
                Toast.makeText(this, getText(R.string.enter_bill_number_text), Toast.LENGTH_SHORT).show();
            } else if (phoneNumber.length() == 0) {
                Toast.makeText(this, getText(R.string.enter_customer_phone_number_text), Toast.LENGTH_SHORT).show();
            } else if (phoneNumber.length() != 11 || !phoneNumber.startsWith("01")) {
                Toast.makeText(this, getText(R.string.phone_number_not_correct_text), Toast.LENGTH_SHORT).show();
            } else if (password.length() == 0) {
                Toast.makeText(this, getText(R.string.enter_REB_password_text), Toast.LENGTH_SHORT).show();
            } else {
                // Bill-number mode leaves account number, month and year empty, so the spinner
                // selections have no effect here.
                requestBillInfo(customerNumber, encryptedPassword, phoneNumber, billNumber, "", "", "");
            }
        }

    }

    /**
     * Wires month and year lists into their spinners.
     */
    private void setupSpinnerAdapters() {
        // Both spinners use the support library's dropdown item layout. The adapters wrap
        // monthItems and yearItems, which the populate methods have filled before this runs.
        ArrayAdapter<String> monthAdapter = new ArrayAdapter<String>(this, R.layout.support_simple_spinner_dropdown_item, monthItems);
        ArrayAdapter<String> yearAdapter = new ArrayAdapter<String>(this, R.layout.support_simple_spinner_dropdown_item, yearItems);

        monthSpinner.setAdapter(monthAdapter);
        yearSpinner.setAdapter(yearAdapter);
    }

    public void setupToolbar(){
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar only after setSupportActionBar, which is why the
        // order matters.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(getText(R.string.toolbar_bill_payment_txt));
    }

    public void populateMonths(){

        // Index 0 holds a prompt label rather than a month, so positions 1 to 12 line up with
        // calendar months and validation rejects position 0.
        monthItems.add(0, (String)getText(R.string.month_text));
        monthItems.add(1, (String)getText(R.string.january_text));
        monthItems.add(2, (String)getText(R.string.february_text));
        monthItems.add(3, (String)getText(R.string.march_text));
        monthItems.add(4, (String)getText(R.string.april_text));
        monthItems.add(5, (String)getText(R.string.may_text));
        monthItems.add(6, (String)getText(R.string.june_text));
        monthItems.add(7, (String)getText(R.string.july_text));
        monthItems.add(8, (String)getText(R.string.august_text));
        monthItems.add(9, (String)getText(R.string.september_text));
        monthItems.add(10, (String)getText(R.string.october_text));
        monthItems.add(11, (String)getText(R.string.november_text));
        monthItems.add(12, (String)getText(R.string.december_text));

    }

    public void populateYears(){

        // Index 0 is the prompt label that validation treats as no year chosen. The other rows are
        // sent by their text.
        yearItems.add(0, (String)getText(R.string.year_text));
        yearItems.add(1, (String)getText(R.string.year2019_text));
        yearItems.add(2, (String)getText(R.string.year2020_text));
        yearItems.add(3, (String)getText(R.string.year2021_text));
        yearItems.add(4, (String)getText(R.string.year2022_text));
        yearItems.add(5, (String)getText(R.string.year2023_text));
        yearItems.add(6, (String)getText(R.string.year2024_text));
        yearItems.add(7, (String)getText(R.string.year2025_text));
        yearItems.add(8, (String)getText(R.string.year2026_text));
        yearItems.add(9, (String)getText(R.string.year2027_text));
        yearItems.add(10, (String)getText(R.string.year2028_text));
        yearItems.add(11, (String)getText(R.string.year2029_text));
        yearItems.add(12, (String)getText(R.string.year2030_text));

    }
}
