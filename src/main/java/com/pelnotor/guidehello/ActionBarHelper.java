/*
 * Sets up the ActionBarSherlock bar that every page shares. setup fills list navigation from a
 * title array and starts whichever page is chosen, addMenuItems inflates the app menu, and
 * handleMenuItem answers it. Titles are matched to PAGES by position, so the array and PAGES must
 * keep the same order and length. A choice of About asks the activity for dialog 0.
 */
package com.pelnotor.guidehello;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.widget.ArrayAdapter;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.util.Arrays;
import java.util.List;

/**
 * The action bar shared by the pages: its mode setting, the page list and the app's menu.
 */
public class ActionBarHelper {
    /** The pages in the order of the string array "list". */
    private static final List<Class<?>> PAGES = Arrays.<Class<?>>asList(Custompage336216.class,
            Custompage336217.class, Custompage336218.class, Custompage336219.class);

    /**
     * Returns the integer resource action_bar_mode unchanged; what each value means is left to the
     * caller.
     */
    public static int getMode(Context context) {
        return context.getResources().getInteger(R.integer.action_bar_mode);
    }

    /** Puts the action bar in list navigation over the page titles; choosing a page starts it. */
    public static void setup(final ActionBar actionBar, String[] list) {
        Context themed = actionBar.getThemedContext();
        Context context = themed;
        // The themed context may wrap the activity in one or more ContextWrappers, so base
        // contexts are followed until the owning Activity is reached; the chain must end in an
        // Activity or the cast fails.
        while (!(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        final Activity activity = (Activity) context;
        // The index of this page in PAGES, which is also its index in the title list;
        // Custompage336218 gives 2, and an activity not in PAGES gives -1.
        final int current = PAGES.indexOf(activity.getClass());

        // The themed context makes the spinner rows match the bar's theme rather than the
        // activity's.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(themed,
                android.R.layout.simple_spinner_item, list);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
        actionBar.setListNavigationCallbacks(adapter, new ActionBar.OnNavigationListener() {
            @Override
            public boolean onNavigationItemSelected(int itemPosition, long itemId) {
                // Choosing the page already shown does nothing. Any other position starts the page
                // at that index in PAGES. Reselecting current afterwards calls this listener again
                // with current, so no second start follows.
                if (itemPosition != current) {
                    activity.startActivity(new Intent(activity, PAGES.get(itemPosition)));
                    // The page on screen stays the one selected when the user comes back to it.
                    actionBar.setSelectedNavigationItem(current);
                }
                // Every position is reported as handled, including the current one.
                return true;
            }
        });
        // Runs after the callbacks are set, so the listener fires with current and starts nothing.
        actionBar.setSelectedNavigationItem(current);
    }

    public static void addMenuItems(MenuInflater inflater, Menu menu) {
        inflater.inflate(R.menu.app_menu, menu);
    }

    /** Answers the app menu's items; false for an item it does not know. */
    public static boolean handleMenuItem(Activity activity, MenuItem item) {
        if (item.getItemId() == R.id.about) {
            // The same id 0 that StartupHelper shows at first start.
            activity.showDialog(0);
            return true;
        }
        return false;
    }
}
