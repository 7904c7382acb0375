/*
 * An immutable row for transaction lists. It has a title, a nested Details holding the day, month,
 * year and description, a numeric total, and a nested Type with recharge and usage flags.
 * HistoryListFragment builds one per SMS history entry, and TransactionAdapter reads them.
 */
package app.model;

/**
 * One transaction row of TransactionAdapter: title, date and description, total, and whether it
 * is a recharge or a usage.
 */
public class SmsUsage {
    private final String title;
    private final Details details;
    /**
     * The constructor takes a primitive double and autoboxes it, so getTotal never returns null.
     */
    private final Double total;
    private final Type type;

    public SmsUsage(String title, Details details, double total, Type type) {
        this.title = title;
        this.details = details;
        this.total = total;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public Details getDetails() {
        return details;
    }

    public Double getTotal() {
        return total;
    }

    public Type getType() {
        return type;
    }

    /**
     * day, month and year are kept as separate strings, with no date parsing. HistoryListFragment
     * fills them from the date, month and year keys of each entry.
     */
    public static class Details {
        private final String day;
        private final String month;
        private final String year;
        private final String description;

        public Details(String day, String month, String year, String description) {
            this.day = day;
            this.month = month;
            this.year = year;
            this.description = description;
        }

        public String getDay() {
            return day;
        }

        public String getMonth() {
            return month;
        }

        public String getYear() {
            return year;
        }

        public String getDescription() {
            return description;
        }
    }

    /**
     * The two flags are stored independently. The constructor accepts both true or both false.
     */
    public static class Type {
        private final boolean recharge;
        private final boolean usage;

        public Type(boolean recharge, boolean usage) {
            this.recharge = recharge;
            this.usage = usage;
        }

        public boolean isRecharge() {
            return recharge;
        }

        public boolean isUsage() {
            return usage;
        }
    }
}
