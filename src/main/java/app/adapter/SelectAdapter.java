/*
 * Draws RechargeAmount items as tappable amount rows inflated through data binding, with at most
 * one row highlighted. A tap stores the row's adapter position in selectedPosition and rebinds all
 * rows through notifyDataSetChanged. During that rebind, bindItem gives the matching row the
 * accent look and passes its amount to the AmountSelectListener, while every other row gets the
 * plain look.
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

import app.databinding.TitleBaseBinding;

import listener.AmountSelectListener;

import model.RechargeAmount;

import galrerel.teletalkcustomerapp.R;

/**
 * Single-choice list of RechargeAmount rows. The selected row gets the accent background and white
 * text, and its amount goes to onAmountSelected. -1 means nothing is selected.
 */
public class SelectAdapter extends RecyclerView.Adapter {
    private final Context context;
    private final List items;
    private final AmountSelectListener listener;
    private int selectedPosition = -1;

    static class ViewHolder extends RecyclerView.ViewHolder {
        public final TitleBaseBinding binding;

        ViewHolder(TitleBaseBinding titleBaseBinding) {
            super(titleBaseBinding.getRoot());
            this.binding = titleBaseBinding;
        }
    }

    public SelectAdapter(Context context, List list, AmountSelectListener amountSelectListener) {
        this.context = context;
        this.items = list;
        this.listener = amountSelectListener;
    }

    private void selectItem(ViewHolder viewHolder, View view) {
        // getAdapterPosition returns RecyclerView.NO_POSITION, which is -1, while the list is
        // being updated, and here that reads as no selection.
        this.selectedPosition = viewHolder.getAdapterPosition();
        // Rebinding all rows clears the old highlight and applies the new one; without it neither
        // row would change until it happened to be bound again.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (this.items != null) {
            return this.items.size();
        }
        return 0;
    }

    public void bindItem(ViewHolder viewHolder, int position) {
        RechargeAmount amountItem = (RechargeAmount) this.items.get(position);
        // The amount is the format argument of string resource amount_taka.
        viewHolder.binding.titleText.setText(this.context.getString(R.string.amount_taka, amountItem.getAmount()));
        viewHolder.binding.rootLayout.setOnClickListener(view -> selectItem(viewHolder, view));
        // Compares with the holder's current adapter position, the same kind of value that
        // selectItem stored.
        if (this.selectedPosition == viewHolder.getAdapterPosition()) {
            viewHolder.binding.rootLayout.setBackground(AppCompatResources.getDrawable(this.context, R.drawable.rounded_corner_accent_background));
            viewHolder.binding.titleText.setTextColor(this.context.getResources().getColor(R.color.white));
            // This runs on each bind of the selected row, for example after every tap or when the
            // row scrolls back into view, so the listener can receive the same amount more than
            // once.
            this.listener.onAmountSelected(amountItem.getAmount());
            return;
        }
        // Rows that are not selected are reset explicitly, because a recycled holder may still
        // carry the accent background and white text.
        viewHolder.binding.rootLayout.setBackground(AppCompatResources.getDrawable(this.context, R.drawable.rounded_corner_background));
        viewHolder.binding.titleText.setTextColor(this.context.getResources().getColor(R.color.dark_gray));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        TitleBaseBinding titleBaseBinding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.model_recharge_amount, viewGroup, false);
        return new ViewHolder(titleBaseBinding);
    }
}
