/*
 * Shows ToggleItem rows as single-choice options and preselects the first item that reports
 * isSelected. bindItem sets the label, applies that one-time preselection, installs a tap handler,
 * and then draws the row selected in red or unselected in light gray. A tap stores the holder's
 * adapter position and rebinds all rows with notifyDataSetChanged, and the rebind of the chosen
 * row sends its label to onToggleSelected.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.databinding.ItemSimpleBinding;

import listener.SelectionListener;

import model.ToggleItem;

import galrerel.teletalkcustomerapp.R;

/**
 * Single-choice list of ToggleItem rows. The row whose adapter position equals selectedPosition is drawn on the
 * red background, and its label goes to onToggleSelected. -1 means no row is selected.
 */
public class ToggleAdapter extends RecyclerView.Adapter {
    private final Context context;
    private final List items;
    private final SelectionListener listener;
    private int selectedPosition = -1;
    /**
     * Counts binds of flagged items; only the bind that brings it to 1 moves selectedPosition.
     */
    private int selectionCount = 0;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ItemSimpleBinding binding;

        ViewHolder(ItemSimpleBinding itemSimpleBinding) {
            super(itemSimpleBinding.getRoot());
            this.binding = itemSimpleBinding;
        }
    }

    public ToggleAdapter(Context context, List list, SelectionListener selectionListener) {
        this.context = context;
        this.items = list;
        this.listener = selectionListener;
    }

    private void selectItem(ViewHolder viewHolder, View view) {
        this.selectedPosition = viewHolder.getAdapterPosition();
        notifyDataSetChanged();
    }

    /**
     * Passes the label as a String to onToggleSelected; because it runs on each bind of the
     * selected row, the listener may get the same label more than once.
     */
    public static void showSelected(ViewHolder viewHolder, Context context, SelectionListener selectionListener, ToggleItem toggleItem) {
        viewHolder.binding.container.setBackground(AppCompatResources.getDrawable(context, R.drawable.rounded_corner_red_background));
        viewHolder.binding.label.setTextColor(context.getResources().getColor(R.color.white));
        selectionListener.onToggleSelected(toggleItem.getLabel().toString());
    }

    /**
     * Resets both the background and the text color, because the holder may come from a previously
     * selected row.
     */
    public static void showUnselected(ViewHolder viewHolder, Context context) {
        viewHolder.binding.container.setBackground(AppCompatResources.getDrawable(context, R.drawable.rounded_corner_light_gray_background));
        viewHolder.binding.label.setTextColor(context.getResources().getColor(R.color.dark_gray));
    }

    @Override
    public int getItemCount() {
        if (this.items != null) {
            return this.items.size();
        }
        return 0;
    }

    public void bindItem(ViewHolder viewHolder, int position) {
        ToggleItem toggleItem = (ToggleItem) this.items.get(position);
        // getLabel is converted with toString, so a null label throws NullPointerException.
        viewHolder.binding.label.setText(toggleItem.getLabel().toString());
        // Example: with flags false, true, true, binding position 1 sets the count to 1 and
        // selects row 1; binding position 2 raises the count to 2 and leaves row 1 selected. A
        // later tap on row 0 still moves the selection, because selectItem ignores the flags.
        if (toggleItem.isSelected()) {
            // Only the first item flagged as selected moves the selection, to that row.
            // selectionCount is never reset, so a later bind of a flagged row leaves the selection
            // where it is.
            if (++this.selectionCount == 1) {
                this.selectedPosition = position;
            }
        }
        // Captures the holder so that the tap uses the holder's adapter position at tap time.
        viewHolder.binding.container.setOnClickListener(view -> selectItem(viewHolder, view));
        if (this.selectedPosition == viewHolder.getAdapterPosition()) {
            showSelected(viewHolder, this.context, this.listener, toggleItem);
        } else {
            showUnselected(viewHolder, this.context);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        ItemSimpleBinding itemSimpleBinding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.model_teleplan_product, viewGroup, false);
        return new ViewHolder(itemSimpleBinding);
    }
}
