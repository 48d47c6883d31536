/*
 * Shows one route's trip: its legs in a list, its duration and arrival time in the header, and a
 * bus icon for public routes. The route comes from the ROUTE extra and must be non-null, because
 * initAfterViews uses it without a check.
 */
package com.dalrador.transit;

import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.dalrador.transit.adapter.RouteDetailListAdapter;
import com.dalrador.transit.app.TransitApplication;
import com.dalrador.transit.model.Route;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_route_detail)
public class RouteDetailActivity extends ActionBarActivity {

    @Extra("ROUTE")
    Route selectedRoute;

    @ViewById
    ListView routeDetailListView;

    @ViewById
    TextView estimatedTimeTextView;

    @ViewById
    TextView arrivalTimeTextView;

    @ViewById
    TextView notesTextView;

    @ViewById
    ImageView transportationTypeImageView;

    private Tracker mTracker;

    private static final String TAG = RouteDetailActivity.class.getSimpleName();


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

        setTitle("Trip");
        // Each element of getDetail() becomes one row of RouteDetailListAdapter, in the same
        // order.
        routeDetailListView.setAdapter(new RouteDetailListAdapter(this, selectedRoute.getDetail()));
        // The duration is divided by 60 and labelled as minutes, so a duration of 1500 shows "25
        // mins"; if getDuration() is an integer type, the remainder is dropped.
        estimatedTimeTextView.setText(selectedRoute.getDuration() / 60 + " mins");
        arrivalTimeTextView.setText("(arrives at " + selectedRoute.getArrival() + ")");

        // getType() must be non-null; for any type other than "public", the image keeps whatever
        // the layout defines.
        if (selectedRoute.getType().equals("public")) {
            transportationTypeImageView.setImageResource(R.drawable.ic_bus);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home){
            finish();
            return true;
        }
        else return super.onOptionsItemSelected(item);
    }
}
