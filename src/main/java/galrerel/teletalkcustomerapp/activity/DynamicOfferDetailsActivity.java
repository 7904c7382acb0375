/*
 * Loads the "gen_z" product offers for the user's phone number with an authorised GET and lists
 * them. onCreate sets the layout, views, user data and toolbar, queues the request, and pads the
 * root view by the system bar insets. parseOffers fills the shared offers list and attaches the
 * adapter only for a status 200 body. Request failures and JSON errors show the common error
 * toast.
 */
package galrerel.teletalkcustomerapp.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ProductOfferAdapter;

import model.ProductItem;

import app.network.AppUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import galrerel.teletalkcustomerapp.R;
import galrerel.teletalkcustomerapp.other.AppController;

public class DynamicOfferDetailsActivity extends AppCompatActivity {
   RecyclerView recyclerView;
   Toolbar toolbar;
   /**
    * Raw list that parseOffers fills and the adapter receives. It is created empty in initViews,
    * which must run before any response arrives.
    */
   List offers;
   private String phoneNumber = "";
   private String authToken = "";

   private void initViews() {
      recyclerView = findViewById(R.id.recyclerView);
      toolbar = findViewById(R.id.toolbar);
      offers = new ArrayList<>();
   }

   private void setupToolbar() {
      setSupportActionBar(toolbar);
      if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      toolbar.setNavigationOnClickListener(this::onNavigationClicked);
      setTitle("Gen Z Offers");
   }

   /**
    * If the phone number in userInfo is empty or only whitespace, such as "  ", a second
    * preference file is tried. The '+' removal then applies to whichever value was found.
    */
   private void loadUserData() {
     authToken = AppUtils.getPreferences(this, "authToken").getString("token", "");
      phoneNumber = AppUtils.getPreferences(this, "userInfo").getString("phoneNumber", "");
      if (phoneNumber.isEmpty() || phoneNumber.trim().isEmpty())
         phoneNumber = AppUtils.getPreferences(this, "taletalk_preferance").getString("phoneNumber", "");

      if (phoneNumber.startsWith("+")) phoneNumber = phoneNumber.replace("+", "");
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_offers);
      initViews();
      loadUserData();
      setupToolbar();
      fetchOffers();
      ViewCompat.setOnApplyWindowInsetsListener(
          findViewById(R.id.main),
          DynamicOfferDetailsActivity::applyWindowInsets);
   }

   /**
    * The system bar insets become the view's padding. The insets are returned unconsumed, so child
    * views still receive them.
    */
   private static WindowInsetsCompat applyWindowInsets(View v, WindowInsetsCompat insets) {
      androidx.core.graphics.Insets systemBars =
          insets.getInsets(WindowInsetsCompat.Type.systemBars());
      v.setPadding(
          systemBars.left,
          systemBars.top,
          systemBars.right,
          systemBars.bottom);
      return insets;
   }

   private void onNavigationClicked(View v) {
      onBackPressed();
   }

   private void fetchOffers() {
      // The phone number is appended to the query as is, with no URL encoding, after loadUserData
      // has removed any '+'.
      String url = "https://mt.operator.example/products/list/v1/?phone_number=" + phoneNumber + "&product_category=gen_z";
      StringRequest request = new StringRequest(
          Request.Method.GET,
          url,
          this::parseOffers,
          this::onFetchError
      ) {
         @Override
         public Map getHeaders() {
            Map<String, String> headers = new HashMap<>();
            String accessToken = "Token " + authToken;
            headers.put("Authorization", accessToken);
            return headers;
         }
      };

      request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
      AppController.getInstance().addToRequestQueue(request);
   }

   /**
    * "data" is read before "status", so a body without a data array throws and shows the error
    * toast. A non-200 status with a data array shows nothing and lists nothing. Each field uses an
    * opt default, so missing fields become 0, "" or false.
    */
   private void parseOffers(String response) {
      try {
         JSONObject object = new JSONObject(response);
         JSONArray offerArray = object.getJSONArray("data");
         int status = object.getInt("status");
         if (status == 200) {
            for (int i = 0; i < offerArray.length(); i++) {
               JSONObject offerObject = offerArray.getJSONObject(i);
               int id = offerObject.optInt("id", 0);
               String title = offerObject.optString("title", "");
               String productCode = offerObject.optString("product_code", "");
               String prepaid = offerObject.optString("prepaid_promo_code", "");
               String postpaid = offerObject.optString("postpaid_promo_code", "");
               String voice = offerObject.optString("voice", "");
               int validity = offerObject.optInt("validity", 0);
               String smsField = offerObject.optString("sms", "");
               String dataField = offerObject.optString("data", "");
               String dataType = offerObject.optString("data_type", "");
               String validityType = offerObject.optString("validity_type", "");
               String price = offerObject.optString("price", "");
               boolean isPoint = offerObject.optBoolean("is_point", false);
               int point = offerObject.optInt("point", 0);
               ProductItem offer = new ProductItem(
                   id, title, productCode,
                   prepaid, postpaid, voice,
                   smsField, dataField, dataType,
                   validity, validityType, price,
                   isPoint, point);
               offers.add(offer);
            }
            // Runs after the loop, so an empty data array still attaches an adapter with no rows.
            initRecyclerView();
         }
      } catch (JSONException e) {
         Toast.makeText(
             this,
             "" + getString(R.string.err_msg_common),
             Toast.LENGTH_SHORT
         ).show();
      }
   }

   private void onFetchError(VolleyError error) {
      Toast.makeText(
          this,
          "" + getString(R.string.err_msg_common),
          Toast.LENGTH_SHORT
      ).show();
   }

   /**
    * A new vertical adapter is built over the shared offers list each time this runs.
    */
   private void initRecyclerView() {
      RecyclerView.Adapter adapter = new ProductOfferAdapter(this, offers);
      recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
      recyclerView.setAdapter(adapter);
      adapter.notifyDataSetChanged();
   }
}
