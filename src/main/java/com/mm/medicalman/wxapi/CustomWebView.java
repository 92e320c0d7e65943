/*
 * Each of the three constructors calls init after the WebView superclass is built, so a view
 * inflated from XML and one created in code get the same settings.
 */
package com.mm.medicalman.wxapi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * The WebView of the web pages (news, banners): JavaScript and DOM storage on, pages fitted to the
 * screen width.
 */
public class CustomWebView extends WebView {

    public CustomWebView(Context context) {
        super(context);
        init();
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Wide viewport with overview mode lets a page use its own viewport width and then zooms
        // out so the whole width fits the view.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // A plain WebChromeClient gives JavaScript dialogs such as alert a default handler instead
        // of leaving them unhandled.
        setWebChromeClient(new WebChromeClient());
    }
}
