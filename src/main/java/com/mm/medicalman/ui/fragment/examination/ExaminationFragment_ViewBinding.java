/*
 * Connects an ExaminationFragment to its inflated layout. The constructor looks up each view by
 * id, stores it in the fragment's fields, and wires the two text links to onViewClicked; unbind
 * reverses all of it. The fragment keeps the returned Unbinder and calls unbind from
 * onDestroyView.
 */
package com.mm.medicalman.ui.fragment.examination;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mm.medicalman.R;

public class ExaminationFragment_ViewBinding implements Unbinder {
  private ExaminationFragment target;

  /**
   * Kept so that unbind can remove the click listeners after the fragment's fields are nulled.
   */
  private View mistakeView;
  private View recordView;

  public ExaminationFragment_ViewBinding(final ExaminationFragment target, View source) {
    this.target = target;

    // A required lookup fails with an exception naming the field if the layout lacks the id or the
    // view has another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvMistake, "field 'tvMistake' and method 'onViewClicked'");
    target.tvMistake = Utils.castView(view, R.id.tvMistake, "field 'tvMistake'", TextView.class);
    mistakeView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap
    // reaches onViewClicked once.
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
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvExamNumber = Utils.findRequiredViewAsType(source, R.id.tvExamNumber, "field 'tvExamNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    ExaminationFragment target = this.target;
    // A binding can be cleared only once, because the first call sets target to null and a second
    // unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.ivAvatar = null;
    target.tvMistake = null;
    target.tvRecord = null;
    target.tvName = null;
    target.tvExamNumber = null;

    mistakeView.setOnClickListener(null);
    mistakeView = null;
    recordView.setOnClickListener(null);
    recordView = null;
  }
}
