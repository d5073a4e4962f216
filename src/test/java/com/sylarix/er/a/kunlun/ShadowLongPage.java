package com.sylarix.er.a.kunlun;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

/**
 * The phone's web renderer, as far as the app asks it: Robolectric's WebView loads and lays out no page; this one
 * reports a page it was given as started and finished, and holds it 3000 px high at scale 1. Used by the start
 * command and the tests of documents shown for reading.
 */
@Implements(WebView.class)
public class ShadowLongPage extends ShadowWebView {
    @RealObject
    private WebView page;

    @Implementation
    protected void loadUrl(String url) {
        super.loadUrl(url);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (getWebViewClient() != null) {
                getWebViewClient().onPageStarted(page, url, null);
                getWebViewClient().onPageFinished(page, url);
            }
        });
    }

    @Implementation
    protected int getContentHeight() {
        return 3000;
    }

    @Implementation
    protected float getScale() {
        return 1f;
    }
}
