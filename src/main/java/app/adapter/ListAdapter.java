/*
 * Shows a user's measurements in a recycler view. The items list holds the Measurement objects in
 * display order, and both the row count and binding read from it, so whoever replaces its contents
 * must call notifyChanged afterwards. Every row uses the single layoutType, which selects the
 * panel or the row layout in onCreateViewHolder. Each holder wires its taps to the adapter's
 * clickListener and longClickListener as they are at the moment of the event, so listeners set or
 * cleared later still take effect.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ads.client.IntelligencePagerBinding;
import app.di.component.MeasurementCursor;
import app.di.component.UserDataController;
import app.measurement.Measurement;
import app.measurements.ui.PagerItemListener;

import com.ralbelix.myheart.ItemInfoActivity;
import com.ralbelix.myheart.R;
import com.ralbelix.myheart.data.flyweight.CategoryFlyweight;

import java.util.ArrayList;
import java.util.Date;

/**
 * Adapter of the measurement list: one row a measurement, as a panel (layout type 0) or a list row
 * (layout type 1).
 */
public final class ListAdapter extends RecyclerView.Adapter<ListAdapter.ItemHolder> {

    public final UserDataController data;
    public final CategoryFlyweight categoryFlyweight;
    public MeasurementCursor cursor;
    /**
     * This is a raw list, and getItem casts each element to Measurement, so any other object in it
     * fails with ClassCastException when its row is bound or tapped.
     */
    public ArrayList items = new ArrayList();
    /**
     * Returned for every position, so all rows share one view type; after it changes,
     * notifyChanged makes the rows bind again with the new type.
     */
    public int layoutType;
    public PagerItemListener clickListener;
    public PagerItemListener longClickListener;

    public ListAdapter(UserDataController data, CategoryFlyweight categoryFlyweight) {
        this.data = data;
        this.categoryFlyweight = categoryFlyweight;
    }

    public final Measurement getItem(int position) {
        return (Measurement) items.get(position);
    }

    public final void notifyChanged() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return layoutType;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only viewType 0 selects the panel layout; any other value, not just 1, gets the row
        // layout.
        int layout = viewType == 0 ? R.layout.item_measurement_panel : R.layout.item_measurement_row;
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false), this);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        Measurement measurement = getItem(position);
        View view = holder.itemView;
        // measurement.date is taken as epoch milliseconds and shown as the locale's medium date
        // and short time, joined by one space.
        Date date = new Date(measurement.date);
        holder.date.setText(DateFormat.getMediumDateFormat(view.getContext()).format(date)
                + " " + DateFormat.getTimeFormat(view.getContext()).format(date));
        // For example, systolic 120 and diastolic 80 show as "120/80".
        holder.pressure.setText(measurement.systolic + "/" + measurement.diastolic);
        holder.pulse.setText(String.valueOf(measurement.pulse));
    }

    /** One row; a tap and a long press go to the adapter's listeners. */
    public static final class ItemHolder extends RecyclerView.ViewHolder {
        public final TextView date;
        public final TextView pressure;
        public final TextView pulse;

        /**
         * Both layouts must contain item_date, item_pressure and item_pulse; a missing id leaves
         * its field null and onBindViewHolder then fails on it.
         */
        public ItemHolder(View view, ListAdapter adapter) {
            super(view);
            date = view.findViewById(R.id.item_date);
            pressure = view.findViewById(R.id.item_pressure);
            pulse = view.findViewById(R.id.item_pulse);
            view.setOnClickListener(v -> {
                // A tap opens the record's details screen (app/view/ClickListener case 2); a holder
                // without a position is skipped.
                int position = getBindingAdapterPosition();
                if (adapter.clickListener != null && position != RecyclerView.NO_POSITION) {
                    IntelligencePagerBinding binding = adapter.clickListener.binding;
                    // The item is read from whichever adapter binding.recyclerView holds at the
                    // moment of the tap.
                    Measurement item = ((ListAdapter) binding.recyclerView.getAdapter()).getItem(position);
                    Context context = binding.host;
                    Intent intent = new Intent(context, ItemInfoActivity.class);
                    // The whole Measurement is put under "ITEM_ID", not a numeric id.
                    intent.putExtra("ITEM_ID", item);
                    context.startActivity(intent);
                }
            });
            view.setOnLongClickListener(v -> {
                // A holder without a position (being removed) shows no dialog.
                int position = getBindingAdapterPosition();
                if (adapter.longClickListener != null && position != RecyclerView.NO_POSITION) {
                    adapter.longClickListener.showActions(position);
                }
                // Returning true consumes the long press even when no listener is set, so no tap
                // is delivered after it.
                return true;
            });
        }
    }
}
