/*
 * Connects the exam layout to SubjectActivity. The constructor looks up each view by id, casts it
 * to the field's type and stores it on the target. It then attaches click listeners to the
 * previous and next buttons that forward to onViewClicked. unbind reverses this by clearing every
 * field and both listeners, so the activity no longer holds its views. The constructor must run
 * before the activity uses any bound field, and unbind may run only once.
 */
package com.mm.medicalman.ui.activity.subject;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mm.medicalman.R;

public class SubjectActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and that is how a second unbind call is detected.
   */
  private SubjectActivity target;

  /**
   * The previous and next buttons have no fields on the activity, so their views are kept here so
   * the listeners can be removed later.
   */
  private View previousView;

  private View nextView;

  public SubjectActivity_ViewBinding(SubjectActivity target, View source) {
    this.target = target;

    // A missing view, or one of the wrong type, throws, and the quoted text names the field in
    // that error.
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tvSelect, "field 'tvSelect'", TextView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tvTitleName, "field 'tvTitleName'", TextView.class);
    target.rbA = Utils.findRequiredViewAsType(source, R.id.rbA, "field 'rbA'", RadioButton.class);
    target.rbB = Utils.findRequiredViewAsType(source, R.id.rbB, "field 'rbB'", RadioButton.class);
    target.rbC = Utils.findRequiredViewAsType(source, R.id.rbC, "field 'rbC'", RadioButton.class);
    target.rbD = Utils.findRequiredViewAsType(source, R.id.rbD, "field 'rbD'", RadioButton.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.mRadioGroup, "field 'mRadioGroup'", RadioGroup.class);
    target.lrbA = Utils.findRequiredViewAsType(source, R.id.lrbA, "field 'lrbA'", RadioButton.class);
    target.lrbB = Utils.findRequiredViewAsType(source, R.id.lrbB, "field 'lrbB'", RadioButton.class);
    target.lrbC = Utils.findRequiredViewAsType(source, R.id.lrbC, "field 'lrbC'", RadioButton.class);
    target.lrbD = Utils.findRequiredViewAsType(source, R.id.lrbD, "field 'lrbD'", RadioButton.class);
    target.llSelect = Utils.findRequiredViewAsType(source, R.id.llSelect, "field 'llSelect'", LinearLayout.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.analysis = Utils.findRequiredViewAsType(source, R.id.analysis, "field 'analysis'", TextView.class);
    target.tvRightKey = Utils.findRequiredViewAsType(source, R.id.tvRightKey, "field 'tvRightKey'", TextView.class);
    target.tvPage = Utils.findRequiredViewAsType(source, R.id.tvPage, "field 'tvPage'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvPrevious, "method 'onViewClicked'");
    previousView = view;
    // A click is ignored while an earlier one is still being handled, so taps that come almost
    // together reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNext, "method 'onViewClicked'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SubjectActivity target = this.target;
    // A second unbind finds target already null and throws instead of touching views that were
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNumber = null;
    target.tvSelect = null;
    target.tvTitleName = null;
    target.rbA = null;
    target.rbB = null;
    target.rbC = null;
    target.rbD = null;
    target.mRadioGroup = null;
    target.lrbA = null;
    target.lrbB = null;
    target.lrbC = null;
    target.lrbD = null;
    target.llSelect = null;
    target.tv1 = null;
    target.analysis = null;
    target.tvRightKey = null;
    target.tvPage = null;

    // Removing the listeners drops the anonymous classes' hold on the activity.
    previousView.setOnClickListener(null);
    previousView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
