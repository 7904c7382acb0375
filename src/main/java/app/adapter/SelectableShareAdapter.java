/*
 * Shows TransferItem rows as single-choice share targets and preselects the row whose number
 * equals the msisdn passed in. bindItem labels the row, applies the one-time preselection,
 * installs a tap handler, and then draws the row selected in blue or unselected in light gray. A
 * tap records the holder's adapter position and rebinds all rows with notifyDataSetChanged, and
 * the rebind of the chosen row is what calls onShareSelected on the SelectionListener.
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

import app.network.AppUtils;

import listener.SelectionListener;

import model.TransferItem;

import galrerel.teletalkcustomerapp.R;

/**
 * Single-choice list of TransferItem rows. The row whose adapter position equals selectedPosition is drawn on
 * the blue background and reported through onShareSelected. -1 means no row is selected.
 */
public class SelectableShareAdapter extends RecyclerView.Adapter {
    private final Context context;
    private final List items;
    private final SelectionListener listener;
    /**
     * Compared numerically with each item's number value during binding, after parsing with
     * AppUtils.parseIntSafe.
     */
    private final String msisdn;
    private int selectedPosition = -1;
    private int selectionCount = 0;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ItemSimpleBinding binding;

        ViewHolder(ItemSimpleBinding itemSimpleBinding) {
            super(itemSimpleBinding.getRoot());
            this.binding = itemSimpleBinding;
        }
    }

    public SelectableShareAdapter(Context context, List items, SelectionListener listener, String msisdn) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.msisdn = msisdn;
    }

    private void selectItem(ViewHolder viewHolder, View view) {
        this.selectedPosition = viewHolder.getAdapterPosition();
        notifyDataSetChanged();
    }

    /**
     * Uses the blue background and passes the share_to_number string filled with the label. It is
     * called on each bind of the selected row, so onShareSelected may fire repeatedly for one
     * selection.
     */
    public static void showSelected(ViewHolder viewHolder, Context context, SelectionListener selectionListener, TransferItem transferItem) {
        viewHolder.binding.container.setBackground(AppCompatResources.getDrawable(context, R.drawable.rounded_corner_blue_background));
        viewHolder.binding.label.setTextColor(context.getResources().getColor(R.color.white));
        selectionListener.onShareSelected(AppUtils.parseIntSafe(transferItem.getNumberText()), transferItem.getPhone(), context.getString(R.string.share_to_number, transferItem.getLabel()), transferItem.getDetail());
    }

    /**
     * Sets both the background and the text color, so a holder recycled from the selected row
     * loses its blue look.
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
        TransferItem transferItem = (TransferItem) this.items.get(position);
        viewHolder.binding.label.setText(transferItem.getLabel());
        // intValue unboxes getNumberValue, so a null number value throws NullPointerException.
        // Example: with msisdn parsing to 7 and values 7, 2, 7, the bind at position 0 makes the
        // count 1 and selects row 0, and the bind at position 2 makes it 2 with no change.
        if (AppUtils.parseIntSafe(this.msisdn) == transferItem.getNumberValue().intValue()) {
            // Only the first match ever moves the selection, to that row. selectionCount is never
            // reset, so a later bind of a matching row leaves the selection where it is.
            if (++this.selectionCount == 1) {
                this.selectedPosition = position;
            }
        }
        // The holder is captured instead of the position, so a tap uses the position the holder
        // has at tap time.
        viewHolder.binding.container.setOnClickListener(view -> selectItem(viewHolder, view));
        if (this.selectedPosition == viewHolder.getAdapterPosition()) {
            showSelected(viewHolder, this.context, this.listener, transferItem);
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
        // Inflates the same model_teleplan_product layout as the other ItemSimpleBinding adapters.
        ItemSimpleBinding itemSimpleBinding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.model_teleplan_product, viewGroup, false);
        return new ViewHolder(itemSimpleBinding);
    }
}
