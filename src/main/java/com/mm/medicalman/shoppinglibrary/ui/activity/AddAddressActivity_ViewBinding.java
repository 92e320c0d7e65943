/*
 * Wires AddAddressActivity's fields and click handlers to the inflated layout;
 * ButterKnife.bind(this) looks this class up by its _ViewBinding name. The constructor finds each
 * required view by id and casts it into the activity's field. The city, delete and save views also
 * get a debouncing listener that routes to onViewClicked, which tells them apart by id. unbind
 * reverses all of this and may be called only once.
 */
package com.mm.medicalman.shoppinglibrary.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.mm.medicalman.shoppinglibrary.R;

public class AddAddressActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the bindings as already released.
     */
    private AddAddressActivity target;

    /**
     * Kept only so unbind can detach their listeners. The save button has no field in the
     * activity.
     */
    private View viewCityChange;
    private View viewDeleteAddress;
    private View viewSave;

    public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
        this.target = target;

        View view;
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", EditText.class);
        target.etCall = Utils.findRequiredViewAsType(source, R.id.etCall, "field 'etCall'", EditText.class);
        // findRequiredView throws if the id is missing from the layout, putting this description
        // in the message.
        view = Utils.findRequiredView(source, R.id.tvCityChange, "field 'tvCityChange' and method 'onViewClicked'");
        target.tvCityChange = Utils.castView(view, R.id.tvCityChange, "field 'tvCityChange'", TextView.class);
        viewCityChange = view;
        // The debouncing listener drops clicks that arrive again before the next frame, so one
        // double tap cannot fire twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llCity = Utils.findRequiredViewAsType(source, R.id.llCity, "field 'llCity'", LinearLayout.class);
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", EditText.class);
        target.cbDefaultAddress = Utils.findRequiredViewAsType(source, R.id.cbDefaultAddress, "field 'cbDefaultAddress'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.tvDeleteAddress, "field 'tvDeleteAddress' and method 'onViewClicked'");
        target.tvDeleteAddress = Utils.castView(view, R.id.tvDeleteAddress, "field 'tvDeleteAddress'", TextView.class);
        viewDeleteAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.labelView = Utils.findRequiredViewAsType(source, R.id.labelView, "field 'labelView'", LabelsView.class);

        // Save is bound for its click only; no field receives the view.
        view = Utils.findRequiredView(source, R.id.tvSave, "method 'onViewClicked'");
        viewSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

    }

    @Override
    public void unbind() {
        AddAddressActivity target = this.target;
        // A second unbind fails fast instead of touching released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.tvUserName = null;
        target.etCall = null;
        target.tvCityChange = null;
        target.llCity = null;
        target.etAddress = null;
        target.cbDefaultAddress = null;
        target.tvDeleteAddress = null;

        target.labelView = null;

        // Listeners are removed so the views stop referencing the activity through the anonymous
        // listener classes.
        viewCityChange.setOnClickListener(null);
        viewCityChange = null;

        viewDeleteAddress.setOnClickListener(null);
        viewDeleteAddress = null;

        viewSave.setOnClickListener(null);
        viewSave = null;

    }
}
