/*
 * Connects BuySuccessActivity to its inflated layout. The constructor looks up each required view
 * by id, stores it in the activity's field, and hooks tvBack to onViewClicked through a debouncing
 * listener. unbind undoes this once, clearing the fields and the listener so the view tree no
 * longer holds the activity.
 */
package com.mm.medicalman.ui.activity.buysuccess;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mm.medicalman.R;

public class BuySuccessActivity_ViewBinding implements Unbinder {
  private BuySuccessActivity target;

  /**
   * Kept so unbind can detach the click listener from the back view.
   */
  private View backView;

  public BuySuccessActivity_ViewBinding(final BuySuccessActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is absent or the view has the
    // wrong type.
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvBuyWay = Utils.findRequiredViewAsType(source, R.id.tvBuyWay, "field 'tvBuyWay'", TextView.class);
    target.tvBuyDate = Utils.findRequiredViewAsType(source, R.id.tvBuyDate, "field 'tvBuyDate'", TextView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tvOrderId, "field 'tvOrderId'", TextView.class);
    target.tvBuyStatus = Utils.findRequiredViewAsType(source, R.id.tvBuyStatus, "field 'tvBuyStatus'", TextView.class);
    target.ivSuccess = Utils.findRequiredViewAsType(source, R.id.ivSuccess, "field 'ivSuccess'", ImageView.class);
    target.tvSuccess = Utils.findRequiredViewAsType(source, R.id.tvSuccess, "field 'tvSuccess'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvBack, "method 'onViewClicked'");
    backView = view;
    // The debouncing listener ignores repeat clicks in quick succession, so a double tap does not
    // call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BuySuccessActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrice = null;
    target.tvName = null;
    target.tvBuyWay = null;
    target.tvBuyDate = null;
    target.tvOrderId = null;
    target.tvBuyStatus = null;
    target.ivSuccess = null;
    target.tvSuccess = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
