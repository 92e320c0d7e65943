/*
 * Looks up ExaminationActivity's views by id and stores them in its fields. tvBtn and tvAction
 * both go to the one onViewClicked handler, which tells them apart by view id. Every lookup is
 * required, so a layout missing any of these ids fails during binding with the quoted description.
 * unbind clears the fields and listeners so the activity is no longer held.
 */
package com.mm.medicalman.ui.activity.examination;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mm.medicalman.R;

public class ExaminationActivity_ViewBinding implements Unbinder {
  private ExaminationActivity target;

  private View tvBtnView;

  private View tvActionView;

  public ExaminationActivity_ViewBinding(final ExaminationActivity target, View source) {
    this.target = target;

    View view;
    target.rivAvatar = Utils.findRequiredViewAsType(source, R.id.rivAvatar, "field 'rivAvatar'", ImageView.class);
    // tvBtn is both a field and a click target, so it is looked up once, cast for the field, and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.tvBtn, "field 'tvBtn' and method 'onViewClicked'");
    target.tvBtn = Utils.castView(view, R.id.tvBtn, "field 'tvBtn'", TextView.class);
    tvBtnView = view;
    // The debouncing listener drops rapid repeated clicks before they reach the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onViewClicked(clickView);
      }
    });
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvFullMarks = Utils.findRequiredViewAsType(source, R.id.tvFullMarks, "field 'tvFullMarks'", TextView.class);
    target.tvPassScore = Utils.findRequiredViewAsType(source, R.id.tvPassScore, "field 'tvPassScore'", TextView.class);
    target.tvCompositionType = Utils.findRequiredViewAsType(source, R.id.tvCompositionType, "field 'tvCompositionType'", TextView.class);
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tvIntro, "field 'tvIntro'", TextView.class);
    // tvAction has no field; only its view is kept, so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tvAction, "method 'onViewClicked'");
    tvActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onViewClicked(clickView);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy is needed because the field is cleared before the target's views are nulled
    // through it.
    ExaminationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rivAvatar = null;
    target.tvBtn = null;
    target.tvDate = null;
    target.tvFullMarks = null;
    target.tvPassScore = null;
    target.tvCompositionType = null;
    target.tvIntro = null;

    tvBtnView.setOnClickListener(null);
    tvBtnView = null;
    tvActionView.setOnClickListener(null);
    tvActionView = null;
  }
}
