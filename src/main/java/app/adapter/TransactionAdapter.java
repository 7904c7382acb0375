/*
 * Lists SmsUsage transactions, one msisdn_transaction_list row each, showing a title with a type
 * icon, a formatted date, a description and a total. onBindViewHolder hands each position to
 * bindItem, which calls bindIcon and formatDate before filling the four views cached in
 * TransactionViewHolder. A null list yields no rows.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import galrerel.teletalkcustomerapp.R;
import app.model.SmsUsage;
import app.network.AppUtils;
import androidx.appcompat.content.res.AppCompatResources;

public class TransactionAdapter extends RecyclerView.Adapter<TransactionAdapter.TransactionViewHolder> {

    private final Context context;
    /**
     * May be null. Every element must be an SmsUsage, or the cast in bindItem fails.
     */
    private final List items;

    public TransactionAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public TransactionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TransactionViewHolder(LayoutInflater.from(this.context).inflate(R.layout.msisdn_transaction_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TransactionViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public int getItemCount() {
        return this.items != null ? this.items.size() : 0;
    }

    /**
     * Joins day, month and year with hyphens into a day-month-year string and lets
     * AppUtils.formatDmyDate produce the text shown.
     */
    public String formatDate(SmsUsage model) {
        String date = model.getDetails().getDay() + "-" + model.getDetails().getMonth() + "-" + model.getDetails().getYear();
        return AppUtils.formatDmyDate(date);
    }

    public void bindItem(TransactionViewHolder holder, int position) {
        SmsUsage model = (SmsUsage) items.get(position);

        bindIcon(holder, model);

        holder.title.setText(model.getTitle());
        holder.date.setText(formatDate(model));
        holder.description.setText(model.getDetails().getDescription());
        // The total_text label is joined to the number with no space. The total is passed to
        // AppUtils.roundToDecimals as a double, with 2 as the decimal count.
        holder.total.setText(context.getString(R.string.total_text) + AppUtils.roundToDecimals(model.getTotal().doubleValue(), 2));
    }

    public void bindIcon(TransactionViewHolder holder, SmsUsage model) {

        // Recharge is checked first, so it wins if both flags are set. Any other type clears the
        // icon, so a recycled title does not keep the one from its earlier bind.
        if (model.getType().isRecharge()) {
            // Only the left drawable slot is filled, at the drawable's intrinsic size. The top,
            // right and bottom slots are cleared.
            holder.title.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(this.context, R.drawable.ic_recharge), null, null, null);
        } else if (model.getType().isUsage()) {
            holder.title.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(this.context, R.drawable.ic_list), null, null, null);
        } else {
            holder.title.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    static class TransactionViewHolder extends RecyclerView.ViewHolder {
        private final TextView date;
        private final TextView description;
        private final TextView title;
        private final TextView total;

        public TransactionViewHolder(View view) {
            super(view);
            this.title = view.findViewById(R.id.title);
            this.date = view.findViewById(R.id.date);
            this.description = view.findViewById(R.id.description);
            this.total = view.findViewById(R.id.total);
        }
    }
}
