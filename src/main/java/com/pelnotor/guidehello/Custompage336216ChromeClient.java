/*
 * Drives the page's action-bar spinner from its WebView's load progress and keeps the page's
 * showProgress flag matching what is shown.
 */
package com.pelnotor.guidehello;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows the page's indeterminate progress in the action bar while its WebView loads.
 */
public class Custompage336216ChromeClient extends WebChromeClient {
    private final Custompage336216 activity;

    public Custompage336216ChromeClient(Custompage336216 activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Below 100 the spinner shows only while loadingEnabled is set, and otherwise nothing
        // changes; 100 always hides it, so 40 then 100 shows and then hides.
        if (newProgress < 100 && activity.loadingEnabled) {
            activity.showProgress = true;
            activity.showActionProgress();
        } else if (newProgress >= 100) {
            activity.showProgress = false;
            activity.hideActionProgress();
        }
    }
}
