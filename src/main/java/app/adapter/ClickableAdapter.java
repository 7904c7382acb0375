/*
 * Shows a list of ClickableItem objects as rows with a title and a subtitle, and reports the
 * position of a tapped row to the OnItemClickListener given at construction. onCreateViewHolder
 * inflates item_clickable into a ViewHolder, and onBindViewHolder hands that holder to bindItem.
 * bindItem fills both texts and installs the click handler, which goes through onItemClicked to
 * the listener.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import model.ClickableItem;

import galrerel.teletalkcustomerapp.R;

public class ClickableAdapter extends RecyclerView.Adapter {
    /**
     * Raw list whose elements bindItem casts to ClickableItem, so an element of any other type
     * throws ClassCastException when its row is bound. getItemCount calls size() on it without a
     * check, so it must not be null.
     */
    private final List items;
    private final OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemSelected(int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView subtitleView;
        TextView titleView;

        public ViewHolder(View view) {
            super(view);
            this.titleView = view.findViewById(R.id.title_text);
            this.subtitleView = view.findViewById(R.id.subtitle_text);
        }
    }

    public ClickableAdapter(List list, OnItemClickListener onItemClickListener) {
        this.items = list;
        this.listener = onItemClickListener;
    }

    /**
     * The view argument is not used; only the position reaches the listener.
     */
    private void onItemClicked(int position, View view) {
        this.listener.onItemSelected(position);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public void bindItem(ViewHolder viewHolder, int position) {
        ClickableItem clickableItem = (ClickableItem) this.items.get(position);
        viewHolder.titleView.setText(clickableItem.getTitle());
        viewHolder.subtitleView.setText(clickableItem.getSubtitle());
        // The lambda captures position at bind time, so the listener receives the index the row had
        // when it was last bound. The whole row is the click target.
        viewHolder.itemView.setOnClickListener(view -> onItemClicked(position, view));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params and
        // leaves attaching it to the RecyclerView.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_clickable, viewGroup, false);
        return new ViewHolder(view);
    }
}
