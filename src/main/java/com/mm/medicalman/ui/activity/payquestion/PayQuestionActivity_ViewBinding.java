/*
 * Connects PayQuestionActivity's fields to views found under the given source view and sends
 * clicks on tvGetCode and tvSave to onViewClicked. Each lookup requires its view id to be present
 * in the layout. Clicks pass through ButterKnife's DebouncingOnClickListener. unbind reverses all
 * of this: it clears every field and listener and can run only once.
 */
package com.mm.medicalman.ui.activity.payquestion;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mm.medicalman.R;

public class PayQuestionActivity_ViewBinding implements Unbinder {
    private PayQuestionActivity target;

    /**
     * The clickable views are kept so that unbind can detach their listeners.
     */
    private View viewTvGetCode;

    private View viewTvSave;

    public PayQuestionActivity_ViewBinding(final PayQuestionActivity target, View source) {
        this.target = target;

        View view;
        target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
        target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.etPhoneNumber, "field 'etPhoneNumber'", EditText.class);
        // tvGetCode is both a bound field and a click source, so it is found first and then cast
        // for the field.
        view = Utils.findRequiredView(source, R.id.tvGetCode, "field 'tvGetCode' and method 'onViewClicked'");
        target.tvGetCode = Utils.castView(view, R.id.tvGetCode, "field 'tvGetCode'", TextView.class);
        viewTvGetCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etIDNumber = Utils.findRequiredViewAsType(source, R.id.etIDNumber, "field 'etIDNumber'", EditText.class);
        target.tvPayable = Utils.findRequiredViewAsType(source, R.id.tvPayable, "field 'tvPayable'", TextView.class);
        target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tvDiscount, "field 'tvDiscount'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
        // tvSave has no field in the activity; only its click listener is attached.
        view = Utils.findRequiredView(source, R.id.tvSave, "method 'onViewClicked'");
        viewTvSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        PayQuestionActivity target = this.target;
        // A second unbind throws, because target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etCode = null;
        target.etPhoneNumber = null;
        target.tvGetCode = null;
        target.etIDNumber = null;
        target.tvPayable = null;
        target.tvDiscount = null;
        target.tvPrice = null;

        // Removing the listeners drops their references to the activity.
        viewTvGetCode.setOnClickListener(null);
        viewTvGetCode = null;
        viewTvSave.setOnClickListener(null);
        viewTvSave = null;
    }
}
