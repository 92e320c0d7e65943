/*
 * Connects SetUserInfoActivity's annotated fields and its click handler to the views in the
 * layout. The constructor looks up each id in source, checks that the view is present and of the
 * declared type, and stores it in the activity. The four clickable views also get a listener that
 * forwards to onViewClicked. unbind reverses all of this: it clears the activity fields, detaches
 * the listeners and drops its own references, and it may be called only once.
 */
package com.mm.medicalman.ui.activity.userinfo;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mm.medicalman.R;

public class SetUserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks the binding as cleared.
   */
  private SetUserInfoActivity target;

  /**
   * Kept only so unbind can remove the listener; btnNext has no field in the activity.
   */
  private View viewBtnNext;

  private View viewEtBirthday;

  private View viewEtEducation;

  private View viewBtnGetCode;

  public SetUserInfoActivity_ViewBinding(final SetUserInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException that names the field when the id is
    // missing from source or the view is not of the given class.
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.man = Utils.findRequiredViewAsType(source, R.id.man, "field 'man'", RadioButton.class);
    target.girl = Utils.findRequiredViewAsType(source, R.id.girl, "field 'girl'", RadioButton.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.mRadioGroup, "field 'mRadioGroup'", RadioGroup.class);
    target.etNativePlace = Utils.findRequiredViewAsType(source, R.id.etNativePlace, "field 'etNativePlace'", EditText.class);
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.etPhoneNumber, "field 'etPhoneNumber'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    // A view that is both a field and a click target is found once, cast for the field, and
    // remembered for unbind.
    view = Utils.findRequiredView(source, R.id.btnGetCode, "field 'btnGetCode' and method 'onViewClicked'");
    target.btnGetCode = Utils.castView(view, R.id.btnGetCode, "field 'btnGetCode'", TextView.class);
    viewBtnGetCode = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not run
    // onViewClicked twice for the same press.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etIDNumber = Utils.findRequiredViewAsType(source, R.id.etIDNumber, "field 'etIDNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.etBirthday, "field 'etBirthday' and method 'onViewClicked'");
    target.etBirthday = Utils.castView(view, R.id.etBirthday, "field 'etBirthday'", TextView.class);
    viewEtBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.etEducation, "field 'etEducation' and method 'onViewClicked'");
    target.etEducation = Utils.castView(view, R.id.etEducation, "field 'etEducation'", TextView.class);
    viewEtEducation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etMajor = Utils.findRequiredViewAsType(source, R.id.etMajor, "field 'etMajor'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", EditText.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    // btnNext is needed only for its click, so no activity field is assigned.
    view = Utils.findRequiredView(source, R.id.btnNext, "method 'onViewClicked'");
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SetUserInfoActivity target = this.target;
    // A second unbind throws here instead of failing on references that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.man = null;
    target.girl = null;
    target.mRadioGroup = null;
    target.etNativePlace = null;
    target.etPhoneNumber = null;
    target.etCode = null;
    target.btnGetCode = null;
    target.etIDNumber = null;
    target.etBirthday = null;
    target.etEducation = null;
    target.etMajor = null;
    target.etAddress = null;
    target.ll = null;

    // The listeners are removed so these views stop holding the anonymous listeners that reference
    // the activity.
    viewBtnGetCode.setOnClickListener(null);
    viewBtnGetCode = null;
    viewEtBirthday.setOnClickListener(null);
    viewEtBirthday = null;
    viewEtEducation.setOnClickListener(null);
    viewEtEducation = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
  }
}
