/*
 * Builds the About alert, titled with the app name and showing about_text; its OK button has no
 * listener, so a tap only closes the dialog.
 */
package com.pelnotor.guidehello;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

/**
 * Builds dialog 0, the About dialog.
 */
public class DialogFactory {
    public static Dialog create(Activity activity) {
        return new AlertDialog.Builder(activity)
                .setTitle(R.string.app_name)
                .setMessage(R.string.about_text)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
