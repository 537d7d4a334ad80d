/*
 * Tests the participants screen against a TestBackend that answers /participants with three people
 * and /list.pdf with fixed bytes. They cover listing, the empty notice, and sending ticked
 * participants as a show-up list. After sending, the returned PDF link is downloaded into a
 * documents folder, a toast reports the outcome and the choice is cleared. sendTwo ticks two rows
 * and presses send.
 */
package dk.jalmelix.ui.home;

import static dk.jalmelix.ui.home.MembersEventsActivityTest.dialogMessage;
import static dk.jalmelix.ui.home.MembersEventsActivityTest.rows;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;

import dk.jalmelix.R;
import dk.jalmelix.TestBackend;
import dk.jalmelix.ui.home.adapters.ParticipantsListingAdapter;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ParticipantsVolunteerActivityTest {

    /**
     * Any bytes would do; the test checks that they reach the saved file unchanged.
     */
    private static final byte[] PDF = "%PDF-1.4 show-up list".getBytes();
    private TestBackend backend;
    private File folder;

    @Before
    public void setUp() throws Exception {
        // posList is static and outlives each activity, so it is cleared before each test to keep
        // ticks from leaking between tests.
        ParticipantsListingAdapter.posList.clear();
        backend = new TestBackend();
        backend.answer("/participants", 200, "{\"participants\":[{\"userId\":\"11\",\"name\":\"Anna\"},"
                + "{\"userId\":\"12\",\"name\":\"Bo\"},{\"userId\":\"13\",\"name\":\"Søren\"}]}");
        backend.answer("/list.pdf", 200, PDF);
        // The folder where the screen is expected to save the PDF; listFiles is checked against it
        // after sending.
        folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "Nibe/Documents");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private ParticipantsVolunteerActivity open() throws InterruptedException {
        ParticipantsVolunteerActivity activity = Robolectric.buildActivity(ParticipantsVolunteerActivity.class,
                new Intent().putExtra("evId", "5")).setup().get();
        // Waits first for the participants request, then for rows or the empty notice, so each
        // test reads a settled screen.
        TestBackend.await(() -> backend.requests.size() == 1);
        TestBackend.await(() -> activity.mUserDetails.size() > 0 || activity.mTxtNoJobsAvailable.getVisibility() == View.VISIBLE);
        return activity;
    }

    /** Ticks the first and the last participant and sends the list. */
    private ParticipantsVolunteerActivity sendTwo() throws InterruptedException {
        ParticipantsVolunteerActivity activity = open();
        // Clicking a check box row toggles it, which adds that participant to posList.
        activity.mIdCommonRecyclerView.getChildAt(0).performClick();
        activity.mIdCommonRecyclerView.getChildAt(2).performClick();
        assertEquals(2, ParticipantsListingAdapter.posList.size());
        activity.btnSendList.performClick();
        return activity;
    }

    @Test
    public void listsTheParticipantsOfTheEvent() throws Exception {
        ParticipantsVolunteerActivity activity = open();
        assertEquals("/participants?ev_id=5", backend.requests.get(0));
        assertEquals(List.of("Anna", "Bo", "Søren"), rows(activity, R.id.id_common_recycler_view_participants));
    }

    @Test
    public void anEmptyEventSaysTheListIsEmpty() throws Exception {
        backend.answer("/participants", 200, "{\"participants\":[]}");
        ParticipantsVolunteerActivity activity = open();
        assertEquals("Listen er tom!", activity.mTxtNoJobsAvailable.getText().toString());
    }

    @Test
    public void sendingTheChosenSavesTheReturnedPdfAndReloads() throws Exception {
        backend.answer("/show_up", 200, "{\"pdf_url\":\"" + backend.url + "list.pdf\"}");
        ParticipantsVolunteerActivity activity = sendTwo();
        // Four requests arrive in order: participants, show_up, the PDF, then participants again
        // for the reload.
        TestBackend.await(() -> backend.requests.size() == 4);
        TestBackend.await(() -> ShadowToast.getLatestToast() != null);

        // The POST body holds the event id and the ticked ids, comma-joined and URL-encoded.
        assertEquals("/show_up ev_id=5&user_ids=11%2C13", backend.requests.get(1));
        assertEquals("/list.pdf", backend.requests.get(2));
        assertEquals("/participants?ev_id=5", backend.requests.get(3));
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        // The saved name is a fixed prefix, an underscore, digits and ".pdf".
        assertTrue(saved[0].getName().matches("Sølund_\\d+\\.pdf"));
        assertArrayEquals(PDF, Files.readAllBytes(saved[0].toPath()));
        assertEquals(activity.getString(R.string.Pdf_downloaded_successfully), ShadowToast.getTextOfLatestToast());
        // After a successful download the choice is cleared, and the reloaded rows come back
        // unticked.
        assertTrue(ParticipantsListingAdapter.posList.isEmpty());
        TestBackend.await(() -> !((CheckBox) activity.mIdCommonRecyclerView.getChildAt(0)).isChecked());
    }

    @Test
    public void aPdfThatCannotBeFetchedClearsTheChoice() throws Exception {
        // The link points at a path the server has no answer for, so the download gets the default
        // 404.
        backend.answer("/show_up", 200, "{\"pdf_url\":\"" + backend.url + "missing.pdf\"}");
        ParticipantsVolunteerActivity activity = sendTwo();
        TestBackend.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(R.string.Pdf_downloaded_failed), ShadowToast.getTextOfLatestToast());
        assertTrue(ParticipantsListingAdapter.posList.isEmpty());
        // A failed download must leave no file in the folder.
        assertEquals(0, folder.list().length);
    }

    @Test
    public void anAnswerWithoutAPdfEndsTheWaitAsAFailure() throws Exception {
        // With no pdf_url there is nothing to fetch. No third request goes out, the latest dialog
        // closes, and the failure toast shows.
        backend.answer("/show_up", 200, "{}");
        ParticipantsVolunteerActivity activity = sendTwo();
        TestBackend.await(() -> backend.requests.size() == 2);
        TestBackend.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(activity.getString(R.string.Pdf_downloaded_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRefusedListShowsTheBackendsMessage() throws Exception {
        // A 400 with a message: the message is expected in an AlertDialog rather than a toast.
        backend.answer("/show_up", 400, "{\"message\":\"Listen er afvist\"}");
        sendTwo();
        TestBackend.await(() -> "Listen er afvist".equals(dialogMessage()));
    }
}
