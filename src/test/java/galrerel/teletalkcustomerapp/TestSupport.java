/*
 * Holds the helpers the screen tests share for talking to the replacement server and timing Volley
 * answers. A test usually starts the server first, then logs in, since the token comes from that
 * server. After any action that sends a request, it waits on the main looper. The class keeps no
 * state of its own. Everything it changes lives in a system property, shared preferences, the
 * default time zone or the app's request queue, which later tests see unless they reset it.
 */
package galrerel.teletalkcustomerapp;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import galrerel.teletalkcustomerapp.other.AppController;
import server.ReplacementServer;

/** Shared test plumbing: the replacement server behind the app's setting, and waiting for Volley. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Starts the replacement server and points every app request at it. */
    public static ReplacementServer startServer() {
        ReplacementServer server = ReplacementServer.start();
        System.setProperty("app.server", server.baseUrl());
        return server;
    }

    /** The session a login leaves for this subscriber: its token and number in the app's preferences. */
    public static void logIn(ReplacementServer server, String phone) {
        Context app = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so an activity built right after reads the token and
        // number at once; mode 0 is MODE_PRIVATE.
        app.getSharedPreferences("authToken", 0).edit().putString("token", server.issueToken(phone)).commit();
        app.getSharedPreferences("userInfo", 0).edit().putString("phoneNumber", phone).commit();
    }

    /**
     * A pull on the refresh layout: it shows its spinner and, at the end of the gesture (an animation Robolectric does
     * not draw), calls the listener the screen registered.
     */
    public static void pull(SwipeRefreshLayout layout) {
        // setRefreshing does not call the listener, so the private mListener field is read by
        // reflection and invoked directly; renaming that field in the library would break this.
        layout.setRefreshing(true);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(layout, "mListener").onRefresh();
    }

    /**
     * The app's requests queued from now on that have not yet delivered their answer. Screens that send several
     * requests at once get the answers in any order, so a test that needs them all waits until this is empty.
     */
    public static Set<Request<?>> openRequests() {
        // A concurrent set because the queue's events may arrive from Volley's own threads as well
        // as the test thread.
        Set<Request<?>> open = ConcurrentHashMap.newKeySet();
        // The listener stays registered on the shared queue and never sees requests queued before
        // this call, so call it before the action that sends them.
        AppController.getInstance().getRequestQueue().addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
                open.add(request);
            }
            else if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) {
                open.remove(request);
            }
        });
        return open;
    }

    /**
     * Sets the device's local clock to about hour:minute by choosing the default time zone's offset (the app reads
     * the time of day and the date from it); the caller puts the real default back after the test.
     */
    public static void setClock(int hour, int minute) {
        // Minutes since UTC midnight; for a target of 9:30 at 20:00 UTC: 570 - 1200 + 720 = 90,
        // floorMod keeps 90, minus 720 gives -630, so GMT-10:30, and 20:00 - 10:30 = 9:30; the
        // +720/-720 keeps the offset within -12:00 to +11:59, and seconds are dropped, hence
        // "about".
        long utcMinute = System.currentTimeMillis() / 60000 % 1440;
        int offset = (int) Math.floorMod(hour * 60 + minute - utcMinute + 720, 1440) - 720;
        TimeZone.setDefault(TimeZone.getTimeZone(String.format(Locale.US, "GMT%s%02d:%02d",
                offset < 0 ? "-" : "+", Math.abs(offset) / 60, Math.abs(offset) % 60)));
    }

    /** Runs the main looper until the condition holds (Volley answers arrive from its own threads). */
    public static void waitUntil(BooleanSupplier condition) {
        // 15-second limit; each pass idles the main looper so posted callbacks, including Volley's
        // deliveries, run before the condition is checked, then sleeps 20 ms to give the network
        // threads time.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in 15 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a failure instead of being swallowed.
                throw new AssertionError(e);
            }
        }
    }
}
