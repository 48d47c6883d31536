/*
 * Holds the process-wide objects that screens share. onCreate publishes the instance, and the
 * synchronized getters create a single RequestManager and a single Tracker on first use, so
 * concurrent first calls still share one of each.
 */
package com.dalrador.transit.app;

import android.app.Application;

import com.dalrador.transit.R;
import com.dalrador.transit.networking.RequestManager;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

/**
 * The app's Application: holds the request manager and the analytics tracker that screens share.
 */
public class TransitApplication extends Application {

    private static TransitApplication sharedInstance;
    private RequestManager requestManager;
    private Tracker tracker;

    public static TransitApplication getSharedInstance() {
        return sharedInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Application.onCreate runs before any activity is created, so screens never see a null
        // instance here.
        sharedInstance = this;
    }

    public synchronized RequestManager getRequestManager() {
        if (requestManager == null) {
            requestManager = new RequestManager(this);
        }
        return requestManager;
    }

    public synchronized Tracker getDefaultTracker() {
        if (tracker == null) {
            // The tracking id comes from the ga_tracking_id string resource.
            tracker = GoogleAnalytics.getInstance(this).newTracker(getString(R.string.ga_tracking_id));
        }
        return tracker;
    }
}
