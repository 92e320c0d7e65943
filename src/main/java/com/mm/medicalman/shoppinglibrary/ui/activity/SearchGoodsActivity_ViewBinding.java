/*
 * Binds SearchGoodsActivity's search field, cancel button, empty-state view, list and refresh
 * layout. The cancel view's click goes to onViewClicked, and unbind clears all of it.
 */
package com.mm.medicalman.shoppinglibrary.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mm.medicalman.shoppinglibrary.R;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public class SearchGoodsActivity_ViewBinding implements Unbinder {
  private SearchGoodsActivity target;

  /**
   * Kept so that unbind can detach the cancel click listener.
   */
  private View cancelView;

  public SearchGoodsActivity_ViewBinding(SearchGoodsActivity target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    // One lookup serves both the field and the click binding. castView then checks that the view
    // is a TextView.
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    cancelView = view;
    // The debouncing listener drops repeated taps that come before the previous click is handled,
    // so finish runs once per tap burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.flNotData = Utils.findRequiredViewAsType(source, R.id.flNotData, "field 'flNotData'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmoothRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SearchGoodsActivity target = this.target;
    // Unbinding twice throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.tvCancel = null;
    target.flNotData = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;

    // Removes the listener so the view no longer calls back into the activity after unbind.
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
