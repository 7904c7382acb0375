/*
 * Shows MinuteBundle entries as RecyclerView package cards. Each bind chooses the icon from
 * packageType and titles the card with the bundle's amount and the package_title string. The
 * subtitle joins the recharge-date label, the day-month-year date reformatted by
 * AppUtils.formatDmyDate, a " । " separator and the bundle's time. With sizeMode "shortSize", the
 * list stops after its first three bundles.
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

import model.MinuteBundle;

import app.network.AppUtils;

import galrerel.teletalkcustomerapp.R;

public class PackageListAdapter extends RecyclerView.Adapter<PackageListAdapter.PackageListViewHolder> {
    private List<MinuteBundle> items;
    private Context context;
    private String packageType;
    private String sizeMode;

    public PackageListAdapter(Context context, List<MinuteBundle> items, String packageType, String sizeMode) {
        this.context = context;
        this.items = items;
        this.packageType = packageType;
        this.sizeMode = sizeMode;
    }

    static class PackageListViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView titleText;
        private TextView subtitleText;

        /**
         * Finds the icon and two text views once per inflated card, so binding only sets their
         * content.
         */
        PackageListViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.packageIcon);
            titleText = itemView.findViewById(R.id.packageName);
            subtitleText = itemView.findViewById(R.id.packageRemainingTime);

        }
    }

    @NonNull
    @Override
    public PackageListAdapter.PackageListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the parent's layout params apply and
        // RecyclerView adds the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.card_item_package, parent, false);
        return new PackageListViewHolder(view);
    }

    public void bindItem(PackageListViewHolder holder, int position) {
        MinuteBundle minuteBundle = items.get(position);
        String endDate;
        // Any packageType other than the three listed leaves the icon untouched, so a recycled
        // card shows the icon from its previous bind.
        switch (packageType) {
            case "smsPackage":
                holder.icon.setImageResource(R.drawable.ic_sms_bg);
                break;
            case "internetBundleList":
                holder.icon.setImageResource(R.drawable.ic_mb_bundle_bg);
                break;
            case "internetPackage":
                holder.icon.setImageResource(R.drawable.ic_internet_bundle_bg);
                break;
        }
        // An amount of 60 gives "60 " followed by the package_title string.
        holder.titleText.setText(minuteBundle.getPack().getInfo().getAmount().toString() + " " + context.getText(R.string.package_title));

        // Joins day, month and year with hyphens, the order AppUtils.formatDmyDate parses. No zero
        // padding is added here, so day 7 stays "7".
        endDate = minuteBundle.getPack().getInfo().getDay() + "-" + minuteBundle.getPack().getInfo().getMonth() + "-" + minuteBundle.getPack().getInfo().getYear();
        endDate = AppUtils.formatDmyDate(endDate);

        // The text is the recharge-date label, a space, the formatted date, then two spaces, a
        // danda and two spaces before the time.
        holder.subtitleText.setText(context.getText(R.string.label_recharge_date) + " "
                + endDate + "  ।  " + minuteBundle.getPack().getInfo().getTime());
    }


    @Override
    public void onBindViewHolder(@NonNull PackageListAdapter.PackageListViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public int getItemCount() {
        // In short mode at most three packages are shown
        if (sizeMode.equals("shortSize") && items.size() >= 3) {
            // In shortSize, ten bundles give 3 and one bundle gives 1. Other modes return the full
            // size.
            return 3;
        }
        return items.size();
    }
}
