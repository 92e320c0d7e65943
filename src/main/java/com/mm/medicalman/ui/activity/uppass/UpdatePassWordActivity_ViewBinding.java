/*
 * Connects UpdatePassWordActivity's layout to its fields and click handler. The constructor looks
 * up each required view by id, assigns it to the activity's field, and routes taps on tvGetCode
 * and tvSave to onViewClicked through debouncing listeners. unbind clears those fields and
 * listeners again and may run only once.
 */
package com.mm.medicalman.ui.activity.uppass;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mm.medicalman.R;

public class UpdatePassWordActivity_ViewBinding implements Unbinder {
  private UpdatePassWordActivity target;

  /**
   * getCodeView and saveView are held only so unbind can remove their click listeners.
   */
  private View getCodeView;

  private View saveView;

  public UpdatePassWordActivity_ViewBinding(final UpdatePassWordActivity target, View source) {
    this.target = target;

    View view;
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.etPhoneNumber, "field 'etPhoneNumber'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    // One lookup serves both the tvGetCode field and its click listener, and the message names
    // both, so a missing id reports which binding failed.
    view = Utils.findRequiredView(source, R.id.tvGetCode, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tvGetCode, "field 'tvGetCode'", TextView.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.etConfirmPassword, "field 'etConfirmPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvSave, "method 'onViewClicked'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    UpdatePassWordActivity target = this.target;
    // A second call throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhoneNumber = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.etPassword = null;
    target.etConfirmPassword = null;

    getCodeView.setOnClickListener(null);
    getCodeView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
