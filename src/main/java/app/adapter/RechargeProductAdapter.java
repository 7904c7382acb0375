/*
 * Shows a list of Product objects in a RecyclerView, one platform single-text row per product.
 * onCreateViewHolder inflates the row, and the holder looks up its text1 view once.
 * onBindViewHolder writes the title on one line and the tax-inclusive price and currency on the
 * next, then attaches a click listener that starts RetailerActivity. The adapter keeps the
 * caller's list by reference rather than copying it, so after the caller changes that list it must
 * call the adapter's notify methods.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import model.Product;

import galrerel.teletalkcustomerapp.activity.RetailerActivity;

/**
 * RechargeActivity's product grid: each cell shows a product's title and price. A tap opens
 * RetailerActivity with the product's url and its price as the preset amount.
 */
public class RechargeProductAdapter extends RecyclerView.Adapter<RechargeProductAdapter.ProductViewHolder> {

    private final Context context;
    private final List<Product> products;

    public RechargeProductAdapter(Context context, List<Product> products) {
        this.context = context;
        this.products = products;
    }

    @NonNull
    @Override
    public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ProductViewHolder holder, int position) {
        Product product = products.get(position);
        holder.titleText.setText(product.getTitle() + "\n" + product.getPrice().getInclTax() + " " + product.getPrice().getCurrency());
        // The listener is replaced on every bind, so a recycled row always opens the product it
        // currently shows, not the one it showed before.
        holder.itemView.setOnClickListener(view -> openRetailer(product));
    }

    private void openRetailer(Product product) {
        context.startActivity(new Intent(context, RetailerActivity.class)
                .putExtra("url", product.getUrl())
                .putExtra("amount", product.getPrice().getInclTax()));
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    static class ProductViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleText;

        ProductViewHolder(View view) {
            super(view);
            titleText = view.findViewById(android.R.id.text1);
        }
    }
}
