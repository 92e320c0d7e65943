/*
 * Connects UserFeedbackActivity's annotated fields and click handler to the inflated layout, then
 * reverses that wiring on unbind. The constructor looks up each required view by id and assigns it
 * to the target. The add-photo and commit views also get debounced click listeners that both
 * forward to onViewClicked, and these two views are kept so unbind can remove their listeners.
 * After unbind the target's view fields are null, and a second unbind throws.
 */
package com.mm.medicalman.ui.activity.feedback;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mm.medicalman.R;

public class UserFeedbackActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; unbind checks this to detect a repeated call.
   */
  private UserFeedbackActivity target;

  /**
   * Retained only so unbind can detach the click listener.
   */
  private View addPhotoView;

  private View commitView;

  public UserFeedbackActivity_ViewBinding(UserFeedbackActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view is not the
    // requested class, so a layout change fails at bind time instead of later.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.etInput, "field 'etInput'", EditText.class);
    target.tvContactInformation = Utils.findRequiredViewAsType(source, R.id.tvContactInformation, "field 'tvContactInformation'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tvHint, "field 'tvHint'", TextView.class);
    target.etInputPhone = Utils.findRequiredViewAsType(source, R.id.etInputPhone, "field 'etInputPhone'", EditText.class);
    target.tvProblemPhoto = Utils.findRequiredViewAsType(source, R.id.tvProblemPhoto, "field 'tvProblemPhoto'", TextView.class);
    target.tvProblemPhotoHint = Utils.findRequiredViewAsType(source, R.id.tvProblemPhotoHint, "field 'tvProblemPhotoHint'", TextView.class);
    // Found as a plain View first because the same instance serves as both the ivAddPhoto field
    // and a click source.
    view = Utils.findRequiredView(source, R.id.ivAddPhoto, "field 'ivAddPhoto' and method 'onViewClicked'");
    target.ivAddPhoto = Utils.castView(view, R.id.ivAddPhoto, "field 'ivAddPhoto'", ImageView.class);
    addPhotoView = view;
    // DebouncingOnClickListener drops clicks that arrive before the current one has been handled,
    // which limits double taps on the add and commit views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llPhoto = Utils.findRequiredViewAsType(source, R.id.llPhoto, "field 'llPhoto'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnCommit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btnCommit, "field 'btnCommit'", Button.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nsvScroll = Utils.findRequiredViewAsType(source, R.id.nsvScroll, "field 'nsvScroll'", HorizontalScrollView.class);
  }

  @Override
  public void unbind() {
    UserFeedbackActivity target = this.target;
    // A second unbind fails loudly instead of silently re-clearing fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etInput = null;
    target.tvContactInformation = null;
    target.tvHint = null;
    target.etInputPhone = null;
    target.tvProblemPhoto = null;
    target.tvProblemPhotoHint = null;
    target.ivAddPhoto = null;
    target.llPhoto = null;
    target.btnCommit = null;
    target.nsvScroll = null;

    // Clearing the listeners removes the anonymous classes' references to the activity held by the
    // views.
    addPhotoView.setOnClickListener(null);
    addPhotoView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
