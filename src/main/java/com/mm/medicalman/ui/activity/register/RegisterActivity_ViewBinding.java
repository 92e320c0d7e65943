/*
 * Connects RegisterActivity's view fields and click handling to a root view, and undoes this on
 * unbind. The constructor finds each required view by id, assigns the seven fields, and routes
 * clicks on btnGetCode, tvAgreement, tvLogin and btnRegister to onViewClicked. The four clickable
 * views are kept in fields of their own because tvLogin and btnRegister have no field in the
 * activity, and unbind needs all four to remove their listeners. unbind clears target first, so a
 * second call throws IllegalStateException.
 */
package com.mm.medicalman.ui.activity.register;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mm.medicalman.R;
import com.mm.medicalman.mylibrary.widget.EditTextClearAble;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * Held only so unbind can detach its listener. The other three view fields work the same way.
   */
  private View btnGetCodeView;

  private View tvAgreementView;

  private View tvLoginView;

  private View btnRegisterView;

  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditTextClearAble.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditTextClearAble.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditTextClearAble.class);
    target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.etConfirmPassword, "field 'etConfirmPassword'", EditTextClearAble.class);
    View view;
    // findRequiredView followed by castView keeps the plain view for the listener while the field
    // receives the typed TextView. The description names both the field and the method, for the
    // error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.btnGetCode, "field 'btnGetCode' and method 'onViewClicked'");
    target.btnGetCode = Utils.castView(view, R.id.btnGetCode, "field 'btnGetCode'", TextView.class);
    btnGetCodeView = view;
    // DebouncingOnClickListener collapses rapid repeated clicks into a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cbAgreement, "field 'cbAgreement'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tvAgreement, "field 'tvAgreement' and method 'onViewClicked'");
    target.tvAgreement = Utils.castView(view, R.id.tvAgreement, "field 'tvAgreement'", TextView.class);
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvLogin has no field in the activity, so only its click listener is set.
    view = Utils.findRequiredView(source, R.id.tvLogin, "method 'onViewClicked'");
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRegister, "method 'onViewClicked'");
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etCode = null;
    target.etPassword = null;
    target.etConfirmPassword = null;
    target.btnGetCode = null;
    target.cbAgreement = null;
    target.tvAgreement = null;

    // Removing the listeners stops these views from holding the activity through the anonymous
    // listener objects.
    btnGetCodeView.setOnClickListener(null);
    btnGetCodeView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
  }
}
