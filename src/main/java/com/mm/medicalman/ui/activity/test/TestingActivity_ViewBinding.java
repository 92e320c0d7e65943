/*
 * Connects TestingActivity's view fields and clicks to its layout. The constructor finds each view
 * by id under the source view and stores it in the activity. It sends clicks on five of those
 * views to the activity's onViewClicked, and keeps those five in fields so unbind can detach their
 * listeners. unbind nulls the activity's fields and the listeners once, and throws if called
 * again.
 */
package com.mm.medicalman.ui.activity.test;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mm.medicalman.R;

public class TestingActivity_ViewBinding implements Unbinder {
  private TestingActivity target;

  /**
   * The five click-view fields are kept only so that unbind can remove the listeners set here.
   */
  private View nextClickView;

  private View commitClickView;

  private View pageClickView;

  private View previousClickView;

  private View saveClickView;

  public TestingActivity_ViewBinding(TestingActivity target, View source) {
    this.target = target;

    View view;
    // Finding and casting are separate steps because the untyped view is also needed to attach the
    // click listener.
    view = Utils.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tvNext, "field 'tvNext'", TextView.class);
    nextClickView = view;
    // The debouncing listener drops clicks that come in quick succession, so a double tap reaches
    // onViewClicked once. All five views share onViewClicked, which tells them apart by the view
    // it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handling are fetched typed in one step; a missing id or a wrong type
    // makes the constructor throw.
    target.analysis = Utils.findRequiredViewAsType(source, R.id.analysis, "field 'analysis'", TextView.class);
    target.tvRightKey = Utils.findRequiredViewAsType(source, R.id.tvRightKey, "field 'tvRightKey'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvCommit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tvCommit, "field 'tvCommit'", TextView.class);
    commitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPage, "field 'tvPage' and method 'onViewClicked'");
    target.tvPage = Utils.castView(view, R.id.tvPage, "field 'tvPage'", TextView.class);
    pageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPrevious, "field 'tvPrevious' and method 'onViewClicked'");
    target.tvPrevious = Utils.castView(view, R.id.tvPrevious, "field 'tvPrevious'", TextView.class);
    previousClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.mLinearLayout, "field 'mLinearLayout'", LinearLayout.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rlBottom, "field 'rlBottom'", RelativeLayout.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.llRightKey = Utils.findRequiredViewAsType(source, R.id.llRightKey, "field 'llRightKey'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tvSave, "field 'tvSave'", TextView.class);
    saveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.nsvScroll = Utils.findRequiredViewAsType(source, R.id.nsvScroll, "field 'nsvScroll'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    TestingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind fails at the null check above.
    this.target = null;

    target.tvNext = null;
    target.analysis = null;
    target.tvRightKey = null;
    target.tvCommit = null;
    target.tvPage = null;
    target.tvPrevious = null;
    target.mRecyclerView = null;
    target.mLinearLayout = null;
    target.rlBottom = null;
    target.iv1 = null;
    target.llRightKey = null;
    target.tvSave = null;
    target.tvTime = null;
    target.nsvScroll = null;

    // The anonymous listeners hold the activity, so removing them drops the views' references to
    // it.
    nextClickView.setOnClickListener(null);
    nextClickView = null;
    commitClickView.setOnClickListener(null);
    commitClickView = null;
    pageClickView.setOnClickListener(null);
    pageClickView = null;
    previousClickView.setOnClickListener(null);
    previousClickView = null;
    saveClickView.setOnClickListener(null);
    saveClickView = null;
  }
}
