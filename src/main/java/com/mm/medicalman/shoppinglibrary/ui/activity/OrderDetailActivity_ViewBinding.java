/*
 * Binds the ten views of OrderDetailActivity from its content view, and nulls them again on
 * unbind.
 */
package com.mm.medicalman.shoppinglibrary.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mm.medicalman.shoppinglibrary.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  private OrderDetailActivity target;

  /**
   * Each lookup throws if the id is missing or has another type. The layout must therefore hold
   * every view listed here.
   */
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    this.target = target;

    target.tvLogisticsMsgState = Utils.findRequiredViewAsType(source, R.id.tvLogisticsMsgState, "field 'tvLogisticsMsgState'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tvOrderNumber, "field 'tvOrderNumber'", TextView.class);
    target.tvTripartiteCompany = Utils.findRequiredViewAsType(source, R.id.tvTripartiteCompany, "field 'tvTripartiteCompany'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.llLogisticsMsgState = Utils.findRequiredViewAsType(source, R.id.llLogisticsMsgState, "field 'llLogisticsMsgState'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mGoodsRecyclerView = Utils.findRequiredViewAsType(source, R.id.mGoodsRecyclerView, "field 'mGoodsRecyclerView'", RecyclerView.class);
    target.tvNotLogistics = Utils.findRequiredViewAsType(source, R.id.tvNotLogistics, "field 'tvNotLogistics'", TextView.class);
    target.clLogistics = Utils.findRequiredViewAsType(source, R.id.clLogistics, "field 'clLogistics'", ConstraintLayout.class);
    target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tvOrderState, "field 'tvOrderState'", TextView.class);
  }

  /**
   * Releases the activity's view references so the views are not kept reachable after the activity
   * is gone.
   */
  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    // Unbinding twice throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLogisticsMsgState = null;
    target.tvOrderNumber = null;
    target.tvTripartiteCompany = null;
    target.tvPhone = null;
    target.llLogisticsMsgState = null;
    target.mRecyclerView = null;
    target.mGoodsRecyclerView = null;
    target.tvNotLogistics = null;
    target.clLogistics = null;
    target.tvOrderState = null;
  }
}
