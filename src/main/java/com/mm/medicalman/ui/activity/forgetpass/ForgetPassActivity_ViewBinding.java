/*
 * Links ForgetPassActivity's annotated fields to views found by id under a source view, and sends
 * clicks on three views to onViewClicked. Each lookup fails if the id is missing or the view has
 * the wrong type. The three clickable views are also kept in private fields, so unbind can remove
 * their listeners after the activity's own fields are nulled. unbind may run only once per
 * binding.
 */
package com.mm.medicalman.ui.activity.forgetpass;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mm.medicalman.R;
import com.mm.medicalman.mylibrary.widget.EditTextClearAble;

public class ForgetPassActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null until unbind; null means the bindings have been cleared.
   */
  private ForgetPassActivity target;

  /**
   * These references are kept apart from target's fields, because unbind nulls those fields before
   * it removes the listeners.
   */
  private View btnGetCodeView;
  private View tvLoginView;
  private View btnForgetPasswordView;

  public ForgetPassActivity_ViewBinding(final ForgetPassActivity target, View source) {
    this.target = target;

    // A scratch variable, reused for each view that needs both a field and a click listener.
    View view;
    // Each description string names the field in the error raised when the view is missing or has
    // the wrong type.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditTextClearAble.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditTextClearAble.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditTextClearAble.class);
    target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.etConfirmPassword, "field 'etConfirmPassword'", EditTextClearAble.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.llTitle, "field 'llTitle'", LinearLayout.class);
    target.llName = Utils.findRequiredViewAsType(source, R.id.llName, "field 'llName'", LinearLayout.class);
    // Finding and casting happen in separate steps, because the same uncast View is also stored
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.btnGetCode, "field 'btnGetCode' and method 'onViewClicked'");
    target.btnGetCode = Utils.castView(view, R.id.btnGetCode, "field 'btnGetCode'", TextView.class);
    btnGetCodeView = view;
    // DebouncingOnClickListener drops a repeat click that lands right after an earlier one, then
    // hands the click to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llSex = Utils.findRequiredViewAsType(source, R.id.llSex, "field 'llSex'", LinearLayout.class);
    target.llBirthday = Utils.findRequiredViewAsType(source, R.id.llBirthday, "field 'llBirthday'", LinearLayout.class);
    target.llPhoneNumber = Utils.findRequiredViewAsType(source, R.id.llPhoneNumber, "field 'llPhoneNumber'", LinearLayout.class);
    // This field is a plain View, so it needs no cast.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    view = Utils.findRequiredView(source, R.id.tvLogin, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tvLogin, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnForgetPassword, "field 'btnForgetPassword' and method 'onViewClicked'");
    target.btnForgetPassword = Utils.castView(view, R.id.btnForgetPassword, "field 'btnForgetPassword'", Button.class);
    btnForgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPassActivity target = this.target;
    // A second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so any later unbind call fails the check above.
    this.target = null;

    // Nulling the view fields leaves the activity holding no references to the layout.
    target.etPhone = null;
    target.etCode = null;
    target.etPassword = null;
    target.etConfirmPassword = null;
    target.ivIcon = null;
    target.llTitle = null;
    target.llName = null;
    target.btnGetCode = null;
    target.llSex = null;
    target.llBirthday = null;
    target.llPhoneNumber = null;
    target.view = null;
    target.tvLogin = null;
    target.btnForgetPassword = null;

    // The listeners are removed so these views can no longer call into the activity.
    btnGetCodeView.setOnClickListener(null);
    btnGetCodeView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    btnForgetPasswordView.setOnClickListener(null);
    btnForgetPasswordView = null;
  }
}
