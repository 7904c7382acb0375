/*
 * Collects a recharge number and amount, validates the customer on the server, and then hands off
 * to SSLRechargeWebViewActivity for payment. On create it loads the stored auth token and user
 * phone and prefills fields from intent extras. It then fetches the selectable amounts for the
 * user's phone into a five-column grid, and taps on that grid fill the amount field through
 * onAmountSelected. The contacts icon requests permissions if needed, then opens a picker whose
 * result is resolved to a phone number. A 403 from either endpoint clears the token and restarts
 * at login. The static SSLRechargeWebViewActivity.retryPayment flag is how the payment screen asks
 * this one to show a retry dialog on resume.
 */
package galrerel.teletalkcustomerapp.activity;

import com.android.volley.VolleyError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import com.android.volley.toolbox.StringRequest;

import listener.AmountSelectListener;

import model.RechargeAmount;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.SelectionAdapter;
import app.databinding.CardItemBinding;
import app.databinding.SignupFormBinding;
import app.network.AppUtils;
import app.network.ErrorHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import galrerel.teletalkcustomerapp.R;
import galrerel.teletalkcustomerapp.other.AppController;

public class SSLRechargeRequestActivity extends AppCompatActivity
        implements AmountSelectListener {
    /**
     * Request codes for the permission prompt and the contact picker. Each result callback matches
     * only its own code.
     */
    private static final int REQUEST_READ_CONTACTS = 3000;
    private static final int REQUEST_PICK_CONTACT = 3;
    private SignupFormBinding binding;
    private ErrorHandler errorHandler;
    /**
     * Raw list shared with SelectionAdapter. A successful non-empty load clears it and refills it
     * in place.
     */
    private List amountList;
    /**
     * Empty defaults. readIntentExtras and validateAndPay overwrite these before they are used in
     * requests or extras.
     */
    private String userName = "";
    private String rechargePhone = "";
    private String email = "";
    private String amount = "";
    private String userPhone = "";
    private String authToken = "";

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getText(R.string.title_recharge));
        }
    }

    /**
     * Shows the refresh spinner while the GET runs. The amount-list endpoint takes authToken
     * (loaded in onCreate) in an Authorization header of the form "Token <value>".
     */
    private void loadRechargeAmounts(String phoneNumber) {
        binding.refreshLayout.setRefreshing(true);

        if (AppUtils.isNetworkAvailable(this)) {
            String url =
                    "https://api.operator.example/my_account/app/"
                            + "recharge-amount-list/?phone_number="
                            + phoneNumber;
            Request request = new StringRequest(
                    Request.Method.GET,
                    url,
                    response -> handleAmountListResponse(response),
                    error -> handleAmountListError(error)) {
                @Override
                public Map getHeaders() {
                    Map headers = new HashMap();
                    headers.put("Authorization", "Token " + authToken);
                    return headers;
                }
            };

            // Initial timeout is 60000 ms with one retry. With multiplier 1.0, Volley raises the
            // retry's timeout to 120000 ms.
            request.setRetryPolicy(
                    new DefaultRetryPolicy(
                            60_000,
                            1,
                            1.0f
                    )
            );
            AppController.getInstance().addToRequestQueue(request);
        } else {
            // Offline, no callback will run, so the spinner and amount group are cleared here.
            binding.refreshLayout.setRefreshing(false);
            binding.progressGroup.setVisibility(View.GONE);
            AppUtils.showSnackbar(binding.formLayout);
        }
    }

    /**
     * On API 23 and above, runtime permissions apply: if READ_CONTACTS or READ_PHONE_NUMBERS is
     * not granted, the user is asked. READ_PHONE_NUMBERS exists only from API 26, so API 23–25 ask
     * for contacts alone. Below API 23, permissions come with installation and the picker opens
     * directly. After a prompt, onRequestPermissionsResult decides whether the picker opens.
     */
    private void checkContactsPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat
                    .checkSelfPermission(this, Manifest.permission.READ_CONTACTS)
                    == PackageManager.PERMISSION_DENIED
                    || ContextCompat
                    .checkSelfPermission(
                            this,
                            Manifest.permission.READ_PHONE_NUMBERS
                    )
                    == PackageManager.PERMISSION_DENIED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    requestPermissions(
                            new String[]{
                                    Manifest.permission.READ_CONTACTS,
                                    Manifest.permission.READ_PHONE_NUMBERS
                            },
                            REQUEST_READ_CONTACTS
                    );
                } else {
                    requestPermissions(
                            new String[]{Manifest.permission.READ_CONTACTS},
                            REQUEST_READ_CONTACTS
                    );
                }
            } else {
                openContactPicker();
            }
        } else {
            openContactPicker();
        }
    }

    /**
     * Missing extras leave these null. prefillFields substitutes defaults for name and email, and
     * leaves the number field untouched when the number is null.
     */
    private void readIntentExtras() {
        userName = getIntent().getStringExtra("userName");
        rechargePhone =
                getIntent().getStringExtra("phoneNumber");
        email = getIntent().getStringExtra("email");
    }

    /**
     * Registers pull-to-refresh with the same phone, then performs the first load immediately.
     */
    private void setupRefresh(String phoneNumber) {
        binding.refreshLayout.setOnRefreshListener(
                () -> onRefresh(phoneNumber)
        );
        loadRechargeAmounts(phoneNumber);
    }

    /**
     * Any "+" is removed from the stored phone, so "+880…" becomes "880…". That is the form placed
     * in the amount-list query string.
     */
    private void loadSavedUserInfo() {
        SharedPreferences authPrefs =
                AppUtils.getPreferences(this, "authToken");
        authToken = authPrefs.getString("token", "");
        SharedPreferences userPrefs =
                AppUtils.getPreferences(this, "userInfo");
        userPhone = userPrefs.getString("phoneNumber", "");
        if (userPhone.startsWith("+")) {
            userPhone = userPhone.replace("+", "");
        }
    }

    private void goToPaymentPage() {
        // Submit stays disabled while the payment page is open, and onResume re-enables it on
        // return. connectionType is always "prepaid" here.
        binding.submitButton.setEnabled(false);
        Intent intent = new Intent(this, SSLRechargeWebViewActivity.class)
                .putExtra("msisdn", rechargePhone)
                .putExtra("connectionType", "prepaid")
                .putExtra("amount", amount)
                .putExtra("cusName", userName)
                .putExtra("email", email);
        startActivity(intent);
    }

    /**
     * Clearing retryPayment stops the next onResume from showing the dialog again.
     */
    private static void dismissPaymentDialog(AlertDialog dialog, View view) {
        dialog.dismiss();
        SSLRechargeWebViewActivity.retryPayment = false;
    }

    /**
     * Status 200 proceeds to payment and 404 shows the server's message. A 403 means the token was
     * rejected: it is cleared and login starts in a fresh task with the back stack removed. Any
     * other status, or malformed JSON, re-enables submit with a generic message.
     */
    private void handleValidationResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getInt("status") == 200) {
                goToPaymentPage();
            } else if (jsonObject.getInt("status") == 404) {
                binding.submitButton.setEnabled(true);
                Toast.makeText(this,
                        jsonObject.getString("message"),
                        Toast.LENGTH_LONG).show();
            } else if (jsonObject.getInt("status") == 403) {
                SharedPreferences authPrefs =
                        AppUtils.getPreferences(
                                this,
                                "authToken"
                        );
                authPrefs.edit().clear().apply();
                Intent intent = new Intent(this, LoginActivity.class)
                        .addFlags(
                                Intent.FLAG_ACTIVITY_NEW_TASK
                                        | Intent.FLAG_ACTIVITY_CLEAR_TASK
                        );
                startActivity(intent);
            } else {
                binding.submitButton.setEnabled(true);
                Toast.makeText(this,
                        getString(
                                R.string.try_again_later
                        ),
                        Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            binding.submitButton.setEnabled(true);
            Toast.makeText(this, getString(R.string.try_again_later), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * The form is restored, then the failure is passed to ErrorHandler.
     */
    private void handleValidationError(VolleyError error) {
        binding.submitButton.setEnabled(true);
        errorHandler.handleError(error);
    }

    private void onContactsClicked(View view) {
        checkContactsPermission();
    }

    /**
     * On 200 with a non-empty data array, each element's "amount" string becomes a RechargeAmount.
     * A new adapter and a new five-column grid layout are installed on every such load. An empty
     * array or any other non-403 status hides progressGroup instead of showing an empty grid.
     */
    private void handleAmountListResponse(String response) {
        binding.refreshLayout.setRefreshing(false);
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getInt("status") == 200) {
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                if (jsonArray.length() != 0) {
                    // The list is cleared only once the new data is known to be non-empty. An
                    // empty response therefore keeps the old entries while the group is hidden.
                    amountList.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        binding.refreshLayout.setRefreshing(false);
                        JSONObject object = (JSONObject) jsonArray.get(i);
                        RechargeAmount rechargeAmount =
                                new RechargeAmount(object.getString("amount"));
                        amountList.add(rechargeAmount);
                    }
                    binding.progressGroup.setVisibility(View.VISIBLE);
                    final RecyclerView.Adapter adapter =
                            new SelectionAdapter(this, amountList, this);
                    binding.optionsList.setLayoutManager(
                            new GridLayoutManager(
                                    this,
                                    5
                            )
                    );
                    binding.optionsList.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                } else {
                    binding.progressGroup.setVisibility(View.GONE);
                }
            } else if (jsonObject.getInt("status") == 403) {
                SharedPreferences authPrefs =
                        AppUtils.getPreferences(
                                this,
                                "authToken"
                        );
                authPrefs.edit().clear().apply();
                Intent intent = new Intent(this, LoginActivity.class)
                        .addFlags(
                                Intent.FLAG_ACTIVITY_NEW_TASK
                                        | Intent.FLAG_ACTIVITY_CLEAR_TASK
                        );
                startActivity(intent);
            } else {
                binding.progressGroup.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            binding.refreshLayout.setRefreshing(false);
            binding.progressGroup.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    private void handleAmountListError(VolleyError error) {
        binding.refreshLayout.setRefreshing(false);
        binding.progressGroup.setVisibility(View.GONE);
        errorHandler.handleError(error);
    }

    private void onRefresh(String phoneNumber) {
        loadRechargeAmounts(phoneNumber);
    }

    private void onPayClicked(View view) {
        validateAndPay();
    }

    private void setupListeners() {
        setContactClickListener();
        setPayClickListener();
    }

    /**
     * The picker is resolved by the contact directory MIME type. If no installed app handles it,
     * resolveActivity returns null and only a toast appears.
     */
    private void openContactPicker() {
        Intent chooserIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            chooserIntent = new Intent(Intent.ACTION_PICK);
        } else {
            chooserIntent =
                    new Intent(
                            Intent.ACTION_PICK,
                            ContactsContract.Contacts.CONTENT_URI
                    );
        }
        chooserIntent.setType("vnd.android.cursor.dir/contact");
        if (chooserIntent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(chooserIntent, REQUEST_PICK_CONTACT);
        } else {
            Toast.makeText(this, "" + getString(R.string.try_again_later),
                    Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * Fallbacks ensure the name and email later passed to the payment page are never null or
     * blank: a blank name becomes "Customer" and a blank email becomes a placeholder address.
     */
    private void prefillFields() {
        if (userName == null || userName.trim().equals("")) {
            userName = "Customer";
        }
        if (rechargePhone != null) {
            binding.numberInput.setText(rechargePhone);
        }
        if (email == null || email.trim().equals("")) {
            email = "test@email.com";
        }
    }

    private void styleRefreshLayout() {
        AppUtils.setRefreshColors(this, binding.refreshLayout);
    }

    private void initHelpers() {
        // These must exist before the first amount-list response arrives, because
        // handleAmountListResponse fills amountList and failures go through errorHandler.
        errorHandler = new ErrorHandler(this);
        amountList = new ArrayList();
    }

    private void setPayClickListener() {
        binding.submitButton.setOnClickListener(this::onPayClicked);
    }

    /**
     * Both fields are read fresh and then checked in order: both empty, number empty, length not
     * 11, not starting "01", amount empty, amount with a leading zero. A number that passes gets
     * "88" prepended, so an 11-digit "01…" becomes a 13-digit "8801…". That prefixed value is
     * stored back in rechargePhone, so the payment page receives it.
     */
    private void validateAndPay() {
        if (binding.numberInput.getText() != null) {
            rechargePhone =
                    binding.numberInput.getText().toString().trim();
        }
        if (binding.amountInput.getText() != null) {
            amount =
                    binding.amountInput.getText().toString().trim();
        }
        if (rechargePhone.length() == 0 && amount.length() == 0) {
            Toast.makeText(this,
                    getText(R.string.enter_phone_and_amount),
                    Toast.LENGTH_SHORT).show();
        } else if (rechargePhone.length() == 0) {
            Toast.makeText(
                            this,
                            getText(R.string.enter_phone_number),
                            Toast.LENGTH_SHORT
                    )
                    .show();
        } else if (rechargePhone.length() != 11) {
            Toast.makeText(
                            this,
                            getText(R.string.invalid_phone_number),
                            Toast.LENGTH_SHORT
                    )
                    .show();
        } else if (!rechargePhone.startsWith("01")) {
            Toast.makeText(
                            this,
                            getText(R.string.invalid_phone_number),
                            Toast.LENGTH_SHORT
                    )
                    .show();
        } else if (amount.length() == 0) {
            Toast.makeText(this,
                    getText(R.string.enter_amount),
                    Toast.LENGTH_SHORT).show();
        } else if (amount.startsWith("0")) {
            Toast.makeText(this,
                    getText(R.string.amount_starts_with_zero),
                    Toast.LENGTH_SHORT).show();
        } else if (!rechargePhone.startsWith("88")) {
            String phone = "88" + rechargePhone;
            rechargePhone = phone;
            validateCustomer(phone);
        } else {
            validateCustomer(rechargePhone);
        }
    }

    /**
     * Shown from onResume when the payment page set retryPayment. It is not cancelable, so the
     * action button, which also clears the flag, is the only way to close it.
     */
    private void showPaymentDialog() {
        AlertDialog paymentDialog =
                new AlertDialog.Builder(this)
                        .create();
        CardItemBinding dialogBinding =
                DataBindingUtil.inflate(
                        LayoutInflater.from(this),
                        R.layout.ssl_popup_dialog_layout_design,
                        null,
                        false
                );
        dialogBinding.actionButton.setOnClickListener(
                view -> dismissPaymentDialog(paymentDialog, view)
        );
        paymentDialog.setView(dialogBinding.getRoot());
        paymentDialog.setCancelable(false);
        paymentDialog.show();
    }

    private void initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sslrecharge_request);
    }

    /**
     * Submit stays disabled while validation runs. This endpoint takes the raw token in a "token"
     * header, unlike the amount list's Authorization header.
     */
    private void validateCustomer(final String phone) {
        binding.submitButton.setEnabled(false);

        if (AppUtils.isNetworkAvailable(this)) {
            final String url =
                    "https://api.operator.example/customer_validation/?number="
                            + phone;
            Request request = new StringRequest(
                    Request.Method.GET,
                    url,
                    response -> handleValidationResponse(response),
                    error -> handleValidationError(error)) {
                @Override
                public Map getHeaders() {
                    Map headers = new HashMap();
                    headers.put("token", authToken);
                    return headers;
                }
            };

            request.setRetryPolicy(
                    new DefaultRetryPolicy(
                            60_000,
                            1,
                            1.0f
                    )
            );
            AppController.getInstance().addToRequestQueue(request);
        } else {
            binding.submitButton.setEnabled(true);
            AppUtils.showSnackbar(binding.formLayout);
        }
    }

    private void setContactClickListener() {
        binding.contactsIcon.setOnClickListener(this::onContactsClicked);
    }

    /**
     * Called through the AmountSelectListener given to SelectionAdapter. The chosen amount is
     * copied into the input, so validateAndPay reads it exactly like typed text.
     */
    @Override
    public String onAmountSelected(String amount) {
        binding.amountInput.setText(amount);
        return amount;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK_CONTACT
                && resultCode == Activity.RESULT_OK && data.getData() != null) {
            Uri contactUri = data.getData();
            Cursor cursor =
                    getContentResolver()
                            .query(contactUri, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                String contactId = cursor.getString(
                        cursor.getColumnIndex(ContactsContract.Contacts._ID)
                );
                // The picked contact's id is passed as a selection argument, never concatenated into SQL
                Cursor contactCursor =
                        getContentResolver()
                                .query(
                                        ContactsContract.Contacts.CONTENT_URI,
                                        null,
                                        ContactsContract.Contacts._ID + " = ?",
                                        new String[]{contactId},
                                        null
                                );
                if (contactCursor != null && contactCursor.moveToFirst()) {
                    String id = contactCursor.getString(
                            contactCursor.getColumnIndex(ContactsContract.Contacts._ID)
                    );
                    Cursor phoneCursor = getContentResolver().query(
                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + id,
                            null,
                            null
                    );
                    if (phoneCursor != null) {
                        // Only the first phone row of the contact is used.
                        if (phoneCursor.moveToNext()) {
                            String phone = phoneCursor.getString(
                                    phoneCursor.getColumnIndex(
                                            ContactsContract.CommonDataKinds.Phone.NUMBER
                                    )
                            );
                            // A "+88" prefix is removed so the field holds the local form that
                            // validateAndPay checks (11 digits starting "01").
                            if (phone.startsWith("+88")) {
                                phone = phone.replace(
                                        "+88",
                                        ""
                                );
                            }
                            phone = phone.replaceAll("[~`@!#$%*-/|?.^:,\\s+]", "");
                            binding.numberInput.setText(phone);
                        }
                        phoneCursor.close();
                    }
                }
                if (contactCursor != null) {
                    contactCursor.close();
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // loadSavedUserInfo must come before setupRefresh, because the first load uses userPhone
        // and authToken. readIntentExtras must come before prefillFields, which fills in its
        // defaults.
        super.onCreate(savedInstanceState);
        initBinding();
        initHelpers();
        loadSavedUserInfo();
        readIntentExtras();
        setupToolbar();
        styleRefreshLayout();
        prefillFields();
        setupRefresh(userPhone);
        setupListeners();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_READ_CONTACTS) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openContactPicker();
                return;
            }
            Toast.makeText(this, getString(R.string.contacts_permission_denied),
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onResume() {
        // Submit is re-enabled on return from the payment page. The retry dialog is shown when
        // that page flagged an input error.
        super.onResume();
        binding.submitButton.setEnabled(true);
        if (SSLRechargeWebViewActivity.retryPayment) {
            showPaymentDialog();
        }
    }
}
