/*
 * Wraps a bundle in two nested holders, so readers reach the values through getPack().getInfo().
 * All fields are final and set only by constructors.
 */
package model;

/**
 * One internet bundle row: the MB left and when it expires. Built by InternetBundleFragment, read
 * by PackageAdapter.
 */
public class BundleItem {
    private final BundleDetail pack;

    public BundleItem(BundleDetail pack) {
        this.pack = pack;
    }

    public BundleDetail getPack() {
        return pack;
    }

    public static class BundleDetail {
        /**
         * The constructor does not check for null and passes the value back as is.
         */
        private final BundleTimestamp info;

        public BundleDetail(BundleTimestamp info) {
            this.info = info;
        }

        public BundleTimestamp getInfo() {
            return info;
        }

        /**
         * date is the day of the month.
         */
        public static class BundleTimestamp {
            /**
             * Boxed from the constructor's double, so it is never null.
             */
            private final Double amount;
            private final String day;
            private final String month;
            private final String year;
            private final String time;

            /**
             * The date argument is stored as day, and the strings are kept unparsed with no format
             * check.
             */
            public BundleTimestamp(double mb, String date, String month, String year, String time) {
                this.amount = mb;
                this.day = date;
                this.month = month;
                this.year = year;
                this.time = time;
            }

            public Double getAmount() {
                return amount;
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

            public String getTime() {
                return time;
            }
        }
    }
}
