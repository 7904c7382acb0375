/*
 * Immutable pair of strings, imageUrl and browserUrl, stored unchanged with no checks or parsing.
 */
package model;

/**
 * One banner of the home screen's link row: the image shown and the page a tap opens. Built by
 * HomeFragment, read by WebLinkAdapter.
 */
public class LinkItem {
    private final String imageUrl;
    private final String browserUrl;

    public LinkItem(String imageUrl, String browserUrl) {
        this.imageUrl = imageUrl;
        this.browserUrl = browserUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getBrowserUrl() {
        return browserUrl;
    }
}
