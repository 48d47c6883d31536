/*
 * Tests RouteChooserActivity and RouteDetailActivity with a fixed Route that Gson parses from
 * inline JSON, so no backend runs here. They check how duration and arrival are formatted, which
 * icons are chosen, that clicking an option opens the detail screen, and that resuming a screen
 * logs a screen view.
 */
package com.dalrador.transit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrador.transit.model.Route;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class RouteScreensTest {

    /**
     * Duration 1260 s is 21 minutes, which both screens show as "21 mins"; type "public" gives the
     * bus icon, and the two steps cover both step identifiers.
     */
    static final Route ROUTE = new Gson().fromJson("{\"type\":\"public\",\"duration\":1260,\"arrival\":\"10:30\",\"detail\":["
            + "{\"identifier\":\"w_walk\",\"action\":\"Walk to Stop A\",\"notes\":\"300 m\",\"to\":{\"address\":\"Stop A\"}},"
            + "{\"identifier\":\"take_halte\",\"action\":\"Take the bus to Stop B\",\"notes\":\"3 km\",\"to\":{\"address\":\"Stop B\"}}]}", Route.class);

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static int icon(View row, int id) {
        // getCreatedFromResId returns the resource id the drawable was loaded from, so icons are
        // compared as R.drawable ids.
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void routeOptionsListTheRouteAndOpenItsDetail() {
        RouteChooserActivity_ activity = Robolectric.buildActivity(RouteChooserActivity_.class,
                new Intent().putExtra("ROUTE_KEY", ROUTE)).setup().get();
        ListView list = activity.routeOptionListView;
        // The single Route extra gives exactly one option row.
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("21 mins", text(row, R.id.estimatedTimeTextView));
        assertEquals("(arrives at 10:30)", text(row, R.id.arrivalTimeTextView));
        assertEquals(R.drawable.ic_bus, icon(row, R.id.transportationTypeImageView));

        shadowOf(list).performItemClick(0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(RouteDetailActivity_.class.getName(), started.getComponent().getClassName());
        // The detail screen receives the route under "ROUTE", not the chooser's "ROUTE_KEY".
        assertEquals("10:30", ((Route) started.getSerializableExtra("ROUTE")).getArrival());
    }

    @Test
    public void routeDetailShowsEachStepTimeAndArrival() {
        RouteDetailActivity_ activity = Robolectric.buildActivity(RouteDetailActivity_.class,
                new Intent().putExtra("ROUTE", ROUTE)).setup().get();
        assertEquals("21 mins", activity.estimatedTimeTextView.getText().toString());
        assertEquals("(arrives at 10:30)", activity.arrivalTimeTextView.getText().toString());
        assertEquals(R.drawable.ic_bus, shadowOf(activity.transportationTypeImageView.getDrawable()).getCreatedFromResId());

        ListView list = activity.routeDetailListView;
        assertEquals(2, list.getAdapter().getCount());
        View walk = list.getAdapter().getView(0, null, list);
        assertEquals("Walk to Stop A", text(walk, R.id.descriptionTextView));
        assertEquals("300 m", text(walk, R.id.notesTextView));
        assertEquals("Stop A", text(walk, R.id.checkpointTextView));
        // A "w_walk" step shows the walking icon and a "take_halte" step shows ic_bus.
        assertEquals(R.drawable.walking, icon(walk, R.id.itemImageView));
        View bus = list.getAdapter().getView(1, null, list);
        assertEquals("Stop B", text(bus, R.id.checkpointTextView));
        assertEquals(R.drawable.ic_bus, icon(bus, R.id.itemImageView));
    }

    @Test
    public void resumingAScreenSendsItsScreenView() {
        Robolectric.buildActivity(RouteDetailActivity_.class, new Intent().putExtra("ROUTE", ROUTE)).setup();
        // The Tracker used in tests writes each hit to the log under tag GAv4 as its field map,
        // e.g. "&cd=RouteDetailActivity" together with "&t=screenview", so both substrings must
        // appear in one entry.
        assertTrue(ShadowLog.getLogsForTag("GAv4").stream()
                .anyMatch(log -> log.msg.contains("&cd=RouteDetailActivity") && log.msg.contains("screenview")));
    }
}
