/*
 * Tests a plan built from per-part choice lists (data, minutes, SMS, validity) and its purchase
 * screen, against a fresh ReplacementServer. A test opens the plan screen through the search
 * shortcut, clicks rows in each list through choose, checks the summary labels and price, then
 * continues to the purchase screen and waits until its requests are answered. The numbers are
 * consistent with the price being the sum of the chosen parts: 1024 MB at 35 plus 30 Min at 20
 * gives 55.0, and adding 50 SMS at 5 gives 60.0. The tests also cover buying from a balance of
 * 250.0, a shortfall that offers recharge, an empty plan and a timed-out purchase.
 */
package galrerel.teletalkcustomerapp.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import app.adapter.SelectableNoticeAdapter;
import app.adapter.SelectableShareAdapter;
import app.adapter.SelectableTransferAdapter;
import app.adapter.ToggleAdapter;
import app.databinding.DetailScreenBinding;
import app.databinding.ItemSimpleBinding;
import app.databinding.ListLayoutBinding;
import galrerel.teletalkcustomerapp.R;
import galrerel.teletalkcustomerapp.TestSupport;
import model.ToggleItem;
import model.TransferItem;
import server.ReplacementServer;

/** Teleplan: a plan built from the catalogue's choices, priced, bought from the balance, or sent to recharge. */
@RunWith(RobolectricTestRunner.class)
public class TeleplanTest {

