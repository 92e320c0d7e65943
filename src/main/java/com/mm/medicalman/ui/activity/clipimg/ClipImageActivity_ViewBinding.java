/*
 * Wires ClipImageActivity to its layout. Both clip layouts are looked up as required views. The
 * cancel and OK views are each stored in a field and given a debouncing listener that passes the
 * clicked view to onViewClicked, which tells them apart by id. unbind clears the fields and both
 * listeners, and throws if run twice.
 */
package com.mm.medicalman.ui.activity.clipimg;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mm.medicalman.R;
import com.mm.medicalman.ui.view.ClipViewLayout;

public class ClipImageActivity_ViewBinding implements Unbinder {
  private ClipImageActivity target;

  private View cancelView;

  private View okView;

  public ClipImageActivity_ViewBinding(final ClipImageActivity target, View source) {
    this.target = target;

    View view;
    target.clipViewLayoutCircle = Utils.findRequiredViewAsType(source, R.id.clipViewLayoutCircle, "field 'clipViewLayoutCircle'", ClipViewLayout.class);
    target.clipViewLayoutRectangle = Utils.findRequiredViewAsType(source, R.id.clipViewLayoutRectangle, "field 'clipViewLayoutRectangle'", ClipViewLayout.class);
    // One lookup serves both the btnCancel field and the click handler, so a missing id names both
    // in its error.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on because the activity's handler switches on its id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_ok, "field 'btOk' and method 'onViewClicked'");
    target.btOk = Utils.castView(view, R.id.bt_ok, "field 'btOk'", TextView.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ClipImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clipViewLayoutCircle = null;
    target.clipViewLayoutRectangle = null;
    target.btnCancel = null;
    target.btOk = null;

    // Removing the listeners drops their references to the activity.
    cancelView.setOnClickListener(null);
    cancelView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
