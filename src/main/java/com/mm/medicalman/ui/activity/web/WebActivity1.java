/*
 * Opens the URL from the intent's "url" extra in a CustomWebView and sets the title bar from the
 * "title" extra. Link taps go through a WebViewClient that loads the tapped URL in the same view.
 */
package com.mm.medicalman.ui.activity.web;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mm.medicalman.R;
import com.mm.medicalman.base.BaseActivity;
import com.mm.medicalman.wxapi.CustomWebView;

public class WebActivity1 extends BaseActivity{

    @BindView(R.id.webView)
    CustomWebView webView;

    @Override
    public void initView() {
        ButterKnife.bind(this);
        // The title comes straight from the intent, so a missing "title" extra passes null to the
        // title bar.
        titleBar.setTitleText(getIntent().getStringExtra("title"));
        String url=getIntent().getStringExtra("url");
        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient(){
            // Keep navigation inside this WebView
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }

    @Override
    public int getContentView() {
        return R.layout.activity_web1;

    }

    @Override
    public void getData() {

    }

    @Override
    public void setPresenter() {

    }
}
