/*
 * Connects each view field of the enrollment order screen to the view with the matching id inside
 * a given root, and later clears those fields. The constructor does every lookup at once, so a
 * missing or wrongly typed view fails at bind time rather than at first use. unbind may run once,
 * after which the target is dropped.
 */
package com.mm.medicalman.ui.activity.orderdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mm.medicalman.R;

public class EnrollOrderDetailsActivity_ViewBinding implements Unbinder {
  private EnrollOrderDetailsActivity target;

  public EnrollOrderDetailsActivity_ViewBinding(EnrollOrderDetailsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not of the given class;
    // the quoted field name appears in that error.
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tvTitleName, "field 'tvTitleName'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tvOrderNumber, "field 'tvOrderNumber'", TextView.class);
    target.tvOrderTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvOrderTotalPrice, "field 'tvOrderTotalPrice'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tvPhoneNumber, "field 'tvPhoneNumber'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tvOrderTime, "field 'tvOrderTime'", TextView.class);
    target.tvPaymentMethod = Utils.findRequiredViewAsType(source, R.id.tvPaymentMethod, "field 'tvPaymentMethod'", TextView.class);
    target.isPay = Utils.findRequiredViewAsType(source, R.id.isPay, "field 'isPay'", ImageView.class);
    target.tvUpdateData = Utils.findRequiredViewAsType(source, R.id.tvUpdateData, "field 'tvUpdateData'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tvReason, "field 'tvReason'", TextView.class);
    target.llReason = Utils.findRequiredViewAsType(source, R.id.llReason, "field 'llReason'", LinearLayout.class);
    // vLine is a plain View, so it needs a presence check only and no type cast.
    target.vLine = Utils.findRequiredView(source, R.id.vLine, "field 'vLine'");
  }

  @Override
  public void unbind() {
    EnrollOrderDetailsActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first, so the binding no longer holds the activity even
    // before its fields are nulled.
    this.target = null;

    target.tvTitleName = null;
    target.tvOrderNumber = null;
    target.tvOrderTotalPrice = null;
    target.tvNumber = null;
    target.tvTime = null;
    target.tvUserName = null;
    target.tvPhoneNumber = null;
    target.tvOrderTime = null;
    target.tvPaymentMethod = null;
    target.isPay = null;
    target.tvUpdateData = null;
    target.tvReason = null;
    target.llReason = null;
    target.vLine = null;
  }
}
