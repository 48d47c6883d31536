/*
 * Adapts a list of places to rows showing name and vicinity, and lets a text query narrow them.
 * The filter computes a subset off the UI thread, then swaps the shown list and refreshes the
 * view. The list given at construction is never modified.
 */
package com.dalrador.transit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.dalrador.transit.R;
import com.dalrador.transit.model.Place;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists places and filters them by text. `locations` is what is shown, while `allLocations`
 * keeps the full list given at construction. Each filter therefore starts from everything, and a
 * shorter query widens the results again.
 */
public class LocationListAdapter extends BaseAdapter implements Filterable {

    private LocationFilter locationFilter;
    private List<Place> allLocations;

    private Context context;
    private LayoutInflater inflater;
    private List<Place> locations;

    public LocationListAdapter(Context context, List<Place> locations) {
        this.context = context;
        this.locations = locations;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Both fields start as the same list object; filtering reassigns locations to a new list
        // instead of editing it, so allLocations keeps every place.
        this.allLocations = locations;
    }

    @Override
    public int getCount() {
        return locations.size();
    }

    @Override
    public Place getItem(int position) {
        return locations.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids follow the position in the current, possibly filtered, list, so they change whenever
        // the filter result changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled: a view passed in is reused and both texts are overwritten, so no
        // earlier text remains.
        if (convertView == null){
            convertView = inflater.inflate(R.layout.item_list_location, parent, false);
        }

        ((TextView) convertView.findViewById(R.id.titleTextView)).setText(getItem(position).getName());
        ((TextView) convertView.findViewById(R.id.descriptionTextView)).setText(getItem(position).getVicinity());

        return convertView;
    }

    @Override
    public Filter getFilter() {
        // Created once and reused, so every filter call goes through the same Filter instance.
        if (locationFilter == null){
            locationFilter = new LocationFilter();
        }

        return locationFilter;
    }

    private class LocationFilter extends Filter{

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {

            FilterResults filterResults = new FilterResults();
            // Matching is a case-insensitive substring test on name or vicinity, so "cen" matches
            // a place named "Central Station"; getName() and getVicinity() must be non-null.
            if (charSequence != null && charSequence.length() > 0) {
                List<Place> filterList = new ArrayList<>();
                for (Place location : allLocations){
                    if (location.getName().toLowerCase().contains(charSequence.toString().toLowerCase()) || location.getVicinity().toLowerCase().contains(charSequence.toString().toLowerCase())) {
                        filterList.add(location);
                    }
                }
                filterResults.count = filterList.size();
                filterResults.values = filterList;

            } else {
                filterResults.count = allLocations.size();
                filterResults.values = allLocations;
            }
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Runs on the UI thread, so replacing locations and notifying here keeps the shown
            // rows and getCount in step.
            locations = (List<Place>) filterResults.values;
            notifyDataSetChanged();
        }
    }
}
