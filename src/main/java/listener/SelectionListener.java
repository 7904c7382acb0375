/*
 * Callbacks for picked list rows: three carry a row's id, phone, label and detail, and one carries
 * only a toggle's label.
 */
package listener;

/**
 * Told the row picked in the Selectable*Adapter lists (id, phone, shown label, detail) and in
 * ToggleAdapter (label).
 */
public interface SelectionListener {

    void onNoticeSelected(int id, String phone, String label, String detail);

    void onShareSelected(int id, String phone, String label, String detail);

    void onTransferSelected(int id, String phone, String label, String detail);

    void onToggleSelected(String label);
}
