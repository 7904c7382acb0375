/*
 * Immutable intro page data, stored as given with no checks.
 */
package model;

/**
 * One intro page: title, description and image resource. Built by IntroActivity, read by
 * BannerPagerAdapter.
 */
public class IntroItem {
    private final String title;
    private final String description;
    /**
     * A resource id held as an int, so unlike the strings it cannot be null.
     */
    private final int imageRes;

    public IntroItem(String title, String description, int imageRes) {
        this.title = title;
        this.description = description;
        this.imageRes = imageRes;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public int getImageRes() {
        return imageRes;
    }
}
