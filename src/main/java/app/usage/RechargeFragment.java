/*
 * Fragment showing a recharge form that reads the auth token and the user's number from shared
 * preferences, then requests the profile and a list of recharge amounts. The profile prefills the
 * number field, name and email, and the amounts appear as a five-column grid whose taps copy a
 * value into the amount field. The number can also come from a contact picked after a runtime
 * permission check. On submit the number and amount are checked locally, the number gets an 88
 * prefix and goes to a customer-validation request, and a 200 status opens
 * SSLRechargeWebViewActivity with the collected values. A 403 status from any of the three
 * endpoints clears the auth token and restarts at LoginActivity on a cleared task.
 */
package app.usage;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.SelectionAdapter;
import app.databinding.CardItemBinding;
import app.databinding.FragmentRechargeBinding;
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

import listener.AmountSelectListener;

import model.RechargeAmount;

import galrerel.teletalkcustomerapp.R;
import galrerel.teletalkcustomerapp.activity.LoginActivity;
import galrerel.teletalkcustomerapp.activity.SSLRechargeWebViewActivity;
import galrerel.teletalkcustomerapp.activity.UserDashboardActivity;
import galrerel.teletalkcustomerapp.other.AppController;

/**
 * Implementing AmountSelectListener lets SelectionAdapter, which receives this fragment in
 * handleAmountListResponse, report the tapped amount back through onAmountSelected.
 */
public class RechargeFragment extends Fragment implements AmountSelectListener {
    private FragmentRechargeBinding binding;
    /**
     * The constructor sets these to empty strings, so the length checks in validateAndSubmit start
     * from non-null values. msisdn first holds the profile number and is later replaced by the
     * validated field value with its 88 prefix.
     */
    private String phoneNumber, customerName, msisdn, email, amount, token;
    /**
     * Holds RechargeAmount items. handleAmountListResponse refills it and hands it to
     * SelectionAdapter, so the adapter and the fragment share the same list.
     */
    private List amounts;
    /**
     * Set in updateProfile before its request is queued, then used by handleProfileResponse to
     * decode the raw response bytes.
     */
    private Charset charset;
    /**
     * Bottom-navigation item that was selected when the view was created, compared with the
     * recharge item in resetNavigationIfChanged.
     */
    private int selectedNavId;
    private ErrorHandler errorHandler;

    public RechargeFragment() {
        token = "";
        phoneNumber = "";
        customerName = "";
        msisdn = "";
        email = "";
        amount = "";
        selectedNavId = 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflateBinding(inflater, container);

        View rootView = binding.getRoot();
        initState();
        loadSavedPreferences();

        resetNavigationIfChanged();
        initRefreshLayout();
        elevateProgress();

        // Both calls capture phoneNumber as it is now, so every later pull-to-refresh reloads
        // amounts for that same number.
        updateProfile(container, phoneNumber);
        setupRefresh(container, phoneNumber);

        setupListeners(container);

        return rootView;
    }

