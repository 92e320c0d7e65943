/*
 * Wires UpdateEducationActivity's tvEducation field and its click handler to the layout, and
 * undoes both on unbind.
 */
package com.mm.medicalman.ui.activity.education;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.mm.medicalman.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UpdateEducationActivity_ViewBinding implements Unbinder {
  private UpdateEducationActivity target;

  private View view;

  public UpdateEducationActivity_ViewBinding(UpdateEducationActivity target, View source) {
    this.target = target;

    // Throws if the layout lacks tvEducation; the same view serves both as the field and as the
    // click source.
    view = Utils.findRequiredView(source, R.id.tvEducation, "field 'tvEducation' and method 'onViewClicked'");
    target.tvEducation = Utils.castView(view, R.id.tvEducation, "field 'tvEducation'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    UpdateEducationActivity target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEducation = null;

    // Removing the listener drops the anonymous handler that holds the activity.
    view.setOnClickListener(null);
    view = null;
  }
}
