/*
 * Shows BundleItem entries as RecyclerView cards. Each bind picks an icon from packageType and
 * titles the card with the bundle's amount and the mb string. The subtitle is the recharge-date
 * label, the date reformatted by AppUtils.formatDmyDate, a " । " separator and the bundle's time.
 * With sizeMode "shortSize", only the first three entries are listed.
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

import model.BundleItem;

import app.network.AppUtils;

import galrerel.teletalkcustomerapp.R;

public class PackageAdapter extends RecyclerView.Adapter<PackageAdapter.PackageViewHolder> {
    private List<BundleItem> items;
    private Context context;
    private String packageType;
    private String sizeMode;

    public PackageAdapter(Context context, List<BundleItem> items, String packageType, String sizeMode) {
        this.context = context;
        this.items = items;
        this.packageType = packageType;
        this.sizeMode = sizeMode;
    }

    /**
     * Looks up the three card views once per inflation, so each bind reuses them instead of
     * searching the tree.
     */
    static class PackageViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView titleText;
        private TextView subtitleText;


        PackageViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.packageIcon);
            titleText = itemView.findViewById(R.id.packageName);
            subtitleText = itemView.findViewById(R.id.packageRemainingTime);

        }
    }

    @NonNull
    @Override
    public PackageAdapter.PackageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent with attach set to false applies the parent's layout params
        // and leaves attaching to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.card_item_package, parent, false);
        return new PackageViewHolder(view);
    }

    public void bindItem(PackageViewHolder holder, int position) {
        BundleItem bundleItem = items.get(position);
        String endDate;
        // A packageType outside the three cases sets no icon, so a recycled card keeps whatever
        // icon its last bind gave it.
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
        // For an amount of 500, the title is "500 " followed by the mb string.
        holder.titleText.setText(bundleItem.getPack().getInfo().getAmount().toString() + " " + context.getText(R.string.mb));

        // Joins day, month and year with hyphens, the order AppUtils.formatDmyDate parses. No zero
        // padding is added here, so month 3 stays "3".
        endDate = bundleItem.getPack().getInfo().getDay() + "-" + bundleItem.getPack().getInfo().getMonth() + "-" + bundleItem.getPack().getInfo().getYear();
        endDate = AppUtils.formatDmyDate(endDate);

        // The date and the time are joined by two spaces, a danda and two more spaces.
        holder.subtitleText.setText(context.getText(R.string.label_recharge_date) + " "
                + endDate + "  ।  " + bundleItem.getPack().getInfo().getTime());
    }


    @Override
    public void onBindViewHolder(@NonNull PackageAdapter.PackageViewHolder holder, int position) {
        bindItem(holder, position);

    }

    @Override
    public int getItemCount() {
        // In short mode at most three packages are shown
        if (sizeMode.equals("shortSize") && items.size() >= 3) {
            // In shortSize, seven bundles yield 3 and two yield 2. Any other sizeMode lists every
            // bundle.
            return 3;
        }
        return items.size();
    }
}
