/*
 * Binds each referral history entry into a model_referral_history row through data binding. The
 * holder keeps the binding so bindItem can set the title and subtitle texts directly. A null list
 * is treated as empty.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import galrerel.teletalkcustomerapp.R;
import app.databinding.GuidelineBaseBinding;
import app.model.ReferralHistoryItem;
import app.network.AppUtils;
import app.network.DateFormatter;

/**
 * Shows ReferralHistoryItem rows, with a formatted timestamp as the title and the raw value as the subtitle.
 */
public class UsageAdapter extends RecyclerView.Adapter<UsageAdapter.UsageViewHolder> {

    /**
     * Held by reference and may be null.
     */
    private final List items;

    public UsageAdapter(List items) {
        this.items = items;
    }

    @NonNull
    @Override
    public UsageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        GuidelineBaseBinding binding = DataBindingUtil.inflate(inflater, R.layout.model_referral_history, parent, false);
        return new UsageViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull UsageViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is ever bound.
        return items != null ? items.size() : 0;
    }

    public void bindItem(UsageViewHolder holder, int position) {
        // Every element must be a ReferralHistoryItem, or the cast fails when the row is bound.
        ReferralHistoryItem model = (ReferralHistoryItem) items.get(position);

        // The timestamp goes through AppUtils.splitString with the "//." delimiter. Only element 0
        // of the result is passed to DateFormatter.formatTimestamp.
        holder.binding.titleText.setText(DateFormatter.formatTimestamp(AppUtils.splitString(model.getTimestamp(), "//.")[0]));
        holder.binding.subtitleText.setText(String.valueOf(model.getValue()));
    }

    public static class UsageViewHolder extends RecyclerView.ViewHolder {
        /**
         * A public field, so code holding the holder can reach the bound views.
         */
        public final GuidelineBaseBinding binding;

        UsageViewHolder(GuidelineBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
