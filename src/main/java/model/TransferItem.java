/*
 * Holds one selectable row as five immutable values set by the constructor: the id text, a phone,
 * a label, a detail line and a numeric value. Nothing is derived or checked, so each getter
 * returns its constructor argument unchanged.
 */
package model;

/**
 * One choice of the Selectable*Adapter lists. numberText is the id passed to the listener;
 * numberValue is matched against the adapter's preselected value.
 */
public class TransferItem {
    private final String numberText;
    private final String phone;
    private final String label;
    private final String detail;
    /**
     * A boxed Integer, taken as one by the constructor, so it may be null; comparing it with ==
     * compares references, so matching it needs equals.
     */
    private final Integer numberValue;

    public TransferItem(String numberText, String phone, String label, String detail,
            Integer numberValue) {
        this.numberText = numberText;
        this.phone = phone;
        this.label = label;
        this.detail = detail;
        this.numberValue = numberValue;
    }

    public String getNumberText() {
        return numberText;
    }

    public String getPhone() {
        return phone;
    }

    public String getLabel() {
        return label;
    }

    public String getDetail() {
        return detail;
    }

    public Integer getNumberValue() {
        return numberValue;
    }
}
