/*
 * Binds the legs of a route to rows showing an icon for the kind of leg, its action text, its
 * notes and the address it leads to. Rows are recycled, so getView sets every view it uses on each
 * call.
 */
package com.dalrador.transit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrador.transit.R;
import com.dalrador.transit.model.RouteDetail;

import java.util.List;

public class RouteDetailListAdapter extends BaseAdapter {
    /**
     * Used as given; its order is the order of the rows.
     */
    private List<RouteDetail> details;
    private Context context;
    private LayoutInflater inflater;

    public RouteDetailListAdapter(Context context, List<RouteDetail> details) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.details = details;
    }

    @Override
    public int getCount() {
        return details.size();
    }

    @Override
    public RouteDetail getItem(int position) {
        return details.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The item layout is inflated only when no recycled row is offered.
        if (convertView == null){
            convertView = inflater.inflate(R.layout.item_list_route_detail, parent, false);
        }

        LinearLayout mainLayout = (LinearLayout) convertView.findViewById(R.id.mainLayout);
        RelativeLayout checkpointLayout = (RelativeLayout) convertView.findViewById(R.id.checkpointLayout);
        RelativeLayout descriptionLayout = (RelativeLayout) convertView.findViewById(R.id.descriptionLayout);
        RelativeLayout notesLayout = (RelativeLayout) convertView.findViewById(R.id.notesLayout);
        ImageView itemImageView = (ImageView) convertView.findViewById(R.id.itemImageView);
        TextView descriptionTextView = (TextView) convertView.findViewById(R.id.descriptionTextView);
        TextView notesTextView = (TextView) convertView.findViewById(R.id.notesTextView);
        TextView checkpointTextView = (TextView) convertView.findViewById(R.id.checkpointTextView);
        View spacer = convertView.findViewById(R.id.spacer);
        // The leg at this position is read once here; the text lines below look it up again by the
        // same position, so they all refer to the same leg.
        RouteDetail detail = getItem(position);

        // getIdentifier() must be non-null. "w_walk" shows the walking icon and "take_halte" the
        // bus icon; any other identifier clears it.
        if (detail.getIdentifier().equals("w_walk")){
            itemImageView.setImageResource(R.drawable.walking);
        }
        else if (detail.getIdentifier().equals("take_halte")){
            itemImageView.setImageResource(R.drawable.ic_bus);
        }
        else {
            // Clearing matters because the row may be recycled from one that showed an icon.
            itemImageView.setImageDrawable(null);
        }

        // Action and notes replace any text left from a recycled row.
        descriptionTextView.setText(getItem(position).getAction());
        notesTextView.setText(getItem(position).getNotes());

        // getTo() must be non-null; its address fills the checkpoint line.
        checkpointTextView.setText(getItem(position).getTo().getAddress());

        return convertView;
    }
}
