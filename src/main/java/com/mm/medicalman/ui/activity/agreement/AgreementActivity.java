/*
 * Shows the user agreement page in a WebView under the title bar. initView binds the view, sets
 * the title, loads the page and installs a client so that links followed from the page open in the
 * same WebView. Most of the AgreementView and BaseActivity callbacks are left empty.
 */
package com.mm.medicalman.ui.activity.agreement;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mm.medicalman.R;
import com.mm.medicalman.base.BaseActivity;
import com.mm.medicalman.mylibrary.util.ToastUtils;

/**
 * <p>description：用户协议<p>
 */
public class AgreementActivity extends BaseActivity<Object> implements AgreementView {
    @BindView(R.id.tvAgreement)
    WebView tvAgreement;

    @Override
    public int getContentView() {
        return R.layout.activity_agreement;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);

        titleBar.setTitleText(getString(R.string.app_agreement_activity_title_name));
        tvAgreement.loadUrl("https://portal.example/index/nav/agreement");
        //加载客户端
        tvAgreement.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads the tapped link into this same WebView and returns the default result, so
                // following links keeps navigation inside this screen.
                view.loadUrl(url);//调用loadurl方法为webView加入链接
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }

    public void setData(String result) {

    }

    @Override
    public void getData() {
    }

    @Override
    public void setPresenter() {

    }

    @Override
    public void onLoadingStatus(int status) {
        // The status value is not read: every status just hides the loading dialog.
        hideLoadingDialog();
    }

    public void sendToast(String msg) {
        ToastUtils.getInstance().showShort(this, msg);
    }

    @Override
    public void onError(Throwable e) {

    }
}
