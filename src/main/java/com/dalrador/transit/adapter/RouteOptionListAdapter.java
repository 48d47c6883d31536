/*
 * Turns route options into rows with a transport icon, a duration in minutes and an arrival time,
 * one row per route in the list it is given.
 */
package com.dalrador.transit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrador.transit.R;
import com.dalrador.transit.model.Route;

import java.util.List;

public class RouteOptionListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<Route> routes;

    public RouteOptionListAdapter(Context context, List<Route> routes) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.routes = routes;
    }

    @Override
    public int getCount() {
        return routes.size();
    }

    @Override
    public Route getItem(int position) {
        return routes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null){
            convertView = inflater.inflate(R.layout.item_list_route, parent, false);
        }

        Route currentRoute = getItem(position);
        ImageView transportationTypeImageView = (ImageView) convertView.findViewById(R.id.transportationTypeImageView);
        // getType() must be non-null. "public" gets the bus icon, and every other type clears the
        // image, so a recycled row does not keep an earlier route's icon.
        if (currentRoute.getType().equals("public")) {
            transportationTypeImageView.setImageResource(R.drawable.ic_bus);
        }
        else {
            transportationTypeImageView.setImageDrawable(null);
        }

        TextView estimatedTimeTextView = (TextView) convertView.findViewById(R.id.estimatedTimeTextView);
        // The duration is divided by 60 and shown as minutes, so 1500 gives "25 mins"; if
        // getDuration() returns an integer type, 1530 also gives 25 because the remainder is
        // dropped.
        estimatedTimeTextView.setText(currentRoute.getDuration()/60 + " mins");

        TextView arrivalTimeTextView = (TextView) convertView.findViewById(R.id.arrivalTimeTextView);
        // getArrival() is inserted as it comes, without formatting here.
        arrivalTimeTextView.setText("(arrives at " + currentRoute.getArrival() + ")");

        return convertView;
    }


}
