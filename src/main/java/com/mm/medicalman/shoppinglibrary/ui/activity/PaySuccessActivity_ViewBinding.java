/*
 * Wires the look-order view of PaySuccessActivity to its click handler, and detaches the listener
 * on unbind.
 */
package com.mm.medicalman.shoppinglibrary.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mm.medicalman.shoppinglibrary.R;

public class PaySuccessActivity_ViewBinding implements Unbinder {
  private PaySuccessActivity target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View lookOrderView;

  public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no tvLookOrder view.
    view = Utils.findRequiredView(source, R.id.tvLookOrder, "method 'onViewClicked'");
    lookOrderView = view;
    // ButterKnife's debouncing listener ignores taps that arrive before the previous click has
    // been handled, so the order screen opens only once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target = null;

    lookOrderView.setOnClickListener(null);
    lookOrderView = null;
  }
}
