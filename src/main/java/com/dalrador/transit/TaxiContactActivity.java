/*
 * Shows the taxi companies stored in two string array resources. Names and categories are paired
 * by index into TaxiContact objects and listed through TaxiContactListAdapter. The Up arrow
 * finishes the screen, and each resume sends a screen view.
 */
package com.dalrador.transit;

import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.widget.ListView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.dalrador.transit.adapter.TaxiContactListAdapter;
import com.dalrador.transit.app.TransitApplication;
import com.dalrador.transit.model.TaxiContact;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * Lists the taxi contacts that ship with the app (resource arrays of names and categories).
 */
@EActivity(R.layout.activity_taxi_contact)
public class TaxiContactActivity extends ActionBarActivity {

    private static final String TAG = TaxiContactActivity.class.getSimpleName();

    @ViewById
    ListView taxiContactListView;

    private Tracker mTracker;

    @Override
    protected void onResume() {
        super.onResume();
        mTracker = TransitApplication.getSharedInstance().getDefaultTracker();
        mTracker.setScreenName(TAG);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @AfterViews
    void initAfterViews(){
        // These calls show the Up arrow; onOptionsItemSelected handles its press as
        // android.R.id.home.
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setTitle("Taxi Contacts");
        String[] names = getResources().getStringArray(R.array.taxi_company_names);
        String[] categories = getResources().getStringArray(R.array.taxi_categories);
        List<TaxiContact> contacts = new ArrayList<>();
        // The loop runs over names.length, so taxi_categories needs at least as many entries or
        // this throws ArrayIndexOutOfBoundsException; extra categories are ignored.
        for (int i = 0; i < names.length; i++){
            contacts.add(new TaxiContact(names[i], categories[i]));
        }
        taxiContactListView.setAdapter(new TaxiContactListAdapter(this, contacts));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home){
            // Finishing returns to the MainActivity already on the back stack instead of starting
            // a new one.
            finish();
            return true;
        }
        else return super.onOptionsItemSelected(item);
    }
}
