/*
 * Shows taxi contacts as rows with each contact's company name and category, read straight from
 * the list it is given.
 */
package com.dalrador.transit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalrador.transit.R;
import com.dalrador.transit.model.TaxiContact;

import java.util.List;

public class TaxiContactListAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<TaxiContact> contacts;

    public TaxiContactListAdapter(Context context, List<TaxiContact> contacts) {
        this.context = context;
        this.contacts = contacts;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // The count is read from the list on every call, so changes to the list appear after
        // notifyDataSetChanged is called.
        return contacts.size();
    }

    @Override
    public TaxiContact getItem(int position) {
        return contacts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they depend on the list's current order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A recycled row is reused and both text views are overwritten, so no text from an earlier
        // contact remains.
        if (convertView == null){
            convertView = inflater.inflate(R.layout.item_list_taxi_contact, parent, false);
        }

        ((TextView) convertView.findViewById(R.id.taxiNameTextView)).setText(getItem(position).getCompanyName());
        ((TextView) convertView.findViewById(R.id.taxiTypeTextView)).setText(getItem(position).getCategory());

        return convertView;
    }
}
