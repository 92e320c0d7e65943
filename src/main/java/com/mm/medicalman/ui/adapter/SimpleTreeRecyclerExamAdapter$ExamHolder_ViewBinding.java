/*
 * Wires each view field of SimpleTreeRecyclerExamAdapter.ExamHolder to its view in the row layout,
 * and later clears those fields again. The constructor looks up every id under the given source
 * view and stores the result straight into the holder's package-visible fields, cast to each
 * field's type. unbind nulls the same set of fields and the stored target, so the constructor must
 * run first and unbind can succeed only once. The object is reached through ButterKnife.bind in
 * ExamHolder's constructor.
 */
package com.mm.medicalman.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mm.medicalman.R;

/**
 * Implementing Unbinder lets whoever holds this object release every view reference with a single
 * unbind call.
 */
public class SimpleTreeRecyclerExamAdapter$ExamHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; it is non-null from construction until unbind, and unbind relies on
   * that null to detect a second call.
   */
  private SimpleTreeRecyclerExamAdapter.ExamHolder target;

  /**
   * source is the row's root view that ExamHolder received. Every id below must exist under it, or
   * the lookup throws and only the fields assigned before the failing line are set.
   */
  public SimpleTreeRecyclerExamAdapter$ExamHolder_ViewBinding(SimpleTreeRecyclerExamAdapter.ExamHolder target,
      View source) {
    this.target = target;

    // The string names the field in the lookup's error message. The class argument casts the found
    // view, so a widget of a different type at that id fails here rather than at first use.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    // vLine and vLine1 are bound as plain View with no cast, so any widget type at those ids is
    // accepted.
    target.vLine = Utils.findRequiredView(source, R.id.vLine, "field 'vLine'");
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tvName1, "field 'tvName1'", TextView.class);
    target.ivIcon1 = Utils.findRequiredViewAsType(source, R.id.ivIcon1, "field 'ivIcon1'", ImageView.class);
    target.vLine1 = Utils.findRequiredView(source, R.id.vLine1, "field 'vLine1'");
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tvSelect, "field 'tvSelect'", TextView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tvTitleName, "field 'tvTitleName'", TextView.class);
    target.rbA = Utils.findRequiredViewAsType(source, R.id.rbA, "field 'rbA'", RadioButton.class);
    target.rbB = Utils.findRequiredViewAsType(source, R.id.rbB, "field 'rbB'", RadioButton.class);
    target.rbC = Utils.findRequiredViewAsType(source, R.id.rbC, "field 'rbC'", RadioButton.class);
    target.rbD = Utils.findRequiredViewAsType(source, R.id.rbD, "field 'rbD'", RadioButton.class);
    target.rbE = Utils.findRequiredViewAsType(source, R.id.rbE, "field 'rbE'", RadioButton.class);
    target.rbF = Utils.findRequiredViewAsType(source, R.id.rbF, "field 'rbF'", RadioButton.class);
    target.rbG = Utils.findRequiredViewAsType(source, R.id.rbG, "field 'rbG'", RadioButton.class);
    target.rbH = Utils.findRequiredViewAsType(source, R.id.rbH, "field 'rbH'", RadioButton.class);
    target.rbI = Utils.findRequiredViewAsType(source, R.id.rbI, "field 'rbI'", RadioButton.class);
    // rbA to rbI are the single-choice buttons the adapter shows together with this group; lrbA to
    // lrbI below are the multi-choice set shown together with llSelect.
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.mRadioGroup, "field 'mRadioGroup'", RadioGroup.class);
    target.lrbA = Utils.findRequiredViewAsType(source, R.id.lrbA, "field 'lrbA'", RadioButton.class);
    target.lrbB = Utils.findRequiredViewAsType(source, R.id.lrbB, "field 'lrbB'", RadioButton.class);
    target.lrbC = Utils.findRequiredViewAsType(source, R.id.lrbC, "field 'lrbC'", RadioButton.class);
    target.lrbD = Utils.findRequiredViewAsType(source, R.id.lrbD, "field 'lrbD'", RadioButton.class);
    target.lrbE = Utils.findRequiredViewAsType(source, R.id.lrbE, "field 'lrbE'", RadioButton.class);
    target.lrbF = Utils.findRequiredViewAsType(source, R.id.lrbF, "field 'lrbF'", RadioButton.class);
    target.lrbG = Utils.findRequiredViewAsType(source, R.id.lrbG, "field 'lrbG'", RadioButton.class);
    target.lrbH = Utils.findRequiredViewAsType(source, R.id.lrbH, "field 'lrbH'", RadioButton.class);
    target.lrbI = Utils.findRequiredViewAsType(source, R.id.lrbI, "field 'lrbI'", RadioButton.class);
    target.llSelect = Utils.findRequiredViewAsType(source, R.id.llSelect, "field 'llSelect'", LinearLayout.class);
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll2, "field 'll2'", LinearLayout.class);
    // flNotQx and flIsQx are alternative frames of a question row; the adapter makes one visible
    // and the other gone, based on the node state.
    target.flNotQx = Utils.findRequiredViewAsType(source, R.id.flNotQx, "field 'flNotQx'", FrameLayout.class);
    target.flIsQx = Utils.findRequiredViewAsType(source, R.id.flIsQx, "field 'flIsQx'", FrameLayout.class);
    target.tvLast = Utils.findRequiredViewAsType(source, R.id.tvLast, "field 'tvLast'", TextView.class);
    target.tvPageNumber = Utils.findRequiredViewAsType(source, R.id.tvPageNumber, "field 'tvPageNumber'", TextView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tvNext, "field 'tvNext'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied into a local before the field is cleared, so the nulling below still
    // reaches the holder.
    SimpleTreeRecyclerExamAdapter.ExamHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view reference the constructor set is dropped, so the holder no longer keeps those
    // views reachable; any read of these fields after unbind yields null.
    target.tvName = null;
    target.ivIcon = null;
    target.vLine = null;
    target.ll = null;
    target.tvName1 = null;
    target.ivIcon1 = null;
    target.vLine1 = null;
    target.ll1 = null;
    target.tvNumber = null;
    target.tvSelect = null;
    target.tvTitleName = null;
    target.rbA = null;
    target.rbB = null;
    target.rbC = null;
    target.rbD = null;
    target.rbE = null;
    target.rbF = null;
    target.rbG = null;
    target.rbH = null;
    target.rbI = null;
    target.mRadioGroup = null;
    target.lrbA = null;
    target.lrbB = null;
    target.lrbC = null;
    target.lrbD = null;
    target.lrbE = null;
    target.lrbF = null;
    target.lrbG = null;
    target.lrbH = null;
    target.lrbI = null;
    target.llSelect = null;
    target.ll2 = null;
    target.flNotQx = null;
    target.flIsQx = null;
    target.tvLast = null;
    target.tvPageNumber = null;
    target.tvNext = null;
  }
}
