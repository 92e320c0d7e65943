/*
 * Binds the target activity's views to its fields and sends clicks on the commit, page, previous
 * and next text views to one handler. The constructor looks up each required view by id in source
 * and casts it to the field's type. For the four clickable views it also keeps a reference and
 * installs a debouncing listener that calls target.onViewClicked. unbind may run only once: it
 * clears the target's view fields and removes the four listeners so this object no longer reaches
 * the activity or its views.
 */
package com.mm.medicalman.ui.activity.onlineexam;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mm.medicalman.R;

public class OnLineTestActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which uses null here to mean the bindings are already cleared.
   */
  private OnLineTestActivity target;

  /**
   * The clickable views are kept separately from the target's fields so unbind can still remove
   * their listeners after those fields are nulled.
   */
  private View viewTvCommit;

  private View viewTvLast;

  private View viewTvPage;

  private View viewTvNext;

  public OnLineTestActivity_ViewBinding(final OnLineTestActivity target, View source) {
    this.target = target;

    View view;
    target.flExamView = Utils.findRequiredViewAsType(source, R.id.flExamView, "field 'flExamView'", FrameLayout.class);
    target.llName = Utils.findRequiredViewAsType(source, R.id.llName, "field 'llName'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rlBottom, "field 'rlBottom'", RelativeLayout.class);
    // findRequiredView throws if the id is absent from source; the description string only feeds
    // that error message.
    view = Utils.findRequiredView(source, R.id.tvCommit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tvCommit, "field 'tvCommit'", TextView.class);
    viewTvCommit = view;
    // The debouncing listener drops repeat clicks that arrive before the previous click has been
    // handled, so one tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvPage, "field 'tvPage' and method 'onViewClicked'");
    target.tvPage = Utils.castView(view, R.id.tvPage, "field 'tvPage'", TextView.class);
    viewTvPage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLast, "field 'tvLast' and method 'onViewClicked'");
    target.tvLast = Utils.castView(view, R.id.tvLast, "field 'tvLast'", TextView.class);
    viewTvLast = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tvNext, "field 'tvNext'", TextView.class);
    viewTvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    OnLineTestActivity target = this.target;
    // A second unbind call ends here with an exception instead of touching already-nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flExamView = null;
    target.llName = null;
    target.mRecyclerView = null;
    target.rlBottom = null;
    target.tvCommit = null;
    target.tvTime = null;
    target.tvPage = null;
    target.tvLast = null;
    target.tvNext = null;

    // Removing the listeners drops the anonymous listeners, which capture target, from the views.
    viewTvCommit.setOnClickListener(null);
    viewTvCommit = null;
    viewTvPage.setOnClickListener(null);
    viewTvPage = null;
    viewTvLast.setOnClickListener(null);
    viewTvLast = null;
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
  }
}
