/*
 * Connects the six order-status labels in a MineOrderFragment layout to its onViewClicked method,
 * and disconnects them again. The constructor finds each label in the source view, keeps a
 * reference to it and installs a debouncing listener that forwards the clicked view to the
 * fragment. unbind removes every listener, drops every reference and the target, and may run only
 * once per binding.
 */
package com.mm.medicalman.shoppinglibrary.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mm.medicalman.shoppinglibrary.R;

public class MineOrderFragment_ViewBinding implements Unbinder {
  private MineOrderFragment target;

  private View viewAllOrder;

  private View viewToBePay;

  private View viewConsignment;

  private View viewReceived;

  private View viewAftermarket;

  private View viewEvaluate;

  /**
   * Utils.findRequiredView throws if the id is missing from source, so the layout must contain all
   * six labels. The string names the bound method for that error message.
   */
  public MineOrderFragment_ViewBinding(final MineOrderFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvAllOrder, "method 'onViewClicked'");
    viewAllOrder = view;
    // DebouncingOnClickListener filters out rapid repeat clicks. The view v is passed on so the
    // fragment can map its id to a tab index.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvToBePay, "method 'onViewClicked'");
    viewToBePay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvConsignment, "method 'onViewClicked'");
    viewConsignment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvReceived, "method 'onViewClicked'");
    viewReceived = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEvaluate, "method 'onViewClicked'");
    viewEvaluate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAftermarket, "method 'onViewClicked'");
    viewAftermarket = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * target is nulled first, so a second call hits the null check and throws IllegalStateException.
   * Removing the listeners stops the views from holding the anonymous listeners, which capture the
   * fragment.
   */
  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewAllOrder.setOnClickListener(null);
    viewAllOrder = null;
    viewToBePay.setOnClickListener(null);
    viewToBePay = null;
    viewConsignment.setOnClickListener(null);
    viewConsignment = null;
    viewReceived.setOnClickListener(null);
    viewReceived = null;
    viewEvaluate.setOnClickListener(null);
    viewEvaluate = null;
    viewAftermarket.setOnClickListener(null);
    viewAftermarket = null;
  }
}
