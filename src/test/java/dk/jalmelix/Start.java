/*
 * Opens the events screen and then the participants screen, both with the same evId intent. It
 * waits on each until its list has rows, its empty notice shows or an AlertDialog appears. It then
 * prints the title, the filter label, any dialog message, the empty text and each row to standard
 * output.
 */
package dk.jalmelix;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import dk.jalmelix.ui.home.MembersEventsActivity;
import dk.jalmelix.ui.home.ParticipantsVolunteerActivity;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app under Robolectric, outside the test suite: opens both screens for the event id
 * given as -DevId and prints what they show once the backend has answered (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws InterruptedException {
        // Without the property, the id is "1".
        Intent intent = new Intent().putExtra("evId", System.getProperty("evId", "1"));
        Activity events = Robolectric.buildActivity(MembersEventsActivity.class, intent).setup().get();
        print(events, R.id.id_common_recycler_view_myevent);
        // Resetting drops the first screen's dialog, so a failure there is not read as the second
        // screen failing.
        ShadowDialog.reset();
        Activity participants = Robolectric.buildActivity(ParticipantsVolunteerActivity.class, intent).setup().get();
        print(participants, R.id.id_common_recycler_view_participants);
    }

    private static void print(Activity activity, int listId) throws InterruptedException {
        RecyclerView list = activity.findViewById(listId);
        TextView empty = activity.findViewById(R.id.txtNoJobsAvailable);
        TextView label = activity.findViewById(R.id.txtJobType);
        BooleanSupplier failed = () -> ShadowDialog.getLatestDialog() instanceof AlertDialog;
        // Waits for at most ten seconds through TestBackend.await, which fails the run on timeout.
        TestBackend.await(() -> list.getChildCount() > 0 || empty.getVisibility() == View.VISIBLE || failed.getAsBoolean());
        System.out.println("== " + activity.getClass().getSimpleName() + ": "
                + ((TextView) activity.findViewById(R.id.txtTitle)).getText());
        // Printed only when the screen has a txtJobType view, because findViewById gives null
        // otherwise.
        if (label != null) {
            System.out.println("   [" + label.getText() + "]");
        }
        if (failed.getAsBoolean()) {
            System.out.println("   dialog: " + ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText());
        }
        if (empty.getVisibility() == View.VISIBLE) {
            System.out.println("   " + empty.getText());
        }
        for (int i = 0; i < list.getChildCount(); i++) {
            // Line breaks inside a row become " | ", so each row prints on one line.
            System.out.println("   " + ((TextView) list.getChildAt(i)).getText().toString().replace("\n", " | "));
        }
    }
}
