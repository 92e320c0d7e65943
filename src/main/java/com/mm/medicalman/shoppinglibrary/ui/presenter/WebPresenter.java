/*
 * Checks a web page address before it is loaded: a null or empty one makes the view run notUrl,
 * while any other value is accepted with no further check.
 */
package com.mm.medicalman.shoppinglibrary.ui.presenter;

import android.text.TextUtils;

import com.mm.medicalman.shoppinglibrary.base.BasePresenter;
import com.mm.medicalman.shoppinglibrary.ui.contract.UrlCheckContract;

public class WebPresenter extends BasePresenter<UrlCheckContract.UrlCheckView> {

    public WebPresenter() {
    }

    public void checkUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            view.notUrl();
            return;
        }

    }


}
