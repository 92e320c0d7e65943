/*
 * Connects WebActivity1's webView field to the R.id.webView view in the given layout and clears it
 * on unbind. The constructor fails if that view is absent or is not a CustomWebView.
 */
package com.mm.medicalman.ui.activity.web;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mm.medicalman.R;
import com.mm.medicalman.wxapi.CustomWebView;

public class WebActivity1_ViewBinding implements Unbinder {
  private WebActivity1 target;

  public WebActivity1_ViewBinding(WebActivity1 target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", CustomWebView.class);
  }

  @Override
  public void unbind() {
    WebActivity1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
