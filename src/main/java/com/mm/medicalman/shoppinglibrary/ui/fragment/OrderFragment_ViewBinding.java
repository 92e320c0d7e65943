/*
 * Fills the fragment's list, refresh-layout and empty-panel fields from the inflated layout, and
 * wires the empty-data button to onViewClicked with a debouncing listener. Each lookup throws if
 * its id is missing or the view has another type. unbind nulls the three fields, removes the
 * button's listener and drops the target. After that those fields are null in the fragment, and a
 * second unbind throws IllegalStateException.
 */
package com.mm.medicalman.shoppinglibrary.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mm.medicalman.shoppinglibrary.R;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public class OrderFragment_ViewBinding implements Unbinder {
  private OrderFragment target;

  private View viewButtonNotData;

  public OrderFragment_ViewBinding(final OrderFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmoothRefreshLayout.class);
    target.llNotData = Utils.findRequiredViewAsType(source, R.id.llNotData, "field 'llNotData'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvButtonNotData, "method 'onViewClicked'");
    viewButtonNotData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onViewClicked takes no argument, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    OrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.llNotData = null;

    viewButtonNotData.setOnClickListener(null);
    viewButtonNotData = null;
  }
}
