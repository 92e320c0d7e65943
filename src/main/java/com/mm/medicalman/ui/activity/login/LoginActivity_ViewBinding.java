/*
 * Connects LoginActivity to its layout. The constructor looks up the four fields by id and
 * attaches a debouncing click listener to six views. Each listener forwards to
 * target.onViewClicked, which switches on the view id. The views are kept in fields only so that
 * unbind can detach their listeners. unbind nulls the activity's fields, removes every listener
 * and drops each reference, and it may be called only once.
 */
package com.mm.medicalman.ui.activity.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mm.medicalman.R;
import com.mm.medicalman.mylibrary.widget.EditTextClearAble;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View agreementView;

  private View loginButton;

  private View registerView;

  private View forgetPasswordView;

  private View wxButton;

  private View zfbButton;

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditTextClearAble.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditTextClearAble.class);
    target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cbAgreement, "field 'cbAgreement'", CheckBox.class);
    // tvAgreement is both a field and a click source, so it is found once, cast to TextView for
    // the field, and the same view then gets the listener.
    view = Utils.findRequiredView(source, R.id.tvAgreement, "field 'tvAgreement' and method 'onViewClicked'");
    target.tvAgreement = Utils.castView(view, R.id.tvAgreement, "field 'tvAgreement'", TextView.class);
    agreementView = view;
    // The debouncing wrapper filters out rapid repeated clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Buttons with no matching field are looked up only to attach the listener; findRequiredView
    // fails if the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.btnLogin, "method 'onViewClicked'");
    loginButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRegister, "method 'onViewClicked'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvForgetPassword, "method 'onViewClicked'");
    forgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnWX, "method 'onViewClicked'");
    wxButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnZFB, "method 'onViewClicked'");
    zfbButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Calling unbind a second time throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etPassword = null;
    target.cbAgreement = null;
    target.tvAgreement = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // anonymous classes that capture the activity.
    agreementView.setOnClickListener(null);
    agreementView = null;
    loginButton.setOnClickListener(null);
    loginButton = null;
    registerView.setOnClickListener(null);
    registerView = null;
    forgetPasswordView.setOnClickListener(null);
    forgetPasswordView = null;
    wxButton.setOnClickListener(null);
    wxButton = null;
    zfbButton.setOnClickListener(null);
    zfbButton = null;
  }
}
