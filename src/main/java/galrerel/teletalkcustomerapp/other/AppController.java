/*
 * Starts once per process, stores itself for getInstance and swaps Glide's HTTP loader for one
 * that passes each address through rewriteUrl. The Volley queue is created on first use with a
 * HurlStack given the same rewriter, so Volley and Glide both resolve hosts by one rule.
 */
package galrerel.teletalkcustomerapp.other;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader;

import java.io.InputStream;

/**
 * The application: owns the Volley request queue every screen sends its requests through.
 * When the system property {@code app.server} is set (e.g. {@code http://127.0.0.1:8080}), every
 * request's scheme, host and port are replaced by it; path and query stay as the code wrote them.
 * Glide's picture loads follow the same setting.
 */
public class AppController extends Application {

    private static AppController instance;

    private RequestQueue requestQueue;

    public static synchronized AppController getInstance() {
        // Null until onCreate has run.
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Glide.get(this).getRegistry().replace(GlideUrl.class, InputStream.class, new ModelLoaderFactory<GlideUrl, InputStream>() {
            @Override
            public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
                return new HttpGlideUrlLoader() {
                    @Override
                    public LoadData<InputStream> buildLoadData(GlideUrl url, int width, int height, Options options) {
                        // Each picture address is rewritten before the default HTTP loader fetches
                        // it.
                        return super.buildLoadData(new GlideUrl(rewriteUrl(url.toStringUrl())), width, height, options);
                    }
                };
            }

            @Override
            public void teardown() {
            }
        });
    }

    public RequestQueue getRequestQueue() {
        // Built lazily on the first request and reused after that.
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
