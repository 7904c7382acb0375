/*
 * Abstract base for a single-choice list of recharge amounts. Subclasses supply onBindViewHolder
 * and use bindItem to check only the selected row. A tap on a row or its radio button stores that
 * row's position, rebinds every row so the old check clears, and passes the chosen amount to the
 * callback.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import listener.AmountSelectListener;

import model.RechargeAmount;

import galrerel.teletalkcustomerapp.R;

public abstract class RadioOptionAdapter extends RecyclerView.Adapter<RadioOptionAdapter.RadioViewHolder> {

    /**
     * Package-private, so subclasses in this package can read the list and the context.
     */
    List<RechargeAmount> items;
    Context context;
    /**
     * -1 matches no position, so nothing is checked until the first tap.
     */
    private int selectedPosition = -1;
    private AmountSelectListener callback;

    RadioOptionAdapter(Context context, List<RechargeAmount> items, AmountSelectListener callback) {
        this.context = context;
        this.items = items;
        this.callback = callback;
    }

    class RadioViewHolder extends RecyclerView.ViewHolder {
        RadioButton radioButton;
        TextView labelText;

        RadioViewHolder(View itemView) {
            super(itemView);
            radioButton = itemView.findViewById(R.id.item_radio_button);
            labelText = itemView.findViewById(R.id.item_label_text);
            // One listener serves both the row and the radio button, so either tap takes the same
            // path.
            View.OnClickListener listener = this::handleClick;
            itemView.setOnClickListener(listener);
            radioButton.setOnClickListener(listener);
        }

        private void handleClick(View view) {
            selectedPosition = getAdapterPosition();
            // Rebinding the whole range lets bindItem uncheck the row that was selected before.
            notifyItemRangeChanged(0, items.size());
            callback.onAmountSelected(items.get(selectedPosition).getAmount());
        }
    }


    @NonNull
    @Override
    public RadioViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_item_radio_option, parent, false);
        return new RadioViewHolder(view);
    }


    public void bindItem(RadioViewHolder holder, int position) {
        holder.radioButton.setChecked(position == selectedPosition);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
