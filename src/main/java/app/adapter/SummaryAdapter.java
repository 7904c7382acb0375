/*
 * Binds daily usage items into report rows. Each bind writes the date built by formatDate, the
 * details' time, and the usage value rounded by AppUtils.roundToDecimals to two places followed by
 * the mb string. A null list shows no rows.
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

import model.UsageItem;

import app.network.AppUtils;

import galrerel.teletalkcustomerapp.R;

/**
 * Daily usage rows: date, start time and usage in MB rounded to two places.
 */
public class SummaryAdapter extends RecyclerView.Adapter<SummaryAdapter.SummaryViewHolder> {
    private final List<UsageItem> items;
    private final Context context;

    public SummaryAdapter(Context context, List<UsageItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no bind runs.
        return (items != null) ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull SummaryViewHolder holder, int position) {
        bindItem(holder, position);
    }

    static class SummaryViewHolder extends RecyclerView.ViewHolder {

        private final TextView dateText;
        private final TextView labelText;
        private final TextView amountText;

        /**
         * Looks up the three text views once per inflated row, so binds only set text.
         */
        public SummaryViewHolder(View view) {
            super(view);
            dateText = view.findViewById(R.id.mb_rpt_date);
            labelText = view.findViewById(R.id.mb_rpt_package_name);
            amountText = view.findViewById(R.id.mb_rpt_value);
        }
    }

    /**
     * Builds a hyphen-joined day-month-year string from the item's details and then reformats it
     * with AppUtils.formatDmyDate. getDetails must be non-null.
     */
    public String formatDate(UsageItem item) {
        String date;
        // No zero padding is added: day 5 and month 3 give "5-3-" followed by the year, before
        // formatting.
        date = (item.getDetails().getDay()) + "-" + (item.getDetails().getMonth()) + "-" + (item.getDetails().getYear());
        date = AppUtils.formatDmyDate(date);
        return date;
    }

    public void bindItem(SummaryViewHolder holder, int position) {
        UsageItem item = items.get(position);
        holder.dateText.setText(formatDate(item));
        // The time goes into the package-name view of the row layout. getDetails must be non-null.
        holder.labelText.setText(item.getDetails().getTime());
        // getUsage must be non-null, since doubleValue is called on it. The places argument is 2.
        holder.amountText.setText(AppUtils.roundToDecimals(item.getUsage().doubleValue(), 2) + " " + context.getString(R.string.mb));
    }

    @NonNull
    @Override
    public SummaryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so RecyclerView adds the row and the
        // parent's layout params apply.
        View view = LayoutInflater.from(context).inflate(R.layout.card_item_report_daily, parent, false);
        return new SummaryViewHolder(view);
    }
}
