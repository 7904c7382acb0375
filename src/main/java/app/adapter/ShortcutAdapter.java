/*
 * Shows shortcut menu titles as a filterable RecyclerView list and opens the matching screen when
 * a title is tapped. The constructor keeps the caller's list as the live row list and a copy as
 * the full set. The Filter matches each query against that copy, rewrites the live list in place,
 * reports the new row count to the ItemCountListener and then redraws. Each bound row gets a click
 * listener that maps its title to a Navigator call, or to a toast when no constant matches.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import galrerel.teletalkcustomerapp.R;
import app.databinding.LabelBaseBinding;
import app.listener.ItemCountListener;
import app.network.Navigator;

import static app.network.MenuItems.*;

/**
 * Adapter used to display shortcut menu items.
 */
public class ShortcutAdapter extends RecyclerView.Adapter<ShortcutAdapter.ShortcutViewHolder> implements Filterable {

    private final Context context;
    /**
     * This is the same list object the caller passed in, so filtering also changes the caller's
     * list.
     */
    private final List items;
    /**
     * Snapshot taken at construction, so later changes to the caller's list are not in it. Every
     * filter pass starts from this snapshot, not from the current rows.
     */
    private final List originalItems;
    private final ItemCountListener listener;

    public ShortcutAdapter(Context context, List list, ItemCountListener shortcutItemCountListener) {
        this.context = context;
        this.items = list;
        this.originalItems = new ArrayList(list);
        this.listener = shortcutItemCountListener;
    }

