/*
 * Immutable pair of title and subtitle strings, stored exactly as given with no checks.
 */
package model;

/**
 * A title and subtitle row of ClickableAdapter (HomeFragment's promotion list).
 */
public class ClickableItem {
    private final String title;
    private final String subtitle;

    public ClickableItem(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }
}
