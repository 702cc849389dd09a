/*
 * Stand-in for the ad service, which is not rebuilt here: it places no ad, and its lifecycle
 * calls do nothing. Only the members that the pages call.
 */
package com.pelnotor.guidehello;

import android.app.Activity;
import android.widget.LinearLayout;

public class AdManager {
    public static void attach(Activity activity, LinearLayout holder, AdPosition position) {
    }

    public static void onStart(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onBackPressed(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }
}
