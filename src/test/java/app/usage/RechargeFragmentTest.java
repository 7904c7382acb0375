/*
 * Drives the dashboard's recharge section against a local ReplacementServer. Setup opens the
 * dashboard with the recharge extra and waits until the profile fills the number field. It keeps
 * the activity controller so the screen can be paused and resumed later. The main test picks an
 * amount from the grid and a number from a stub contacts provider, submits, and checks the extras
 * handed to the payment activity and then the retry dialog. The other tests check which permission
 * the contact icon asks for and each input check's message.
 */
package app.usage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import galrerel.teletalkcustomerapp.R;
import galrerel.teletalkcustomerapp.TestSupport;
import galrerel.teletalkcustomerapp.activity.SSLRechargeWebViewActivity;
import galrerel.teletalkcustomerapp.activity.UserDashboardActivity;
import server.ReplacementServer;

/** The Recharge section: amounts, contact picker, the number and amount checks, and the hand-over to the payment page. */
@RunWith(RobolectricTestRunner.class)
public class RechargeFragmentTest {

    /** The device's contacts: one contact with one number. */
    public static class Contacts extends ContentProvider {
        /**
         * Returns one fixed row whatever the URI, selection or sort, so any lookup that follows
         * the pick finds the number +880 1598-765432.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The columns are the contacts tables' display name, id and data1, which holds the
            // number.
            MatrixCursor cursor = new MatrixCursor(new String[]{"display_name", "_id", "data1"});
            cursor.addRow(new Object[]{"Karima", "7", "+880 1598-765432"});
            return cursor;
        }

        /**
         * Returning true marks the provider as loaded; the write methods do nothing because the
         * test only reads.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    private ReplacementServer server;
    /**
     * Kept so the main test can pause and resume the activity, which brings up the retry dialog.
     */
    private ActivityController<UserDashboardActivity> controller;
    private UserDashboardActivity dashboard;
    /**
     * number holds R.id.email_input and amount holds R.id.fragment_recharge_email_input; the tests
     * write into these fields directly.
     */
    private EditText number, amount;

