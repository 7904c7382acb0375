/*
 * Static helpers shared by the balance, bundle and usage-history tests. details opens the details
 * activity the way a dashboard card would; tab and row poll through TestSupport.waitUntil until a
 * fragment's view or a list row exists; text reads a TextView; day renders a day relative to the
 * server's start the way the app prints dates. RAHIM and KARIMA are the numbers the tests log in
 * with. The class holds no state, so the helpers work in any order once a server runs and a number
 * is logged in.
 */
package app.usage;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;

import galrerel.teletalkcustomerapp.TestSupport;
import galrerel.teletalkcustomerapp.activity.MinutesSmsInternetDetailsActivity;
import server.ReplacementServer;

/** Shared steps of the balance, bundle and usage-history tests. */
public final class BalanceScreens {

    public static final String RAHIM = "8801512345678";
    public static final String KARIMA = "8801598765432";

    private BalanceScreens() {
    }

    /** The details screen as the dashboard card with this extra opens it. */
    public static MinutesSmsInternetDetailsActivity details(String extra) {
        // The key names the card, such as "balance" or "sms", and its value is always true.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MinutesSmsInternetDetailsActivity.class).putExtra(extra, true);
        return Robolectric.buildActivity(MinutesSmsInternetDetailsActivity.class, intent).setup().get();
    }

    /** The root view of the activity's tab of this type, once created. */
    public static View tab(FragmentActivity activity, Class<? extends Fragment> type) {
        // A one-element array lets the lambda hand out the view it finds; the loop keeps the last
        // matching fragment that has a view, and the wait ends only once one exists.
        View[] root = new View[1];
        TestSupport.waitUntil(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) {
                    root[0] = f.getView();
                }
            }
            return root[0] != null;
        });
        return root[0];
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Waits until the list has rows and gives the row at this position. */
    public static View row(View root, int listId, int position) {
        RecyclerView list = root.findViewById(listId);
        // getChildCount counts the rows laid out, so row 0 needs at least one child and row n
        // needs n + 1.
        TestSupport.waitUntil(() -> list.getChildCount() > position);
        return list.getChildAt(position);
    }

    /** The server's start day plus some days (the seed's dates count from it), as the app writes dates. */
    public static String day(ReplacementServer server, int fromStart) {
        LocalDate date = server.startDay().plusDays(fromStart);
        // The start day plus fromStart days is turned into a Date at midnight in the system zone,
        // so the calendar day does not shift, and printed as day number, short month name, comma
        // and four-digit year with the default locale.
        return new SimpleDateFormat("d MMM, yyyy").format(Date.from(date.atStartOfDay(ZoneId.systemDefault()).toInstant()));
    }
}
