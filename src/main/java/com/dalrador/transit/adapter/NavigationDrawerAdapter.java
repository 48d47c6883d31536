/*
 * Binds navigation drawer items to rows that show each item's icon resource and title. It reads
 * the list it is given directly, so the drawer follows that list's order and size.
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
import com.dalrador.transit.model.NavigationDrawerItem;

import java.util.List;

public class NavigationDrawerAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<NavigationDrawerItem> drawerItems;

    public NavigationDrawerAdapter(Context context, List<NavigationDrawerItem> drawerItems) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.drawerItems = drawerItems;
    }

    @Override
    public int getCount() {
        return drawerItems.size();
    }

    @Override
    public NavigationDrawerItem getItem(int position) {
        return drawerItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they match items only while the list order stays the same.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A recycled row is reused and both its icon and title are overwritten, so nothing carries
        // over from the item it showed before.
        if (convertView == null){
            convertView = inflater.inflate(R.layout.item_list_drawer, parent, false);
        }

        ((ImageView) convertView.findViewById(R.id.drawerItemImageView)).setImageResource(getItem(position).getIcon());
        ((TextView) convertView.findViewById(R.id.drawerItemTitleTextView)).setText(getItem(position).getTitle());

        return convertView;
    }
}
