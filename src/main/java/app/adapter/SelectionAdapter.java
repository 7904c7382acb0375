/*
 * Shows recharge amounts as data-bound cards, with one selectable at a time. A tap stores the
 * card's adapter position and calls notifyDataSetChanged. The rebind then paints the selected card
 * with the selected background and gold text, resets the others, and reports the selected amount
 * to the callback.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.databinding.TitleBaseBinding;

import listener.AmountSelectListener;

import model.RechargeAmount;

import galrerel.teletalkcustomerapp.R;

public class SelectionAdapter extends RecyclerView.Adapter<SelectionAdapter.SelectionBindingHolder> {
    private final List<RechargeAmount> items;
    private final Context context;
    private final AmountSelectListener callback;
    /**
     * -1 matches no position, so no card starts selected and the callback is not called before the
     * first tap.
     */
    private int selectedPosition = -1;

    public SelectionAdapter(Context context, List<RechargeAmount> items, AmountSelectListener callback) {
        this.context = context;
        this.items = items;
        this.callback = callback;
    }

    public static class SelectionBindingHolder extends RecyclerView.ViewHolder {

        public final TitleBaseBinding binding;

        SelectionBindingHolder(TitleBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private void onItemClick(SelectionBindingHolder holder, View view) {
        // Stores the holder's adapter position at tap time. notifyDataSetChanged then rebinds
        // every visible card, so the old selection is repainted.
        selectedPosition = holder.getAdapterPosition();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return (items != null) ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull SelectionBindingHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(SelectionBindingHolder holder, int position) {
        RechargeAmount item = items.get(position);
        holder.binding.titleText.setText(context.getString(R.string.price, item.getAmount()));

        // The listener is replaced on every bind. It reads the position from the holder when
        // tapped, not from the bound position.
        holder.binding.rootLayout.setOnClickListener(view -> onItemClick(holder, view));

        // Compares with the holder's current adapter position rather than the position argument.
        if (selectedPosition == holder.getAdapterPosition()) {
            holder.binding.rootLayout.setBackground(AppCompatResources.getDrawable(context, R.drawable.bg_card_selected));
            holder.binding.titleText.setTextColor(context.getResources().getColor(R.color.colorGold));
            // Because this runs during binding, the callback fires on every rebind of the selected
            // card, not only once per tap. Each notifyDataSetChanged or scrolling the card back
            // into view calls it again.
            callback.onAmountSelected(item.getAmount());
        } else {
            // Both background and text color are reset, because a recycled card may have been the
            // selected one.
            holder.binding.rootLayout.setBackground(AppCompatResources.getDrawable(context, R.drawable.item_view_bg));
            holder.binding.titleText.setTextColor(context.getResources().getColor(R.color.colorBlack));
        }
    }


    @NonNull
    @Override
    public SelectionAdapter.SelectionBindingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        TitleBaseBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.model_recharge_amount, parent, false);
        return new SelectionBindingHolder(binding);
    }
}
