/*
 * Keeps the amount used in a period, boxed from the double argument, together with the period's
 * StartTimeInfo, which getDetails returns. Both are final, so an item never changes after
 * construction.
 */
package model;

import app.model.EndTimeInfo;
import app.model.StartTimeInfo;

/**
 * One row of the internet usage history: the MB used in a period. Built by UsageHistoryFragment,
 * read by SummaryAdapter, which dates the row by the period's start.
 */
public class UsageItem {
    private final Double usage;
    private final StartTimeInfo details;

    /**
     * The end of the period is sent but not shown.
     */
    public UsageItem(double usage, StartTimeInfo startTime, EndTimeInfo endTime) {
        this.usage = usage;
        this.details = startTime;
    }

    public Double getUsage() {
        return usage;
    }

    public StartTimeInfo getDetails() {
        return details;
    }
}
