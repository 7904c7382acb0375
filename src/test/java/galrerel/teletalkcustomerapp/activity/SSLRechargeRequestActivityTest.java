/*
 * Exercises the recharge request screen against a local server that is started before each test,
 * with a subscriber logged in. form() reads the data-binding object stored as the tag of the
 * content view's root, and every test reaches the inputs, the amount grid and the contacts icon
 * through it. The first test follows the whole path from the home screen: grid amount, contact
 * pick with its permission round trip, then submit and the payment page's intent extras. The
 * second runs the screen's own input checks and then a server refusal; the third checks which
 * permission the contacts icon requests.
 */
package galrerel.teletalkcustomerapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.ViewGroup;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.databinding.FragmentHomeBinding;
import app.databinding.SignupFormBinding;
import app.usage.HomeFragmentTest;
import app.usage.RechargeFragmentTest;
import galrerel.teletalkcustomerapp.R;
import galrerel.teletalkcustomerapp.TestSupport;
import server.ReplacementServer;

/** Recharge request: amounts from the server, a picked contact, the checks, then the payment page. */
@RunWith(RobolectricTestRunner.class)
public class SSLRechargeRequestActivityTest {
    private ReplacementServer server;

    @Before
    public void logIn() {
        server = TestSupport.startServer();
        TestSupport.logIn(server, "8801512345678");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    static SignupFormBinding form(Activity screen) {
        // The root view of the screen carries its SignupFormBinding as its tag; if the tag is
        // missing or of another type, the cast throws.
        return (SignupFormBinding) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0).getTag();
    }

    @Test
    public void homeRechargeTakesAGridAmountAndAContactThenOpensThePaymentPage() throws Exception {
        // Home hands the recharge screen the payer's details once its balance and profile answers are in.
        FragmentHomeBinding home = HomeFragmentTest.openHome(server, "8801512345678");
        // Home starts the recharge screen through the application context, so its intent is read
        // from the application's shadow and not from an activity's.
        home.quickRechargeLayout.performClick();
        SSLRechargeRequestActivity screen = Robolectric.buildActivity(SSLRechargeRequestActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        SignupFormBinding form = form(screen);
        // The number field is prefilled with the logged-in subscriber in local form: 8801512345678
        // becomes 01512345678.
        assertEquals("01512345678", form.numberInput.getText().toString());

        // More than two children must be laid out before the third can be clicked; the grid fills
        // only after the amounts answer arrives.
        TestSupport.waitUntil(() -> form.optionsList.getChildCount() > 2);
        assertEquals(9, form.optionsList.getAdapter().getItemCount());
        form.optionsList.getChildAt(2).performClick();
        TestSupport.waitUntil(() -> form.amountInput.getText().length() > 0);
        // Tapping the third cell copies its amount into the amount field, here 50.
        assertEquals("50", form.amountInput.getText().toString());

        // Registers the contacts provider from RechargeFragmentTest under the contacts authority,
        // so the picked contact's URI can be resolved to a number.
        Robolectric.setupContentProvider(RechargeFragmentTest.Contacts.class, "com.android.contacts");
        IntentFilter picker = new IntentFilter(Intent.ACTION_PICK);
        picker.addCategory(Intent.CATEGORY_DEFAULT);
        // The filter and the component make an activity that handles ACTION_PICK on the contact
        // directory type, so the pick intent resolves in the package manager.
        picker.addDataType("vnd.android.cursor.dir/contact");
        ComponentName contactsApp = new ComponentName("contacts", "contacts.Picker");
        shadowOf(screen.getPackageManager()).addActivityIfNotPresent(contactsApp);
        shadowOf(screen.getPackageManager()).addIntentFilterForActivity(contactsApp, picker);
        form.contactsIcon.performClick();
        // The tap first asks for permissions; reading what it asked for lets the test grant
        // exactly those.
        String[] asked = shadowOf(screen).getLastRequestedPermission().requestedPermissions;
        // The permission request shows up as a started activity and must be consumed, so that the
        // next one read is the pick intent.
        shadowOf(screen).getNextStartedActivity(); // the system's permission prompt
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        // The result is delivered by hand with request code 3000 and one granted result for each
        // of the two permissions asked; the screen then starts the picker.
        screen.onRequestPermissionsResult(3000, asked, new int[]{0, 0});
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Returning a contact URI makes the screen query the provider registered above and fill in
        // that contact's number.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.android.contacts/contacts/7")));
        assertEquals("01598765432", form.numberInput.getText().toString());

        form.submitButton.performClick();
        // Submit waits for the server's answer before it starts the payment page, so the test
        // polls; peek leaves the intent in place for the read below.
        TestSupport.waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent payment = shadowOf(screen).getNextStartedActivity();
        assertEquals(SSLRechargeWebViewActivity.class.getName(), payment.getComponent().getClassName());
        // The picked local number goes out in its 88 form, and the name and email are the payer's
        // details that Home passed in.
        assertEquals("8801598765432", payment.getStringExtra("msisdn"));
        assertEquals("prepaid", payment.getStringExtra("connectionType"));
        assertEquals("50", payment.getStringExtra("amount"));
        assertEquals("Rahim Uddin", payment.getStringExtra("cusName"));
        assertEquals("rahim@example.com", payment.getStringExtra("email"));
    }

    @Test
    public void numberAndAmountChecksShowTheirMessagesAndTheServerRefusesANonSubscriber() {
        SSLRechargeRequestActivity screen = Robolectric.buildActivity(SSLRechargeRequestActivity.class).setup().get();
        SignupFormBinding form = form(screen);
        // Each row holds a number, an amount and the expected toast. The rows cover both inputs
        // empty, only the number empty, a ten-digit number, an eleven-digit number not starting
        // with 01, only the amount empty, and an amount with a leading zero.
        String[][] cases = {
                {"", "", screen.getString(R.string.enter_phone_and_amount)},
                {"", "50", screen.getString(R.string.enter_phone_number)},
                {"0159876543", "50", screen.getString(R.string.invalid_phone_number)},
                {"11598765432", "50", screen.getString(R.string.invalid_phone_number)},
                {"01598765432", "", screen.getString(R.string.enter_amount)},
                {"01598765432", "050", screen.getString(R.string.amount_starts_with_zero)},
        };
        for (String[] c : cases) {
            form.numberInput.setText(c[0]);
            form.amountInput.setText(c[1]);
            form.submitButton.performClick();
            // The assert message names the row's inputs, so a failure shows which case broke.
            assertEquals(c[0] + "/" + c[1], c[2], ShadowToast.getTextOfLatestToast());
        }
        // None of these inputs gets far enough to start the payment page.
        assertNull(shadowOf(screen).getNextStartedActivity());

        form.numberInput.setText("01700000000");
        form.amountInput.setText("50");
        form.submitButton.performClick();
        // Submit is disabled while the server check runs and is enabled again when the answer
        // arrives, so waiting on isEnabled waits for that answer.
        TestSupport.waitUntil(form.submitButton::isEnabled);
        assertEquals("This number is not a subscriber of the operator", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void withContactsDeniedAndPhoneNumbersAllowedTheContactsTapAsksForContacts() {
        // Only READ_PHONE_NUMBERS is granted, so the contacts permission is the one still missing
        // when the icon is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_NUMBERS);
        SSLRechargeRequestActivity screen = Robolectric.buildActivity(SSLRechargeRequestActivity.class).setup().get();
        form(screen).contactsIcon.performClick();
        assertTrue(Arrays.asList(shadowOf(screen).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.READ_CONTACTS));
    }
}
