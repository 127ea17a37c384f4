package com.renrobex.yunmagpie.http;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.smtt.sdk.WebSettings;

import lib.app.main.web.X5PageClient;
import lib.web.kit.view.WebPageClient;
import video.player.WebViewApi;

/**
 * WebView built on WebViewApi. Only the XML-inflation constructor installs the page client,
 * applies initSettings and makes the view clickable; the single-argument constructor does none of
 * these.
 */
public class X5WebView extends WebViewApi {
    /**
     * Field initializers run before the constructor body, so this client already exists when
     * setWebViewClient is called.
     */
    public WebPageClient webViewClient = new X5PageClient(this);

    @SuppressLint("SetJavaScriptEnabled")
    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWebViewClient(this.webViewClient);
        this.initSettings();
        this.getView().setClickable(true);
    }

    public X5WebView(Context context) {
        super(context);
        this.setBackgroundColor(85621);
    }

    @Override
    public boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean tag = super.drawChild(canvas, child, drawingTime);
        canvas.save();
        return tag;
    }

    private void initSettings() {
        WebSettings settings = this.getSettings();
        settings.o(true);
        settings.n(true);
        settings.b(true);
        // SINGLE_COLUMN lays page content out in one column at the view's width.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.z(true);
        settings.h(false);
        settings.B(false);
        settings.y(true);
        settings.e(true);
        settings.k(true);
        settings.m(true);
        // 9223372036854775807L is Long.MAX_VALUE, so this setting puts no limit on the app cache
        // size.
        settings.setAppCacheMaxSize(9223372036854775807L);
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        settings.a(2);
    }
}
