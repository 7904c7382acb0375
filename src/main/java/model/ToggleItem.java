/*
 * Pairs a label with the flag that marks the first choice; both are fixed at construction, so any
 * later change of selection has to be tracked outside this object.
 */
package model;

/**
 * One choice of ToggleAdapter; selected marks the one shown as chosen at first.
 */
public class ToggleItem {
    private final String label;
    private final boolean selected;

    public ToggleItem(String label, boolean selected) {
        this.label = label;
        this.selected = selected;
    }

    public String getLabel() {
        return label;
    }

    public boolean isSelected() {
        return selected;
    }
}
