/*
 * A single-method callback carrying one row count, so it can be supplied as a lambda.
 */
package app.listener;

/**
 * Told how many rows a filtered list shows (ShortcutAdapter), so the screen can show its empty
 * state.
 */
public interface ItemCountListener {

    void onCountChanged(int count);
}
