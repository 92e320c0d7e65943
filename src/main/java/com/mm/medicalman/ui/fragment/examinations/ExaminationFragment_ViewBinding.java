/*
 * Attaches an examinations ExaminationFragment to its layout. The constructor finds the avatar,
 * name, count, tab strip and pager by id and stores them in the fragment's fields. It then binds
 * the mistake and record links so taps reach onViewClicked. unbind clears each field and both
 * listeners, and the fragment calls it from onDestroyView.
 */
package com.mm.medicalman.ui.fragment.examinations;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.mm.medicalman.R;

public class ExaminationFragment_ViewBinding implements Unbinder {
  private ExaminationFragment target;

  /**
   * Retained so that unbind can clear the listeners set in the constructor.
   */
  private View mistakeView;
  private View recordView;

  public ExaminationFragment_ViewBinding(final ExaminationFragment target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, if the id is missing or the view is of
    // another type.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvExamNumber = Utils.findRequiredViewAsType(source, R.id.tvExamNumber, "field 'tvExamNumber'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvMistake, "field 'tvMistake' and method 'onViewClicked'");
    target.tvMistake = Utils.castView(view, R.id.tvMistake, "field 'tvMistake'", TextView.class);
    mistakeView = view;
    // Debounced, so taps in quick succession reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRecord, "field 'tvRecord' and method 'onViewClicked'");
    target.tvRecord = Utils.castView(view, R.id.tvRecord, "field 'tvRecord'", TextView.class);
    recordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExaminationFragment target = this.target;
    // Unbinding twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvName = null;
    target.tvExamNumber = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.tvMistake = null;
    target.tvRecord = null;

    mistakeView.setOnClickListener(null);
    mistakeView = null;
    recordView.setOnClickListener(null);
    recordView = null;
  }
}
