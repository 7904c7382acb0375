/*
 * Shows a list of plain strings, one model_terms_and_conditions row each, through data binding.
 * onBindViewHolder passes each holder to bindText, which formats the string into the bold_text
 * resource and sets it as the row title. A null list shows as zero rows.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.databinding.ItemTitleBinding;

import galrerel.teletalkcustomerapp.R;

public class TextAdapter extends RecyclerView.Adapter {
    private final Context context;
    /**
     * Raw list whose elements bindText casts to String, so any other element type throws
     * ClassCastException; null is treated as empty by getItemCount.
     */
    private final List items;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ItemTitleBinding binding;

        ViewHolder(ItemTitleBinding itemTitleBinding) {
            super(itemTitleBinding.getRoot());
            this.binding = itemTitleBinding;
        }
    }

    public TextAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        if (this.items != null) {
            return this.items.size();
        }
        return 0;
    }

    public void bindText(ViewHolder viewHolder, int position) {
        String text = (String) this.items.get(position);
        // The text is the format argument of bold_text, so the resource decides what surrounds it.
        viewHolder.binding.titleText.setText(this.context.getString(R.string.bold_text, text));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindText((ViewHolder) holder, position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        ItemTitleBinding itemTitleBinding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.model_terms_and_conditions, viewGroup, false);
        return new ViewHolder(itemTitleBinding);
    }
}
