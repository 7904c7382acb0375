/*
 * Tests the refer-and-win screen and the refer code given after registration, against an
 * in-process replacement server restarted for each test. The first test reaches the screen through
 * a search-shortcut row and checks its texts and actions. Those actions are copying the code and
 * link, sharing, the points info dialog, pull-to-refresh and the history screen. The other two
 * register a new number and submit a refer code, checking the points credited to both accounts or
 * the refusal.
 */
package galrerel.teletalkcustomerapp.activity;

import static galrerel.teletalkcustomerapp.activity.RegistrationTest.next;
import static galrerel.teletalkcustomerapp.activity.RegistrationTest.tap;
import static galrerel.teletalkcustomerapp.activity.RegistrationTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import galrerel.teletalkcustomerapp.R;
import galrerel.teletalkcustomerapp.TestSupport;
import server.ReplacementServer;

/** Refer and win, opened from the search shortcut; a refer code given after registration. */
@RunWith(RobolectricTestRunner.class)
public class ReferAndWinTest {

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
     * Package-visible text reader shared by the tests that read a view's text by id.
     */
    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The list is measured and laid out at 480 by 4000 pixels so that the RecyclerView creates
     * child views for its rows before they are searched.
     */
    static View row(RecyclerView list, String title) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        // Only rows already laid out are searched, and the first row whose card text equals the
        // title is returned. With no match the test fails.
        for (int i = 0; i < list.getChildCount(); i++) {
            View found = list.getChildAt(i).findViewById(R.id.card_text);
            if (found != null && title.equals(((TextView) found).getText().toString())) {
                return found;
            }
        }
        throw new AssertionError("no row " + title);
    }

    @Test
    public void referAndWinShowsPointsStatsCodeAndLinkAndItsActionsWork() throws Exception {
        TestSupport.logIn(server, "8801512345678");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        row(search.findViewById(R.id.item_list), "Refer And Win").performClick();
        ReferAndWinActivity refer = next(search, ReferAndWinActivity.class);
        // Code, link and counts arrive from the server, so the wait holds until every text read
        // below is filled.
        TestSupport.waitUntil(() -> text(refer, R.id.map_text).length() > 0 && text(refer, R.id.map_number).length() > 0
                && text(refer, R.id.caption_alt).length() > 0);

        // The hint shows 20 points for the referrer and 10 for the newcomer, the amounts the
        // registration test below sees credited.
        assertEquals(refer.getString(R.string.refer_signup_point_hint, "20", "10"), text(refer, R.id.caption_alt));
        assertEquals("2", text(refer, R.id.map_number));
        assertEquals("40", text(refer, R.id.map_status));
        assertEquals("RAHIM1", text(refer, R.id.subtitle_text2));
        assertEquals("https://ref.operator.example/r/RAHIM1", text(refer, R.id.map_text));

        ClipboardManager clipboard = refer.getSystemService(ClipboardManager.class);
        // The tap's result is compared with the copy-success text, and the clipboard is read back
        // to confirm its content.
        assertEquals(refer.getString(R.string.copy_refer_code_success), tap(refer, R.id.title_text));
        assertEquals("RAHIM1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(refer.getString(R.string.copy_url_success), tap(refer, R.id.map_title));
        assertEquals("https://ref.operator.example/r/RAHIM1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        refer.findViewById(R.id.status_text).performClick();
        // The share opens as a chooser, so the send intent is read from its EXTRA_INTENT extra.
        Intent share = shadowOf(refer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://ref.operator.example/r/RAHIM1", share.getStringExtra(Intent.EXTRA_TEXT));

        refer.findViewById(R.id.map_text6).performClick();
        Dialog info = ShadowDialog.getLatestDialog();
        assertTrue(info.isShowing());
        assertEquals(refer.getString(R.string.what_are_tele_points), ((TextView) info.findViewById(R.id.what_are_tele_points_popup_title_text)).getText().toString());
        // The info button stays disabled while its dialog shows, so it cannot open a second one.
        assertFalse(refer.findViewById(R.id.map_text6).isEnabled());
        info.findViewById(R.id.action_button).performClick();
        assertFalse(info.isShowing());
        assertTrue(refer.findViewById(R.id.map_text6).isEnabled());

        ((TextView) refer.findViewById(R.id.map_number)).setText("");
        TestSupport.pull(refer.findViewById(R.id.icon_view));
        TestSupport.waitUntil(() -> text(refer, R.id.map_number).equals("2"));
        // The refresh indicator must stop once the data is back.
        assertFalse(((SwipeRefreshLayout) refer.findViewById(R.id.icon_view)).isRefreshing());

        refer.findViewById(R.id.map_text2).performClick();
        assertEquals(ReferralHistoryActivity.class.getName(), shadowOf(refer).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void referCodeAfterRegistrationCreditsTheReferrer() {
        ReferSubmitActivity refer = RegistrationTest.register(server, RegistrationTest.NEW_NUMBER, "secret77");
        // The button with id cancel_button is labelled Submit and sends the refer code.
        assertEquals("Submit", text(refer, R.id.cancel_button));
        type(refer, R.id.password_input, "RAHIM1");
        assertEquals("Refer code accepted: you earned 10 points", tap(refer, R.id.cancel_button));
        next(refer, LoginActivity.class);
        // The referrer goes from 120 to 140 points, 20 for the referral, and the newcomer gets 10.
        assertEquals(140, server.points("8801512345678"));
        assertEquals(10, server.points(RegistrationTest.NEW_NUMBER));
    }

    @Test
    public void referCodeIsCheckedBeforeAndByTheServer() {
        ReferSubmitActivity refer = RegistrationTest.register(server, RegistrationTest.NEW_NUMBER, "secret77");
        // An empty code is refused before any request, and an unknown code is refused by the
        // server.
        assertEquals(refer.getString(R.string.empty_refer_code), tap(refer, R.id.cancel_button));
        type(refer, R.id.password_input, "NOSUCH");
        assertEquals("Invalid refer code", tap(refer, R.id.cancel_button));
        assertNull(shadowOf(refer).getNextStartedActivity());
        assertTrue(refer.findViewById(R.id.cancel_button).isEnabled());
        // After the refusals no screen opens, the button is enabled again and the referrer's 120
        // points stay unchanged.
        assertEquals(120, server.points("8801512345678"));
    }
}
