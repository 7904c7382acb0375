/*
 * Holds one recharge product as an immutable value: a url, a title and a nested Price with a
 * currency and a tax-inclusive amount, each kept exactly as the constructor got it. Price is a
 * static nested class, so it is built on its own and passed in. Nothing here parses or checks the
 * strings.
 */
package model;

/**
 * One recharge product of RechargeActivity's grid: the product's url, its title and its price.
 */
public class Product {
    private final String url;
    private final String title;
    private final Price price;

    public Product(String url, String title, Price price) {
        this.url = url;
        this.title = title;
        this.price = price;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public Price getPrice() {
        return price;
    }

    public static class Price {
        private final String currency;
        private final String inclTax;

        public Price(String currency, String inclTax) {
            this.currency = currency;
            this.inclTax = inclTax;
        }

        public String getCurrency() {
            return currency;
        }

        public String getInclTax() {
            return inclTax;
        }
    }
}
