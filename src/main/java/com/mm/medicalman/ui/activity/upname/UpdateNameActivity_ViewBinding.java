/*
 * Binds the tvUserName field and routes clicks on ivClear to onViewClicked, which takes no view
 * argument. unbind clears the field, detaches the listener and nulls target, so calling it twice
 * throws.
 */
package com.mm.medicalman.ui.activity.upname;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mm.medicalman.R;

public class UpdateNameActivity_ViewBinding implements Unbinder {
  private UpdateNameActivity target;

  private View ivClearView;

  public UpdateNameActivity_ViewBinding(final UpdateNameActivity target, View source) {
    this.target = target;

    // Fails if the layout has no tvUserName view or it is not an EditText.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ivClear, "method 'onViewClicked'");
    ivClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    UpdateNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUserName = null;

    // Detaching the listener stops the clear button from holding a reference to the activity.
    ivClearView.setOnClickListener(null);
    ivClearView = null;
  }
}
