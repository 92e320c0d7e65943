/*
 * Connects HomepageFragment to its inflated layout. The constructor finds each view by id, stores
 * five of them in the fragment's fields, and gives six views a click listener that forwards to
 * onViewClicked. unbind reverses this: it clears the fields, removes the listeners and drops its
 * own references. A second unbind throws because target is already null.
 */
package com.mm.medicalman.ui.fragment.home;

import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mm.medicalman.R;
import com.mm.medicalman.xbannerlibrary.banner.XBanner;

public class HomepageFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and used as the marker that unbinding has already
   * happened.
   */
  private HomepageFragment target;

  /**
   * This and the next five fields keep the clickable views so that unbind can remove their
   * listeners.
   */
  private View bgShoppingView;

  private View goShoppingView;

  private View imgShoppingView;

  private View imgEnrollView;

  private View imgIntroduceView;

  private View ll1View;

  /**
   * Each required lookup fails with an exception naming the field or method when the layout lacks
   * the id.
   */
  public HomepageFragment_ViewBinding(final HomepageFragment target, View source) {
    this.target = target;

    View view;
    target.mNotice = Utils.findRequiredViewAsType(source, R.id.mNotice, "field 'mNotice'", ViewFlipper.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.mBanner, "field 'mBanner'", XBanner.class);
    // The shopping text views are both fields and click targets, so each is looked up once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.tvBgShopping, "field 'tvBgShopping' and method 'onViewClicked'");
    target.tvBgShopping = Utils.castView(view, R.id.tvBgShopping, "field 'tvBgShopping'", TextView.class);
    bgShoppingView = view;
    // The debouncing listener drops repeat clicks that come in quick succession before forwarding.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvGoShopping, "field 'tvGoShopping' and method 'onViewClicked'");
    target.tvGoShopping = Utils.castView(view, R.id.tvGoShopping, "field 'tvGoShopping'", TextView.class);
    goShoppingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Click-only views are not stored in the fragment's fields.
    view = Utils.findRequiredView(source, R.id.imgShopping, "method 'onViewClicked'");
    imgShoppingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgEnroll, "method 'onViewClicked'");
    imgEnrollView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgIntroduce, "method 'onViewClicked'");
    imgIntroduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll1, "method 'onViewClicked'");
    ll1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Runs at most once per binding.
   */
  @Override
  public void unbind() {
    HomepageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNotice = null;
    target.mRecyclerView = null;
    target.mBanner = null;
    target.tvBgShopping = null;
    target.tvGoShopping = null;

    // Removing the listeners stops the views from keeping the fragment reachable through the
    // forwarding callbacks.
    bgShoppingView.setOnClickListener(null);
    bgShoppingView = null;
    goShoppingView.setOnClickListener(null);
    goShoppingView = null;
    imgShoppingView.setOnClickListener(null);
    imgShoppingView = null;
    imgEnrollView.setOnClickListener(null);
    imgEnrollView = null;
    imgIntroduceView.setOnClickListener(null);
    imgIntroduceView = null;
    ll1View.setOnClickListener(null);
    ll1View = null;
  }
}
