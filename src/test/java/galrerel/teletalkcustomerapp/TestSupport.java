package galrerel.teletalkcustomerapp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

import java.util.Set;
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

    /**
     * The app's requests queued from now on that have not yet delivered their answer. Screens that send several
     * requests at once get the answers in any order, so a test that needs them all waits until this is empty.
     */
    public static Set<Request<?>> openRequests() {
        Set<Request<?>> open = ConcurrentHashMap.newKeySet();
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

    /** Runs the main looper until the condition holds (Volley answers arrive from its own threads). */
    public static void waitUntil(BooleanSupplier condition) {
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
                throw new AssertionError(e);
            }
        }
    }
}
