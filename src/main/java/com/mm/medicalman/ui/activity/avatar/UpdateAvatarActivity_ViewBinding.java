/*
 * Connects UpdateAvatarActivity to its layout. The constructor finds ivAvatar, stores it in the
 * activity as an ImageView and routes its clicks to onViewClicked through a debouncing listener.
 * unbind undoes this by clearing the field and the listener, and throws if it is called a second
 * time.
 */
package com.mm.medicalman.ui.activity.avatar;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mm.medicalman.R;

public class UpdateAvatarActivity_ViewBinding implements Unbinder {
  private UpdateAvatarActivity target;

  private View clickView;

  public UpdateAvatarActivity_ViewBinding(final UpdateAvatarActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivAvatar, "field 'ivAvatar' and method 'onViewClicked'");
    target.ivAvatar = Utils.castView(view, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    // The clicked view is kept so that unbind can remove its listener later.
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    UpdateAvatarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
