/*
 * Holds shared key strings, preference settings and small layout and message values used across
 * screens. It also builds a Yes/No exit prompt through AppDialogs.
 */
package dk.jalmelix.ui.utilities;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.google.gson.Gson;

import dk.jalmelix.R;

import shiva.joshi.common.utilities.PreferencesUtil;

public class Constants {

    public static final String PREFERENCE_NAME = "preference";
    /**
     * MODE_PRIVATE keeps the preference file readable only by this app.
     */
    public static final int PREFERENCE_MODE = Context.MODE_PRIVATE;
    public static final String IS_SINGLE_SELECTION = "isSingleSelection";
    public static final String CLASS_TYPE = "classType";
    public static final String IS_INTEREST = "isInterest";
    public static final String JOB_ID = "JOB_ID";
    public static final String JOB_TYPE_DATA = "jobType";
    public static final String JOB_LISTING_DATA = "jobListingData";
    public static final String JOB_WEEKS_DATA = "jobWeeks";
    public static final String PARTICULAR_JOB_DATA = "jobParticular";
    public static final String PARTICULAR_INTEREST_DATA = "interestParticular";
    public static final String IS_PROFILE = "isProfile";
    public static final String IS_MINE_JOBS = "isMineJobs";
    public static final String IS_ADDITIONAL_KEY = "IS_ADDITIONAL_KEY";
    static PreferencesUtil mPreferencesUtil;
    Gson mGson;

    public static void showExitConfirmation(Activity activity) {

        // Yes finishes the activity; No does nothing in the callback, and AppDialogs dismisses the
        // dialog after it.
        new AppDialogs(activity).showInfoDialogBothButtons(activity.getString(R.string.yes), activity.getString(R.string.exit_confirmation)
                , new AppDialogs.DialogInfo() {
                    @Override
                    public void onPositiveButton(DialogInterface dialog, int which) {
                        activity.finish();
                    }

                    @Override
                    public void onNegativeButton(DialogInterface dialog, int which) {

                    }
                }, activity.getResources().getString(R.string.no));

    }

    public static class Layouts {
        /**
         * -1 is an int constant and not a layout resource id.
         */
        public static final int progressLayout = -1;

    }

    public static class Message {
        /**
         * Not final, so any class can reassign it at runtime.
         */
        public static String USER_DATA = "_user_data";

    }

}
