/*
 * Connects the three settings rows in a source view to SettingActivity's click handler and
 * disconnects them again. The constructor looks up each row, keeps a reference to it and sets a
 * debouncing listener that forwards the clicked view to onViewClicked. unbind drops the target and
 * removes every listener, so the rows no longer hold the activity.
 */
package com.mm.medicalman.shoppinglibrary.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mm.medicalman.shoppinglibrary.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View addressView;

  private View paySettingView;

  private View certificationView;

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and the description string
    // names the method in that error.
    view = Utils.findRequiredView(source, R.id.tvAddress, "method 'onViewClicked'");
    addressView = view;
    // The debouncing listener drops a click that follows another too closely, so one quick double
    // tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPaySetting, "method 'onViewClicked'");
    paySettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCertification, "method 'onViewClicked'");
    certificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind is rejected with an exception, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    addressView.setOnClickListener(null);
    addressView = null;
    paySettingView.setOnClickListener(null);
    paySettingView = null;
    certificationView.setOnClickListener(null);
    certificationView = null;
  }
}
