// Stand-in for Google Analytics (play-services-analytics is not served here): only the members
// that the app calls. Its trackers write each hit to the log instead of sending it.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {

    public static GoogleAnalytics getInstance(Context context) {
        return new GoogleAnalytics();
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }
}
