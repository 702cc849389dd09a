/*
 * A Robolectric run that resolves the launcher activity from the manifest, creates it with the
 * launch intent and prints what is on screen: the bar title, the page list with the selected entry
 * marked, the WebView URL, the menu titles and any About dialog that is showing. It asserts
 * nothing, so it fails only if a step throws.
 */
package com.pelnotor.guidehello;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.Window;
import android.webkit.WebView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start under Robolectric: starts what the launcher intent names and prints the screen.
 * Run by the README's start command, not by the test command.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // The manifest must declare a launcher activity in this package, or resolveActivity gives
        // null and this line throws.
        ActivityInfo info = app.getPackageManager().resolveActivity(intent, 0).activityInfo;
        intent.setClassName(info.packageName, info.name);
        // The class is loaded by its resolved name and must extend SherlockActivity, or asSubclass
        // throws ClassCastException.
        SherlockActivity page = Robolectric.buildActivity(
                Class.forName(info.name).asSubclass(SherlockActivity.class), intent).setup().get();

        ActionBar bar = page.getSupportActionBar();
        System.out.println("Started:     " + info.name);
        System.out.println("Action bar:  " + bar.getTitle());
        // Titles are read from the array list by index, which matches the bar only while its
        // entries are that array in the same order.
        for (int i = 0; i < bar.getNavigationItemCount(); i++) {
            System.out.println((i == bar.getSelectedNavigationIndex() ? "  [x] " : "  [ ] ")
                    + page.getResources().getStringArray(R.array.list)[i]);
        }
        System.out.println("WebView URL: "
                + ((WebView) page.findViewById(R.id.webView1)).getUrl());
        RoboMenu menu = new RoboMenu(page);
        // Builds the options menu into a RoboMenu through onCreatePanelMenu, the path the system
        // takes for the options panel.
        page.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        for (int i = 0; i < menu.size(); i++) {
            System.out.println("Menu item:   " + menu.getItem(i).getTitle());
        }
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // On a first start the About dialog is showing; otherwise the latest dialog may be null or
        // closed, and nothing is printed.
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog:      " + shadowOf(dialog).getTitle() + ": "
                    + ((TextView) dialog.findViewById(android.R.id.message)).getText());
        }
    }
}
