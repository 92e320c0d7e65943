/*
 * Binds the ID-number field and routes clicks on the clear icon to onViewClicked, undoing both on
 * unbind.
 */
package com.mm.medicalman.ui.activity.idcard;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mm.medicalman.R;

public class UpdateIDCardActivity_ViewBinding implements Unbinder {
    private UpdateIDCardActivity target;

    private View clearView;

    public UpdateIDCardActivity_ViewBinding(final UpdateIDCardActivity target, View source) {
        this.target = target;

        target.tvIDCard = Utils.findRequiredViewAsType(source, R.id.tvIDCard, "field 'tvIDCard'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ivClear, "method 'onViewClicked'");
        clearView = view;
        // The debouncing listener ignores further clicks until it re-enables itself, so a rapid
        // double tap runs onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        UpdateIDCardActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvIDCard = null;

        // clearView is kept so its listener can be removed here. Calling unbind twice throws at
        // the null check above.
        clearView.setOnClickListener(null);
        clearView = null;
    }
}
