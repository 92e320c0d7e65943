/*
 * Connects the activity's annotated fields to views in the inflated layout and sends clicks on the
 * confirm button, through a debouncing listener, to onViewClicked. The constructor fills every
 * field; unbind clears them and the click listener once, and a second call throws
 * IllegalStateException.
 */
package com.mm.medicalman.ui.activity.mymistake;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import com.mm.medicalman.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MyMistakeActivity_ViewBinding implements Unbinder {
  private MyMistakeActivity target;

  /**
   * Holds the confirm view separately so unbind can detach its click listener after the activity
   * field is cleared.
   */
  private View viewDetermine;

  public MyMistakeActivity_ViewBinding(final MyMistakeActivity target, View source) {
    this.target = target;

    View view;
    target.tvSingleElection = Utils.findRequiredViewAsType(source, R.id.tvSingleElection, "field 'tvSingleElection'", TextView.class);
    target.tvMultipleSelection = Utils.findRequiredViewAsType(source, R.id.tvMultipleSelection, "field 'tvMultipleSelection'", TextView.class);
    target.tvJudge = Utils.findRequiredViewAsType(source, R.id.tvJudge, "field 'tvJudge'", TextView.class);
    // findRequiredView is used here instead of the typed form because the same view is needed both
    // as the field and as the click target.
    view = Utils.findRequiredView(source, R.id.tvDetermine, "field 'tvDetermine' and method 'onViewClicked'");
    target.tvDetermine = Utils.castView(view, R.id.tvDetermine, "field 'tvDetermine'", TextView.class);
    viewDetermine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.llType = Utils.findRequiredViewAsType(source, R.id.llType, "field 'llType'", RadioGroup.class);
    target.llExamType = Utils.findRequiredViewAsType(source, R.id.llExamType, "field 'llExamType'", RadioGroup.class);
    target.llQuestionType = Utils.findRequiredViewAsType(source, R.id.llQuestionType, "field 'llQuestionType'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    MyMistakeActivity target = this.target;
    // A null target means unbind already ran, so a repeated call fails rather than silently
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSingleElection = null;
    target.tvMultipleSelection = null;
    target.tvJudge = null;
    target.tvDetermine = null;
    target.llType = null;
    target.llExamType = null;
    target.llQuestionType = null;

    viewDetermine.setOnClickListener(null);
    viewDetermine = null;
  }
}
