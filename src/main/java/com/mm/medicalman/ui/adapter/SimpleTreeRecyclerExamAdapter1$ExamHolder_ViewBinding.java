/*
 * Looks up each view of an exam row by resource id and assigns it to the matching field of the row
 * holder, then clears every field again on unbind. The constructor runs against an already
 * inflated row view. Each lookup is required, so a missing id or a view of another class fails
 * immediately rather than leaving a null field. unbind may succeed only once per binding instance.
 */
package com.mm.medicalman.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mm.medicalman.R;

public class SimpleTreeRecyclerExamAdapter1$ExamHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. It is set to null by unbind, which marks this binding as
   * spent.
   */
  private SimpleTreeRecyclerExamAdapter1.ExamHolder target;

  public SimpleTreeRecyclerExamAdapter1$ExamHolder_ViewBinding(
      SimpleTreeRecyclerExamAdapter1.ExamHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found or the view is not a TextView. The
    // quoted field name appears in that error message to say which field failed.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    // The divider fields are declared as plain View, so no type check or cast is done here.
    target.vLine = Utils.findRequiredView(source, R.id.vLine, "field 'vLine'");
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tvName1, "field 'tvName1'", TextView.class);
    target.ivIcon1 = Utils.findRequiredViewAsType(source, R.id.ivIcon1, "field 'ivIcon1'", ImageView.class);
    target.vLine1 = Utils.findRequiredView(source, R.id.vLine1, "field 'vLine1'");
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.mLinearLayout, "field 'mLinearLayout'", LinearLayout.class);
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll2, "field 'll2'", LinearLayout.class);
    target.flNotQx = Utils.findRequiredViewAsType(source, R.id.flNotQx, "field 'flNotQx'", FrameLayout.class);
    target.flIsQx = Utils.findRequiredViewAsType(source, R.id.flIsQx, "field 'flIsQx'", FrameLayout.class);
    target.tvLast = Utils.findRequiredViewAsType(source, R.id.tvLast, "field 'tvLast'", TextView.class);
    target.tvPageNumber = Utils.findRequiredViewAsType(source, R.id.tvPageNumber, "field 'tvPageNumber'", TextView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tvNext, "field 'tvNext'", TextView.class);
    target.analysis = Utils.findRequiredViewAsType(source, R.id.analysis, "field 'analysis'", TextView.class);
    target.tvRightKey = Utils.findRequiredViewAsType(source, R.id.tvRightKey, "field 'tvRightKey'", TextView.class);
    target.llRightKey = Utils.findRequiredViewAsType(source, R.id.llRightKey, "field 'llRightKey'", LinearLayout.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tvTitleName, "field 'tvTitleName'", TextView.class);
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tvSelect, "field 'tvSelect'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
    target.flOk = Utils.findRequiredViewAsType(source, R.id.flOk, "field 'flOk'", FrameLayout.class);
    target.tvOK = Utils.findRequiredViewAsType(source, R.id.tvOK, "field 'tvOK'", TextView.class);
  }

  @Override
  public void unbind() {
    SimpleTreeRecyclerExamAdapter1.ExamHolder target = this.target;
    // A second unbind call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding no longer holds the
    // holder even while it is being emptied.
    this.target = null;

    // Nulling every view field releases the row's views from the holder once it is unbound.
    target.tvName = null;
    target.ivIcon = null;
    target.vLine = null;
    target.ll = null;
    target.tvName1 = null;
    target.ivIcon1 = null;
    target.vLine1 = null;
    target.ll1 = null;
    target.mLinearLayout = null;
    target.ll2 = null;
    target.flNotQx = null;
    target.flIsQx = null;
    target.tvLast = null;
    target.tvPageNumber = null;
    target.tvNext = null;
    target.analysis = null;
    target.tvRightKey = null;
    target.llRightKey = null;
    target.tvTitleName = null;
    target.tvSelect = null;
    target.tvNumber = null;
    target.flOk = null;
    target.tvOK = null;
  }
}