    @Before
    public void openRecharge() {
        server = TestSupport.startServer();
        TestSupport.logIn(server, "8801512345678");
        // The "rechargeIntent" extra opens the dashboard on the recharge section, which the first
        // assertion confirms.
        controller = Robolectric.buildActivity(UserDashboardActivity.class,
                new Intent().putExtra("rechargeIntent", true)).setup();
        dashboard = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        number = dashboard.findViewById(R.id.email_input);
        amount = dashboard.findViewById(R.id.fragment_recharge_email_input);
        // the profile fills the number with the subscriber's own
        TestSupport.waitUntil(() -> number.length() > 0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void anAmountFromTheGridAndAPickedContactOpenThePaymentPageWithNumberAmountNameAndEmail() throws Exception {
        assertTrue(dashboard.getSupportFragmentManager().findFragmentById(R.id.dashboard_container) instanceof RechargeFragment);
        assertEquals("01512345678", number.getText().toString());
        RecyclerView amounts = dashboard.findViewById(R.id.list);
        // The amount list is filled asynchronously, and nine entries are expected once it is
        // ready.
        TestSupport.waitUntil(() -> amounts.getAdapter() != null && amounts.getAdapter().getItemCount() == 9);
        // Lets the list lay out its children so that getChildAt(2) exists.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Index 2 is the third cell, expected to read "Tk 50"; the amount field then shows just
        // "50".
        assertEquals("Tk 50", ((TextView) amounts.getChildAt(2).findViewById(R.id.model_recharge_amount_title_text)).getText().toString());
        amounts.getChildAt(2).performClick();
        // the grid reports the amount when it draws the selected cell
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("50", amount.getText().toString());

        // Registers the stub under the contacts authority so the picked content URI resolves to
        // it.
        Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
        ComponentName contactsApp = new ComponentName("contacts", "contacts.Picker");
        shadowOf(dashboard.getPackageManager()).addActivityIfNotPresent(contactsApp);
        IntentFilter picking = new IntentFilter(Intent.ACTION_PICK);
        picking.addCategory(Intent.CATEGORY_DEFAULT);
        // This filter matches the pick intent, so the picker resolves to the fake contacts
        // activity.
        picking.addDataType("vnd.android.cursor.dir/contact");
        shadowOf(dashboard.getPackageManager()).addIntentFilterForActivity(contactsApp, picking);
        dashboard.findViewById(R.id.fragment_recharge_icon).performClick();
        // the user allows what the system's prompt asks
        Intent prompt = shadowOf(dashboard).getNextStartedActivity();
        String[] asked = prompt.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        assertEquals("android.permission.READ_CONTACTS", asked[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        // Every result is 0, meaning granted, and the names were granted to the app first so later
        // permission checks agree.
        shadowOf(dashboard).receiveResult(prompt, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{0, 0}));
        Intent pick = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The picked URI names contact id 7, the row the stub returns.
        shadowOf(dashboard).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.android.contacts/contacts/7")));
        // The stored "+880 1598-765432" is expected in local form 01598765432, with the spaces,
        // hyphen and 88 prefix gone.
        assertEquals("01598765432", number.getText().toString());

        dashboard.findViewById(R.id.submit_button).performClick();
        // Submitting waits on a server answer, so the test polls until an activity has been
        // started.
        TestSupport.waitUntil(() -> shadowOf(dashboard).peekNextStartedActivity() != null);
        Intent payment = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(SSLRechargeWebViewActivity.class.getName(), payment.getComponent().getClassName());
        // The payment page gets the number with 88 added back, 8801598765432, while name and email
        // come from the logged-in subscriber's profile.
        assertEquals("8801598765432", payment.getStringExtra("msisdn"));
        assertEquals("50", payment.getStringExtra("amount"));
        assertEquals("Rahim Uddin", payment.getStringExtra("cusName"));
        assertEquals("rahim@example.com", payment.getStringExtra("email"));
        assertEquals("prepaid", payment.getStringExtra("connectionType"));

        // the payment page went back on an input error: the section asks to retry
        SSLRechargeWebViewActivity.retryPayment = true;
        controller.pause().resume();
        ShadowDialog.getLatestDialog().findViewById(R.id.action_button).performClick();
        // The dialog's action dismisses it and clears the flag, so a later resume would not show
        // the dialog again.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(SSLRechargeWebViewActivity.retryPayment);
    }

    @Test
    public void theContactIconAsksForTheContactsPermissionEvenWhenPhoneNumbersAreAllowed() {
        // Granting phone-number access first shows that it does not stand in for the contacts
        // permission the icon requests.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_PHONE_NUMBERS");
        dashboard.findViewById(R.id.fragment_recharge_icon).performClick();
        Intent prompt = shadowOf(dashboard).getNextStartedActivity();
        assertEquals("android.permission.READ_CONTACTS",
                prompt.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")[0]);
    }

    @Test
    public void eachCheckShowsItsMessageAndTheServerRefusesANumberWithoutAnAccount() {
        // "0159876543" has only ten digits and "11598765432" starts with 1, so both give
        // invalid_phone_number; "050" is refused for its leading zero.
        String[][] cases = {
                {"", "", dashboard.getString(R.string.enter_phone_and_amount)},
                {"", "50", dashboard.getString(R.string.enter_phone_number)},
                {"0159876543", "50", dashboard.getString(R.string.invalid_phone_number)},
                {"11598765432", "50", dashboard.getString(R.string.invalid_phone_number)},
                {"01598765432", "", dashboard.getString(R.string.enter_amount)},
                {"01598765432", "050", dashboard.getString(R.string.amount_starts_with_zero)},
        };
        for (String[] c : cases) {
            number.setText(c[0]);
            amount.setText(c[1]);
            dashboard.findViewById(R.id.submit_button).performClick();
            // The assertion message carries number/amount so a failing case can be identified.
            assertEquals(c[0] + "/" + c[1], c[2], ShadowToast.getTextOfLatestToast());
        }

        // 01700000000 passes every local check, so it reaches the server, which has no account for
        // it.
        number.setText("01700000000");
        amount.setText("50");
        dashboard.findViewById(R.id.submit_button).performClick();
        // The submit button being enabled again marks that the server's refusal has been handled.
        TestSupport.waitUntil(() -> dashboard.findViewById(R.id.submit_button).isEnabled());
        assertEquals("This number is not a subscriber of the operator", ShadowToast.getTextOfLatestToast());
        // A refused number starts no payment activity.
        assertNull(shadowOf(dashboard).getNextStartedActivity());
    }
}
