/*
 * Service menu that shows or hides its tiles from three boolean permission flags in the
 * "taletalk_preferance" preferences, each defaulting to false. Only three tiles get click
 * listeners. The recharge tile opens RechargeActivity directly. The REB bill and balance transfer
 * tiles first post the stored phone number to validate_user, then open RebPaymentActivity or
 * TransferBalanceActivity only when the JSON reply has no "reason" key. onCreate has to bind views
 * and create prefs before the flags are read and applied.
 */
package galrerel.teletalkcustomerapp.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import app.network.ApiConfig;

import app.network.ErrorHandler;

import org.json.JSONException;
import org.json.JSONObject;

import galrerel.teletalkcustomerapp.R;
import galrerel.teletalkcustomerapp.other.AppController;

public class VasActivity extends AppCompatActivity {
    /**
     * balanceTransferContainer is the block hidden as a whole when transfer is not allowed, and
     * balanceTransferLayout is the tile inside it that takes clicks.
     */
    private LinearLayout rebBillLayout, descoBillLayout, dpdcBillLayout, nescoBillLayout, gasBillLayout,
            wasaBillLayout, balanceRechargeLayout, balanceTransferLayout, balanceTransferContainer;
    private ErrorHandler errorHandler;
    private Toolbar toolbar;
    /**
     * Each flag is false unless its key is stored as true, so a missing key hides the matching
     * tiles.
     */
    private boolean rebPermission, evcPermission, balanceTransferPermission;
    private SharedPreferences prefs;
    private ApiConfig api;

