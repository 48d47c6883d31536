/*
 * Drives MainActivity with Robolectric against the local backend. choose() follows a location pick
 * end to end: it clicks the button, takes the started intent, builds a real chooser from it,
 * searches, picks the first row, and passes the chooser's result back with receiveResult so the
 * matching @OnActivityResult handler runs. The tests check the drawer rows, a full route search
 * that reaches RouteChooserActivity, the guard when no destination is set, and the taxi row.
 */
package com.dalrador.transit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;

import com.dalrador.transit.model.NavigationDrawerItem;
import com.dalrador.transit.model.Route;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    HttpServer backend;
    MainActivity_ main;

    @Before
    public void start() throws IOException {
        // The backend must be listening before any chooser search or route request is sent.
        backend = Backend.start();
        main = Robolectric.setupActivity(MainActivity_.class);
    }

    @After
    public void stopBackend() {
        backend.stop(0);
    }

    /** Taps the control, picks the first place the chooser finds for the keyword, and hands its result back. */
    void choose(View control, String keyword, String type) throws InterruptedException {
        control.performClick();
        Intent request = shadowOf(main).getNextStartedActivity();
        // The type extra is the LocationType enum, whose toString is its constant name.
        assertEquals(type, request.getSerializableExtra("type").toString());
        LocationChooserActivity_ chooser = Robolectric.buildActivity(LocationChooserActivity_.class, request).setup().get();
        LocationChooserTest.search(chooser, keyword);
        shadowOf(chooser.locationSearchListView).performItemClick(0);
        // receiveResult uses the original request's request code, so the result reaches
        // onOriginChosen or onDestinationChosen.
        shadowOf(main).receiveResult(request, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
    }

    @Test
    public void drawerListsRouteSearchAndTaxiContacts() {
        ListAdapter drawer = main.drawerListView.getAdapter();
        assertEquals(2, drawer.getCount());
        assertEquals("Route Search", ((NavigationDrawerItem) drawer.getItem(0)).getTitle());
        assertEquals("Taxi Contacts", ((NavigationDrawerItem) drawer.getItem(1)).getTitle());
    }

    @Test
    public void findRouteStartsRouteOptionsWithTheComputedRoute() throws InterruptedException {
        // The first match for "city hall" is City Hall, and for "harbour" it is Harbour Park.
        choose(main.originButton, "city hall", "Origin");
        choose(main.destinationButton, "harbour", "Destination");
        assertEquals("Harbour Park", main.destinationButton.getText().toString());

        main.findViewById(R.id.findRouteButton).performClick();
        // The route request is asynchronous; peekNextStartedActivity does not consume the intent,
        // so getNextStartedActivity below still returns it.
        Backend.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(RouteChooserActivity_.class.getName(), started.getComponent().getClassName());
        // "ROUTE_KEY" is the extra name that the generated builder's publicRoute writes.
        Route route = (Route) started.getSerializableExtra("ROUTE_KEY");
        assertEquals("Walk to Central Stop", route.getDetail().get(0).getAction());
        // Step 2 is the final walk, whose address the backend builds as name, comma, vicinity.
        assertEquals("Harbour Park, Quay Lane 3, Harbourside", route.getDetail().get(2).getTo().getAddress());
    }

    @Test
    public void findRouteWithoutDestinationTellsTheUserAndStartsNothing() throws InterruptedException {
        choose(main.originButton, "city hall", "Origin");
        main.findViewById(R.id.findRouteButton).performClick();
        assertEquals("Choose an origin and a destination first", ShadowToast.getTextOfLatestToast());
        // Idling the main looper would deliver any pending route reply, so finding no started
        // activity shows the guard returned before sending a request.
        shadowOf(main.getMainLooper()).idle();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void taxiRowOpensTheContactsFromTheResources() {
        shadowOf(main.drawerListView).performItemClick(1);
        Intent started = shadowOf(main).getNextStartedActivity();
        TaxiContactActivity_ taxis = Robolectric.buildActivity(TaxiContactActivity_.class, started).setup().get();
        String[] names = taxis.getResources().getStringArray(R.array.taxi_company_names);
        assertEquals(names.length, taxis.taxiContactListView.getAdapter().getCount());
        // Position 2 is the third contact, so this needs at least three names in the resources.
        View row = taxis.taxiContactListView.getAdapter().getView(2, null, taxis.taxiContactListView);
        assertEquals(names[2], RouteScreensTest.text(row, R.id.taxiNameTextView));
        assertEquals(taxis.getResources().getStringArray(R.array.taxi_categories)[2], RouteScreensTest.text(row, R.id.taxiTypeTextView));
    }
}
