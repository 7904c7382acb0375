/*
 * Lets the user build a plan from a server catalogue and shows its running price. onCreate fills
 * the section headings and an empty summary, then fetchCatalogue sends an authorised GET. The
 * response fills three selectable lists and a validity toggle list, all of which report back
 * through the SelectionListener methods. Each callback stores the chosen rank, amount text and
 * price in fields and redraws the summary. The buy button passes those fields, the total and the
 * validity to PurchaseTeleplanActivity.
 */
package galrerel.teletalkcustomerapp.activity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.adapter.SelectableNoticeAdapter;
import app.adapter.SelectableShareAdapter;
import app.adapter.SelectableTransferAdapter;
import app.adapter.ToggleAdapter;
import app.databinding.DetailScreenBinding;
import app.network.AppUtils;
import app.network.ErrorHandler;

import listener.SelectionListener;

import model.ToggleItem;
import model.TransferItem;

import galrerel.teletalkcustomerapp.R;
import galrerel.teletalkcustomerapp.other.AppController;

/**
 * Builds a Teleplan from the plan catalogue: one internet, one minute and one SMS part (each may
 * be "none") and a validity, with a running summary. Buying hands the choice to
 * PurchaseTeleplanActivity. In each part list an item's number is its rank ("0" for none), its
 * phone field the amount shown later and its detail the price.
 */
public class TeleplanActivity extends AppCompatActivity implements SelectionListener {

    //View Binding
    private DetailScreenBinding binding;
    /**
     * Created in bindViews and used only for Volley failures of the catalogue request.
     */
    private ErrorHandler errorHandler;

    /**
     * Read from the "authToken" preferences just before the request is built; getHeaders reads
     * this field when Volley sends the request.
     */
    private String authToken = "";

    /**
     * Filled in step with validityLabels, so index i in one matches index i in the other;
     * onToggleSelected relies on that to map a label back to its raw value.
     */
    private final List<String> validityValues = new ArrayList<>();
    private final List<String> validityLabels = new ArrayList<>();

    /**
     * The chosen rank for each part. 0 means nothing is chosen, which is both the starting state
     * and the id of the preselected none item.
     */
    private int internetId = 0;
    private int minuteId = 0;
    private int smsId = 0;
    private String internetDataValue = "";
    private String minuteDataValue = "";
    private String smsDataValue = "";
    /**
     * Prices are parsed from the chosen item's detail text; a new selection replaces that part's
     * price rather than adding to it.
     */
    private double internetPrice = 0;
    private double minutePrice = 0;
    private double smsPrice = 0;
    private String validity = "";

