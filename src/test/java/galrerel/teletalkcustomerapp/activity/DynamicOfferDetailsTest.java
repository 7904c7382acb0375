/*
 * Signs in a Shop subscriber on a fresh server and builds the dashboard. It taps the first row of
 * the home list, follows into DynamicOfferDetailsActivity and taps its first offer. The assertions
 * check that the resulting PurchaseProductActivity intent carries the offer's fields as string
 * extras.
 */
package galrerel.teletalkcustomerapp.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.databinding.FragmentHomeBinding;
import galrerel.teletalkcustomerapp.R;
import galrerel.teletalkcustomerapp.TestSupport;
import server.ReplacementServer;

/** Gen-Z offers: the home card of a Gen Z subscriber lists the server's gen-Z products; a tap opens the purchase. */
@RunWith(RobolectricTestRunner.class)
public class DynamicOfferDetailsTest {

    private ReplacementServer server;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        TestSupport.logIn(server, Shop.RAHIM);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theGenZCardListsGenZOffersAndATapOpensItsPurchase() {
        UserDashboardActivity dashboard = Robolectric.buildActivity(UserDashboardActivity.class).setup().get();
        FragmentHomeBinding home = Shop.home(dashboard);
        // Tapping the first home row is what starts the offers screen, which Shop.open then
        // returns as a built activity.
        Shop.rows(home.listView).getChildAt(0).performClick();
        DynamicOfferDetailsActivity offers = Shop.open(dashboard, DynamicOfferDetailsActivity.class);

        RecyclerView list = Shop.rows(offers.findViewById(R.id.recyclerView));
        // Two items come from the server's gen-Z products for this subscriber; the view holder at
        // position 0 exists because the list has been laid out.
        assertEquals(2, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent purchase = Shop.started(offers, PurchaseProductActivity.class);
        // Every field, price and points included, travels as a string extra, so getStringExtra is
        // used throughout.
        assertEquals("4", purchase.getStringExtra("productId"));
        assertEquals("GZ5GB30", purchase.getStringExtra("productCode"));
        assertEquals("Gen Z 5GB 30 Days", purchase.getStringExtra("productTitle"));
        assertEquals("99", purchase.getStringExtra("productPrice"));
        assertEquals("10", purchase.getStringExtra("telePoints"));
    }
}
