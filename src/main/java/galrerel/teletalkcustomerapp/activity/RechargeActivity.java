/*
 * Shows a three-column grid of recharge products loaded from the products endpoint, and a swipe
 * reloads it. bindViews creates the product list and the adapter that share it, and setupListeners
 * starts the first load. loadProducts clears the list and queues a GET request. parseProducts or
 * onLoadError then turns off the refresh indicator.
 */
package galrerel.teletalkcustomerapp.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.RechargeProductAdapter;

import java.util.ArrayList;
import java.util.List;

import model.Product;

import app.network.ErrorHandler;

import app.network.ApiConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import galrerel.teletalkcustomerapp.R;
import galrerel.teletalkcustomerapp.other.AppController;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.StringRequest;

public class RechargeActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private SwipeRefreshLayout refreshLayout;

    private RecyclerView recyclerView;
    private List<Product> products;
    private RechargeProductAdapter adapter;

    private ApiConfig apiConfig;
    private ErrorHandler errorHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);

        // bindViews must run before setupListeners, because loadProducts clears products and
        // notifies the adapter, and both are created in bindViews.
        bindViews();
        setupToolbar();
        setupListeners();

    }

    /**
     * Wires up the refresh listener and loads the initial product list.
     */
    private void setupListeners() {
        refreshLayout.setOnRefreshListener(this::loadProducts);
        loadProducts();
    }


    /**
     * Parses the products JSON response and populates the grid adapter.
     */
    private void parseProducts(String response) {
        try {

            // Expects a top-level array of objects, each with url, title and a price object
            // holding currency and incl_tax. A missing key stops the loop at that item, keeps the
            // items added so far and shows the parser message.
            JSONArray jArr = new JSONArray(response);

            for (int i = 0; i < jArr.length(); i++) {
                refreshLayout.setRefreshing(false);
                JSONObject productJson = (JSONObject) jArr.get(i);

                JSONObject priceJson = productJson.getJSONObject("price");
                Product.Price price = new Product.Price(priceJson.getString("currency"),priceJson.getString("incl_tax"));
                Product product = new Product(productJson.getString("url"), productJson.getString("title"),price);

                products.add(product);

                // The adapter is rebuilt and attached again on each pass, so after N items the
                // grid holds the adapter from the last pass, over the same products list.
                adapter = new RechargeProductAdapter(this, products);
                recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();

            }
            // Also covers an empty array, where the loop body never runs to stop the indicator.
            refreshLayout.setRefreshing(false);

        } catch (JSONException e) {
            refreshLayout.setRefreshing(false);
            Toast.makeText(this,e.getMessage(), Toast.LENGTH_LONG).show();

        }
    }

    /**
     * Stops the refresh indicator and passes the failure to the error handler.
     */
    private void onLoadError(VolleyError error) {
        refreshLayout.setRefreshing(false);
        errorHandler.handleError(error);
    }

    public void setupToolbar(){
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(getText(R.string.action_balance_recharge));
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts like Back, and any other item is reported as unhandled.
        if(item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return false;
    }

    public void loadProducts() {

        // Clearing first makes a swipe refresh replace the grid rather than add to it. The notify
        // empties the grid at once while the request is pending.
        products.clear();
        adapter.notifyDataSetChanged();
        refreshLayout.setRefreshing(true);
        String url = ApiConfig.getBaseUrl()+"oscarapi/products/";

        // Unlike the payment-screen requests, this GET sends no Authorization header.
        Request<String> strReq = new StringRequest(Request.Method.GET, url,
                response -> parseProducts(response), this::onLoadError);

        // Adding request to request queue

        strReq.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));


        AppController.getInstance().addToRequestQueue(strReq);

    }


    public void bindViews(){
        toolbar = findViewById(R.id.toolbarId);

        apiConfig = new ApiConfig();
        errorHandler = new ErrorHandler(this);

        refreshLayout = findViewById(R.id.swipeRefreshLayoutId);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorBlack),getResources().getColor(R.color.colorAccent),getResources().getColor(R.color.colorLightGreen));

        products = new ArrayList<Product>();
        recyclerView = findViewById(R.id.recyclerViewId);
        // Shows three products per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new RechargeProductAdapter(this, products);

        apiConfig = new ApiConfig();
        errorHandler = new ErrorHandler(this);

    }


}
