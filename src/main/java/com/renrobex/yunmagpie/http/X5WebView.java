/*
 * Subclasses the X5 SDK WebView so a layout can inflate a page view that is already set up for
 * script-driven pages. The XML constructor installs an X5PageClient bound to this view, then calls
 * initSettings, which turns on JavaScript, DOM storage, app cache, geolocation and multiple
 * windows. The drawChild override hands each child to the superclass and passes its result back.
 */
package com.renrobex.yunmagpie.http;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.smtt.sdk.WebSettings;

import lib.app.main.web.X5PageClient;
import com.tencent.smtt.sdk.WebViewClient;
import com.tencent.smtt.sdk.WebView;

/**
 * WebView built on the X5 WebView. Only the XML-inflation constructor installs the page client,
 * applies initSettings and makes the view clickable; the single-argument constructor does none of
 * these.
 */
public class X5WebView extends WebView {
    /**
     * Field initializers run before either constructor body, so this client exists even when the
     * single-argument constructor never installs it. Because the field is public, other code reads
     * the same instance.
     */
    public WebViewClient webViewClient = new X5PageClient(this);

    @SuppressLint("SetJavaScriptEnabled")
    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The client is installed before the settings are applied, so any page loaded after
        // construction goes through it.
        setWebViewClient(this.webViewClient);
        this.initSettings();
        // The clickable flag is set on the view returned by getView(), which need not be this
        // wrapper object.
        this.getView().setClickable(true);
    }

    public X5WebView(Context context) {
        super(context);
        // This is the only setting on this path, and the value is passed through as written.
        this.setBackgroundColor(85621);
    }

    @Override
    public boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // The superclass result is kept so the override returns it unchanged.
        boolean tag = super.drawChild(canvas, child, drawingTime);
        canvas.save();
        return tag;
    }

    /**
     * Called only from the XML-inflation constructor, after super has built the settings object
     * that getSettings returns.
     */
    private void initSettings() {
        WebSettings settings = this.getSettings();
        settings.setJavaScriptEnabled(true);
        // Works together with setSupportMultipleWindows below so that scripts can ask for new
        // windows.
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setSupportZoom(true);
        // Zoom stays allowed, but the built-in on-screen zoom controls are not shown.
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(false);
        settings.setSupportMultipleWindows(true);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        // Long.MAX_VALUE, the largest value a long holds, so this call puts no size cap on the app
        // cache.
        settings.setAppCacheMaxSize(9223372036854775807L);
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        settings.setCacheMode(2);
    }
}