    private void bindViews() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_teleplan);
        errorHandler = new ErrorHandler(TeleplanActivity.this);
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.title_teleplan));
        }
    }

    private void setupSections() {
        binding.titleFirst.setText(getString(R.string.teleplan_internet));
        binding.titleSecond.setText(getString(R.string.teleplan_minutes));
        binding.titleThird.setText(getString(R.string.teleplan_sms));
        binding.titleFourth.setText(getString(R.string.teleplan_validity));
        binding.actionButton.setOnClickListener(this::onBuyClick);
    }

    private void showLoading(int visibility) {
        binding.progressFirst.setVisibility(visibility);
        binding.progressSecond.setVisibility(visibility);
        binding.progressThird.setVisibility(visibility);
        binding.progressFourth.setVisibility(visibility);
    }

    /**
     * The loading indicators are shown before the network check and hidden on every exit: success,
     * error response, and no network, where a snackbar is shown instead.
     */
    private void fetchCatalogue() {
        authToken = AppUtils.getPreferences(TeleplanActivity.this, "authToken").getString("token", "");
        showLoading(View.VISIBLE);
        if (AppUtils.isNetworkAvailable(TeleplanActivity.this)) {
            StringRequest request = new StringRequest(Request.Method.GET, "https://api.carrier.example/teleplan/products/",
                    this::handleCatalogueResponse, this::onCatalogueError) {
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> headers = new HashMap<>();
                    headers.put("Authorization", "Token " + authToken);
                    return headers;
                }
            };
            // Volley waits up to 60000 ms and retries once; with multiplier 1.0 the timeout grows
            // to 60000 + 60000 × 1.0 = 120000 ms for the retry.
            request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
            AppController.getInstance().addToRequestQueue(request);
        }
        else {
            showLoading(View.GONE);
            AppUtils.showSnackbar(binding.contentLayout);
        }
    }

    /**
     * The first item of each part is "none", rank 0, which the adapter preselects for "0".
     */
    private List<TransferItem> buildParts(JSONArray ranks, String noneLabel, String unit) throws JSONException {
        List<TransferItem> items = new ArrayList<>();
        // For a server part with amount "500" and rank "2", both text fields become "500" plus a
        // space and the unit, the detail is the price string and the int id is 2.
        items.add(new TransferItem("0", "", noneLabel, "0", 0));
        for (int i = 0; i < ranks.length(); i++) {
            JSONObject part = ranks.getJSONObject(i);
            String amount = part.getString("amount") + " " + unit;
            items.add(new TransferItem(part.getString("rank"), amount, amount, part.getString("price"),
                    AppUtils.parseIntSafe(part.getString("rank"))));
        }
        return items;
    }

    private void showList(RecyclerView list, RecyclerView.Adapter adapter) {
        list.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        list.setAdapter(adapter);
    }

    private void handleCatalogueResponse(String response) {
        showLoading(View.GONE);
        try {
            // The body's own status field decides the outcome: 200 fills the lists, 403 logs out,
            // and any other value shows a toast.
            JSONObject jsonObject = new JSONObject(response);
            int status = jsonObject.getInt("status");
            if (status == 200) {
                // The keys map to lists this way: data to internet, voice to minutes and sms to
                // SMS. A missing key throws JSONException, possibly after earlier lists are
                // already on screen.
                showList(binding.listFirst, new SelectableNoticeAdapter(this,
                        buildParts(jsonObject.getJSONArray("data"), getString(R.string.no_internet), getString(R.string.mb)), this, "0"));
                showList(binding.listSecond, new SelectableShareAdapter(this,
                        buildParts(jsonObject.getJSONArray("voice"), getString(R.string.no_voice), getString(R.string.unit_minutes)), this, "0"));
                showList(binding.listThird, new SelectableTransferAdapter(this,
                        buildParts(jsonObject.getJSONArray("sms"), getString(R.string.no_sms), getString(R.string.unit_sms)), this, "0"));

                JSONArray validities = jsonObject.getJSONArray("validity");
                List<ToggleItem> toggles = new ArrayList<>();
                // Validity entries are plain strings. Only the first toggle is created checked,
                // but the validity field stays empty until onToggleSelected is called.
                for (int i = 0; i < validities.length(); i++) {
                    validityValues.add(validities.getString(i));
                    validityLabels.add(getString(R.string.validity, validities.getString(i)));
                    toggles.add(new ToggleItem(validityLabels.get(i), i == 0));
                }
                showList(binding.listFourth, new ToggleAdapter(this, toggles, this));
            }
            else if (status == 403) {
                // A 403 clears the whole token file and opens LoginActivity in a fresh task; this
                // is the token-less state that SplashActivity checks for.
                AppUtils.getPreferences(TeleplanActivity.this, "authToken").edit().clear().apply();
                startActivity(new Intent(TeleplanActivity.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }
            else {
                Toast.makeText(this, "" + getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
            }
        }
        catch (JSONException e) {
            Toast.makeText(this, "" + getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
        }
    }

    private void onCatalogueError(VolleyError error) {
        showLoading(View.GONE);
        errorHandler.handleError(error);
    }

    /**
     * A part row shows its none text when its id is 0 and the stored amount text otherwise. Prices
     * are printed through String.valueOf, so 20 appears as 20.0.
     */
    private void updateSummary() {
        binding.rowLabelFirst.setText(internetId == 0 ? getString(R.string.no_internet) : internetDataValue);
        binding.infoTextFirst.setText(getString(R.string.amount_taka, String.valueOf(internetPrice)));
        binding.rowLabelSecond.setText(minuteId == 0 ? getString(R.string.no_voice) : minuteDataValue);
        binding.infoTextSecond.setText(getString(R.string.amount_taka, String.valueOf(minutePrice)));
        binding.rowLabelThird.setText(smsId == 0 ? getString(R.string.no_sms) : smsDataValue);
        binding.infoTextThird.setText(getString(R.string.amount_taka, String.valueOf(smsPrice)));
        binding.infoTextFourth.setText(validity.isEmpty() ? "" : getString(R.string.validity, validity));
        binding.infoTextFifth.setText(getString(R.string.amount_taka, String.valueOf(totalPrice())));
    }

    private double totalPrice() {
        // For example, internet 20, minutes 15.5 and SMS 0 add up to 35.5 before roundToDecimals
        // with 2 places; the same total is sent when buying.
        return AppUtils.roundToDecimals(internetPrice + minutePrice + smsPrice, 2);
    }

    /**
     * The list adapters call back with the chosen item's id, amount text, label and price text.
     * The three part callbacks differ only in which fields they write.
     */
    @Override
    public void onNoticeSelected(int id, String phone, String label, String detail) {
        internetId = id;
        internetDataValue = phone;
        internetPrice = AppUtils.parseDoubleSafe(detail);
        updateSummary();
    }

    @Override
    public void onShareSelected(int id, String phone, String label, String detail) {
        minuteId = id;
        minuteDataValue = phone;
        minutePrice = AppUtils.parseDoubleSafe(detail);
        updateSummary();
    }

    @Override
    public void onTransferSelected(int id, String phone, String label, String detail) {
        smsId = id;
        smsDataValue = phone;
        smsPrice = AppUtils.parseDoubleSafe(detail);
        updateSummary();
    }

    @Override
    public void onToggleSelected(String label) {
        // The callback delivers the displayed label, so it is looked up in validityLabels; a label
        // that is not found clears the validity.
        int index = validityLabels.indexOf(label);
        validity = index < 0 ? "" : validityValues.get(index);
        updateSummary();
    }

    /**
     * The ids double as the ranks the purchase posts; 0 means that part was not chosen.
     */
    private void onBuyClick(View view) {
        // Each id is sent twice, as an int and as a rank string; for example internetId 3 also
        // goes out as internetRank "3".
        startActivity(new Intent(TeleplanActivity.this, PurchaseTeleplanActivity.class)
                .putExtra("internetId", internetId)
                .putExtra("minuteId", minuteId)
                .putExtra("smsId", smsId)
                .putExtra("internetDataValue", internetDataValue)
                .putExtra("minuteDataValue", minuteDataValue)
                .putExtra("smsDataValue", smsDataValue)
                .putExtra("totalPrice", totalPrice())
                .putExtra("validity", validity)
                .putExtra("internetRank", String.valueOf(internetId))
                .putExtra("minuteRank", String.valueOf(minuteId))
                .putExtra("smsRank", String.valueOf(smsId)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // updateSummary runs before the fetch, so the summary shows the none texts and zero prices
        // while the catalogue loads.
        bindViews();
        setupToolbar();
        setupSections();
        updateSummary();
        fetchCatalogue();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return false;
    }
}
