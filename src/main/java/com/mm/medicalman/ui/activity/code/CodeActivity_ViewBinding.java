/*
 * Binds CodeActivity's code field and hooks the next view to onViewClicked through a debouncing
 * listener. unbind nulls the field, detaches the listener and throws if called twice.
 */
package com.mm.medicalman.ui.activity.code;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mm.medicalman.R;

public class CodeActivity_ViewBinding implements Unbinder {
  private CodeActivity target;

  /**
   * Held only so unbind can remove its click listener.
   */
  private View nextView;

  public CodeActivity_ViewBinding(final CodeActivity target, View source) {
    this.target = target;

    View view;
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvNext, "method 'onViewClicked'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CodeActivity target = this.target;
    // target is nulled on the first unbind, so this detects a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCode = null;

    nextView.setOnClickListener(null);
    nextView = null;
  }
}
