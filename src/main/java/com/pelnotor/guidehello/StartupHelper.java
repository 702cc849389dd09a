/*
 * Shows dialog 0 on the first call after install, with a flag in the default shared preferences
 * recording that it has run.
 */
package com.pelnotor.guidehello;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Shows the About dialog (dialog 0) at the app's first start only.
 */
public class StartupHelper {
    private static final String FIRST_START_DONE = "first_start_done";

    public static void init(Activity activity) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        if (!preferences.getBoolean(FIRST_START_DONE, false)) {
            // The flag is committed before the dialog is shown, so later calls, from any page,
            // skip it.
            preferences.edit().putBoolean(FIRST_START_DONE, true).commit();
            activity.showDialog(0);
        }
    }
}
