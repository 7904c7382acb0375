/*
 * Lists the products of one category for the stored number as ProductAdapter cards, with
 * pull-to-refresh and an empty state. newInstance stores the category and the card type as
 * arguments, and every load reads them back with requireArguments. loadProducts sends one
 * authorised GET; handleProductsResponse fills the reused products list and either shows the
 * cards, shows the empty group, or sends the user to login on a 403. Network errors and unreadable
 * responses also end in the empty state.
 */
package app.usage;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.adapter.ProductAdapter;
import app.databinding.RefreshListBinding;
import app.network.AppUtils;
import app.network.ErrorHandler;

import model.ProductItem;

import galrerel.teletalkcustomerapp.R;
import galrerel.teletalkcustomerapp.activity.LoginActivity;
import galrerel.teletalkcustomerapp.other.AppController;

/**
 * One offers tab of TabActivity: the products of one category from the product list, as
 * ProductAdapter cards of the matching type, with pull-to-refresh and an empty state.
 */
public class OffersFragment extends Fragment {

    private RefreshListBinding binding;
    private ErrorHandler errorHandler;
    /**
     * Owned by this fragment and reused across refreshes; it is only cleared and refilled on a 200
     * with a non-empty data array, so other outcomes leave the old items in it.
     */
    private final List<ProductItem> products = new ArrayList<>();

    private String phoneNumber = "";
    private String authToken = "";

    /**
     * productCategory is sent to the product list; offerType is the ProductAdapter type.
     */
    public static OffersFragment newInstance(String productCategory, String offerType) {
        Bundle args = new Bundle();
        args.putString("productCategory", productCategory);
        args.putString("offerType", offerType);
        OffersFragment fragment = new OffersFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_offers, container, false);

        if (getContext() != null) {
            errorHandler = new ErrorHandler(getContext());
            AppUtils.setRefreshColors(getContext(), binding.refreshLayout);
        }
        // Reads the token and number before loadProducts builds the URL from them.
        loadUserToken();
        // The container is captured so the offline snackbar has a view to attach to on later
        // swipes.
        binding.refreshLayout.setOnRefreshListener(() -> loadProducts(container));
        loadProducts(container);

        return binding.getRoot();
    }

    private void loadUserToken() {
        if (getContext() != null) {
            authToken = AppUtils.getPreferences(getContext(), "authToken").getString("token", "");
            phoneNumber = AppUtils.getPreferences(getContext(), "userInfo").getString("phoneNumber", "");
            if (phoneNumber.startsWith("+")) {
                phoneNumber = phoneNumber.replace("+", "");
            }
        }
    }

    private void showEmpty() {
        binding.contentGroup.setVisibility(View.GONE);
        binding.list.setVisibility(View.GONE);
        binding.emptyGroup.setVisibility(View.VISIBLE);
        binding.emptyText.setText(getString(R.string.no_offers_text));
    }

    private void loadProducts(ViewGroup container) {
        binding.refreshLayout.setRefreshing(true);
        if (getContext() == null) {
            return;
        }
        // Offline loads queue nothing; the refresh indicator and progress are cleared and a
        // snackbar is shown instead.
        if (!AppUtils.isNetworkAvailable(getContext())) {
            binding.refreshLayout.setRefreshing(false);
            binding.progress.setVisibility(View.GONE);
            AppUtils.showSnackbar(container);
            return;
        }
        binding.progress.setVisibility(View.VISIBLE);
        // The category is read from the arguments on every load and appended unencoded as a query
        // value next to the number.
        String url = "https://mt.carrier.example/products/list/v1/"
                + "?phone_number=" + phoneNumber
                + "&product_category=" + requireArguments().getString("productCategory");

        StringRequest request = new StringRequest(Request.Method.GET, url,
                this::handleProductsResponse, this::onProductsError) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                // This request authenticates with an Authorization header using the "Token "
                // scheme rather than a bare token header.
                params.put("Authorization", "Token " + authToken);
                return params;
            }
        };
        // DEFAULT_BACKOFF_MULT is 1.0 in Volley, so the single retry runs with a 120 s timeout
        // after the first 60 s one.
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(request);
    }

    private void handleProductsResponse(String response) {
        binding.refreshLayout.setRefreshing(false);
        binding.progress.setVisibility(View.GONE);
        try {
            JSONObject jsonObject = new JSONObject(response);
            // "data" is read before the status, as HomeFragment does for the same list.
            JSONArray jsonArray = jsonObject.getJSONArray("data");
            int status = jsonObject.getInt("status");

            // A 200 with an empty data array does not take this branch; it falls through to the
            // empty state below.
            if (status == 200 && jsonArray.length() != 0) {
                products.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject objects = (JSONObject) jsonArray.get(i);
                    // Only id, validity and point default to 0 when null; a missing title, code,
                    // price or is_point throws JSONException and lands in the catch with the empty
                    // state and a toast.
                    int id = objects.isNull("id") ? 0 : objects.getInt("id");
                    int validity = objects.isNull("validity") ? 0 : objects.getInt("validity");
                    int point = objects.isNull("point") ? 0 : objects.getInt("point");

                    products.add(new ProductItem(id, objects.getString("title"),
                            objects.getString("product_code"), objects.getString("prepaid_promo_code"),
                            objects.getString("postpaid_promo_code"), objects.getString("voice"),
                            objects.getString("sms"), objects.getString("data"), objects.getString("data_type"),
                            validity, objects.getString("validity_type"), objects.getString("price"),
                            objects.getBoolean("is_point"), point));
                }
                // Called once after the loop so the adapter is built from the complete list.
                showProducts();
            }
            else if (status == 403) {
                if (getContext() != null) {
                    AppUtils.getPreferences(getContext(), "authToken").edit().clear().apply();
                    startActivity(new Intent(getContext(), LoginActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                }
            }
            else {
                // An empty list, a 404 and any other status all show the empty state.
                showEmpty();
            }
        } catch (JSONException e) {
            showEmpty();
            if (getContext() != null) {
                Toast.makeText(getContext(), "" + getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Builds a new adapter on each success over the same products list; offerType from the
     * arguments tells ProductAdapter which card style to use.
     */
    private void showProducts() {
        binding.emptyGroup.setVisibility(View.GONE);
        binding.contentGroup.setVisibility(View.VISIBLE);
        binding.list.setVisibility(View.VISIBLE);
        if (getContext() != null) {
            RecyclerView.Adapter adapter = new ProductAdapter(getContext(), products, requireArguments().getString("offerType"), "normalSize");
            binding.list.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            binding.list.setAdapter(adapter);
        }
    }

    /**
     * The empty state replaces any cards still shown before ErrorHandler reports the failure.
     */
    private void onProductsError(VolleyError error) {
        binding.refreshLayout.setRefreshing(false);
        binding.progress.setVisibility(View.GONE);
        showEmpty();
        errorHandler.handleError(error);
    }
}