    private void onTransferValidated(String response){
        try {
            JSONObject jo = new JSONObject(response);

            // A "reason" key means validation refused the user. The toast shows it and no screen
            // opens.
            if (jo.has("reason")) {
                Toast.makeText(getApplicationContext(), jo.getString("reason"), Toast.LENGTH_LONG).show();
                return;
            }

            // This activity is not finished, so back from TransferBalanceActivity returns here.
            startActivity(new Intent(VasActivity.this, TransferBalanceActivity.class));

        } catch (JSONException e) {
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    private void onTransferValidationError(VolleyError error){
        errorHandler.handleError(error);
    }

    private void onRebValidated(String response){
        try {
            JSONObject jo = new JSONObject(response);

            // Same rule as the transfer check: a "reason" key shows a toast and stops navigation.
            if (jo.has("reason")) {
                Toast.makeText(getApplicationContext(), jo.getString("reason"), Toast.LENGTH_LONG).show();
                return;
            }

            startActivity(new Intent(VasActivity.this, RebPaymentActivity.class));

        } catch (JSONException e) {
           // Bad JSON or a non-string "reason" shows the exception text instead.
           Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    private void onRebValidationError(VolleyError error){
        errorHandler.handleError(error);
    }

    private void onRebClick(View view){
        validateForReb();
    }

    private void onRechargeClick(View view){
        // Recharge has no validation request and opens straight away.
        startActivity(new Intent(VasActivity.this, RechargeActivity.class));
    }

    private void onTransferClick(View v){
        validateForTransfer();
    }

    /**
     * Sends the same request as validateForReb and differs only in which callbacks handle the
     * reply. Each tap sends a fresh request.
     */
    void validateForTransfer() {
        String baseUrl = ApiConfig.getBaseUrl() + "validate_user/";

        StringRequest stringRequest = new StringRequest(Request.Method.POST, baseUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                onTransferValidated(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                onTransferValidationError(error);

            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();

                // The token comes from "authToken" each time. If none is stored, the header is
                // just "Bearer ".
                headers.put("Authorization", "Bearer " + getSharedPreferences("authToken", MODE_PRIVATE).getString("token", ""));

                return headers;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();

                // The stored user number, or an empty string if none, is what gets validated.
                params.put("phone_number", getSharedPreferences("userInfo", MODE_PRIVATE).getString("phoneNumber", ""));
                params.put("balance_type", "1");

                return params;
            }
        };

        // 60 s timeout with one retry.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * After validation it leads to the REB payment screen instead of the transfer screen.
     */
    void validateForReb() {
        String baseUrl = ApiConfig.getBaseUrl() + "validate_user/";

        StringRequest stringRequest = new StringRequest(Request.Method.POST, baseUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                onRebValidated(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                onRebValidationError(error);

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

                params.put("phone_number", getSharedPreferences("userInfo", MODE_PRIVATE).getString("phoneNumber", ""));
                params.put("balance_type", "1");

                return params;
            }
        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Only hides tiles and never shows them. A tile therefore stays visible only if no flag that
     * covers it is false.
     */
    public void applyPermissions() {
        // Example: REB allowed and EVC not allowed leaves the REB tile visible but hides recharge
        // and the five other bill tiles. Those five stay visible only when both flags are true.
        if (!rebPermission) {
            rebBillLayout.setVisibility(View.GONE);
            nescoBillLayout.setVisibility(View.GONE);
            dpdcBillLayout.setVisibility(View.GONE);
            descoBillLayout.setVisibility(View.GONE);
            wasaBillLayout.setVisibility(View.GONE);
            gasBillLayout.setVisibility(View.GONE);
        }

        if (!balanceTransferPermission) {
            // Hides the whole container, including balanceTransferLayout, so its click listener
            // cannot be reached.
            balanceTransferContainer.setVisibility(View.GONE);
        }

        if (!evcPermission) {
            balanceRechargeLayout.setVisibility(View.GONE);
            nescoBillLayout.setVisibility(View.GONE);
            dpdcBillLayout.setVisibility(View.GONE);
            descoBillLayout.setVisibility(View.GONE);
            wasaBillLayout.setVisibility(View.GONE);
            gasBillLayout.setVisibility(View.GONE);
        }
    }

    public void setupToolbar() {
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        // The title is set on the action bar after the toolbar is installed. Both calls throw if
        // no action bar exists.
        Objects.requireNonNull(this.getSupportActionBar()).setTitle(R.string.bill_payment_txt);
    }

    public void loadPermissions() {
        // The keys are read from prefs, so bindViews must have run first. A missing key reads as
        // false.
        rebPermission = prefs.getBoolean("galrerel_REB_permission", false);
        evcPermission = prefs.getBoolean("galrerel_EVC_permission", false);
        balanceTransferPermission = prefs.getBoolean("galrerel_BalanceTransfer_permission", false);
    }

    public void bindViews() {
        toolbar = findViewById(R.id.toolbarId);
        // prefs is created here, so bindViews must precede loadPermissions.
        prefs = getSharedPreferences("taletalk_preferance", Context.MODE_PRIVATE);
        api = new ApiConfig();
        errorHandler = new ErrorHandler(this);
        this.balanceTransferContainer = findViewById(R.id.linearLayoutId);
        this.rebBillLayout = findViewById(R.id.reb_bill_paymentLayoutId);
        this.balanceRechargeLayout = findViewById(R.id.balance_rechargeLayoutId);
        this.balanceTransferLayout = findViewById(R.id.balance_transferLayoutId);
        this.nescoBillLayout = findViewById(R.id.nesco_bill_paymentLayoutId);
        this.dpdcBillLayout = findViewById(R.id.dpdc_bill_paymentLayoutId);
        this.descoBillLayout = findViewById(R.id.desco_bill_paymentLayoutId);
        this.gasBillLayout = findViewById(R.id.gas_bill_paymentLayoutId);
        this.wasaBillLayout = findViewById(R.id.wasa_bill_paymentLayoutId);
    }

    public void setListeners(){
        // Only these three tiles respond to taps. The nesco, dpdc, desco, gas and wasa tiles have
        // no listener in this class.
        this.rebBillLayout.setOnClickListener(this::onRebClick);
        this.balanceRechargeLayout.setOnClickListener(this::onRechargeClick);
        this.balanceTransferLayout.setOnClickListener(this::onTransferClick);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_vas);

        // bindViews creates the views and prefs used by every later step. loadPermissions must run
        // before applyPermissions, which reads its flags.
        bindViews();
        setupToolbar();
        loadPermissions();
        applyPermissions();
        setListeners();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow acts like the back key. Other items are reported as not handled.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return false;
    }
}
