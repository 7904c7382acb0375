/*
 * Shows offer ads as ViewPager pages. instantiateItem inflates an ad card, starts loading the
 * offer's image URL into it through AppUtils.loadImage, inserts the card at child index 0 of the
 * pager and returns the card as the page key. destroyItem removes that same view. Tapping a card
 * opens the purchase screen with the product's details when the product's price is above zero.
 * Every instantiateItem and destroyItem call overwrites currentView and viewPager, so these fields
 * only hold the last page and container handled.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

import app.network.AppUtils;

import model.OfferItem;

import galrerel.teletalkcustomerapp.R;
import galrerel.teletalkcustomerapp.activity.OfferAdPurchaseActivity;

public class OfferAdPagerAdapter extends PagerAdapter {

    private final Activity activity;
    private View currentView;
    private final List<OfferItem> offers;
    private ViewPager viewPager;
    public OfferAdPagerAdapter(Activity activity, List<OfferItem> offers) {
        this.activity = activity;
        this.offers = offers;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        viewPager = (ViewPager) container;
        currentView = (View) object;
        viewPager.removeView(currentView);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so the pager never asks instantiateItem for a position.
        return (offers != null) ? offers.size() : 0;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        LayoutInflater layoutInflater =
                (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (layoutInflater != null) {
            currentView = layoutInflater.inflate(R.layout.card_item_offer_ad, null);
        }

        ImageView imageView = currentView.findViewById(R.id.offerImage);
        ProgressBar imageBar = currentView.findViewById(R.id.adImageBar);

        OfferItem item = offers.get(position);

        AppUtils.loadImage(activity, item.getImageUrl(), imageView);
        imageBar.setVisibility(View.VISIBLE);

        viewPager = (ViewPager) container;
        viewPager.addView(currentView, 0);

        // The lambda captures this page's item, so later overwrites of currentView do not change
        // which offer the card opens.
        currentView.setOnClickListener(view -> openOffer(item, view));

        return currentView;
    }

    private void openOffer(OfferItem item, View view) {
        // The amount's string form is parsed as a float. "0" or "0.00" does nothing, "49.5" opens
        // the screen, and a non-numeric amount throws NumberFormatException on the tap.
        if (Float.parseFloat(item.getProduct().getPrice().getAmount().toString())>0) {
            activity.startActivity(new Intent(activity, OfferAdPurchaseActivity.class)
                    .putExtra("productId", item.getProduct().getId().toString())
                    .putExtra("productTitle", item.getProduct().getTitle())
                    .putExtra("productPrice", item.getProduct().getPrice().getAmount().toString())
                    .putExtra("upc", item.getProduct().getUpc())
                    .putExtra("telePoints", item.getProduct().getTelePoints()));
        }
    }
}
