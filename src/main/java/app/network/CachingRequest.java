package app.network;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

/**
 * Volley request that delivers the raw NetworkResponse to its listener and always caches it for
 * one day, overriding the server's cache timing.
 */
public abstract class CachingRequest extends Request<NetworkResponse>
{
    private final Response.Listener<NetworkResponse> listener;
    private final Response.ErrorListener errorListener;

    /**
     * Constructor for a new CachingRequest object.
     *
     * @param method       The HTTP request method.
     * @param url          The URL for the request.
     * @param listener     The listener to be notified of successful responses.
     * @param errorListener The listener to be notified of errors.
     */
    public CachingRequest(int method, String url, Response.Listener<NetworkResponse> listener, Response.ErrorListener errorListener)
    {
        // Volley keeps errorListener too, but deliverError below calls the stored copy directly.
        super(method, url, errorListener);
        this.listener = listener;
        this.errorListener = errorListener;
    }

    /**
     * Passes the network error on unchanged.
     *
     * @param volleyError The VolleyError to parse.
     * @return The same VolleyError as the superclass returns.
     */
    @Override
    protected VolleyError parseNetworkError(VolleyError volleyError)
    {
        return super.parseNetworkError(volleyError);
    }

    /**
     * Wraps the raw network response in a successful Response with a cache entry
     * that expires after 24 hours and asks for a refresh right away.
     *
     * @param networkResponse The NetworkResponse object containing the response data.
     * @return A Response carrying the NetworkResponse and its cache entry.
     */
    @Override
    protected Response parseNetworkResponse(NetworkResponse networkResponse)
    {
        Cache.Entry cache = HttpHeaderParser.parseCacheHeaders(networkResponse);
        // parseCacheHeaders returns null when the headers forbid caching. A blank entry keeps the
        // response cached anyway.
        if (cache == null)
            cache = new Cache.Entry();

        final long now = System.currentTimeMillis();
        // 24 * 60 * 60 * 1000 = 86,400,000 ms, which fits in int arithmetic before it is added to
        // the long.
        final long hitTtl = now + 24 * 60 * 60 * 1000;
        cache.data = networkResponse.data;
        // Soft expiry is one ms from now, so a later cache hit within the day is delivered and
        // then refreshed from the network.
        cache.softTtl = now + 1;
        cache.ttl = hitTtl;
        String serverDateStr = networkResponse.headers.get("Date");
        // Without a Date header, serverDate keeps what parseCacheHeaders set, or 0 on a blank
        // entry.
        if (serverDateStr != null) {
            cache.serverDate = HttpHeaderParser.parseDateAsEpoch(serverDateStr);
        }

        String lastModified = networkResponse.headers.get("Last-Modified");
        if (lastModified != null) {
            cache.lastModified = HttpHeaderParser.parseDateAsEpoch(lastModified);
        }
        cache.responseHeaders = networkResponse.headers;
        return Response.success(networkResponse, cache);
    }

    /**
     * Notifies the listener of a successful response.
     *
     * @param response The NetworkResponse object containing the response data.
     */
    protected void notifyListener(NetworkResponse response)
    {
        listener.onResponse(response);
    }

    /**
     * Notifies the error listener of an error.
     *
     * @param error The VolleyError object containing the error data.
     */
    @Override
    public void deliverError(VolleyError error)
    {
        errorListener.onErrorResponse(error);
    }

    /**
     * Notifies the listener of a successful response.
     *
     * @param response The NetworkResponse object containing the response data.
     */
    @Override
    protected void deliverResponse(NetworkResponse response)
    {
        notifyListener(response);
    }
}
