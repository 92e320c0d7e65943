/*
 * Connects MineInfoActivity to its layout: finds the avatar image and the seven text fields by id
 * and casts them to their field types, then attaches a debounced click listener to each of the
 * eight row containers that forwards the clicked view to onViewClicked. Each row view is kept in
 * its own field so unbind can detach its listener later. unbind clears the activity's view fields
 * and all eight listeners, and a second call throws.
 */
package com.mm.medicalman.ui.activity.mineinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mm.medicalman.R;

public class MineInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then serves as the sign that bindings were already cleared.
   */
  private MineInfoActivity target;

  /**
   * The row views below are kept only so unbind can remove each listener before releasing the
   * view.
   */
  private View viewAvatar;

  private View viewName;

  private View viewSex;

  private View viewBirthday;

  private View viewPhoneNumber;

  private View viewIDCard;

  private View viewEducation;

  private View viewMajor;

  public MineInfoActivity_ViewBinding(final MineInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at bind time if the id is missing from the layout or the view has another
    // type, so layout edits must keep these ids and view types.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tvSex, "field 'tvSex'", TextView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tvBirthday, "field 'tvBirthday'", TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tvPhoneNumber, "field 'tvPhoneNumber'", TextView.class);
    target.tvIDCard = Utils.findRequiredViewAsType(source, R.id.tvIDCard, "field 'tvIDCard'", TextView.class);
    target.tvEducation = Utils.findRequiredViewAsType(source, R.id.tvEducation, "field 'tvEducation'", TextView.class);
    target.tvMajor = Utils.findRequiredViewAsType(source, R.id.tvMajor, "field 'tvMajor'", TextView.class);
    // The same pattern repeats for all eight rows; passing v lets the single onViewClicked switch
    // on the view id.
    view = Utils.findRequiredView(source, R.id.llAvatar, "method 'onViewClicked'");
    viewAvatar = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on a later
    // main-thread pass, so a quick double tap starts one edit screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llName, "method 'onViewClicked'");
    viewName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSex, "method 'onViewClicked'");
    viewSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llBirthday, "method 'onViewClicked'");
    viewBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llPhoneNumber, "method 'onViewClicked'");
    viewPhoneNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llIDCard, "method 'onViewClicked'");
    viewIDCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llEducation, "method 'onViewClicked'");
    viewEducation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Adding a row means a new field, a lookup and listener here, and matching lines in unbind,
    // plus a case in onViewClicked.
    view = Utils.findRequiredView(source, R.id.llMajor, "method 'onViewClicked'");
    viewMajor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MineInfoActivity target = this.target;
    // Throws because target was already nulled by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields lets the activity release its views; any later refreshUserInfo would
    // meet null fields.
    target.ivAvatar = null;
    target.tvName = null;
    target.tvSex = null;
    target.tvBirthday = null;
    target.tvPhoneNumber = null;
    target.tvIDCard = null;
    target.tvEducation = null;
    target.tvMajor = null;

    // Listeners are removed before the references are dropped, since each anonymous listener holds
    // the activity.
    viewAvatar.setOnClickListener(null);
    viewAvatar = null;
    viewName.setOnClickListener(null);
    viewName = null;
    viewSex.setOnClickListener(null);
    viewSex = null;
    viewBirthday.setOnClickListener(null);
    viewBirthday = null;
    viewPhoneNumber.setOnClickListener(null);
    viewPhoneNumber = null;
    viewIDCard.setOnClickListener(null);
    viewIDCard = null;
    viewEducation.setOnClickListener(null);
    viewEducation = null;
    viewMajor.setOnClickListener(null);
    viewMajor = null;
  }
}
