/*
 * Shows LinkItem entries as item_link rows with an image, and opens a tapped image's URL in
 * WebViewActivity. bindLink loads the image through AppUtils.loadImage, shows the progress bar and
 * makes the icon clickable, and openLink starts the activity with the URL as an extra. The stored
 * Activity is used both to inflate the rows and to start the activity.
 */
package app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import galrerel.teletalkcustomerapp.R;
import galrerel.teletalkcustomerapp.activity.WebViewActivity;

import app.network.AppUtils;

import model.LinkItem;

public class WebLinkAdapter extends RecyclerView.Adapter {
    private Activity activity;
    /**
     * Raw list of LinkItem objects; null shows as zero rows.
     */
    private List items;

    public WebLinkAdapter(Activity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    private void openLink(LinkItem linkItem, View view) {
        // The URL travels under the extra key "browserUrl", so WebViewActivity has to read that
        // same key. The view argument is not used.
        this.activity.startActivity(new Intent(this.activity, WebViewActivity.class).putExtra("browserUrl", linkItem.getBrowserUrl()));
    }

    @Override
    public int getItemCount() {
        if (this.items != null) {
            return this.items.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindLink((LinkViewHolder) holder, position);
    }

    public void bindLink(LinkViewHolder linkViewHolder, int position) {
        LinkItem linkItem = (LinkItem) this.items.get(position);
        // The image goes into the icon view, and only the icon, not the whole row, receives the
        // click handler below.
        AppUtils.loadImage(this.activity, linkItem.getImageUrl(), linkViewHolder.icon);
        // The progress bar is shown on every bind.
        linkViewHolder.progress.setVisibility(View.VISIBLE);
        linkViewHolder.icon.setOnClickListener(view -> openLink(linkItem, view));
    }

    @Override
    public LinkViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(this.activity).inflate(R.layout.item_link, viewGroup, false);
        return new LinkViewHolder(view);
    }

    /**
     * Holds the icon and progress views, looked up once when the row is created.
     */
    static class LinkViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private ProgressBar progress;

        LinkViewHolder(View view) {
            super(view);
            this.icon = view.findViewById(R.id.icon);
            this.progress = view.findViewById(R.id.progress);
        }
    }
}
