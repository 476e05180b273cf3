/*
 * Turns a list of Radar records into rows built in code, each a vertical LinearLayout with a name
 * TextView above an address TextView. The list reference is kept as given and read at every bind
 * and count, so a caller that changes it must notify the adapter.
 */
package com.tools.radar;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import org.telegram.api.Radar;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.Components.LayoutHelper;

/**
 * One row a nearby user: the name, and the address under it.
 */
public class RadarAdapter extends RecyclerView.Adapter<RadarAdapter.Holder> {
    final Context context;
    final List<Radar> radars;

    public RadarAdapter(Context cnt, List<Radar> radarList) {
        context = cnt;
        radars = radarList;
    }

    /**
     * Holds the two TextViews so that binding needs no view lookups.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView address;

        Holder(LinearLayout row, TextView nameView, TextView addressView) {
            super(row);
            name = nameView;
            address = addressView;
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(AndroidUtilities.dp(16), AndroidUtilities.dp(8), AndroidUtilities.dp(16), AndroidUtilities.dp(8));
        // RecyclerView.LayoutParams because the row is the RecyclerView's direct child: full
        // width, and as tall as its two lines.
        row.setLayoutParams(new RecyclerView.LayoutParams(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));
        TextView name = new TextView(context);
        name.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        name.setTextColor(0xff222222);
        row.addView(name);
        TextView address = new TextView(context);
        address.setTextColor(0xff959595);
        row.addView(address);
        return new Holder(row, name, address);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // A null name or address from the service shows as empty text.
        holder.name.setText(radars.get(position).getFirstName());
        holder.address.setText(radars.get(position).getAddress());
    }

    @Override
    public int getItemCount() {
        return radars.size();
    }
}
