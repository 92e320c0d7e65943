/*
 * Attaches PasswordActivity's etPassword field and a debounced click on tvNext that calls
 * onViewClicked; unbind undoes both.
 */
package com.mm.medicalman.ui.activity.pass;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mm.medicalman.R;

public class PasswordActivity_ViewBinding implements Unbinder {
  private PasswordActivity target;

  private View nextView;

  public PasswordActivity_ViewBinding(final PasswordActivity target, View source) {
    this.target = target;

    View view;
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvNext, "method 'onViewClicked'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
	  public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PasswordActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPassword = null;

    // The listener is removed because the anonymous listener holds a reference to the activity.
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
