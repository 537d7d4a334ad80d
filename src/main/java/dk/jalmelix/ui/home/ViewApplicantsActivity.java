package dk.jalmelix.ui.home;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The screen that AppDialogs.showSimpleInfoDialogFinish closes.
 */
public class ViewApplicantsActivity extends AppCompatActivity {
}
