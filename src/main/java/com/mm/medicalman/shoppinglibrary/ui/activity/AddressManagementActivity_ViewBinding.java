/*
 * Binds AddressManagementActivity's recycler view, add-address button and empty-state container
 * from the inflated layout. It also routes a debounced click on the add button to onViewClicked.
 * unbind, allowed once, nulls those fields and removes the listener.
 */
package com.mm.medicalman.shoppinglibrary.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mm.medicalman.shoppinglibrary.R;

public class AddressManagementActivity_ViewBinding implements Unbinder {
    private AddressManagementActivity target;

    /**
     * Held only so unbind can detach its listener.
     */
    private View viewAddAddress;

    public AddressManagementActivity_ViewBinding(final AddressManagementActivity target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tvAddAddress, "field 'tvAddAddress' and method 'onViewClicked'");
        target.tvAddAddress = Utils.castView(view, R.id.tvAddAddress, "field 'tvAddAddress'", TextView.class);
        viewAddAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Calls the no-argument onViewClicked, since this button is the only click target.
                target.onViewClicked();
            }
        });
        target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rlEmpty, "field 'rlEmpty'", LinearLayout.class);

    }

    @Override
    public void unbind() {
        AddressManagementActivity target = this.target;
        // A second call throws instead of touching released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.mRecyclerView = null;
        target.tvAddAddress = null;
        target.rlEmpty = null;

        viewAddAddress.setOnClickListener(null);
        viewAddAddress = null;

    }
}
