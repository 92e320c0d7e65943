/*
 * Connects a GoodsDetailActivity to the views of its inflated layout through ButterKnife. The
 * constructor looks up each view by id, stores it in the activity's fields, and wires five text
 * views to the activity's single onViewClicked(View) handler, keeping those five views in its own
 * fields as well. unbind reverses this by nulling the activity's fields and removing each click
 * listener, and it may be called only once per binding.
 */
package com.mm.medicalman.shoppinglibrary.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mm.medicalman.shoppinglibrary.R;
import com.mm.medicalman.xbannerlibrary.banner.XBanner;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
  private GoodsDetailActivity target;

  /**
   * The five clickable views are kept here, and not only on the activity, so unbind can still
   * reach them to detach listeners after the activity's fields are nulled.
   */
  private View viewTvSpec;

  private View viewTvCustomerService;

  private View viewTvCollection;

  private View viewTvAddCar;

  private View viewTvBuy;

  public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the quoted field if the layout has no view with
    // that id or the view is of another type, so a layout change that drops or retypes a view
    // breaks binding at startup rather than later.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.mBanner, "field 'mBanner'", XBanner.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tvOldPrice, "field 'tvOldPrice'", TextView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tvGoodsName, "field 'tvGoodsName'", TextView.class);
    // vLine is looked up as a plain View, so any view type with that id is accepted.
    target.vLine = Utils.findRequiredView(source, R.id.vLine, "field 'vLine'");
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvExpress = Utils.findRequiredViewAsType(source, R.id.tvExpress, "field 'tvExpress'", TextView.class);
    target.tvSalesCount = Utils.findRequiredViewAsType(source, R.id.tvSalesCount, "field 'tvSalesCount'", TextView.class);
    target.tvService = Utils.findRequiredViewAsType(source, R.id.tvService, "field 'tvService'", TextView.class);
    // One lookup feeds both the field and the listener, and the description names the method too,
    // so a missing view's error mentions both uses.
    view = Utils.findRequiredView(source, R.id.tvSpec, "field 'tvSpec' and method 'onViewClicked'");
    target.tvSpec = Utils.castView(view, R.id.tvSpec, "field 'tvSpec'", TextView.class);
    viewTvSpec = view;
    // The debouncing listener drops a click that arrives too soon after the previous one, so a
    // double tap does not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same handler and pass the clicked view, so onViewClicked
        // must tell tvSpec, tvCustomerService, tvCollection, tvAddCar and tvBuy apart by the
        // view's id.
        target.onViewClicked(p0);
      }
    });
    target.tvShop = Utils.findRequiredViewAsType(source, R.id.tvShop, "field 'tvShop'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvCustomerService, "field 'tvCustomerService' and method 'onViewClicked'");
    target.tvCustomerService = Utils.castView(view, R.id.tvCustomerService, "field 'tvCustomerService'", TextView.class);
    viewTvCustomerService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCollection, "field 'tvCollection' and method 'onViewClicked'");
    target.tvCollection = Utils.castView(view, R.id.tvCollection, "field 'tvCollection'", TextView.class);
    viewTvCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAddCar, "field 'tvAddCar' and method 'onViewClicked'");
    target.tvAddCar = Utils.castView(view, R.id.tvAddCar, "field 'tvAddCar'", TextView.class);
    viewTvAddCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBuy, "field 'tvBuy' and method 'onViewClicked'");
    target.tvBuy = Utils.castView(view, R.id.tvBuy, "field 'tvBuy'", TextView.class);
    viewTvBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llGroup = Utils.findRequiredViewAsType(source, R.id.llGroup, "field 'llGroup'", LinearLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    GoodsDetailActivity target = this.target;
    // Clearing target before anything else makes a second unbind fail here instead of writing
    // nulls into an activity that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
    target.tvPrice = null;
    target.tvOldPrice = null;
    target.tvGoodsName = null;
    target.vLine = null;
    target.tvAddress = null;
    target.tvExpress = null;
    target.tvSalesCount = null;
    target.tvService = null;
    target.tvSpec = null;
    target.tvShop = null;
    target.tvCustomerService = null;
    target.tvCollection = null;
    target.tvAddCar = null;
    target.tvBuy = null;
    target.llGroup = null;
    target.tvContent = null;

    // Listeners are removed because each one captures the activity, and leaving them on views that
    // outlive this binding would keep the activity reachable.
    viewTvSpec.setOnClickListener(null);
    viewTvSpec = null;
    viewTvCustomerService.setOnClickListener(null);
    viewTvCustomerService = null;
    viewTvCollection.setOnClickListener(null);
    viewTvCollection = null;
    viewTvAddCar.setOnClickListener(null);
    viewTvAddCar = null;
    viewTvBuy.setOnClickListener(null);
    viewTvBuy = null;
  }
}
