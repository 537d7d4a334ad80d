package com.facebook;

import android.content.Context;

/**
 * Stand-in for the Facebook SDK (a sign-in and analytics service that is not rebuilt here):
 * initialising it does nothing, so the screens can start.
 */
public class FacebookSdk {

    public static void sdkInitialize(Context context) {
    }
}
