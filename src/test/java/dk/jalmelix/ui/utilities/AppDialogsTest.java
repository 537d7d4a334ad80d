/*
 * Robolectric tests for the app's dialog helpers and its progress overlay, run against a real
 * ViewApplicantsActivity. Each test shows a dialog and takes the newest one from ShadowDialog. It
 * taps buttons through the tap helper, then checks the shown text, which callbacks fired, whether
 * the dialog closed, and whether the activity is finishing.
 */
package dk.jalmelix.ui.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import dk.jalmelix.R;
import dk.jalmelix.ui.home.ViewApplicantsActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppDialogsTest {

    /**
     * JUnit builds a new test instance for each test method, so each test gets a fresh activity
     * and a finishing state from one test does not carry into another.
     */
    private final ViewApplicantsActivity activity = Robolectric.setupActivity(ViewApplicantsActivity.class);

    /**
     * Always acts on the most recently shown dialog, so it must be called right after the dialog
     * under test is shown. Idling the main looper runs the work posted by the click, such as
     * dismissal and listeners, before the caller asserts.
     */
    private static AlertDialog tap(int button) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void infoDialogShowsTheMessageAndOkCloses() {
        new AppDialogs(activity).showSimpleInfoDialog("OK", "Gemt");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Gemt", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals("OK", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertFalse(tap(DialogInterface.BUTTON_POSITIVE).isShowing());
        // The plain info dialog must close without finishing; only the Finish variant, given the
        // activity, ends it.
        assertFalse(activity.isFinishing());

        new AppDialogs(activity).showSimpleInfoDialogFinish("OK", "Slut", activity);
        tap(DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bothButtonsDialogCallsBackTheTappedButton() {
        List<String> taps = new ArrayList<>();
        new AppDialogs(activity).showInfoDialogBothButtons("Ja", "Sikker?", new AppDialogs.DialogInfo() {
            @Override
            public void onPositiveButton(DialogInterface dialog, int which) {
                taps.add("yes");
            }

            @Override
            public void onNegativeButton(DialogInterface dialog, int which) {
                taps.add("no");
            }
        }, "Nej");
        // Only the negative listener should run, so the list holds exactly one entry, "no".
        assertFalse(tap(DialogInterface.BUTTON_NEGATIVE).isShowing());
        assertEquals(List.of("no"), taps);
    }

    @Test
    public void exitConfirmationFinishesOnYesOnly() {
        Constants.showExitConfirmation(activity);
        assertEquals(activity.getString(R.string.exit_confirmation),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        tap(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
        // The first dialog was dismissed, so showing it again makes the new one the latest for
        // tap.
        Constants.showExitConfirmation(activity);
        tap(DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void progressBarShowsItsLabelAndHides() {
        CustomProgressBar progressBar = new CustomProgressBar(activity);
        progressBar.showHideProgressBar(true, "Vent");
        // The label is read as the second child of the first view inside the dialog's content
        // frame.
        ViewGroup hud = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Vent", ((TextView) hud.getChildAt(1)).getText().toString());
        progressBar.showHideProgressBar(false, null);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
