/*
 * Binds a GoodsPayActivity to its layout with ButterKnife. The constructor fills the seven view
 * fields by id and routes clicks on tvConfirmPay to the activity's no-argument onViewClicked.
 * unbind clears the fields and that one listener, and it fails if called a second time.
 */
package com.mm.medicalman.shoppinglibrary.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mm.medicalman.shoppinglibrary.R;

public class GoodsPayActivity_ViewBinding implements Unbinder {
  private GoodsPayActivity target;

  /**
   * Only the confirm button has a listener, so it is the one view kept here for unbind to detach.
   */
  private View viewConfirmPay;

  public GoodsPayActivity_ViewBinding(final GoodsPayActivity target, View source) {
    this.target = target;

    View view;
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.cbWxChart = Utils.findRequiredViewAsType(source, R.id.cbWxChart, "field 'cbWxChart'", CheckBox.class);
    target.flWeChart = Utils.findRequiredViewAsType(source, R.id.flWeChart, "field 'flWeChart'", FrameLayout.class);
    target.cbZFB = Utils.findRequiredViewAsType(source, R.id.cbZFB, "field 'cbZFB'", CheckBox.class);
    target.flZFB = Utils.findRequiredViewAsType(source, R.id.flZFB, "field 'flZFB'", FrameLayout.class);
    target.llSelect = Utils.findRequiredViewAsType(source, R.id.llSelect, "field 'llSelect'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvConfirmPay, "field 'tvConfirmPay' and method 'onViewClicked'");
    target.tvConfirmPay = Utils.castView(view, R.id.tvConfirmPay, "field 'tvConfirmPay'", TextView.class);
    viewConfirmPay = view;
    // The debouncing listener drops a click that comes too soon after the last one, which keeps a
    // quick double tap from calling payOrder twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    GoodsPayActivity target = this.target;
    // Nulling target right after this check is what makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrice = null;
    target.cbWxChart = null;
    target.flWeChart = null;
    target.cbZFB = null;
    target.flZFB = null;
    target.llSelect = null;
    target.tvConfirmPay = null;

    viewConfirmPay.setOnClickListener(null);
    viewConfirmPay = null;
  }
}
