/*
 * Lists CallUsage records, one rec_item row each: a name with an outgoing or incoming icon, a
 * date, an amount, a duration and a status. onCreateViewHolder inflates the row with the stored
 * context, and onBindViewHolder passes it to bindDetail. bindDetail calls bindDirection to set the
 * icon before it sets the texts. A null list shows as zero rows.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.network.AppUtils;

import model.CallUsage;

import galrerel.teletalkcustomerapp.R;

public class DetailAdapter extends RecyclerView.Adapter {
    private final Context context;
    /**
     * Raw list of CallUsage objects; may be null, which getItemCount treats as empty.
     */
    private final List items;

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView amountView;
        private final TextView dateView;
        private final TextView idView;
        private final TextView nameView;
        private final TextView statusView;

        public ViewHolder(View view) {
            super(view);
            this.nameView = view.findViewById(R.id.rec_name);
            this.idView = view.findViewById(R.id.rec_id);
            this.amountView = view.findViewById(R.id.rec_amount);
            // The field named statusView is looked up by R.id.duration, and bindDetail writes the
            // call duration into it.
            this.statusView = view.findViewById(R.id.duration);
            this.dateView = view.findViewById(R.id.datetime);
        }
    }

    public DetailAdapter(Context context, List list) {
        this.context = context;
        this.items = list;
    }

    @Override
    public int getItemCount() {
        if (this.items != null) {
            return this.items.size();
        }
        return 0;
    }

    public void bindDetail(ViewHolder viewHolder, int position) {
        // Casts the element at position to CallUsage, so any other element type throws
        // ClassCastException.
        CallUsage callUsage = (CallUsage) this.items.get(position);
        bindDirection(viewHolder, callUsage);
        viewHolder.nameView.setText(callUsage.getName());
        // dateView (R.id.datetime) shows the formatted date; idView (R.id.rec_id) gets the status
        // below.
        viewHolder.dateView.setText(AppUtils.formatDmyDate(callUsage.getDate()));
        // The amount follows the currency text (taka), with no separator.
        viewHolder.amountView.setText(this.context.getString(R.string.taka) + callUsage.getAmount());
        viewHolder.statusView.setText(callUsage.getDuration());
        viewHolder.idView.setText(callUsage.getStatus());
    }

    public void bindDirection(ViewHolder viewHolder, CallUsage callUsage) {
        // Exact, case-sensitive string match. A null direction throws NullPointerException from
        // equals, and any value other than the two sets no drawable, so the name view keeps
        // whatever left drawable it already had.
        if (callUsage.getDirection().equals("outgoing")) {
            viewHolder.nameView.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(this.context, R.drawable.outgoing), null, null, null);
        } else if (callUsage.getDirection().equals("incoming")) {
            viewHolder.nameView.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(this.context, R.drawable.incoming), null, null, null);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindDetail((ViewHolder) holder, position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflates with the adapter's stored context rather than the parent's context.
        View view = LayoutInflater.from(this.context).inflate(R.layout.rec_item, viewGroup, false);
        return new ViewHolder(view);
    }
}
