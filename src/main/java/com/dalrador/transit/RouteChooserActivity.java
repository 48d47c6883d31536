/*
 * Shows the route from the ROUTE_KEY extra as the single row of a list and opens its detail screen
 * when that row is tapped. AndroidAnnotations runs initAfterExtras before initAfterViews, so
 * routeList already holds the route when the adapter is built.
 */
package com.dalrador.transit;

import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.widget.ListView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.dalrador.transit.adapter.RouteOptionListAdapter;
import com.dalrador.transit.app.TransitApplication;
import com.dalrador.transit.model.Route;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.androidannotations.annotations.AfterExtras;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_route_chooser)
public class RouteChooserActivity extends ActionBarActivity {

    /**
     * Holds exactly one element, publicRoute, once the extras have been injected.
     */
    List<Route> routeList;
    @ViewById
    ListView routeOptionListView;

    @Extra("ROUTE_KEY")
    Route publicRoute;
    private Tracker mTracker;
    private static final String TAG = RouteChooserActivity.class.getSimpleName();

    @Override
    protected void onResume() {
        super.onResume();
        mTracker = TransitApplication.getSharedInstance().getDefaultTracker();
        mTracker.setScreenName(TAG);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @AfterViews
    void initAfterViews(){
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setTitle("Routes Available");
        routeOptionListView.setAdapter(new RouteOptionListAdapter(this, routeList));
    }

    @AfterExtras
    void initAfterExtras(){
        routeList = new ArrayList<Route>();
        routeList.add(publicRoute);
    }

    @ItemClick(R.id.routeOptionListView)
    void onRouteSelected(){
        // The tapped position is not needed because the list has one row; the route goes out under
        // the ROUTE key that RouteDetailActivity reads.
        RouteDetailActivity_.intent(this).extra("ROUTE", publicRoute).start();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home){
            finish();
            return true;
        }
        else return super.onOptionsItemSelected(item);
    }

    // Takes in dummy time in millis and converts to HH:mm format
    private String getExtendedDummyTime(long dummyTime){
        // The offset is added to the current clock and the sum is formatted in the device's
        // default time zone. For example, 900000 ms (15 minutes) at 10:50 gives "11:05"; HH is a
        // 24-hour field, so 23:55 plus 10 minutes gives "00:05".
        long currentTime = System.currentTimeMillis();
        long extendedTime = currentTime + dummyTime;

        Calendar calendar = Calendar.getInstance();
        TimeZone tz = calendar.getTimeZone();
        // Writes the default zone's display name to standard output; it has no effect on the
        // returned text.
        System.out.println(tz.getDisplayName());

        calendar.setTimeInMillis(extendedTime);
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        Date extendedDummyDate = calendar.getTime();
        return sdf.format(extendedDummyDate);
    }
}
