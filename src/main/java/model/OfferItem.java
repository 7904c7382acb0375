/*
 * Immutable offer data: an image address plus a Product that holds an id, a title, a Price, a upc
 * and telePoints, each stored as given.
 */
package model;

/**
 * One offer banner of the home pager: its image and the product a tap buys. Built by HomeFragment
 * from the offers list, read by OfferAdPagerAdapter.
 */
public class OfferItem {
    private final String imageUrl;
    private final Product product;

    public OfferItem(String imageUrl, Product product) {
        this.imageUrl = imageUrl;
        this.product = product;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Product getProduct() {
        return product;
    }

    public static class Product {
        /**
         * Boxed from the constructor's int, so getId never returns null.
         */
        private final Integer id;
        private final String title;
        private final Price price;
        private final String upc;
        /**
         * Kept as a string, unparsed.
         */
        private final String telePoints;

        public Product(int id, String title, Price price, String upc, String telePoints) {
            this.id = id;
            this.title = title;
            this.price = price;
            this.upc = upc;
            this.telePoints = telePoints;
        }

        public Integer getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public Price getPrice() {
            return price;
        }

        public String getUpc() {
            return upc;
        }

        public String getTelePoints() {
            return telePoints;
        }

        /**
         * The currency is sent with the price but not shown.
         */
        public static class Price {
            private final String amount;

            /**
             * Only inclTax is stored, and getAmount returns it, so the amount is the price
             * including tax.
             */
            public Price(String currency, String inclTax) {
                this.amount = inclTax;
            }

            public String getAmount() {
                return amount;
            }
        }
    }
}
