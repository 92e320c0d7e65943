/*
 * Shows a web page whose address and title come from the launching intent's "url" and "title"
 * extras. initView asks WebPresenter to check the address, binds the WebView, loads the page and
 * then sets caching, JavaScript and two clients. The presenter reports an empty address back
 * through notUrl, which toasts and closes the screen. http and https links stay inside the view,
 * the page's own title replaces the intent title once loaded, Back walks the view's history first,
 * and the lifecycle methods resume, pause and tear down the WebView.
 */
package com.mm.medicalman.shoppinglibrary.ui.activity;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mm.medicalman.mylibrary.util.Logger;
import com.mm.medicalman.mylibrary.util.ToastUtils;
import com.mm.medicalman.shoppinglibrary.R;
import com.mm.medicalman.shoppinglibrary.R2;
import com.mm.medicalman.shoppinglibrary.base.BaseActivity;
import com.mm.medicalman.shoppinglibrary.base.BaseView;
import com.mm.medicalman.shoppinglibrary.ui.contract.UrlCheckContract;
import com.mm.medicalman.shoppinglibrary.ui.presenter.WebPresenter;

public class WebActivity extends BaseActivity<WebPresenter> implements UrlCheckContract.UrlCheckView {
    private static final String TAG = WebActivity.class.getCanonicalName();

    @BindView(R2.id.webView)
    WebView webView;

    private String url;

    @Override
    public int getContentView() {
        return R.layout.shopping_library_activity_web;
    }

    @Override
    protected BaseView getBaseView() {
        return this;
    }

    @Override
    public Class<WebPresenter> setPresenter() {
        return WebPresenter.class;
    }

    @Override
    public void initView() {
        url = getIntent().getStringExtra("url");
        // A missing or empty extra makes the presenter call notUrl, which finishes this activity.
        presenter.checkUrl(url);
        // The webView field stays null until this bind runs, so it must precede the loadUrl call
        // below.
        ButterKnife.bind(this);
        titleBar.setTitleText(getIntent().getStringExtra("title"));
        webView.loadUrl(url);

        //设置网页缓存
        if (Build.VERSION.SDK_INT >= 19) {
            // LOAD_CACHE_ELSE_NETWORK serves a cached copy even when it is stale and goes to the
            // network only when nothing is cached; the setting is applied only from API 19 up.
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        // Both overrides only pass progress and alert events on to the default handling.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });
        WebSettings webSettings = webView.getSettings();
        // 使JS可调用
        webSettings.setJavaScriptEnabled(true);
        // 支持通过JS打开新窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String extUrl) {
                Uri uri = Uri.parse(extUrl);
                Logger.log("打印Scheme", uri.getScheme() + "==" + extUrl);
                if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
                    view.loadUrl(extUrl);
                    return true;
                }
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                String titile = view.getTitle();
                // An empty page title is skipped so the title from the intent stays.
                if (!TextUtils.isEmpty(titile)) {
                    titleBar.setTitleText(titile);
                }
            }
        });

    }

    @Override
    public void getData() {

    }

    @Override
    public void onError(Throwable exception) {
        Logger.log(TAG, exception.toString());
    }

    @Override
    public void onLoadingStatus(int status) {
        hideLoadingDialog();
    }

    @Override
    public void notUrl() {
        ToastUtils.getInstance().showShortResource(WebActivity.this,R.string.shopping_lib_url_is_empty);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps back through the view's pages; only with no history left does it close
        // the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Clients are cleared and JavaScript switched off before destroy so that no page callback
        // reaches the closing activity; the null check covers a view that was never bound.
        if (webView != null) {
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearCache(true);
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The page is paused in onStop rather than onPause, so it keeps running while the screen
        // is only partly hidden.
        webView.onPause();
    }
}
