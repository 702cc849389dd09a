/*
 * Takes each download the page's WebView starts and passes its URL to whatever app views it; the
 * agent, disposition, type and length are ignored.
 */
package com.pelnotor.guidehello;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * Hands a download that the page's WebView starts to the system.
 */
public class Custompage336218DownloadListener implements DownloadListener {
    private final Custompage336218 activity;

    public Custompage336218DownloadListener(Custompage336218 activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition,
            String mimetype, long contentLength) {
        // The Intent's data is the download URL parsed as it is, with no MIME type set.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
