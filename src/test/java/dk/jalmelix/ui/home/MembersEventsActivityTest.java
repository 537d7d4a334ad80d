/*
 * Tests the member events screen against a local TestBackend that answers /locations with three
 * locations. They cover listing, the empty notice, the backend's error message, and the location
 * filter's round trip through LocationTypeActivity. open builds the screen for event 7 and waits
 * until the three locations are loaded and two requests have arrived. That way every test starts
 * after the events and locations requests.
 */
package dk.jalmelix.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import dk.jalmelix.R;
import dk.jalmelix.TestBackend;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MembersEventsActivityTest {

    /**
     * SCENE is kept on its own because the filtered answer reuses it as its only element.
     */
    private static final String SCENE = "{\"name\":\"Scene\",\"date\":\"2027-06-24\",\"location\":\"Hovedscenen\"}";
    private static final String EVENTS = "[" + SCENE + ",{\"name\":\"Billetter\",\"date\":\"2027-06-25\",\"location\":\"Indgangen\"},"
            + "{\"name\":\"Nattevagt\",\"date\":\"2027-06-25\",\"location\":\"Campingpladsen\"}]";
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        // Each test gets a new server on a free port; the constructor also points BASE_URL at it.
        backend = new TestBackend();
        backend.answer("/locations", 200, "[{\"id\":\"1\",\"name\":\"Hovedscenen\"},{\"id\":\"2\",\"name\":\"Indgangen\"},{\"id\":\"3\",\"name\":\"Campingpladsen\"}]");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private MembersEventsActivity open() throws InterruptedException {
        MembersEventsActivity activity = Robolectric.buildActivity(MembersEventsActivity.class,
                new Intent().putExtra("evId", "7")).setup().get();
        // Filled locations alone do not prove the events request has been made, so the request
        // count is checked as well.
        TestBackend.await(() -> activity.locTypeList.size() == 3 && backend.requests.size() == 2);
        return activity;
    }

    /**
     * Reads the text of each row attached to the RecyclerView, which is enough for lists as short
     * as these.
     */
    static List<String> rows(Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return rows;
    }

    /**
     * Returns null unless the latest dialog is an AlertDialog that is showing, so an older
     * dismissed dialog is not read as an error.
     */
    static String dialogMessage() {
        return ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                ? ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString() : null;
    }

    @Test
    public void listsTheEventsOfTheEventAndTheToolbarClosesTheScreen() throws Exception {
        backend.answer("/member_events", 200, EVENTS);
        MembersEventsActivity activity = open();
        // The intent's evId goes out as ev_id, with no location filter.
        assertTrue(backend.requests.contains("/member_events?ev_id=7"));
        assertEquals(List.of("Scene\n2027-06-24, Hovedscenen", "Billetter\n2027-06-25, Indgangen",
                "Nattevagt\n2027-06-25, Campingpladsen"), rows(activity, R.id.id_common_recycler_view_myevent));
        assertEquals(View.GONE, activity.mTxtNoJobsAvailable.getVisibility());

        assertEquals(activity.getString(R.string.detail), ((TextView) activity.findViewById(R.id.txtTitle)).getText().toString());
        activity.findViewById(R.id.txtBack).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anEmptyAnswerSaysTheListIsEmpty() throws Exception {
        backend.answer("/member_events", 200, "[]");
        MembersEventsActivity activity = open();
        assertEquals(View.VISIBLE, activity.mTxtNoJobsAvailable.getVisibility());
        assertEquals("Listen er tom!", activity.mTxtNoJobsAvailable.getText().toString());
    }

    @Test
    public void aFailingBackendShowsItsMessage() throws Exception {
        // A 404 whose JSON body has a message: the screen is expected to show that message, not
        // the status.
        backend.answer("/member_events", 404, "{\"message\":\"Ukendt event\"}");
        open();
        assertEquals("Ukendt event", dialogMessage());
    }

    @Test
    public void theLocationFilterListsOnlyThePickedLocationsAndTheLoadingAreaResetsIt() throws Exception {
        backend.answer("/member_events", 200, EVENTS);
        // Answers keyed by path and query take priority over path-only ones, so only the filtered
        // request gets the one-event list. The key must match the query exactly as the server
        // reads it.
        backend.answer("/member_events?ev_id=7&location_ids=1,3", 200, "[" + SCENE + "]");
        MembersEventsActivity activity = open();

        activity.findViewById(R.id.layJobType).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        LocationTypeActivity locations = Robolectric.buildActivity(LocationTypeActivity.class, picker).setup().get();
        assertEquals(List.of("Hovedscenen", "Indgangen", "Campingpladsen"), rows(locations, R.id.id_common_recycler_view));
        // Rows 0 and 2 tick the first and third locations, ids 1 and 3.
        locations.mIdCommonRecyclerView.getChildAt(0).performClick();
        locations.mIdCommonRecyclerView.getChildAt(2).performClick();
        locations.mTxtDone.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(locations).getResultCode());

        // Delivers the picker's result to the events screen, which must then send a third,
        // filtered request.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, shadowOf(locations).getResultIntent());
        TestBackend.await(() -> backend.requests.size() == 3);
        TestBackend.await(() -> rows(activity, R.id.id_common_recycler_view_myevent).size() == 1);
        // The label shows the count of ticked locations before the selected text; here the count
        // is 2.
        assertEquals("2-" + activity.getString(R.string.selected), activity.mTxtJobType.getText().toString());
        assertEquals(List.of("Scene\n2027-06-24, Hovedscenen"), rows(activity, R.id.id_common_recycler_view_myevent));

        // Clicking the loading area clears the filter. The label returns to the location text, and
        // a fourth request goes out without location_ids.
        activity.layLoadingJob.performClick();
        assertEquals(activity.getString(R.string.location), activity.mTxtJobType.getText().toString());
        TestBackend.await(() -> rows(activity, R.id.id_common_recycler_view_myevent).size() == 3);
        assertEquals("/member_events?ev_id=7", backend.requests.get(3));
    }
}
