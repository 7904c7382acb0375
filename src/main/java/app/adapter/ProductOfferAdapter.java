/*
 * Binds ProductItem entries into on-air cards using views looked up in the holder. Every bind sets
 * the visibility of each row, so recycled cards never keep an earlier item's rows. Volume, voice
 * and sms show only when their text is present. Validity shows a quantity or an unlimited marker,
 * points follow hasTelePoints, and price follows its text. A tap opens PurchaseProductActivity
 * with the product's fields as extras. Every item is listed, with no size cap.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Locale;

import model.ProductItem;

import galrerel.teletalkcustomerapp.R;
import galrerel.teletalkcustomerapp.activity.PurchaseProductActivity;

public class ProductOfferAdapter extends RecyclerView.Adapter<ProductOfferAdapter.ProductViewHolder> {

    private final List<ProductItem> items;
    private final Context context;

    public ProductOfferAdapter(Context context, List<ProductItem> items) {
        this.context = context;
        this.items = items;
    }


    public static class ProductViewHolder extends RecyclerView.ViewHolder {

        /**
         * Package-private fields, set once in the constructor and read by bindItem.
         */
        androidx.constraintlayout.widget.ConstraintLayout pointsLayout, voiceLayout, volumeLayout, smsLayout;
        androidx.appcompat.widget.AppCompatTextView priceText, pointsText, voiceText, volumeText, smsText;
        androidx.appcompat.widget.AppCompatImageView unlimitedIcon;
        androidx.appcompat.widget.AppCompatTextView unlimitedText;

        public ProductViewHolder(@NonNull View itemView) {
            super(itemView);
            // Each l-prefixed layout wraps the v-prefixed text with the same number. v3, the
            // price, has no wrapper and is toggled directly.
            volumeLayout = itemView.findViewById(R.id.l1);
            volumeText = itemView.findViewById(R.id.v1);
            voiceLayout = itemView.findViewById(R.id.l2);
            voiceText = itemView.findViewById(R.id.v2);
            smsLayout = itemView.findViewById(R.id.l5);
            smsText = itemView.findViewById(R.id.v5);
            unlimitedIcon = itemView.findViewById(R.id.item_choice_i);
            unlimitedText = itemView.findViewById(R.id.item_choice_t);
            pointsLayout = itemView.findViewById(R.id.l4);
            pointsText = itemView.findViewById(R.id.v4);
            priceText = itemView.findViewById(R.id.v3);
        }
    }

    @NonNull
    @Override
    public ProductOfferAdapter.ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_item_on_air, parent, false);
        return new ProductOfferAdapter.ProductViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    public void bindItem(ProductViewHolder holder, int position) {
        ProductItem item = items.get(position);
        // "Present" means non-null, not the literal text "null" and not empty. The same test
        // guards voice, sms and price below.
        if (item.getVolume() != null && !item.getVolume().equals("null") && !item.getVolume().isEmpty()) {
            holder.volumeLayout.setVisibility(View.VISIBLE);
            // getVolumeUnit must be non-null whenever a volume is present. It is upper-cased in
            // the default locale.
            holder.volumeText.setText(context.getString(R.string.code, item.getVolume(), item.getVolumeUnit().toUpperCase()));
        } else {
            holder.volumeLayout.setVisibility(View.GONE);
        }

        // A missing voice value hides the row rather than showing zero.
        if (item.getVoice() != null && !item.getVoice().equals("null") && !item.getVoice().isEmpty()) {
            holder.voiceLayout.setVisibility(View.VISIBLE);
            holder.voiceText.setText(context.getString(R.string.fee_of_validity_, item.getVoice()));
        } else {
            holder.voiceLayout.setVisibility(View.GONE);
        }
        if (item.getSms() != null && !item.getSms().equals("null") && !item.getSms().isEmpty()) {
            holder.smsLayout.setVisibility(View.VISIBLE);
            holder.smsText.setText(context.getString(R.string.on_off_net_sms_label, item.getSms()));
        } else {
            holder.smsLayout.setVisibility(View.GONE);
        }

        // A quantity counts only when it is non-null and non-zero. For example, 5 with unit "min"
        // shows "5" and "MIN" through R.string.code. Otherwise the unit alone decides: "unlimited"
        // in any case shows "UNLIMITED", and any other unit hides both the icon and the text.
        // getValidityType must be non-null on every path.
        if (item.getValidity() != null && item.getValidity() != 0) {
            holder.unlimitedIcon.setVisibility(View.VISIBLE);
            holder.unlimitedText.setVisibility(View.VISIBLE);
            holder.unlimitedText.setText(context.getString(R.string.code, String.valueOf(item.getValidity()), item.getValidityType().toUpperCase(Locale.ROOT)));
        } else {
            if (item.getValidityType().toLowerCase(Locale.ROOT).equals("unlimited")) {
                holder.unlimitedIcon.setVisibility(View.VISIBLE);
                holder.unlimitedText.setVisibility(View.VISIBLE);
                holder.unlimitedText.setText(item.getValidityType().toUpperCase(Locale.ROOT));
            } else {
                holder.unlimitedIcon.setVisibility(View.GONE);
                holder.unlimitedText.setVisibility(View.GONE);
            }
        }

        // For example, an item with 20 telepoints shows "20" through point_label_cap, and an item
        // without telepoints hides the whole row.
        if (item.hasTelePoints()) {
            holder.pointsLayout.setVisibility(View.VISIBLE);
            holder.pointsText.setText(context.getString(R.string.point_label_cap, String.valueOf(item.getTelePoints())));
        } else {
            holder.pointsLayout.setVisibility(View.GONE);
        }

        // A missing price hides the price text entirely rather than showing a placeholder.
        if (item.getPrice() != null && !item.getPrice().equals("null") && !item.getPrice().isEmpty()) {
            holder.priceText.setVisibility(View.VISIBLE);
            if (item.equals("telepoint")) {
                holder.priceText.setText(context.getString(R.string.telepoint_label, item.getPrice()));
            } else {
                holder.priceText.setText(context.getString(R.string.price, item.getPrice()));
            }
        } else {
            holder.priceText.setVisibility(View.GONE);
        }

        // Replaced on each bind with a lambda capturing this item, so a recycled card opens the
        // product it currently shows.
        holder.itemView.setOnClickListener(view -> openProductDetails(item, view));

    }

    private void openProductDetails(ProductItem item, View view) {
        // getProductId and getTelePoints must be non-null, since both are converted with toString.
        // The price goes as its raw string.
        context.startActivity(new Intent(context, PurchaseProductActivity.class)
                .putExtra("productId", item.getProductId().toString())
                .putExtra("productCode", item.getProductCode())
                .putExtra("productTitle", item.getTitle())
                .putExtra("productPrice", item.getPrice())
                .putExtra("telePoints", item.getTelePoints().toString()));
    }

    @Override
    public void onBindViewHolder(@NonNull ProductOfferAdapter.ProductViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public int getItemCount() {
        // items must be non-null here, because size is called without a check.
        return items.size();
    }
}
