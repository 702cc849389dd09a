/*
 * Robolectric tests for ActionBarHelper's list navigation and menu, DialogFactory's About dialog
 * and StartupHelper's once-only first start, each on a page built with setup.
 */
package com.pelnotor.guidehello;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Jobs 10 to 12: the page list, the About dialog and the first start. */
@RunWith(RobolectricTestRunner.class)
public class HelperTest {
    @Test
    public void choosingAnotherPageInTheListStartsItAndThePageOnScreenNothing() {
        Custompage336218 page = Robolectric.buildActivity(Custompage336218.class).setup().get();
        ActionBar bar = page.getSupportActionBar();
        // Custompage336218 is third in PAGES, so setup selects index 2 and, since that is the
        // current page, starts nothing.
        assertEquals(2, bar.getSelectedNavigationIndex());
        assertNull(shadowOf(page).getNextStartedActivity());

        bar.setSelectedNavigationItem(0);
        // Idling the main looper runs any work pending from the selection before the started
        // intent is read.
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(Custompage336216.class.getName(), started.getComponent().getClassName());
        // The listener reselects current after starting the other page, so the bar still shows 2.
        assertEquals(2, bar.getSelectedNavigationIndex());
        ShadowLooper.idleMainLooper();
        // That reselection reaches the listener as position 2, which equals current, so no second
        // start follows.
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void aboutShowsDialogZeroAndOkClosesIt() {
        Custompage336216 page = Robolectric.buildActivity(Custompage336216.class).setup().get();
        // Closes the first-start About dialog, so the next latest dialog comes from the menu.
        ShadowDialog.getLatestDialog().dismiss();

        assertTrue(shadowOf(page).clickMenuItem(R.id.about));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(page.getString(R.string.app_name), shadowOf(dialog).getTitle().toString());
        assertEquals(page.getString(R.string.about_text),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // OK has no listener of its own, so the click only dismisses; idling lets the dismissal
        // finish.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());

        // An id that is not the About item makes the click report false.
        assertFalse(shadowOf(page).clickMenuItem(R.id.webView1));
    }

    @Test
    public void firstStartAloneShowsTheAboutDialog() {
        Robolectric.buildActivity(Custompage336216.class).setup();
        // The first build shows the About dialog; the second finds the stored flag and shows none,
        // so the count stays 1.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        Robolectric.buildActivity(Custompage336216.class).setup();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }
}
