/*
 * Connects the about screen's eight views to the activity's fields and clears them again. The
 * constructor looks up each id in the given root view and casts it to the declared type, failing
 * if a view is absent or of another type. unbind sets every field back to null and may run only
 * once.
 */
package com.mm.medicalman.ui.activity.about;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mm.medicalman.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    // The quoted text is used only to label the error raised when this view cannot be found or
    // cast.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    target.tvAppName = Utils.findRequiredViewAsType(source, R.id.tvAppName, "field 'tvAppName'", TextView.class);
    target.tvSynopsis = Utils.findRequiredViewAsType(source, R.id.tvSynopsis, "field 'tvSynopsis'", TextView.class);
    target.ivQRCode = Utils.findRequiredViewAsType(source, R.id.ivQRCode, "field 'ivQRCode'", ImageView.class);
    target.tvSupport = Utils.findRequiredViewAsType(source, R.id.tvSupport, "field 'tvSupport'", TextView.class);
    target.tvWeChar = Utils.findRequiredViewAsType(source, R.id.tvWeChar, "field 'tvWeChar'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLogo = null;
    target.tvAppName = null;
    target.tvSynopsis = null;
    target.ivQRCode = null;
    target.tvSupport = null;
    target.tvWeChar = null;
    target.tvEmail = null;
    target.tvPhone = null;
  }
}
