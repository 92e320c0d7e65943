/*
 * Binds UpdateSexActivity's two row labels to its fields and routes taps on llMan and llGirl to
 * onViewClicked through debouncing listeners; unbind clears the fields and listeners and throws if
 * called twice.
 */
package com.mm.medicalman.ui.activity.upsex;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mm.medicalman.R;

public class UpdateSexActivity_ViewBinding implements Unbinder {
  private UpdateSexActivity target;

  /**
   * The row views are kept only so unbind can detach their listeners, since llMan and llGirl have
   * no field in the activity.
   */
  private View manView;

  private View girlView;

  public UpdateSexActivity_ViewBinding(final UpdateSexActivity target, View source) {
    this.target = target;

    View view;
    target.tvMan = Utils.findRequiredViewAsType(source, R.id.tvMan, "field 'tvMan'", TextView.class);
    target.tvGirl = Utils.findRequiredViewAsType(source, R.id.tvGirl, "field 'tvGirl'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llMan, "method 'onViewClicked'");
    manView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llGirl, "method 'onViewClicked'");
    girlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    UpdateSexActivity target = this.target;
    // target also serves as the bound flag: setting it to null here makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMan = null;
    target.tvGirl = null;

    manView.setOnClickListener(null);
    manView = null;
    girlView.setOnClickListener(null);
    girlView = null;
  }
}
