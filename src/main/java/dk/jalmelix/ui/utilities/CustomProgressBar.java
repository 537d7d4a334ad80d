/*
 * Wraps a KProgressHUD spinner that is built once in the constructor. showHideProgressBar either
 * sets a label and shows the spinner, or dismisses it if it is visible. Any exception from these
 * calls is logged instead of being thrown.
 */
package dk.jalmelix.ui.utilities;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.kaopiz.kprogresshud.KProgressHUD;

import dk.jalmelix.R;

import shiva.joshi.common.logger.AppLogger;

public class CustomProgressBar {

    private KProgressHUD mKProgressHUD;

    public CustomProgressBar(Context context) {

        if (mKProgressHUD == null) {
            mKProgressHUD = KProgressHUD.create(context)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setBackgroundColor(ContextCompat.getColor(context, R.color.green_status_bar))
                    .setMaxProgress(100)
                    .setCancellable(true);

        }
    }

    public void showHideProgressBar(boolean showHideBar, String message) {
        if (mKProgressHUD == null) {
            return;
        }
        try {
            if (showHideBar) {
                mKProgressHUD.setLabel(message);

                mKProgressHUD.show();
            } else {
                // The visibility check makes hiding a spinner that is not shown do nothing.
                if (mKProgressHUD.isShowing())
                    mKProgressHUD.dismiss();
            }
        } catch (Exception e) {
            AppLogger.Logger.error("ContentValues", e.getMessage(), e);
        }
    }

}
