/*
 * Connects UpdateMajorActivity to its layout: finds the EditText by id into tvMajor and routes
 * debounced clicks on ivClear to onViewClicked, and unbind undoes both.
 */
package com.mm.medicalman.ui.activity.major;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mm.medicalman.R;

public class UpdateMajorActivity_ViewBinding implements Unbinder {
  private UpdateMajorActivity target;

  private View viewClear;

  public UpdateMajorActivity_ViewBinding(final UpdateMajorActivity target, View source) {
    this.target = target;

    View view;
    // Fails at bind time if the layout lacks this id or the view is not an EditText, so layout
    // changes must keep both.
    target.tvMajor = Utils.findRequiredViewAsType(source, R.id.tvMajor, "field 'tvMajor'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivClear, "method 'onViewClicked'");
    viewClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    UpdateMajorActivity target = this.target;
    // The target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMajor = null;

    // Removing the listener drops the anonymous listener's hold on the activity before the view
    // reference is released.
    viewClear.setOnClickListener(null);
    viewClear = null;
  }
}
