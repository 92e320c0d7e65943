/*
 * Connects the restart button of AppErrorActivity to its onViewClicked handler through a
 * debouncing click listener. unbind removes that link so the activity is no longer held.
 */
package com.mm.medicalman.ui.activity.err;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mm.medicalman.R;

public class AppErrorActivity_ViewBinding implements Unbinder {
  private AppErrorActivity target;

  private View reStartAppView;

  public AppErrorActivity_ViewBinding(final AppErrorActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.reStartApp, "method 'onViewClicked'");
    reStartAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Target is cleared on the first call, so a second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Dropping the listener releases the anonymous class that holds the activity.
    reStartAppView.setOnClickListener(null);
    reStartAppView = null;
  }
}
