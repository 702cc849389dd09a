/*
 * Robolectric tests that call the Custompage336216 page's WebView clients and download listener
 * directly through its WebView shadow and check the effects on the page. Each test builds its own
 * page with setup, so the flags and the record of started activities begin fresh.
 */
package com.pelnotor.guidehello;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/** Jobs 7 to 9: the clients and the download listener that a page gives its WebView. */
@RunWith(RobolectricTestRunner.class)
public class ClientTest {
    /**
     * JUnit makes a new instance for each test, so these initializers give every test its own
     * created and resumed page.
     */
    private final Custompage336216 page =
            Robolectric.buildActivity(Custompage336216.class).setup().get();
    private final ShadowWebView web = shadowOf(page.webView);

    /**
     * Depth-first search of the view tree for a ProgressBar.
     */
    private static boolean showsProgressBar(View view) {
        if (view instanceof ProgressBar) {
            // isShown needs the bar and every ancestor to be visible, so a hidden spinner counts
            // as absent.
            return view.isShown();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsProgressBar(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void progressSpinnerStandsInTheRefreshItemWhileAPageLoads() {
        View decor = page.getWindow().getDecorView();
        // Progress 40 with loading on must put a visible spinner somewhere under the decor view.
        web.getWebChromeClient().onProgressChanged(page.webView, 40);
        assertTrue(page.showProgress);
        assertTrue(showsProgressBar(decor));

        web.getWebChromeClient().onProgressChanged(page.webView, 100);
        assertFalse(page.showProgress);
        assertFalse(showsProgressBar(decor));

        // With loading off, progress below 100 changes nothing, so showProgress stays false as the
        // 100 call left it.
        page.loadingEnabled = false;
        web.getWebChromeClient().onProgressChanged(page.webView, 40);
        assertFalse(page.showProgress);
    }

    @Test
    public void webLinksStayInTheWebViewAndOtherSchemesGoToTheSystem() {
        for (String url : new String[] {"http://localhost/", "https://localhost/",
                "file:///android_asset/Custompage336216/more.html", "about:blank"}) {
            // The URL is the assertion message, so a failure names it.
            assertFalse(url, web.getWebViewClient().shouldOverrideUrlLoading(page.webView, url));
        }
        // None of the kept schemes may start an activity.
        assertNull(shadowOf(page).getNextStartedActivity());

        // mailto goes out as ACTION_VIEW, with the URL unchanged as its data.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(page.webView, "mailto:a@localhost"));
        Intent sent = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sent.getAction());
        assertEquals("mailto:a@localhost", sent.getDataString());
    }

    @Test
    public void linkThatNoAppTakesLeavesThePageAsItIs() {
        // checkActivities makes startActivity throw ActivityNotFoundException when no activity
        // resolves the intent, which the view client must catch.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(page.webView, "tel:123"));
        // The start threw, so nothing is recorded and the page is still open.
        assertNull(shadowOf(page).getNextStartedActivity());
        assertFalse(page.isFinishing());
    }

    @Test
    public void downloadIsHandedToTheSystem() {
        // Only the URL reaches the Intent; the other arguments are ignored.
        web.getDownloadListener().onDownloadStart("http://localhost/guide.pdf", "agent",
                "attachment", "application/pdf", 10);
        Intent sent = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sent.getAction());
        assertEquals("http://localhost/guide.pdf", sent.getDataString());
    }
}