    @NonNull
    @Override
    public ShortcutViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated through data binding so the holder reaches labelText without findViewById.
        LabelBaseBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.model_search_item,
                parent,
                false
        );
        return new ShortcutViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ShortcutViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    /**
     * Android runs performFiltering on a worker thread and publishResults on the main thread, so
     * only publishResults touches items and notifies the adapter.
     */
    Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            List filteredItems = new ArrayList();

            // An empty query restores every original title. The query must be non-null, since
            // toString is called on it.
            if (charSequence.toString().isEmpty()) {
                filteredItems.addAll(originalItems);
            } else {
                // Case-insensitive substring match in the default locale: a query of "bal" keeps a
                // title such as "Main Balance" and drops one such as "SMS History". Every element
                // must be a String for this cast.
                for (String s : (List<String>) originalItems) {
                    if (s.toLowerCase().contains(charSequence.toString().toLowerCase())) {
                        filteredItems.add(s);
                    }
                }
            }

            FilterResults results = new FilterResults();
            results.values = filteredItems;
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The list is cleared and refilled rather than replaced, because items is final and
            // shared with the caller.
            items.clear();
            items.addAll((Collection) results.values);

            // The listener gets the filtered count, for example 0 when nothing matches. It must be
            // non-null, as no check guards this call.
            listener.onCountChanged(items.size());

            // A full rebind is needed because row positions shift after filtering. It also renews
            // the positions captured by the click listeners.
            notifyDataSetChanged();
        }
    };

    public void bindItem(ShortcutViewHolder holder, int position) {
        String title = (String) items.get(position);

        holder.binding.labelText.setText(title);

        bindClickListener(holder, position);
    }

    private void bindClickListener(ShortcutViewHolder holder, int position) {
        // The position is captured at bind time. It matches the current list because every filter
        // pass rebinds all rows.
        holder.binding.labelText.setOnClickListener(view -> onShortcutClick(position, view));
    }

    /**
     * Compares the tapped title with the MenuItems constants in order, so the first equal constant
     * decides. BUNDLE_OFFERS_TITLE and COMBO_OFFERS_TITLE both open bundle offers.
     * USAGES_HISTORY_TITLE calls openCallHistory, while CALL_HISTORY_TITLE calls
     * openCallHistoryUsages. A title matching none only shows the coming_soon_text toast.
     */
    private void onShortcutClick(int position, View view) {

        if (items.get(position).equals(INTERNET_PACKAGES_TITLE)) {
            Navigator.openInternetOffers(context);
        } else if (items.get(position).equals(MINUTE_PACKAGES_TITLE)) {
            Navigator.openMinuteOffers(context);
        } else if (items.get(position).equals(SMS_PACKAGES_TITLE)) {
            Navigator.openSmsOffers(context);
        } else if (items.get(position).equals(REFER_AND_WIN_TITLE)) {
            Navigator.openReferAndWin(context);
        } else if (items.get(position).equals(OFFERS_TITLE)) {
            Navigator.openAllOffers(context);
        } else if (items.get(position).equals(BUNDLE_OFFERS_TITLE)) {
            Navigator.openBundleOffers(context);
        } else if (items.get(position).equals(COMBO_OFFERS_TITLE)) {
            Navigator.openBundleOffers(context);
        } else if (items.get(position).equals(FREE_OFFERS_TITLE)) {
            Navigator.openFreeOffers(context);
        } else if (items.get(position).equals(TELEPLAN_TITLE)) {
            Navigator.openTeleplan(context);
        } else if (items.get(position).equals(MAIN_ACCOUNT_BALANCE_TITLE)) {
            Navigator.openBalanceDetails(context);
        } else if (items.get(position).equals(INTERNET_BALANCE_TITLE)) {
            Navigator.openInternetDetails(context);
        } else if (items.get(position).equals(MINUTE_BALANCE_TITLE)) {
            Navigator.openMinutesDetails(context);
        } else if (items.get(position).equals(SMS_BALANCE_TITLE)) {
            Navigator.openSmsDetails(context);
        } else if (items.get(position).equals(RECHARGE_TITLE)) {
            Navigator.openRecharge(context);
        } else if (items.get(position).equals(BALANCE_TRANSFER_TITLE)) {
            Navigator.openBalanceTransfer(context);
        } else if (items.get(position).equals(USAGES_HISTORY_TITLE)) {
            Navigator.openCallHistory(context);
        } else if (items.get(position).equals(CALL_HISTORY_TITLE)) {
            Navigator.openCallHistoryUsages(context);
        } else if (items.get(position).equals(SMS_HISTORY_TITLE)) {
            Navigator.openSmsHistory(context);
        } else if (items.get(position).equals(INTERNET_HISTORY_TITLE)) {
            Navigator.openInternetHistory(context);
        } else if (items.get(position).equals(TELEPOINTS_TITLE)) {
            Navigator.openTelePoints(context);
        } else if (items.get(position).equals(JOB_CIRCULAR_TITLE)) {
            Navigator.openAllJobs(context);
        } else if (items.get(position).equals(NEWS_TITLE)) {
            Navigator.openNews(context);
        } else if (items.get(position).equals(MUSIC_TITLE)) {
            Navigator.openMusic(context);
        } else if (items.get(position).equals(MOVIE_TITLE)) {
            Navigator.openMovies(context);
        } else if (items.get(position).equals(NATOK_TITLE)) {
            Navigator.openNatok(context);
        } else if (items.get(position).equals(MOBILE_TV_TITLE)) {
            Navigator.openMobileTv(context);
        } else if (items.get(position).equals(GAMES_TITLE)) {
            Navigator.openGames(context);
        } else if (items.get(position).equals(PROFILE_TITLE)) {
            Navigator.openProfile(context);
        } else if (items.get(position).equals(PRAYER_TIME_TITLE)) {
            Navigator.openPrayerTime(context);
        } else if (items.get(position).equals(RETAIL_POINT_LOCATION_TITLE)) {
            Navigator.openStoreLocator(context);
        } else if (items.get(position).equals(EMERGENCY_LOCATION_TITLE)) {
            Navigator.openEmergencyLocation(context);
        } else if (items.get(position).equals(CUSTOMER_CARE_POINT_TITLE)) {
            Navigator.openCustomerCarePoint(context);
        } else if (items.get(position).equals(WEATHER_TITLE)) {
            Navigator.openWeather(context);
        } else if (items.get(position).equals(EMERGENCY_PUBLIC_SERVICE_TITLE)) {
            Navigator.openEmergencyPublicService(context);
        } else if (items.get(position).equals(ABOUT_TITLE)) {
            Navigator.openAbout(context);
        } else {
            Toast.makeText(context, context.getString(R.string.coming_soon_text), Toast.LENGTH_SHORT).show();
        }
    }

    static class ShortcutViewHolder extends RecyclerView.ViewHolder {
        /**
         * Kept so bindItem can set labelText and attach its click listener directly.
         */
        private final LabelBaseBinding binding;

        public ShortcutViewHolder(LabelBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
