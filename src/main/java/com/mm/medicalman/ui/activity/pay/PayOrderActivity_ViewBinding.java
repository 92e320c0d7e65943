/*
 * Attaches PayOrderActivity's price, buy and two radio-button fields. It gives tvBuy, rbWX and
 * rbZFB debounced click listeners that all forward the clicked view to onViewClicked, which
 * branches on its id. The constructor keeps each clickable view so unbind can remove its listener.
 * unbind then nulls the four activity fields and the kept views, and a second call throws
 * IllegalStateException.
 */
package com.mm.medicalman.ui.activity.pay;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mm.medicalman.R;

public class PayOrderActivity_ViewBinding implements Unbinder {
  private PayOrderActivity target;

  private View buyView;

  private View wxView;

  private View zfbView;

  public PayOrderActivity_ViewBinding(final PayOrderActivity target, View source) {
    this.target = target;

    View view;
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    // tvBuy is both a field and a click source, so it is looked up once, cast for the field and
    // kept for unbinding.
    view = Utils.findRequiredView(source, R.id.tvBuy, "field 'tvBuy' and method 'onViewClicked'");
    target.tvBuy = Utils.castView(view, R.id.tvBuy, "field 'tvBuy'", TextView.class);
    buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
	  public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Same pattern as tvBuy: look up once, cast into the field, keep the view, attach the shared
    // handler.
    view = Utils.findRequiredView(source, R.id.rbWX, "field 'rbWX' and method 'onViewClicked'");
    target.rbWX = Utils.castView(view, R.id.rbWX, "field 'rbWX'", RadioButton.class);
    wxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
	  public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbZFB, "field 'rbZFB' and method 'onViewClicked'");
    target.rbZFB = Utils.castView(view, R.id.rbZFB, "field 'rbZFB'", RadioButton.class);
    zfbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
	  public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PayOrderActivity target = this.target;
    // Clearing target first makes a repeated unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrice = null;
    target.tvBuy = null;
    target.rbWX = null;
    target.rbZFB = null;

    // Removing each listener drops the anonymous listener's reference to the activity.
    buyView.setOnClickListener(null);
    buyView = null;
    wxView.setOnClickListener(null);
    wxView = null;
    zfbView.setOnClickListener(null);
    zfbView = null;
  }
}
