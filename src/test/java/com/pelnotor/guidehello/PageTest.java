/*
 * Robolectric tests of the pages as activities: launcher resolution, the asset each page loads,
 * the navigation extra, saving and recreating state, back handling, the refresh item and the ad
 * lifecycle. The helpers fake a followed link by pushing two history entries into the WebView
 * shadow, and they read the last URL the page's WebView was asked to load. Every test builds fresh
 * pages with setup, which takes them through create, start and resume.
 */
package com.pelnotor.guidehello;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.ActionBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;

/** Jobs 1 to 6 and 13: the pages as the launcher and the system drive them. */
@RunWith(RobolectricTestRunner.class)
public class PageTest {
    /**
     * The intent extra naming a file relative to the page's asset folder; an empty value falls
     * back to index.html, as the navigation test checks.
     */
    static final String EXTRA = "com.pelnotor.guidehello.NAVIGATION_PAGE";
    /**
     * The URL prefix that WebView maps to the app's assets folder.
     */
    static final String ASSETS = "file:///android_asset/";

    /** Gives the page's WebView a history of its index and one more file, as a tapped link does. */
    static void followLink(Custompage336216 page) {
        // After the two pushes the current entry is more.html, and index.html lies behind it for
        // back to reach.
        shadowOf(page.webView).pushEntryToHistory(ASSETS + "Custompage336216/index.html");
        shadowOf(page.webView).pushEntryToHistory(ASSETS + "Custompage336216/more.html");
    }

    static String loadedUrl(Activity page) {
        // Finds the WebView by id, so it works for any page type, not only Custompage336216.
        return shadowOf((WebView) page.findViewById(R.id.webView1)).getLastLoadedUrl();
    }

    @Test
    public void launcherStartsTheFirstPageWithItsListAndMenu() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(launch, 0);
        // The manifest's launcher must be Custompage336216.
        assertEquals(Custompage336216.class.getName(), info.activityInfo.name);

        Custompage336216 page = Robolectric.buildActivity(Custompage336216.class,
                launch.setClassName(info.activityInfo.packageName, info.activityInfo.name))
                .setup().get();
        assertEquals(ASSETS + "Custompage336216/index.html", loadedUrl(page));
        ActionBar bar = page.getSupportActionBar();
        assertEquals(ActionBar.NAVIGATION_MODE_LIST, bar.getNavigationMode());
        // Four entries, one for each page in PAGES.
        assertEquals(4, bar.getNavigationItemCount());

        RoboMenu menu = new RoboMenu(page);
        page.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        // The titles come from the app menu resource, through the page's own menu creation.
        assertEquals("Refresh", menu.findItem(R.id.refresh).getTitle().toString());
        assertEquals("About", menu.findItem(R.id.about).getTitle().toString());
    }

    @Test
    public void everyPageLoadsItsOwnIndexFromTheAssets() throws Exception {
        Class<?>[] pages = {Custompage336216.class, Custompage336217.class,
                Custompage336218.class, Custompage336219.class};
        for (Class<?> type : pages) {
            Activity page = Robolectric.buildActivity(type.asSubclass(Activity.class)).setup().get();
            String name = type.getSimpleName();
            assertEquals(ASSETS + name + "/index.html", loadedUrl(page));
            // Opening and closing the asset proves the file exists; open throws IOException
            // otherwise.
            page.getAssets().open(name + "/index.html").close();
        }
    }

    @Test
    public void navigationExtraOpensAFileOfThePageFolderAndAnEmptyOneTheDefault() throws Exception {
        // "/more.html" is appended to the page folder, giving Custompage336216/more.html.
        Intent intent = new Intent().putExtra(EXTRA, "/more.html");
        Activity page = Robolectric.buildActivity(Custompage336216.class, intent).setup().get();
        assertEquals(ASSETS + "Custompage336216/more.html", loadedUrl(page));
        page.getAssets().open("Custompage336216/more.html").close();

        // An empty extra counts as absent, so the page loads its default index.
        intent = new Intent().putExtra(EXTRA, "");
        page = Robolectric.buildActivity(Custompage336216.class, intent).setup().get();
        assertEquals(ASSETS + "Custompage336216/index.html", loadedUrl(page));
    }

    @Test
    public void recreatedPageKeepsItsViewStateAndRestoresItsHistoryInsteadOfTheDefault() {
        ActivityController<Custompage336216> controller =
                Robolectric.buildActivity(Custompage336216.class).setup();
        followLink(controller.get());
        Bundle saved = new Bundle();
        controller.saveInstanceState(saved);
        // The saved bundle must carry the view hierarchy state, so views with ids keep their state
        // across recreation.
        assertNotNull(saved.getBundle("android:viewHierarchyState"));

        Custompage336216 recreated = controller.recreate().get();
        // The recreated WebView shows more.html with history behind it, so the restored history
        // wins over the default start URL.
        assertEquals(ASSETS + "Custompage336216/more.html", recreated.webView.getUrl());
        assertTrue(recreated.webView.canGoBack());
    }

    @Test
    public void backWalksTheHistoryFirstThenClosesThePage() {
        Custompage336216 page = Robolectric.buildActivity(Custompage336216.class).setup().get();
        followLink(page);

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // With history to go back to, the key is consumed and calls goBack once, and the page
        // stays open.
        assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(1, shadowOf(page.webView).getGoBackInvocations());
        assertFalse(page.isFinishing());

        // After one step back no history is left, so the second key press calls no goBack and the
        // count stays 1.
        page.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(1, shadowOf(page.webView).getGoBackInvocations());
        // onBackPressed then closes the page.
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void refreshReloadsTheWebView() {
        Custompage336216 page = Robolectric.buildActivity(Custompage336216.class).setup().get();
        // The refresh item reports the click as handled and reloads the WebView exactly once.
        assertTrue(shadowOf(page).clickMenuItem(R.id.refresh));
        assertEquals(1, shadowOf(page.webView).getReloadInvocations());
    }

    @Test
    public void noAdIsPlacedAndTheAdLifecycleRunsToTheEnd() {
        ActivityController<Custompage336216> controller =
                Robolectric.buildActivity(Custompage336216.class).setup();
        LinearLayout holder = (LinearLayout) controller.get().findViewById(R.id.contentLayout);
        // The holder keeps only its WebView, so no ad view was added.
        assertEquals(1, holder.getChildCount());
        assertNotNull(holder.findViewById(R.id.webView1));
        // Runs pause, stop and destroy through the page's callbacks and checks that the page ends
        // up destroyed.
        controller.pause().stop().destroy();
        assertTrue(controller.get().isDestroyed());
    }
}
