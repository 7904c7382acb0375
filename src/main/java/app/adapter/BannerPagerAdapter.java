/*
 * Supplies intro pages to a ViewPager from a list of IntroItem entries. For each requested
 * position, instantiateItem inflates a card, fills its title, description and image from that
 * entry, attaches the card to the container and returns the view itself as the page key.
 * isViewFromObject matches that key by identity, and destroyItem later removes the same view.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;
import java.util.Objects;

import model.IntroItem;

import galrerel.teletalkcustomerapp.R;

public class BannerPagerAdapter extends PagerAdapter {

    private List<IntroItem> pages;
    private Context context;

    public BannerPagerAdapter(Context context, List<IntroItem> pages) {
        this.context = context;
        this.pages = pages;
    }


    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The page key is the inflated view itself, so identity is enough to pair a page with its
        // view.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Fails at once with NullPointerException if the service lookup returns null, instead of
        // failing later inside inflate.
        Objects.requireNonNull(inflater);
        // With a null root, the layout_ attributes on the layout's root are not applied, and the
        // view is attached only by the addView call below.
        View view = inflater.inflate(R.layout.card_item_info, null);

        ImageView imageView = view.findViewById(R.id.imagePage);
        TextView descriptionTextView = view.findViewById(R.id.descriptionTextView);
        TextView titleTextView = view.findViewById(R.id.titleTextView);

        titleTextView.setText(pages.get(position).getTitle());
        descriptionTextView.setText(pages.get(position).getDescription());
        imageView.setImageResource(pages.get(position).getImageRes());

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
