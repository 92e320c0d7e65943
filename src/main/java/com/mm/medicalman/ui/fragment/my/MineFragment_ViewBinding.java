/*
 * Binds MineFragment's four view fields by id and attaches one click listener to each of ten
 * views, every listener forwarding to onViewClicked. The lookup throws when an id is missing or a
 * view has the wrong type. unbind nulls the fragment's fields, removes every listener and drops
 * its own view references, and it may run only once.
 */
package com.mm.medicalman.ui.fragment.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mm.medicalman.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * The clickable views are kept here so unbind can remove their listeners; nine of them have no
   * field on the fragment.
   */
  private View tvLoginView;

  private View myEnrollView;

  private View myCourseView;

  private View myMistakeView;

  private View tvMineInfoView;

  private View tvToPayView;

  private View tvAboutView;

  private View tvSettingView;

  private View tvAgreementView;

  private View llUserFeedbackView;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception thrown if the view is missing.
    view = Utils.findRequiredView(source, R.id.tvLogin, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tvLogin, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    // ButterKnife's debouncing listener drops further clicks on any debounced view until the main
    // thread runs the re-enable it posts, so a quick double tap starts one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views are only bound as fields; they get no click listener.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.ivIsVip = Utils.findRequiredViewAsType(source, R.id.ivIsVip, "field 'ivIsVip'", ImageView.class);
    target.isNewMsg = Utils.findRequiredViewAsType(source, R.id.isNewMsg, "field 'isNewMsg'", ImageView.class);
    // This view and those after it are found only to attach the click listener, so no fragment
    // field is set.
    view = Utils.findRequiredView(source, R.id.myEnroll, "method 'onViewClicked'");
    myEnrollView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myCourse, "method 'onViewClicked'");
    myCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myMistake, "method 'onViewClicked'");
    myMistakeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMineInfo, "method 'onViewClicked'");
    tvMineInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvToPay, "method 'onViewClicked'");
    tvToPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAbout, "method 'onViewClicked'");
    tvAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSetting, "method 'onViewClicked'");
    tvSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAgreement, "method 'onViewClicked'");
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llUserFeedback, "method 'onViewClicked'");
    llUserFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw instead of touching null views.
    this.target = null;

    target.tvLogin = null;
    target.ivAvatar = null;
    target.ivIsVip = null;
    target.isNewMsg = null;

    // Removing the listeners releases their reference to the fragment, so views that outlive it do
    // not keep it alive.
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    myEnrollView.setOnClickListener(null);
    myEnrollView = null;
    myCourseView.setOnClickListener(null);
    myCourseView = null;
    myMistakeView.setOnClickListener(null);
    myMistakeView = null;
    tvMineInfoView.setOnClickListener(null);
    tvMineInfoView = null;
    tvToPayView.setOnClickListener(null);
    tvToPayView = null;
    tvAboutView.setOnClickListener(null);
    tvAboutView = null;
    tvSettingView.setOnClickListener(null);
    tvSettingView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
    llUserFeedbackView.setOnClickListener(null);
    llUserFeedbackView = null;
  }
}
