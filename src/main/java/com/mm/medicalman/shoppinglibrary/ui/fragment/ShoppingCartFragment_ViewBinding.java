/*
 * Connects ShoppingCartFragment's view fields to the inflated layout, then releases them. The
 * constructor looks up each view by id, fails if a required view is missing or has the wrong type,
 * and sends clicks on the empty-cart button and the settlement button to onViewClicked through
 * debouncing listeners. unbind nulls every field and detaches both listeners, and it can succeed
 * only once.
 */
package com.mm.medicalman.shoppinglibrary.ui.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mm.medicalman.shoppinglibrary.R;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public class ShoppingCartFragment_ViewBinding implements Unbinder {

    /**
     * unbind sets this to null, which is the flag that the bindings have been cleared.
     */
    private ShoppingCartFragment target;

    /**
     * Both clickable views are kept here so that unbind can remove their listeners after the
     * fragment's fields have been nulled.
     */
    private View viewNotData;
    private View viewSettlement;

    public ShoppingCartFragment_ViewBinding(ShoppingCartFragment target, View source) {
        this.target = target;

        target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expandableListView, "field 'expandableListView'", ExpandableListView.class);

        // The description string is used only in the error message if the view is missing.
        View viewTmp = Utils.findRequiredView(source, R.id.tvButtonNotData, "field 'tvButtonNotData' and method 'onViewClicked'");
        target.tvButtonNotData = Utils.castView(viewTmp, R.id.tvButtonNotData, "field 'tvButtonNotData'", TextView.class);
        viewNotData = viewTmp;
        // DebouncingOnClickListener drops rapid repeated clicks before calling the fragment's
        // handler.
        viewTmp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.llNotData = Utils.findRequiredViewAsType(source, R.id.llNotData, "field 'llNotData'", LinearLayout.class);
        target.rvLike = Utils.findRequiredViewAsType(source, R.id.rvLike, "field 'rvLike'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmoothRefreshLayout.class);
        target.cbAllSelect = Utils.findRequiredViewAsType(source, R.id.cbAllSelect, "field 'cbAllSelect'", CheckBox.class);
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalPrice, "field 'tvTotalPrice'", TextView.class);

        viewTmp = Utils.findRequiredView(source, R.id.tvSettlement, "field 'tvSettlement' and method 'onViewClicked'");
        target.tvSettlement = Utils.castView(viewTmp, R.id.tvSettlement, "field 'tvSettlement'", TextView.class);
        viewSettlement = viewTmp;
        viewTmp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.flBottomLayout = Utils.findRequiredViewAsType(source, R.id.flBottomLayout, "field 'flBottomLayout'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        ShoppingCartFragment target = this.target;
        // A second call throws IllegalStateException because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.expandableListView = null;
        target.tvButtonNotData = null;
        target.llNotData = null;
        target.rvLike = null;
        target.refreshLayout = null;
        target.cbAllSelect = null;
        target.tvTotalPrice = null;
        target.tvSettlement = null;
        target.flBottomLayout = null;

        // Removing the listeners means the views no longer hold a reference to the fragment
        // through these anonymous classes.
        viewNotData.setOnClickListener(null);
        viewNotData = null;
        viewSettlement.setOnClickListener(null);
        viewSettlement = null;
    }
}
