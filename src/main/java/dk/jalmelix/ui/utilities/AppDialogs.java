/*
 * Wraps one AlertDialog per instance, created in the constructor, and offers preset ways to fill
 * in its message and buttons and show it. Because every show method reconfigures the same dialog
 * object, calling a second one on an instance overwrites the earlier message and buttons. Button
 * clicks are passed to a DialogInfo callback or handled in place.
 */
package dk.jalmelix.ui.utilities;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import dk.jalmelix.R;
import dk.jalmelix.ui.home.ViewApplicantsActivity;

public class AppDialogs {
    private AlertDialog alertDialog;
    private Context mContext;

    public AppDialogs(Context ctx) {
        this.mContext = ctx;
        alertDialog = new AlertDialog.Builder(ctx).create();
    }

    /**
     * Returns this, so a title can be set in the same chain as a show call.
     */
    public AppDialogs setTitle(String title) {
        alertDialog.setTitle(title);
        return this;
    }

    public void showSimpleInfoDialog(String btnOKText, String titleText) {
        alertDialog.setCanceledOnTouchOutside(false);
        // Replaces any title from setTitle with the app name.
        alertDialog.setTitle(R.string.app_name);
        alertDialog.setMessage(titleText);
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, btnOKText, (dialog, which) -> {
            dialog.dismiss();
        });
        alertDialog.show();
    }

    public void showSimpleInfoDialogFinish(String btnOKText, String titleText, ViewApplicantsActivity activity) {
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setTitle(R.string.app_name);
        alertDialog.setMessage(titleText);
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, btnOKText, (dialog, which) -> {
            dialog.dismiss();
            // Closes the given activity after the dialog is dismissed.
            activity.finish();
        });
        alertDialog.show();
    }

    public void showInfoDialog(String btnOKText, String titleText, DialogInfo dialogInfo) {
        // Sets no title and leaves touch-outside cancelling as already configured.
        alertDialog.setMessage(titleText);
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, btnOKText, (dialog, which) -> {
            dialogInfo.onPositiveButton(dialog, which);
        });
        alertDialog.show();
    }

    public void showInfoDialogBothButtons(String btnOKText, String titleText,
                                          DialogInfo dialogInfo, String negative) {
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setMessage(titleText);
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, btnOKText, (dialog, which) -> {
            dialogInfo.onPositiveButton(dialog, which);
        });
        // The negative button runs the callback and then dismisses the dialog itself, while the
        // positive button leaves any extra work to the callback.
        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, negative, (dialog, which) -> {
            dialogInfo.onNegativeButton(dialog, which);
            alertDialog.dismiss();
        });
        alertDialog.show();
    }

    public interface DialogInfo {
        void onPositiveButton(DialogInterface dialog, int which);

        void onNegativeButton(DialogInterface dialog, int which);
    }

}
