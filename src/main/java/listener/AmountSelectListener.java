package listener;

/**
 * Told the amount picked in an amount list (SelectionAdapter and its kin).
 */
public interface AmountSelectListener {

    /**
     * @return the amount, as the implementer set it
     */
    String onAmountSelected(String amount);
}