    private ReplacementServer server;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Each position is scrolled into view before its holder is read, because
     * findViewHolderForAdapterPosition is null for rows that are not laid out. The row's private
     * binding is read by reflection, and the click goes to its container rather than to the label.
     */
    private static void choose(RecyclerView list, String label) {
        Shop.rows(list);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            TestSupport.waitUntil(() -> true);
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            ItemSimpleBinding item = ReflectionHelpers.getField(row, "binding");
            if (item.label.getText().toString().equals(label)) {
                item.container.performClick();
                TestSupport.waitUntil(() -> true);
                return;
            }
        }
        // Reached when no row's label exactly equals the wanted choice.
        throw new AssertionError("no choice " + label);
    }

    private static TeleplanActivity openTeleplan() {
        TeleplanActivity plan = Shop.open(Shop.shortcut("Teleplan"), TeleplanActivity.class);
        // Returns only once the fourth (validity) list shows rows, so the choices can be made
        // straight away.
        Shop.rows(Shop.<DetailScreenBinding>binding(plan).listFourth);
        return plan;
    }

    private PurchaseTeleplanActivity continueToPurchase(TeleplanActivity plan) {
        Shop.<DetailScreenBinding>binding(plan).actionButton.performClick();
        // openAnswered waits for every request the purchase screen sends on opening. The second
        // wait also needs both progress indicators hidden, since the balance and price fields are
        // only final after that.
        PurchaseTeleplanActivity screen = Shop.openAnswered(plan, PurchaseTeleplanActivity.class);
        ListLayoutBinding buy = Shop.binding(screen);
        TestSupport.waitUntil(() -> buy.loadingProgress.getVisibility() == View.GONE && buy.secondProgress.getVisibility() == View.GONE);
        return screen;
    }

    /** Builds 1024 MB + 30 Min for 15 days on the Teleplan screen, then opens its purchase screen. */
    private PurchaseTeleplanActivity buildPlan(String phone) {
        TestSupport.logIn(server, phone);
        TeleplanActivity plan = openTeleplan();
        DetailScreenBinding choices = Shop.binding(plan);
        choose(choices.listFirst, "1024 MB");
        choose(choices.listSecond, "30 Min");
        choose(choices.listFourth, "15 Days");
        // With no SMS chosen, the third row reads "No SMS". The price is 35 for 1024 MB plus 20
        // for 30 Min, giving 55.0.
        assertEquals("1024 MB", choices.rowLabelFirst.getText().toString());
        assertEquals("No SMS", choices.rowLabelThird.getText().toString());
        assertEquals("Tk 55.0", choices.infoTextFifth.getText().toString());
        return continueToPurchase(plan);
    }

    @Test
    public void aBuiltPlanIsPaidFromTheBalanceAndTheOutcomeShown() {
        PurchaseTeleplanActivity screen = buildPlan(Shop.RAHIM);
        ListLayoutBinding buy = Shop.binding(screen);
        assertEquals(View.VISIBLE, buy.countText.getVisibility());
        assertEquals("1024 MB", buy.countText.getText().toString());
        assertEquals("30 Min", buy.subValueText.getText().toString());
        assertEquals("No SMS", buy.extraLabel.getText().toString());
        assertEquals("15 Days", buy.hintValueText.getText().toString());
        assertEquals("Tk 55.0", buy.tailSubText.getText().toString());
        // The badge shows the balance before buying (250.0), against which the 55.0 price is
        // checked.
        assertEquals("Tk 250.0", buy.badgeText.getText().toString());
        assertEquals(View.VISIBLE, buy.primaryButton.getVisibility());
        assertEquals(View.VISIBLE, buy.footerText.getVisibility());
        assertEquals("You have enough balance. The pack will be activated on 8801512345678.", buy.footerText.getText().toString());

        buy.primaryButton.performClick();
        // The success screen is built from the intent the purchase started. Its message lists each
        // part with its validity.
        PurchaseProductSuccessfulActivity outcome = Shop.open(screen, PurchaseProductSuccessfulActivity.class);
        assertEquals("You have bought 1024 MB 15 Days, 30 Min 15 Days successfully",
                ((TextView) outcome.findViewById(R.id.purchase_result_message)).getText().toString());
        // The server has charged the plan once: 250.0 - 55.0 = 195.0.
        assertEquals(195.0, server.balance(Shop.RAHIM), 0.001);
    }

    @Test
    public void aShortBalanceShowsTheShortfallAndOffersRecharge() {
        PurchaseTeleplanActivity screen = buildPlan(Shop.KARIMA);
        ListLayoutBinding buy = Shop.binding(screen);
        assertEquals(View.VISIBLE, buy.titleText.getVisibility());
        // With the second user, the title shows the amount missing from the 55.0 price (54.25).
        // The buy button is hidden, leaving only the recharge button.
        assertEquals("Tk 54.25", buy.titleText.getText().toString());
        assertEquals(View.GONE, buy.primaryButton.getVisibility());

        Shop.assertRechargeOfferedToKarima(screen, buy.secondaryButton);
    }

    /** Each list preselects the row that matches, here the second, not the first. */
    @Test
    public void eachListPreselectsItsMatchingRowWhereverItSits() {
        TestSupport.logIn(server, Shop.RAHIM);
        TeleplanActivity plan = openTeleplan();
        DetailScreenBinding choices = Shop.binding(plan);
        // Each adapter gets a list whose matching id sits at index 1, and the last argument is the
        // id to preselect. The toggle list marks its second item instead. Replacing the adapters
        // here tests the screen's callbacks without the server's catalogue.
        choices.listFirst.setAdapter(new SelectableNoticeAdapter(plan, Arrays.asList(new TransferItem("0", "", "No data", "0", 0),
                new TransferItem("2", "1024 MB", "1024 MB", "35", 2)), plan, "2"));
        choices.listSecond.setAdapter(new SelectableShareAdapter(plan, Arrays.asList(new TransferItem("0", "", "No voice", "0", 0),
                new TransferItem("1", "30 Min", "30 Min", "20", 1)), plan, "1"));
        choices.listThird.setAdapter(new SelectableTransferAdapter(plan, Arrays.asList(new TransferItem("0", "", "No SMS", "0", 0),
                new TransferItem("1", "50 SMS", "50 SMS", "5", 1)), plan, "1"));
        List<ToggleItem> validities = Arrays.asList(new ToggleItem("7 Days", false), new ToggleItem("15 Days", true));
        choices.listFourth.setAdapter(new ToggleAdapter(plan, validities, plan));
        TestSupport.waitUntil(() -> true);

        assertEquals("1024 MB", choices.rowLabelFirst.getText().toString());
        assertEquals("30 Min", choices.rowLabelSecond.getText().toString());
        assertEquals("50 SMS", choices.rowLabelThird.getText().toString());
        assertEquals("15 Days", choices.infoTextFourth.getText().toString());
        // 35 + 20 + 5 = 60.0 for the preselected 1024 MB, 30 Min and 50 SMS.
        assertEquals("Tk 60.0", choices.infoTextFifth.getText().toString());
    }

    /** A plan with no part asks for one; the server prices the plan from its catalogue and refuses an empty one. */
    @Test
    public void aPlanWithNoPartIsRefused() {
        TestSupport.logIn(server, Shop.RAHIM);
        PurchaseTeleplanActivity screen = continueToPurchase(openTeleplan());
        ListLayoutBinding buy = Shop.binding(screen);
        // With nothing chosen, the caption asking for a part shows and the price is 0.0. The
        // button can still be tapped, so the refusal comes from the server.
        assertEquals(View.VISIBLE, buy.captionText.getVisibility());
        assertEquals("Tk 0.0", buy.tailSubText.getText().toString());

        buy.primaryButton.performClick();
        // The wait relies on the button being enabled again once the server's answer arrives. The
        // unchanged 250.0 balance shows nothing was charged.
        TestSupport.waitUntil(() -> buy.primaryButton.isEnabled());
        assertEquals("Choose at least one part of the plan", ShadowToast.getTextOfLatestToast());
        assertEquals(250.0, server.balance(Shop.RAHIM), 0.001);
    }

    @Test
    public void aTimedOutPurchaseIsNotSentAgain() {
        PurchaseTeleplanActivity screen = buildPlan(Shop.RAHIM);
        // sendOnce checks that one tap queues one request with no retry left. The purchase still
        // completes, and the balance drops by 55.0 exactly once.
        Shop.sendOnce(Shop.<ListLayoutBinding>binding(screen).primaryButton);
        Shop.started(screen, PurchaseProductSuccessfulActivity.class);
        assertEquals(195.0, server.balance(Shop.RAHIM), 0.001);
    }
}
