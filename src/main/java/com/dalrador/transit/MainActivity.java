/*
 * Runs the route search screen. The two location buttons each open LocationChooserActivity for a
 * result, and the request code decides which handler stores the returned Place and shows its name.
 * origin and destination stay null until a chooser returns RESULT_OK, and onFindRouteClicked needs
 * both before it asks the backend for a route. A reply is handed to RouteChooserActivity as an
 * extra. The drawer's second row opens the taxi contacts, and each resume sends one analytics
 * screen view.
 */
package com.dalrador.transit;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.dalrador.transit.LocationChooserActivity.LocationType;
import com.dalrador.transit.adapter.NavigationDrawerAdapter;
import com.dalrador.transit.app.TransitApplication;
import com.dalrador.transit.model.NavigationDrawerItem;
import com.dalrador.transit.model.Place;
import com.dalrador.transit.model.Route;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

/**
 * The launcher: choose origin and destination, find a route; the drawer leads to taxi contacts.
 */
@EActivity(R.layout.activity_main)
public class MainActivity extends ActionBarActivity {

    /**
     * Uses MainActivity.class rather than getClass(), so the screen name is "MainActivity" even
     * though the running instance is the generated MainActivity_ subclass.
     */
    private static final String TAG = MainActivity.class.getSimpleName();

    @ViewById
    DrawerLayout drawerLayout;

    @ViewById
    ListView drawerListView;

    @ViewById
    Button originButton;

    @ViewById
    Button destinationButton;

    /**
     * Null until a chooser returns RESULT_OK; a cancelled chooser never clears an earlier choice.
     */
    Place origin;
    Place destination;
    private Tracker mTracker;

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from a chooser or the taxi screen sends another
        // screen view hit.
        mTracker = TransitApplication.getSharedInstance().getDefaultTracker();
        mTracker.setScreenName(TAG);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @AfterViews
    void initAfterViews(){
        setTitle("Route Search");
        // Row order is relied on by onDrawerItemSelected, which treats position 1 as the taxi row.
        drawerListView.setAdapter(new NavigationDrawerAdapter(this, Arrays.asList(
                new NavigationDrawerItem(R.drawable.ic_route_search, "Route Search"),
                new NavigationDrawerItem(R.drawable.ic_taxi, "Taxi Contacts"))));
    }

    @ItemClick(R.id.drawerListView)
    void onDrawerItemSelected(int position){
        // Route search is this screen; the second row opens the taxi contacts.
        drawerLayout.closeDrawers();
        // Position 0 is this screen, so tapping it only closes the drawer.
        if (position == 1){
            TaxiContactActivity_.intent(this).start();
        }
    }

    @Click(R.id.originButton)
    void onOriginClicked(){
        // The request code routes the result to onOriginChosen, and the type extra sets the
        // chooser's title and hint ("Choose Origin").
        LocationChooserActivity_.intent(this).type(LocationType.Origin).startForResult(LocationChooserActivity.REQUEST_CODE_ORIGIN);
    }

    @Click(R.id.destinationButton)
    void onDestinationClicked(){
        LocationChooserActivity_.intent(this).type(LocationType.Destination).startForResult(LocationChooserActivity.REQUEST_CODE_DESTINATION);
    }

    @OnActivityResult(LocationChooserActivity.REQUEST_CODE_ORIGIN)
    void onOriginChosen(int resultCode, @OnActivityResult.Extra("Location") Place place){
        // Any other result code, such as the RESULT_CANCELED left by Up, keeps the previous place
        // and button text.
        if (resultCode == RESULT_OK){
            origin = place;
            originButton.setText(place.getName());
        }
    }

    @OnActivityResult(LocationChooserActivity.REQUEST_CODE_DESTINATION)
    void onDestinationChosen(int resultCode, @OnActivityResult.Extra("Location") Place place){
        if (resultCode == RESULT_OK){
            destination = place;
            destinationButton.setText(place.getName());
        }
    }

    @Click(R.id.findRouteButton)
    void onFindRouteClicked(){
        // Without this guard the request would build its query from a null place; the toast is the
        // only feedback and nothing is sent.
        if (origin == null || destination == null){
            Toast.makeText(this, "Choose an origin and a destination first", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // The backend matches places by name, so names are sent URL-encoded ("City Hall"
            // becomes "City+Hall"); RequestManager prefixes the base URL and the params argument
            // is unused here.
            TransitApplication.getSharedInstance().getRequestManager().getRequest("routes?from=" + URLEncoder.encode(origin.getName(), "UTF-8")
                    + "&to=" + URLEncoder.encode(destination.getName(), "UTF-8"), null, Route.class, new Response.Listener<Route>() {
                @Override
                public void onResponse(Route route) {
                    // RequestManager delivers on the main thread, so starting an activity from
                    // this listener is allowed.
                    RouteChooserActivity_.intent(MainActivity.this).publicRoute(route).start();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Covers network errors, error statuses and replies that Gson cannot parse;
                    // both chosen places are kept so the user can retry.
                    Toast.makeText(MainActivity.this, "Route search failed", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch is not expected to run; if it
            // did, no request would be sent and the user would see nothing.
            e.printStackTrace();
        }
    }
}
