/*
 * An immutable pair of a point count and the time it was added, both set once in the constructor.
 */
package app.model;

/**
 * One referral of the referral history: when the points were added and how many. Built by
 * ReferralHistoryActivity, read by UsageAdapter.
 */
public class ReferralHistoryItem {
    /**
     * This is a boxed Integer, so a null point count passes through to readers unchanged.
     */
    private final Integer value;
    private final String timestamp;

    public ReferralHistoryItem(Integer points, String additionDate) {
        this.value = points;
        this.timestamp = additionDate;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public Integer getValue() {
        return value;
    }
}
