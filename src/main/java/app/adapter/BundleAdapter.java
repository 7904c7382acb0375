/*
 * Displays SmsBundle entries in a RecyclerView, one bundle_list row each, with the row icon chosen
 * by a bundle-type string and the row count optionally capped by a size-mode string. Both strings
 * are fixed at construction. onBindViewHolder passes each position to bindItem, which reads the
 * bundle details for volume, expiry date and time and fills the views cached in BundleViewHolder.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import galrerel.teletalkcustomerapp.R;
import model.SmsBundle;
import app.network.AppUtils;

public class BundleAdapter extends RecyclerView.Adapter<BundleAdapter.BundleViewHolder> {
    private Context context;
    /**
     * Held by reference. Every element must be an SmsBundle, or the cast in bindItem fails.
     */
    private List items;
    private String bundleType;
    private String sizeMode;

    public BundleAdapter(Context context, List items, String bundletype, String sizemode) {
        this.context = context;
        this.items = items;
        bundleType = bundletype;
        sizeMode = sizemode;
    }

    @NonNull
    @Override
    public BundleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.bundle_list, parent, false);
        return new BundleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BundleViewHolder holder, int position) {
        bindItem(holder, position);
    }

    /**
     * Five items in short mode give 3 rows, and two give 2. Any other mode shows the whole list.
     * sizeMode must be non-null, since equals is called on it.
     */
    @Override
    public int getItemCount() {
        // The short mode shows at most three entries
        if(sizeMode.equals("shortSize") && items.size() >= 3){
            return 3;
        }else{
            return items.size();
        }
    }

    public void bindItem(BundleViewHolder holder, int position) {
        SmsBundle model = (SmsBundle) items.get(position);

        // bundleType must be non-null. A type matching none of the three cases sets no icon, so
        // the view keeps whatever image it already had.
        switch (bundleType) {
            case "internetBundleList":
                holder.icon.setImageResource(R.drawable.ic_internet_combo);
                break;
            case "internetPackage":
                holder.icon.setImageResource(R.drawable.ic_internet_pack);
                break;
            case "smsPackage":
                holder.icon.setImageResource(R.drawable.ic_sms_pack);
                break;
        }

        // The volume is shown followed by the mb_text label (the SMS unit), so a volume of 500 reads
        // "500 " plus that label.
        holder.title.setText(model.getBundle().getDetails().getVolume().toString() + " " + context.getText(R.string.mb_text));

        // Day, month and year are joined with hyphens into one day-month-year string for
        // AppUtils.formatDmyDate.
        String convertedDate = AppUtils.formatDmyDate(model.getBundle().getDetails().getDay() + "-" + model.getBundle().getDetails().getMonth() + "-" + model.getBundle().getDetails().getYear());

        // The detail line is the expire_text label, a space, the date, a separator padded by two
        // spaces on each side, then the time.
        holder.detail.setText(context.getText(R.string.expire_text) + " " + (convertedDate) + "  \u0964  " + model.getBundle().getDetails().getTime());
    }

    static class BundleViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView title;
        private TextView detail;

        BundleViewHolder(View v) {
            super(v);
            icon = v.findViewById(R.id.icon);
            title = v.findViewById(R.id.bundle_title);
            detail = v.findViewById(R.id.details);
        }
    }
}
