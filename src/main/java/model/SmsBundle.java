/*
 * Models one SMS bundle row as three nested immutable layers: SmsBundle holds a SmsBundleItem,
 * which holds a SmsBundleDetail with the SMS count and the expiry split into separate parts. Every
 * field is final and set once in a constructor, so a row never changes after it is built. Readers
 * walk getBundle().getDetails() to reach the values.
 */
package model;

/**
 * One SMS bundle row: the SMS count and when it expires. Built by SmsBundleFragment, read by
 * BundleAdapter.
 */
public class SmsBundle {
    private final SmsBundleItem bundle;

    public SmsBundle(SmsBundleItem bundle) {
        this.bundle = bundle;
    }

    public SmsBundleItem getBundle() {
        return bundle;
    }

    public static class SmsBundleItem {
        private final SmsBundleDetail details;

        public SmsBundleItem(SmsBundleDetail details) {
            this.details = details;
        }

        public SmsBundleDetail getDetails() {
            return details;
        }

        /**
         * date is the day of the month.
         */
        public static class SmsBundleDetail {
            private final Integer volume;
            private final String day;
            private final String month;
            private final String year;
            private final String time;

            /**
             * The int count is boxed into volume, so getVolume never returns null for a detail
             * built here. The expiry parts stay separate strings that are neither parsed nor
             * checked, so their format is whatever the caller passes.
             */
            public SmsBundleDetail(int sms, String date, String month, String year, String time) {
                this.volume = sms;
                this.day = date;
                this.month = month;
                this.year = year;
                this.time = time;
            }

            public Integer getVolume() {
                return volume;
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
