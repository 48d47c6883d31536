package com.dalrador.transit.model;

/**
 * A navigation drawer row: a drawable resource id and a title.
 */
public class NavigationDrawerItem {

    private int icon;
    private String title;

    public NavigationDrawerItem(int icon, String title) {
        this.icon = icon;
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }
}
