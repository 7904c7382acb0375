package galrerel.teletalkcustomerapp.other;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

/**
 * The application: owns the Volley request queue every screen sends its requests through.
 * When the system property {@code app.server} is set (e.g. {@code http://127.0.0.1:8080}), every
 * request's scheme, host and port are replaced by it; path and query stay as the code wrote them.
 */
public class AppController extends Application {

    private static AppController instance;

    private RequestQueue requestQueue;

    public static synchronized AppController getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext(), new HurlStack(AppController::rewriteUrl));
        }
        return requestQueue;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        getRequestQueue().add(request);
    }

    static String rewriteUrl(String url) {
        String server = System.getProperty("app.server");
        int hostEnd = url.indexOf('/', url.indexOf("://") + 3);
        return server == null ? url : server + (hostEnd < 0 ? "/" : url.substring(hostEnd));
    }
}
