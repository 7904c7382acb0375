/*
 * Holds one plan or offer card as an immutable value, filled once by the constructor from the JSON
 * fields and read back unchanged through getters. The constructor's parameter names differ from
 * the fields: data and dataType become volume and volumeUnit, and isPoint and point become
 * hasTelePoints and telePoints. The price is a plain string here, unlike Product's Price object,
 * so no number parsing happens on the model.
 */
package model;

/**
 * One plan or offer card of the products list (HomeFragment, DynamicOfferDetailsActivity), read by
 * ProductAdapter and ProductOfferAdapter. The card's text rows show data, voice and SMS as the
 * server sends them; its footer shows the validity as a number and a unit, where a 0 validity
 * with the unit "unlimited" reads "UNLIMITED".
 */
public class ProductItem {
    private final Integer productId;
    private final String title;
    private final String productCode;
    private final String voice;
    private final String sms;
    private final String volume;
    private final String volumeUnit;
    /**
     * Boxed from the int parameter, so a ProductItem built here never has a null validity; the
     * same holds for productId and telePoints.
     */
    private final Integer validity;
    private final String validityType;
    private final String price;
    /**
     * The flag and the count are stored independently: telePoints keeps whatever point value was
     * passed even when hasTelePoints is false, so readers check the flag before showing points.
     */
    private final boolean hasTelePoints;
    private final Integer telePoints;

    /**
     * Takes the fields in the order of the products JSON. The promo codes are not shown anywhere.
     */
    public ProductItem(int id, String title, String productCode, String prepaidPromoCode,
            String postpaidPromoCode, String voice, String sms, String data, String dataType,
            int validity, String validityType, String price, boolean isPoint, int point) {
        this.productId = id;
        this.title = title;
        this.productCode = productCode;
        this.voice = voice;
        this.sms = sms;
        // The JSON's data amount and its unit arrive as separate strings and stay separate;
        // getVolume and getVolumeUnit return them for the card to join.
        this.volume = data;
        this.volumeUnit = dataType;
        this.validity = validity;
        this.validityType = validityType;
        this.price = price;
        this.hasTelePoints = isPoint;
        this.telePoints = point;
    }

    public Integer getProductId() {
        return productId;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public Integer getTelePoints() {
        return telePoints;
    }

    public boolean hasTelePoints() {
        return hasTelePoints;
    }

    public String getSms() {
        return sms;
    }

    /**
     * The card's middle row, which shows the voice minutes: ProductAdapter shows it alone for
     * "offervoice", as it shows the data row alone for "offerinternet" and the SMS row for
     * "offersms".
     */
    public String getVoice() {
        return voice;
    }

    public String getVolume() {
        return volume;
    }

    public String getVolumeUnit() {
        return volumeUnit;
    }

    /**
     * The footer's number: the validity.
     */
    public Integer getValidity() {
        return validity;
    }

    /**
     * The footer's unit: the validity type.
     */
    public String getValidityType() {
        return validityType;
    }
}
