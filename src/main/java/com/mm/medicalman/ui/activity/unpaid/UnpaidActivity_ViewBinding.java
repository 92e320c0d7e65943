/*
 * Connects UnpaidActivity's annotated fields and click handler to the views of an inflated layout,
 * and undoes that on unbind. The constructor finds each required view by id and casts it to the
 * field's type. tvNowBuy is both a field and a click source, while tvAllElection and tvCancel are
 * only click sources; all three send clicks to onViewClicked. The three click views are kept in
 * fields so unbind can detach their listeners, and unbind clears target first so a second call
 * throws.
 */
package com.mm.medicalman.ui.activity.unpaid;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mm.medicalman.R;

public class UnpaidActivity_ViewBinding implements Unbinder {
  private UnpaidActivity target;

  private View tvNowBuyView;

  private View tvAllElectionView;

  private View tvCancelView;

  public UnpaidActivity_ViewBinding(final UnpaidActivity target, View source) {
    this.target = target;

    // Each lookup fails when the id is missing from the layout or has another view type; the text
    // names the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.ivNotData = Utils.findRequiredViewAsType(source, R.id.ivNotData, "field 'ivNotData'", ImageView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    View view;
    // tvNowBuy is looked up once and the same view becomes both the field and the click listener's
    // source.
    view = Utils.findRequiredView(source, R.id.tvNowBuy, "field 'tvNowBuy' and method 'onViewClicked'");
    target.tvNowBuy = Utils.castView(view, R.id.tvNowBuy, "field 'tvNowBuy'", TextView.class);
    tvNowBuyView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before handing the click to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAllElection, "method 'onViewClicked'");
    tvAllElectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onViewClicked'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UnpaidActivity target = this.target;
    // A second unbind finds target already null and throws, so bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.ivNotData = null;
    target.rl = null;
    target.ll = null;
    target.tvNowBuy = null;

    // Removing the listeners stops the views from keeping a reference to the activity after
    // unbind.
    tvNowBuyView.setOnClickListener(null);
    tvNowBuyView = null;
    tvAllElectionView.setOnClickListener(null);
    tvAllElectionView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