    private void inflateBinding(LayoutInflater inflater, ViewGroup container) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_recharge, container, false);
    }

    private void initState() {
        if (getContext() != null)
            errorHandler = new ErrorHandler(getContext());
        selectedNavId = UserDashboardActivity.bottomNavigation.getSelectedItemId();
        amounts = new ArrayList();
    }

    private void loadSavedPreferences() {
        if (getContext() != null) {
            // The number comes from "userInfo" and falls back to "taletalk_preferance" when it is
            // blank. Every "+" is then removed, so "+880..." becomes "880..." before it goes into
            // the request URLs.
            token = AppUtils.getPreferences(getContext(), "authToken").getString("token", "");
            phoneNumber = AppUtils.getPreferences(getContext(), "userInfo").getString("phoneNumber", "");
            if (phoneNumber.isEmpty() || phoneNumber.trim().length() == 0) {
                phoneNumber = AppUtils.getPreferences(getContext(), "taletalk_preferance").getString("phoneNumber", "");
            }
            if (phoneNumber.startsWith("+")) {
                phoneNumber = phoneNumber.replace("+", "");
            }
        }
    }

    private void resetNavigationIfChanged() {
        // Marks the recharge tab in the dashboard's bottom navigation when another tab was
        // selected, so the tab matches the fragment being shown.
        if (R.id.recharge_menu_item != selectedNavId) {
            selectRechargeTab();
        }
    }

    private void initRefreshLayout() {
        if (getContext() != null) {
            AppUtils.setRefreshColors(getContext(), binding.refreshLayout);
        }
    }

    private void setupRefresh(ViewGroup container, String phoneNumber) {
        // Pull-to-refresh repeats the same amount request, and the next line runs it once
        // immediately for the first load.
        binding.refreshLayout.setOnRefreshListener(() -> reloadAmounts(container, phoneNumber));
        loadRechargeAmounts(container, phoneNumber);
    }

    private void setupListeners(ViewGroup container) {
        setContactPickerListener();
        setSubmitListener(container);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 3000 is the code used by checkContactPermission. Only the first result is checked, which
        // is READ_CONTACTS because it is always listed first.
        if (requestCode == 3000) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pickContact();
            } else {
                if (getContext() != null)
                    Toast.makeText(getContext(), getContext().getText(R.string.contacts_permission_denied), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 3 comes from pickContact, and cancelled picks are ignored.
        if (requestCode == 3 && resultCode == Activity.RESULT_OK && data.getData() != null) {
            Uri contactUri = data.getData();
            if (getContext() != null) {
                // Lookup chain: picked contact URI, then its display name, then the first contact
                // with that name, then its _id, then the first phone row's data1 value.
                Cursor cursor = getContext().getContentResolver().query(contactUri, null, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    String name = cursor.getString(cursor.getColumnIndex("display_name"));
                    if (getContext() != null) {
                        Cursor contactCursor = getContext().getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, null, "DISPLAY_NAME = ?", new String[]{name}, null);
                        if (contactCursor != null) {
                            if (contactCursor.moveToFirst()) {
                                String id = contactCursor.getString(contactCursor.getColumnIndex("_id"));
                                if (getContext() != null) {
                                    Cursor phoneCursor = getContext().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, "contact_id = " + id, null, null);
                                    if (phoneCursor != null) {
                                        if (phoneCursor.moveToNext()) {
                                            String phone = phoneCursor.getString(phoneCursor.getColumnIndex("data1"));
                                            // For example "+8801712345678" becomes "01712345678",
                                            // which matches the 11-digit "01" form that
                                            // validateAndSubmit accepts.
                                            if (phone.startsWith("+88")) {
                                                phone = phone.replace("+88", "");
                                            }
                                            // drop separators and symbols from the stored number
                                            phone = phone.replaceAll("[~`@!#$%*-/|?.^:,\\s+]", "");
                                            // numberInput is the field validateAndSubmit reads
                                            // as the number to recharge.
                                            binding.numberInput.setText(phone);
                                        }
                                        // Each cursor is closed after its inner lookup finishes.
                                        phoneCursor.close();
                                    }
                                }
                            }
                            contactCursor.close();
                        }
                    }
                }
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }

    @Override
    public String onAmountSelected(String amount) {
        binding.amountInput.setText(amount);
        return amount;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enables submit, which openRechargePage disabled before the payment page opened.
        binding.submitButton.setEnabled(true);
        // retryPayment is a static flag set outside this class. The dialog keeps reappearing on
        // each resume until its button clears the flag.
        if (SSLRechargeWebViewActivity.retryPayment) {
            showConfirmDialog();
        }
    }

    private void selectRechargeTab() {
        UserDashboardActivity.bottomNavigation.setSelectedItemId(R.id.recharge_menu_item);
    }

    private void setContactPickerListener() {
        binding.icon.setOnClickListener(view -> onPickContactClicked(view));
    }

    private void setSubmitListener(ViewGroup container) {
        binding.submitButton.setOnClickListener(view -> onSubmitClicked(container, view));
    }

    private void elevateProgress() {
        ViewCompat.setElevation(binding.progress, 2.0F);
    }

    private void reloadAmounts(ViewGroup container, String phoneNumber) {
        loadRechargeAmounts(container, phoneNumber);
    }

    private void onPickContactClicked(View view) {
        checkContactPermission();
    }

    private void onSubmitClicked(ViewGroup container, View view) {
        validateAndSubmit(container);
    }

    private void pickContact() {
        Intent intent;
        // From API 26 the intent carries no data URI, and the MIME type set below selects the
        // contacts directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Intent.ACTION_PICK);
        } else {
            intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        }
        intent.setType("vnd.android.cursor.dir/contact");
        if (getContext() != null) {
            // When no app can handle the pick intent, a try-again toast is shown instead of
            // calling startActivityForResult.
            if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                startActivityForResult(intent, 3);
            } else {
                if (getContext() != null)
                    Toast.makeText(getContext(), "" + getContext().getString(R.string.try_again_later), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void checkContactPermission() {
        int sdkInt = Build.VERSION.SDK_INT;
        // Runtime permissions apply from API 23, and below that the picker opens directly. A
        // request is made when either permission is denied; READ_CONTACTS, which the contact
        // queries need, decides the result. READ_PHONE_NUMBERS is requested only from API 26.
        if (sdkInt >= Build.VERSION_CODES.M) {
            if (getContext() != null) {
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_DENIED || ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_PHONE_NUMBERS) == PackageManager.PERMISSION_DENIED) {
                    if (sdkInt >= Build.VERSION_CODES.O) {
                        requestPermissions(new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_NUMBERS}, 3000);
                    } else {
                        requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 3000);
                    }
                } else {
                    pickContact();
                }
            }
        } else {
            pickContact();
        }
    }

    private void validateAndSubmit(ViewGroup container) {
        if (binding.numberInput.getText() != null) {
            msisdn = binding.numberInput.getText().toString().trim();
        }
        if (binding.amountInput.getText() != null) {
            amount = binding.amountInput.getText().toString().trim();
        }
        // Checks run in this order and stop at the first failure: both empty, number empty, length
        // not 11, prefix not "01", amount empty, amount starting with "0". For example,
        // "01712345678" with amount "50" passes and is sent as "8801712345678".
        if (msisdn.length() == 0 && amount.length() == 0) {
            if (getContext() != null)
                Toast.makeText(getContext(), getString(R.string.enter_phone_and_amount), Toast.LENGTH_SHORT).show();
        } else if (msisdn.length() == 0) {
            if (getContext() != null)
                Toast.makeText(getContext(), getString(R.string.enter_phone_number), Toast.LENGTH_SHORT).show();
        } else if (msisdn.length() != 11) {
            if (getContext() != null)
                Toast.makeText(getContext(), getString(R.string.invalid_phone_number), Toast.LENGTH_SHORT).show();
        } else if (!msisdn.startsWith("01")) {
            if (getContext() != null)
                Toast.makeText(getContext(), getString(R.string.invalid_phone_number), Toast.LENGTH_SHORT).show();
        } else if (amount.length() == 0) {
            if (getContext() != null)
                Toast.makeText(getContext(), getString(R.string.enter_amount), Toast.LENGTH_SHORT).show();
        } else if (amount.startsWith("0")) {
            if (getContext() != null)
                Toast.makeText(getContext(), getString(R.string.amount_starts_with_zero), Toast.LENGTH_SHORT).show();
        } else {
            if (msisdn.startsWith("88")) {
                requestCustomerValidation(container, msisdn);
            } else {
                // the number is sent with the 88 country code
                msisdn = "88" + msisdn;
                requestCustomerValidation(container, msisdn);
            }
        }
    }

    private void loadRechargeAmounts(ViewGroup container, String phoneNumber) {
        // The spinner stays on until a response, an error or the offline branch turns it off.
        binding.refreshLayout.setRefreshing(true);
        if (getContext() != null) {
            if (AppUtils.isNetworkAvailable(getContext())) {
                String url = "https://portal.example/my_account/app/recharge-amount-list/?phone_number=" + phoneNumber;
                // Volley delivers both callbacks on the main thread, so they can update the views
                // directly.
                Request request = new StringRequest(Request.Method.GET, url, response -> handleAmountListResponse(response), error -> onAmountListError(error)) {

                    @Override
                    public Map getHeaders() {
                        Map params = new HashMap();
                        // This endpoint takes an "Authorization: Token <token>" header, while the
                        // other two requests send the raw token in a "token" header.
                        params.put("Authorization", "Token " + token);
                        return params;
                    }
                };
                // 60 s initial timeout with one retry. A backoff multiplier of 1.0 doubles the
                // timeout, so the retry waits up to 120 s.
                request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));
                AppController.getInstance().addToRequestQueue(request);
            } else {
                binding.refreshLayout.setRefreshing(false);
                // When offline, the amount area is hidden and the snackbar appears on the
                // container passed from onCreateView.
                binding.group.setVisibility(View.GONE);
                AppUtils.showSnackbar(container);
            }
        }
    }

    /**
     * Expects a body like {"status":200,"data":[{"amount":"20"},...]}. The status comes from the
     * JSON body, not the HTTP code.
     */
    private void handleAmountListResponse(String response) {
        int i = 0;
        try {
            JSONObject json = new JSONObject(response);
            if (json.getInt("status") == 200) {
                JSONArray array = json.getJSONArray("data");
                if (array.length() != 0) {
                    // The list is cleared before refilling so a reload replaces the amounts
                    // instead of appending to them.
                    amounts.clear();
                    while (i < array.length()) {
                        binding.refreshLayout.setRefreshing(false);
                        JSONObject item = (JSONObject) array.get(i);
                        RechargeAmount amount = new RechargeAmount(item.getString("amount"));
                        amounts.add(amount);
                        i++;
                    }
                    if (getContext() != null) {
                        binding.group.setVisibility(View.VISIBLE);
                        // A new adapter and grid are built on every load. With five columns, 12
                        // amounts fill rows of 5, 5 and 2.
                        RecyclerView.Adapter mAdapter = new SelectionAdapter(getContext(), amounts, this);
                        binding.list.setLayoutManager(new GridLayoutManager(getContext(), 5));
                        binding.list.setAdapter(mAdapter);
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    // An empty data array, any other status and a parse failure all hide the
                    // amount area and stop the spinner.
                    binding.refreshLayout.setRefreshing(false);
                    binding.group.setVisibility(View.GONE);
                }
            } else if (json.getInt("status") == 403) {
                if (getContext() != null) {
                    // Clearing the authToken preferences removes the token, and the flags start
                    // LoginActivity on a fresh task so the dashboard cannot be returned to.
                    AppUtils.getPreferences(getContext(), "authToken").edit().clear().apply();
                    startActivity(new Intent(getContext(), LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                }
            } else {
                binding.refreshLayout.setRefreshing(false);
                binding.group.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            binding.refreshLayout.setRefreshing(false);
            binding.group.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    /**
     * Network or HTTP failures hide the amount area and pass to the ErrorHandler built in
     * initState.
     */
    private void onAmountListError(VolleyError error) {
        binding.refreshLayout.setRefreshing(false);
        binding.group.setVisibility(View.GONE);
        errorHandler.handleError(error);
    }

    private void requestCustomerValidation(ViewGroup container, String number) {
        // Disabled so a second tap cannot send a duplicate request. Every non-success path below
        // turns it back on.
        binding.submitButton.setEnabled(false);
        if (getContext() != null) {
            if (AppUtils.isNetworkAvailable(getContext())) {
                String url = "https://portal.example/customer_validation/?number=" + number;
                Request request = new StringRequest(Request.Method.GET, url, response -> handleValidationResponse(response), error -> onValidationError(error)) {

                    @Override
                    public Map getHeaders() {
                        Map params = new HashMap();
                        // This endpoint reads the token from a header named "token", without the
                        // "Token " prefix.
                        params.put("token", token);
                        return params;
                    }
                };
                request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));
                AppController.getInstance().addToRequestQueue(request);
            } else {
                binding.submitButton.setEnabled(true);
                AppUtils.showSnackbar(container);
            }
        }
    }

    /**
     * A 200 opens the payment page with submit still disabled. A 404 shows the server's own
     * "message" text in a long toast.
     */
    private void handleValidationResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            if (json.getInt("status") == 200) {
                openRechargePage();
            } else if (json.getInt("status") == 404) {
                binding.submitButton.setEnabled(true);
                if (getContext() != null)
                    Toast.makeText(getContext(), json.getString("message"), Toast.LENGTH_LONG).show();
            } else if (json.getInt("status") == 403) {
                if (getContext() != null) {
                    AppUtils.getPreferences(getContext(), "authToken").edit().clear().apply();
                    startActivity(new Intent(getContext(), LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                }
            } else {
                binding.submitButton.setEnabled(true);
                if (getContext() != null)
                    Toast.makeText(getContext(), "" + getContext().getString(R.string.try_again_later), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            binding.submitButton.setEnabled(true);
            e.printStackTrace();
        }
    }

    private void onValidationError(VolleyError error) {
        binding.submitButton.setEnabled(true);
        errorHandler.handleError(error);
    }

    private void openRechargePage() {
        // Stays disabled until onResume turns it back on after the payment activity returns.
        binding.submitButton.setEnabled(false);
        if (getContext() != null) {
            // msisdn and amount are the validated values with the 88 prefix. customerName and
            // email come from fillProfile, or stay empty if the profile never loaded.
            // connectionType is always "prepaid".
            startActivity(new Intent(getContext(), SSLRechargeWebViewActivity.class).putExtra("msisdn", msisdn).putExtra("connectionType", "prepaid").putExtra("amount", amount).putExtra("cusName", customerName).putExtra("email", email));
        }
    }

    private void showConfirmDialog() {
        if (getContext() != null) {
            // The dialog cannot be cancelled, so its action button is the only way to close it.
            AlertDialog alertDialog = new AlertDialog.Builder(getContext()).create();
            CardItemBinding dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.ssl_popup_dialog_layout_design, null, false);
            dialogBinding.actionButton.setOnClickListener(view -> onDialogOkClicked(alertDialog, view));
            alertDialog.setView(dialogBinding.getRoot());
            alertDialog.setCancelable(false);
            alertDialog.show();
        }
    }

    /**
     * Clearing retryPayment here stops onResume from showing the dialog again.
     */
    private static void onDialogOkClicked(AlertDialog alertDialog, View view) {
        alertDialog.dismiss();
        SSLRechargeWebViewActivity.retryPayment = false;
    }

    private void updateProfile(ViewGroup container, String phoneNumber) {
        // Offline only hides the progress view and shows the snackbar. The profile request below
        // is queued either way.
        if (getContext() != null && !AppUtils.isNetworkAvailable(getContext())) {

            binding.progress.setVisibility(View.GONE);
            AppUtils.showSnackbar(container);
        }

        charset = StandardCharsets.UTF_8;

        // CachingRequest hands the raw NetworkResponse to the success callback, which decodes it
        // itself instead of receiving a String.
        Request request = new CachingRequest(Request.Method.GET, "https://portal.example/update/profile/" + phoneNumber, response -> handleProfileResponse(response), error -> onProfileError(error)) {
            @Override
            public Map getHeaders() {
                Map params = new HashMap();
                params.put("token", token);
                return params;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));
        AppController.getInstance().addToRequestQueue(request);
    }

    private void handleProfileResponse(NetworkResponse response) {
        try {
            // The bytes are decoded as UTF-8 through the charset field, which must already be set
            // by updateProfile.
            String json = new String(response.data, charset);
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.getInt("status") == 200) {
                binding.progress.setVisibility(View.GONE);
                fillProfile(jsonObject);
            } else if (jsonObject.getInt("status") == 403) {
                if (getContext() != null) {
                    AppUtils.getPreferences(getContext(), "authToken").edit().clear().apply();
                    startActivity(new Intent(getContext(), LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                }
            } else {
                binding.progress.setVisibility(View.GONE);
                if (getContext() != null)
                    Toast.makeText(getContext(), "" + getContext().getString(R.string.try_again_later), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            binding.progress.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    private void onProfileError(VolleyError error) {
        binding.progress.setVisibility(View.GONE);
        errorHandler.handleError(error);
    }

    private void fillProfile(JSONObject json) throws JSONException {
        // Empty first and last names join to " ", which trims to "" and falls back to "Customer"
        // below.
        customerName = json.getString("first_name") + " " + json.getString("last_name");
        msisdn = json.getString("phone_number");
        email = json.getString("email");
        if (customerName == null || customerName.trim().equals("")) {
            customerName = "Customer";
        }
        // The profile number overwrites numberInput with "+88" removed, until a contact pick or
        // typing replaces it.
        if (msisdn != null) {
            if (msisdn.startsWith("+88")) {
                msisdn = msisdn.replace("+88", "");
            }
            binding.numberInput.setText(msisdn);
        }
        // A blank profile email is replaced so the payment activity always receives a non-empty
        // email extra.
        if (email == null || email.trim().equals("")) {
            email = "test@email.com";
        }
    }
}
