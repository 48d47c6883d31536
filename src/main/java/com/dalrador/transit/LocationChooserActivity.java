/*
 * Lets the user pick an origin or destination place. The launching intent's type extra sets the
 * title and hint, and pressing the keyboard's search action asks the server for matching places.
 * The results fill the list, and tapping one returns it to the caller as the activity result.
 * Typing between searches only filters the last results locally through the adapter, which stays
 * null until the first successful response.
 */
package com.dalrador.transit;

import android.content.Intent;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.dalrador.transit.adapter.LocationListAdapter;
import com.dalrador.transit.app.TransitApplication;
import com.dalrador.transit.model.Location;
import com.dalrador.transit.model.Place;
import com.dalrador.transit.networking.response.PlacesResponse;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.EditorAction;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.TextChange;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_location_chooser)
public class LocationChooserActivity extends ActionBarActivity {

    public static final String EXTRA_KEY_TYPE = "type";
    public static final int REQUEST_CODE_ORIGIN = 101;
    public static final int REQUEST_CODE_DESTINATION = 102;
    private static final String TAG = LocationChooserActivity.class.getSimpleName();

    @ViewById
    EditText locationSearchEditText;

    @ViewById
    ListView locationSearchListView;

    @Extra
    LocationType type;

    /**
     * Null until the first search succeeds; each successful search replaces it with a new adapter
     * over that response's places.
     */
    LocationListAdapter adapter;
    List<Location> locations;
    private Tracker mTracker;

    @Override
    protected void onResume() {
        super.onResume();
        // Sends one screen view, named after this class, each time the screen comes to the front,
        // including on return from another screen.
        mTracker = TransitApplication.getSharedInstance().getDefaultTracker();
        mTracker.setScreenName(TAG);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @AfterViews
    void initAfterViews(){
        // type must be supplied: switching on a null enum throws NullPointerException before the
        // hint and action bar are set.
        switch (type){
            case Origin:
                setTitle("Choose Origin");
                locationSearchEditText.setHint("Where are you going from?");
                break;
            case Destination:
                setTitle("Choose Destination");
                locationSearchEditText.setHint("Where are you going to?");
                break;
        }

        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home){
            finish();
            return true;
        }
        else return super.onOptionsItemSelected(item);
    }

    @TextChange(R.id.locationSearchEditText)
    void onSearchTextChanged(CharSequence s, TextView tv, int start, int before, int count){
        // Narrows the shown places as the user types; only the search action sends a request.
        if (adapter != null){
            // The Filter matches on a worker thread and publishes to the list on the UI thread.
            adapter.getFilter().filter(s);
        }
    }

    @EditorAction(R.id.locationSearchEditText)
    void onSearchButtonClicked(TextView tv, int actionId){
        // Other editor actions, such as done or next, are ignored, so only the search key sends a
        // request.
        if (actionId == EditorInfo.IME_ACTION_SEARCH){
            performSearch(locationSearchEditText.getText().toString());
        }
    }

    private void performSearch(String query) {

        HashMap<String, String> params = new HashMap<>();
        params.put("keyword", query);

        try {
            // The keyword goes both into the encoded path and into params; encoding turns "bus
            // stop" into "bus+stop". The request is asynchronous, so performSearch returns before
            // either listener is called.
            TransitApplication.getSharedInstance().getRequestManager().getRequest("places?keyword=" + URLEncoder.encode(query, "UTF-8"), params, PlacesResponse.class, new Response.Listener() {
                @Override
                public void onResponse(Object response) {
                    // The listener is raw, so the response arrives as Object; anything other than
                    // a PlacesResponse is dropped and the list is left unchanged.
                    if (response instanceof PlacesResponse){
                        adapter = new LocationListAdapter(LocationChooserActivity.this, ((PlacesResponse) response).getPlaces());
                        locationSearchListView.setAdapter(adapter);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On failure the current adapter and list stay as they were.
                    Toast.makeText(LocationChooserActivity.this, "Search failed", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch is not expected
            // to run.
            e.printStackTrace();
        }
    }

    @ItemClick(R.id.locationSearchListView)
    void onLocationSelected(Place location){
        // The tapped row's Place goes back under the key "Location" with RESULT_OK; leaving
        // through home finishes without a result, which the caller sees as cancelled.
        setResult(RESULT_OK, new Intent().putExtra("Location", location));
        finish();
    }

    public enum LocationType{
        Origin, Destination
    }
}
