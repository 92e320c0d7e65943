/*
 * Binds UpdateBirthdayActivity's mFrameLayout, which the date picker uses as its container. The
 * constructor throws if the layout lacks that id. unbind clears the field and throws if called a
 * second time.
 */
package com.mm.medicalman.ui.activity.birthday;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mm.medicalman.R;

public class UpdateBirthdayActivity_ViewBinding implements Unbinder {
  private UpdateBirthdayActivity target;

  public UpdateBirthdayActivity_ViewBinding(UpdateBirthdayActivity target, View source) {
    this.target = target;

    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.mFrameLayout, "field 'mFrameLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    UpdateBirthdayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the reference lets the activity's layout be released after unbinding.
    target.mFrameLayout = null;
  }
}
