/*
 * Binds ProductItem entries into data-bound offer cards. bindItem uses type to choose which of the
 * data, voice and sms rows to fill, and the offer-only types hide the rows they skip. For every
 * type it then binds the validity footer, points, price and click handler. A tap opens
 * PurchaseFreeOffersActivity for "telepoint" and PurchaseProductActivity otherwise, passing
 * product fields as Intent extras. With sizeMode "shortSize", at most five products are listed.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Locale;

import app.databinding.CardItemBindingBase;

import model.ProductItem;

import galrerel.teletalkcustomerapp.R;
import galrerel.teletalkcustomerapp.activity.PurchaseFreeOffersActivity;
import galrerel.teletalkcustomerapp.activity.PurchaseProductActivity;

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ProductBindingHolder> {

    private final List<ProductItem> items;
    private final Context context;
    private final String type;
    private final String sizeMode;

    public ProductAdapter(Context context, List<ProductItem> items, String type, String sizeMode) {
        this.context = context;
        this.items = items;
        this.type = type;
        this.sizeMode = sizeMode;
    }


    /**
     * getProductId and getTelePoints must be non-null, because toString is called on both. The
     * price is passed as its raw string.
     */
    private void openProduct(ProductItem item) {
        context.startActivity(new Intent(context, PurchaseProductActivity.class)
                .putExtra("productId", item.getProductId().toString())
                .putExtra("productCode", item.getProductCode())
                .putExtra("productTitle", item.getTitle())
                .putExtra("productPrice", item.getPrice())
                .putExtra("telePoints", item.getTelePoints().toString()));
    }

    private void handleItemClick(ProductItem item, View view) {
        // type is fixed for the adapter, so every card in one list opens the same screen.
        if (type.equals("telepoint")) {
            openFreeOffers(item);
        }
        else {
            openProduct(item);
        }
    }

    /**
     * Sends the same extras as openProduct except telePoints.
     */
    private void openFreeOffers(ProductItem item) {
        context.startActivity(new Intent(context, PurchaseFreeOffersActivity.class)
                .putExtra("productId", item.getProductId().toString())
                .putExtra("productCode", item.getProductCode())
                .putExtra("productTitle", item.getTitle())
                .putExtra("productPrice", item.getPrice()));
    }

    private void bindClick(ProductBindingHolder holder, ProductItem item) {
        // The listener is replaced on every bind and captures the current item, so a recycled card
        // opens the product it now shows.
        holder.binding.cardView.setOnClickListener(view -> handleItemClick(item, view));
    }

    /**
     * Always makes the sms row visible. A missing count, including the literal text "null", is
     * shown as "0".
     */
    private void bindSms(ProductItem item, ProductBindingHolder holder) {
        holder.binding.cardBodyLayout.setVisibility(View.VISIBLE);
        String smsString = item.getSms();
        if (smsString == null || smsString.equals("null") || smsString.isEmpty()) {
            smsString = "0";
        }
        holder.binding.cardBodyText.setText(context.getString(R.string.on_off_net_sms_label, smsString));
    }

    /**
     * Always shows the voice row, with the same "0" substitution for missing values.
     */
    private void bindVoice(ProductItem item, ProductBindingHolder holder) {
        holder.binding.middleLayout.setVisibility(View.VISIBLE);
        String voiceString = item.getVoice();
        if (voiceString == null || voiceString.equals("null") || voiceString.isEmpty()) {
            voiceString = "0";
        }
        holder.binding.middleText.setText(context.getString(R.string.fee_of_validity_, voiceString));
    }

    @SuppressLint("SetTextI18n")
    private void bindData(ProductItem item,ProductBindingHolder holder) {
        holder.binding.headerLayout.setVisibility(View.VISIBLE);
        String volume = item.getVolume();
        String volumeUnit = item.getVolumeUnit();
        if (volume == null || volume.equals("null") || volume.isEmpty()) {
            volume = "0";
        }
        if (volumeUnit == null || volumeUnit.equals("null") || volumeUnit.isEmpty()) {
            volumeUnit = "GB";
        }
        holder.binding.headerText.setText(context.getString(R.string.code, volume, volumeUnit.toUpperCase()));

    }

    /**
     * hasTelePoints decides both visibility and text. The row is hidden otherwise, so a recycled
     * card drops the points of an earlier product.
     */
    private void bindPoints(ProductItem item, ProductBindingHolder holder) {
        if (item.hasTelePoints()) {
            holder.binding.cardEndLayout.setVisibility(View.VISIBLE);
            holder.binding.cardEndText.setText(context.getString(R.string.point_label_cap, String.valueOf(item.getTelePoints())));
        } else {
            holder.binding.cardEndLayout.setVisibility(View.GONE);
        }
    }

    /**
     * A non-zero quantity shows the amount and unit. Otherwise only an "unlimited" unit is shown,
     * and anything else hides the footer. getValidityType must be non-null on every path.
     */
    private void bindVolume(ProductItem item, ProductBindingHolder holder) {
        if (item.getValidity() != null && item.getValidity() != 0) {
            holder.binding.footerIcon.setVisibility(View.VISIBLE);
            holder.binding.footerText.setVisibility(View.VISIBLE);
            // For example, validity 30 with type "days" fills R.string.code with "30" and "DAYS".
            holder.binding.footerText.setText(context.getString(R.string.code, String.valueOf(item.getValidity()), item.getValidityType().toUpperCase(Locale.ROOT)));
        } else {
            if (item.getValidityType().toLowerCase(Locale.ROOT).equals("unlimited")) {
                holder.binding.footerIcon.setVisibility(View.VISIBLE);
                holder.binding.footerText.setVisibility(View.VISIBLE);
                holder.binding.footerText.setText(item.getValidityType().toUpperCase(Locale.ROOT));
            }
            else {
                holder.binding.footerIcon.setVisibility(View.GONE);
                holder.binding.footerText.setVisibility(View.GONE);
            }
        }
    }
    private void bindPrice(ProductItem item, ProductBindingHolder holder) {
        // A price that is null, the text "null" or empty hides the title. Otherwise "telepoint"
        // lists use telepoint_label and all other lists use price, both with the raw price string.
        if (item.getPrice() != null && !item.getPrice().equals("null") && !item.getPrice().isEmpty()) {
            holder.binding.cardTitleText.setVisibility(View.VISIBLE);
            if (type.equals("telepoint")) {
                holder.binding.cardTitleText.setText(context.getString(R.string.telepoint_label, item.getPrice()));
            } else {
                holder.binding.cardTitleText.setText(context.getString(R.string.price, item.getPrice()));
            }
        } else {
            holder.binding.cardTitleText.setVisibility(View.GONE);
        }
    }

    @SuppressLint("SetTextI18n")
    public void bindItem(ProductBindingHolder holder, int position) {
        ProductItem item = items.get(position);
        // "all", "telepoint" and "combo" fill all three rows. A type outside these cases touches
        // none of them, leaving their visibility as the recycled card had it.
        switch (type) {
            case "all":
            case "telepoint":
            case "combo":
                bindData(item, holder);
                bindVoice(item, holder);
                bindSms(item, holder);
                break;
            case "offersms":
                // Each offer type hides the two rows it does not fill, because a recycled card may
                // still have them shown.
                holder.binding.headerLayout.setVisibility(View.GONE);
                holder.binding.middleLayout.setVisibility(View.GONE);
                bindSms(item, holder);
                break;
            case "offervoice":
                holder.binding.headerLayout.setVisibility(View.GONE);
                holder.binding.cardBodyLayout.setVisibility(View.GONE);
                bindVoice(item, holder);
                break;
            case "offerinternet":
                holder.binding.middleLayout.setVisibility(View.GONE);
                holder.binding.cardBodyLayout.setVisibility(View.GONE);
                bindData(item, holder);
                break;
        }
        // These run for every type, including unmatched ones.
        bindVolume(item, holder);
        bindPoints(item, holder);
        bindPrice(item, holder);
        bindClick(holder, item);
    }


    @NonNull
    @Override
    public ProductBindingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Inflated against the parent without attaching. The generated binding gives typed access
        // to the layout's views.
        CardItemBindingBase binding = DataBindingUtil.inflate(layoutInflater, R.layout.model_offers, parent, false);
        return new ProductBindingHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ProductBindingHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public int getItemCount() {
        // In short mode at most five products are shown
        if (sizeMode.equals("shortSize") && items.size()>=5) {
            return 5;
        }
        // In shortSize, seven products give 5 and four give 4. Other modes list every product.
        return (items != null) ? items.size() : 0;
    }

    public static class ProductBindingHolder extends RecyclerView.ViewHolder {
        public final CardItemBindingBase binding;

        /**
         * Keeps the binding, so binds reach views through its fields rather than through
         * findViewById.
         */
        ProductBindingHolder(CardItemBindingBase binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }
}
