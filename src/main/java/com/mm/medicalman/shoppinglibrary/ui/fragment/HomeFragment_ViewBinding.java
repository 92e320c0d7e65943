/*
 * Binds the views of a HomeFragment layout into the fragment's fields, routes clicks on four of
 * them to the fragment's onViewClicked, and undoes both in unbind. The constructor looks up each
 * view under the given source view by resource id. A missing id or a view of the wrong type makes
 * the lookup throw, so the layout must contain every id used here. The views that get a click
 * listener are also kept in this object's own fields, because unbind needs them to detach the
 * listeners after the fragment's fields are cleared. unbind works once; a second call throws.
 */
package com.mm.medicalman.shoppinglibrary.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mm.medicalman.shoppinglibrary.R;
import com.mm.medicalman.xbannerlibrary.banner.XBanner;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private HomeFragment target;

  /**
   * This field and the next three hold the clickable views, so unbind can remove their listeners
   * even after the matching fragment fields are null.
   */
  private View ivBackView;

  private View etSearchView;

  private View ivMessageView;

  private View flMessageView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.mBanner, "field 'mBanner'", XBanner.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmoothRefreshLayout.class);
    // A clickable view is fetched first as a plain View, so the same reference can be cast into
    // the typed field and also receive the listener; the description string only appears in the
    // exception thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The listener calls back into target, so it keeps the fragment reachable until unbind
    // detaches it; all four clickable views pass the clicked view to the same onViewClicked, which
    // can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.etSearch, "field 'etSearch' and method 'onViewClicked'");
    target.etSearch = Utils.castView(view, R.id.etSearch, "field 'etSearch'", EditText.class);
    etSearchView = view;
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
    view = Utils.findRequiredView(source, R.id.flMessage, "field 'flMessage' and method 'onViewClicked'");
    target.flMessage = Utils.castView(view, R.id.flMessage, "field 'flMessage'", FrameLayout.class);
    flMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views take no listener and are looked up directly with their expected type.
    target.flGoldenArea = Utils.findRequiredViewAsType(source, R.id.flGoldenArea, "field 'flGoldenArea'", FrameLayout.class);
    target.flLimitBuy = Utils.findRequiredViewAsType(source, R.id.flLimitBuy, "field 'flLimitBuy'", FrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tvMessageCount = Utils.findRequiredViewAsType(source, R.id.tvMessageCount, "field 'tvMessageCount'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // The null target doubles as a cleared flag: the first call nulls it, so a repeated call
    // throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
    target.refreshLayout = null;
    target.ivBack = null;
    target.etSearch = null;
    target.ivMessage = null;
    target.flMessage = null;
    target.flGoldenArea = null;
    target.flLimitBuy = null;
    target.mRecyclerView = null;
    target.tvMessageCount = null;

    // Listeners are removed through the saved references and not through target's fields, because
    // those were set to null just above.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    etSearchView.setOnClickListener(null);
    etSearchView = null;
    ivMessageView.setOnClickListener(null);
    ivMessageView = null;
    flMessageView.setOnClickListener(null);
    flMessageView = null;
  }
}
