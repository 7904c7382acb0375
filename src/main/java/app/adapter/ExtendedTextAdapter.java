/*
 * Reuses the radio rows of RadioOptionAdapter for RechargeAmount items and puts the taka text
 * followed by the amount in each row's label. onBindViewHolder routes to the overriding bindItem,
 * which runs the parent binding first and then sets the label, so the label written here is the
 * one that stays.
 */
package app.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import listener.AmountSelectListener;

import model.RechargeAmount;

import galrerel.teletalkcustomerapp.R;

public class ExtendedTextAdapter extends RadioOptionAdapter {
    public ExtendedTextAdapter(Context context, List list, AmountSelectListener listener) {
        super(context, list, listener);
    }

    @Override
    public void onBindViewHolder(RadioOptionAdapter.RadioViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public void bindItem(RadioOptionAdapter.RadioViewHolder radioViewHolder, int position) {
        super.bindItem(radioViewHolder, position);
        // The label is the taka text directly followed by the amount. Items must be
        // RechargeAmount objects.
        radioViewHolder.labelText.setText(this.context.getText(R.string.taka).toString() + ((RechargeAmount) this.items.get(position)).getAmount());
    }
}
