/*
 * Binds sixteen views of MeFragment's layout into its fields and connects nine of them to
 * onViewClicked, matching the ids in the fragment's @OnClick annotation. Each clickable view is
 * fetched once as a plain View, cast into its typed field and given a debouncing click listener;
 * the other views are looked up directly with their expected type. Required lookups throw if an id
 * is missing or a view has the wrong type, so the layout must contain all of them. unbind clears
 * the sixteen fields, detaches the nine listeners through references kept here, and may run only
 * once.
 */
package com.mm.medicalman.shoppinglibrary.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mm.medicalman.shoppinglibrary.R;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; it is the flag that stops a second unbind.
   */
  private MeFragment target;

  /**
   * This field and the following eight keep each clickable view, so unbind can remove its listener
   * after the fragment's own fields are already null.
   */
  private View ivSettingView;

  private View ivMessageView;

  private View ivAvatarView;

  private View tvUserNameView;

  private View tvAuthenticationView;

  private View llCollectionView;

  private View llFollowView;

  private View llMarkView;

  private View llDiscountView;

  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method, so the exception thrown for a
    // missing id says what needed it.
    view = Utils.findRequiredView(source, R.id.ivSetting, "field 'ivSetting' and method 'onViewClicked'");
    target.ivSetting = Utils.castView(view, R.id.ivSetting, "field 'ivSetting'", ImageView.class);
    ivSettingView = view;
    // Clicks pass through DebouncingOnClickListener, which ignores rapid repeat clicks, and then
    // reach the fragment's single onViewClicked with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivMessage, "field 'ivMessage' and method 'onViewClicked'");
    target.ivMessage = Utils.castView(view, R.id.ivMessage, "field 'ivMessage'", ImageView.class);
    ivMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAvatar, "field 'ivAvatar' and method 'onViewClicked'");
    target.ivAvatar = Utils.castView(view, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    ivAvatarView = view;
    // The avatar and user-name views also get listeners, although the fragment's handler takes no
    // action for their ids; a tap still passes through the debouncer.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvUserName, "field 'tvUserName' and method 'onViewClicked'");
    target.tvUserName = Utils.castView(view, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    tvUserNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAuthentication, "field 'tvAuthentication' and method 'onViewClicked'");
    target.tvAuthentication = Utils.castView(view, R.id.tvAuthentication, "field 'tvAuthentication'", TextView.class);
    tvAuthenticationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Counter text views take no click listener, so they are looked up directly with their type.
    target.tvCollectionNumber = Utils.findRequiredViewAsType(source, R.id.tvCollectionNumber, "field 'tvCollectionNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llCollection, "field 'llCollection' and method 'onViewClicked'");
    target.llCollection = Utils.castView(view, R.id.llCollection, "field 'llCollection'", LinearLayout.class);
    llCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFollowNumber = Utils.findRequiredViewAsType(source, R.id.tvFollowNumber, "field 'tvFollowNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llFollow, "field 'llFollow' and method 'onViewClicked'");
    target.llFollow = Utils.castView(view, R.id.llFollow, "field 'llFollow'", LinearLayout.class);
    llFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMarkNumber = Utils.findRequiredViewAsType(source, R.id.tvMarkNumber, "field 'tvMarkNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llMark, "field 'llMark' and method 'onViewClicked'");
    target.llMark = Utils.castView(view, R.id.llMark, "field 'llMark'", LinearLayout.class);
    llMarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tDiscountNumber = Utils.findRequiredViewAsType(source, R.id.tDiscountNumber, "field 'tDiscountNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llDiscount, "field 'llDiscount' and method 'onViewClicked'");
    target.llDiscount = Utils.castView(view, R.id.llDiscount, "field 'llDiscount'", LinearLayout.class);
    llDiscountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // flOrder and flTools are the containers that MeFragment fills with child fragments by id, so
    // they must be bound from this layout.
    target.flOrder = Utils.findRequiredViewAsType(source, R.id.flOrder, "field 'flOrder'", FrameLayout.class);
    target.flTools = Utils.findRequiredViewAsType(source, R.id.flTools, "field 'flTools'", FrameLayout.class);
    target.tvMessageCount = Utils.findRequiredViewAsType(source, R.id.tvMessageCount, "field 'tvMessageCount'", TextView.class);
  }

  @Override
  public void unbind() {
    MeFragment target = this.target;
    // The null check on target makes unbind one-shot: after the first call it throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field means the fragment no longer holds any of these views once unbind
    // returns.
    target.ivSetting = null;
    target.ivMessage = null;
    target.ivAvatar = null;
    target.tvUserName = null;
    target.tvAuthentication = null;
    target.tvCollectionNumber = null;
    target.llCollection = null;
    target.tvFollowNumber = null;
    target.llFollow = null;
    target.tvMarkNumber = null;
    target.llMark = null;
    target.tDiscountNumber = null;
    target.llDiscount = null;
    target.flOrder = null;
    target.flTools = null;
    target.tvMessageCount = null;

    // Listeners are detached through the saved references, because the fragment's fields were
    // cleared above; this also ends each listener's hold on the fragment.
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
    ivMessageView.setOnClickListener(null);
    ivMessageView = null;
    ivAvatarView.setOnClickListener(null);
    ivAvatarView = null;
    tvUserNameView.setOnClickListener(null);
    tvUserNameView = null;
    tvAuthenticationView.setOnClickListener(null);
    tvAuthenticationView = null;
    llCollectionView.setOnClickListener(null);
    llCollectionView = null;
    llFollowView.setOnClickListener(null);
    llFollowView = null;
    llMarkView.setOnClickListener(null);
    llMarkView = null;
    llDiscountView.setOnClickListener(null);
    llDiscountView = null;
  }
}
