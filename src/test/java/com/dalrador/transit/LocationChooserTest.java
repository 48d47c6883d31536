/*
 * Robolectric tests for LocationChooserActivity against the local backend, which is started before
 * each test and stopped after it. The helpers open a chooser with a type extra, run a search
 * through the editor's search action, wait for the first reply, and read back the place names
 * shown. The tests cover per-type titles and hints, returning a picked place, Up cancelling, and
 * narrowing the list while typing. MainActivityTest reuses open's pattern and the search helper.
 */
package com.dalrador.transit;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.inputmethod.EditorInfo;
import android.widget.ListAdapter;

import com.dalrador.transit.LocationChooserActivity.LocationType;
import com.dalrador.transit.model.Place;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocationChooserTest {

    HttpServer backend;

    @Before
    public void startBackend() throws IOException {
        // Each test gets a fresh server; stop(0) in stopBackend frees the port so the next start
        // can bind it again.
        backend = Backend.start();
    }

    @After
    public void stopBackend() {
        backend.stop(0);
    }

    static LocationChooserActivity_ open(LocationType type) {
        // Builds the intent with the generated builder so the type extra has the key the activity
        // reads; setup() runs create through resume, so @AfterViews has already run.
        return Robolectric.buildActivity(LocationChooserActivity_.class,
                LocationChooserActivity_.intent(RuntimeEnvironment.getApplication()).type(type).get()).setup().get();
    }

    static void search(LocationChooserActivity_ activity, String keyword) throws InterruptedException {
        activity.locationSearchEditText.setText(keyword);
        activity.locationSearchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Waits until the activity's adapter is set, which means the first places reply has been
        // delivered on the main looper.
        Backend.idleUntil(() -> activity.adapter != null);
    }

    static List<String> shown(LocationChooserActivity_ activity) {
        ListAdapter adapter = activity.locationSearchListView.getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // The cast assumes the list's items are Place objects.
            names.add(((Place) adapter.getItem(i)).getName());
        }
        return names;
    }

    @Test
    public void choosingOriginSearchesAndReturnsThePickedPlace() throws InterruptedException {
        LocationChooserActivity_ activity = open(LocationType.Origin);
        assertEquals("Choose Origin", activity.getTitle().toString());
        assertEquals("Where are you going from?", activity.locationSearchEditText.getHint().toString());

        search(activity, "city centre");
        // The names and their order come from the backend's places data, matching "city centre" in
        // a name or vicinity.
        assertEquals(List.of("Central Station", "City Hall"), shown(activity));
        // Row 1 is City Hall; the pick must come back under the "Location" extra, the key
        // MainActivity reads.
        shadowOf(activity.locationSearchListView).performItemClick(1);
        assertEquals(RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("City Hall", ((Place) shadowOf(activity).getResultIntent().getSerializableExtra("Location")).getName());
    }

    @Test
    public void destinationHasItsOwnTitleAndUpReturnsNothing() {
        LocationChooserActivity_ activity = open(LocationType.Destination);
        assertEquals("Choose Destination", activity.getTitle().toString());
        assertEquals("Where are you going to?", activity.locationSearchEditText.getHint().toString());

        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        // Up must finish with RESULT_CANCELED and no intent, so MainActivity's result check keeps
        // any earlier choice.
        assertEquals(true, activity.isFinishing());
        assertEquals(RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertNull(shadowOf(activity).getResultIntent());
    }

    @Test
    public void typingNarrowsTheShownPlacesAndEmptyTextRestoresThem() throws InterruptedException {
        LocationChooserActivity_ activity = open(LocationType.Origin);
        search(activity, "a");
        List<String> found = shown(activity);
        // Six is the number of places in the backend data whose name or vicinity contains "a";
        // changing that data changes this count.
        assertEquals(6, found.size());

        activity.locationSearchEditText.setText("market");
        // No search action is sent here, so the list must narrow on text change alone; the result
        // is polled because filtering is delivered through the main looper.
        Backend.idleUntil(() -> shown(activity).equals(List.of("Riverside Market")));
        activity.locationSearchEditText.setText("");
        // Clearing the text must restore the same six names in the same order.
        Backend.idleUntil(() -> shown(activity).equals(found));
    }
}
