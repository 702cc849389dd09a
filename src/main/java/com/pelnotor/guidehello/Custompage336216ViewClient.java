/*
 * Decides which links the page's WebView loads itself and sends the rest to other apps as
 * ACTION_VIEW intents; false lets the WebView load the URL, true stops it.
 */
package com.pelnotor.guidehello;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps web, file and about URLs in the page's WebView and hands every other scheme to the system.
 */
public class Custompage336216ViewClient extends WebViewClient {
    private final Custompage336216 activity;

    public Custompage336216ViewClient(Custompage336216 activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        // Case is ignored; a URL without a scheme gives null, matches nothing and goes to the
        // system.
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)
                || "file".equalsIgnoreCase(scheme) || "about".equalsIgnoreCase(scheme)) {
            return false;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            // No app takes this scheme: the page stays as it is.
        }
        // Returns true even when no app took the URL, so the WebView never loads mailto: or tel:
        // itself.
        return true;
    }
}
