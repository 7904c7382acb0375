/*
 * Holds a maps search URL prefix that ends at query=, ready for search text.
 */
package app.network;

public abstract class MapUrls {
    public static String SEARCH_URL_PREFIX = "https://www.google.com/maps/search/?api=1&query=";
}
