/*
 * Binds tvPhoneNumber and sends ivClear clicks to onViewClicked through ButterKnife's debouncing
 * listener. unbind clears the field and removes the listener, and throws IllegalStateException if
 * called a second time.
 */
package com.mm.medicalman.ui.activity.phone;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mm.medicalman.R;

public class UpdatePhoneActivity_ViewBinding implements Unbinder {
    private UpdatePhoneActivity target;

    /**
     * Kept only so that unbind can detach its listener.
     */
    private View viewIvClear;

    public UpdatePhoneActivity_ViewBinding(final UpdatePhoneActivity target, View source) {
        this.target = target;

        View view;
        target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tvPhoneNumber, "field 'tvPhoneNumber'", EditText.class);
        view = Utils.findRequiredView(source, R.id.ivClear, "method 'onViewClicked'");
        viewIvClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        UpdatePhoneActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPhoneNumber = null;

        viewIvClear.setOnClickListener(null);
        viewIvClear = null;
    }
}
