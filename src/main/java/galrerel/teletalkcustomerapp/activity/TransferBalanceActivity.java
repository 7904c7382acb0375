/*
 * Moves balance from the signed-in number to another number and can show the current balance.
 * Tapping the balance row posts the stored phone number with balance_type "1" to user_balance and
 * writes the returned balance into balanceTv. Tapping send checks the three fields, adds the "+88"
 * prefix, and calls transferBalance, which posts to the basket transfer-balance endpoint with the
 * encrypted PIN. Both requests carry a bearer token from "authToken", and a "reason" key in either
 * reply is shown as a toast and ends handling. The values that pass the checks are stored in
 * fields, where getParams reads them when Volley builds the body.
 */
package galrerel.teletalkcustomerapp.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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

public class TransferBalanceActivity extends AppCompatActivity {

    private TextView balanceTv;
    private LinearLayout balanceLayout;
    private TextInputEditText toNumberEt, amountEt, pinEt;
    /**
     * Written by the send click handler on every tap, including taps that fail the checks. They
     * are read later by transferBalance's getParams.
     */
    private String toNumber, amount, pin;
    private SharedPreferences prefs;
    private Button sendButton;
    private ApiConfig api;
    private ErrorHandler errorHandler;
    private Toolbar toolbar;

    /**
     * Shows the balance only on request. Nothing updates balanceTv apart from a successful reply
     * here.
     */
    void fetchBalance() {
        String baseUrl = ApiConfig.getBaseUrl() + "user_balance/";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, baseUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jo = new JSONObject(response);

                    // A "reason" key marks a refusal. Returning keeps whatever balance text was
                    // shown before.
                    if(jo.has("reason")){
                        Toast toast = Toast.makeText(getApplicationContext(), jo.getString("reason"), Toast.LENGTH_LONG);
                        toast.show();
                        return;
                    }

                    // getDouble then String.valueOf gives, for example, 125.5 as "125.5" and 100
                    // as "100.0". A reply with no "balance" key throws and reaches the catch.
                    balanceTv.setText(String.valueOf(jo.getDouble("balance")));

                } catch (JSONException e) {
                    Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // This ErrorHandler was built with the application context in onCreate.
                errorHandler.handleError(error);

            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();

                headers.put("Authorization", "Bearer " + getSharedPreferences("authToken", MODE_PRIVATE).getString("token", ""));

                return headers;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();

                // The sender is the number stored under "userInfo". If none is stored, an empty
                // string is sent.
                params.put("phone_number", getSharedPreferences("userInfo", MODE_PRIVATE).getString("phoneNumber", ""));
                params.put("balance_type", "1");

                return params;
            }
        };

        // Unlike the transfer, this balance query allows one retry within the 60 s timeout.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * toNumber already carries the +88 prefix. Amount and PIN are the trimmed copies checked in the
     * click handler. The send button stays off until the answer or error arrives.
     */
    void transferBalance() {
        sendButton.setEnabled(false);
        String baseUrl = ApiConfig.getBaseUrl() + "oscarapi/basket/transfer-balance/";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, baseUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Re-enabled before parsing, so every reply, including a refusal or bad JSON, lets
                // the user try again.
                sendButton.setEnabled(true);
                try {
                    JSONObject jo = new JSONObject(response);

                    if(jo.has("reason")){
                        Toast toast = Toast.makeText(getApplicationContext(), jo.getString("reason"), Toast.LENGTH_LONG);
                        toast.show();
                        return;
                    }

                    // On success VasActivity is started, but this activity is not finished and
                    // stays on the back stack.
                    Toast.makeText(getApplicationContext(), getText(R.string.balance_transfer_successful_text), Toast.LENGTH_LONG).show();
                    startActivity(new Intent(TransferBalanceActivity.this, VasActivity.class));

                } catch (JSONException e) {
                    Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                sendButton.setEnabled(true);

                errorHandler.handleError(error);

            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();

                headers.put("Authorization", "Bearer " + getSharedPreferences("authToken", MODE_PRIVATE).getString("token", ""));

                return headers;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();

                params.put("mobile_number", getSharedPreferences("userInfo", MODE_PRIVATE).getString("phoneNumber", ""));
                // Already prefixed, for example "+8801712345678" for the input "01712345678".
                params.put("to_number", toNumber);
                // Sent as the trimmed typed text, for example "50", with no numeric conversion.
                params.put("amount", amount);
                params.put("pin_number", AppUtils.rsaEncrypt(getApplicationContext(), pin));

                return params;
            }
        };

        // A 60 s timeout and no retry: a re-sent POST could transfer twice.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 0, 1.0f));
        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    public void setupToolbar() {
        setSupportActionBar(toolbar);
        // Throws NullPointerException if no action bar was installed from the toolbar.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        this.setTitle(getText(R.string.toolbar_recharge_txt));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_transfer_balance);

        api = new ApiConfig();
        // The ErrorHandler here gets the application context rather than the activity.
        errorHandler = new ErrorHandler(getApplicationContext());

        prefs = getSharedPreferences("taletalk_preferance", Context.MODE_PRIVATE);

        toNumberEt = findViewById(R.id.to_number);
        amountEt = findViewById(R.id.send_balance_amount);
        pinEt = findViewById(R.id.send_pin_number);
        sendButton = findViewById(R.id.send_balance);
        balanceTv = findViewById(R.id.account_text);
        balanceLayout = findViewById(R.id.account_balance_lLayoutId);
        toolbar = findViewById(R.id.toolbarId);

        setupToolbar();

        // Each tap sends a new balance request. Nothing is cached.
        balanceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fetchBalance();
            }
        });

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toNumber = toNumberEt.getText().toString().trim();
                amount = amountEt.getText().toString().trim();
                pin = pinEt.getText().toString().trim();

                // Checks stop at the first failure and show a single toast. Only input that passes
                // all of them reaches transferBalance.
                if ((toNumber.length() == 0) && (amount.length() == 0) && (pin.length() == 0)) {
                    Toast.makeText(TransferBalanceActivity.this, getText(R.string.fill_up_all_fields_text), Toast.LENGTH_SHORT).show();
                } else if (toNumber.length() == 0) {
                    Toast.makeText(TransferBalanceActivity.this, getText(R.string.enter_recipient_number_text), Toast.LENGTH_SHORT).show();
                } else if ((toNumber.length() != 11) || (!toNumber.startsWith("01"))) {
                    Toast.makeText(TransferBalanceActivity.this, getText(R.string.phone_number_not_correct_text), Toast.LENGTH_SHORT).show();
                } else if (amount.length() == 0) {
                    Toast.makeText(TransferBalanceActivity.this, getText(R.string.enter_transfer_amount_text), Toast.LENGTH_SHORT).show();
                }else if (amount.startsWith("0")) {
                    Toast.makeText(TransferBalanceActivity.this, getText(R.string.remove_first_0_text), Toast.LENGTH_SHORT).show();
                } else if (pin.length() == 0) {
                    Toast.makeText(TransferBalanceActivity.this, getText(R.string.enter_REB_password_text), Toast.LENGTH_SHORT).show();
                } else {
                    // The recipient number is sent with the +88 country prefix
                    if (!toNumber.startsWith("+88")) {
                        toNumber = "+88" + toNumber;
                    }
                    transferBalance();
                }

            }
        });
    }
}
