/*
 * Connects EnrollDetailsActivity to its layout. The constructor looks up five TextViews by id and
 * assigns them to the activity's fields, then wires the btnPromptlyEnroll button to onViewClicked.
 * unbind undoes both steps once, clearing the fields and the button's listener.
 */
package com.mm.medicalman.ui.activity.enrolldetails;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mm.medicalman.R;

public class EnrollDetailsActivity_ViewBinding implements Unbinder {
    private EnrollDetailsActivity target;

    /**
     * Kept so that unbind can detach the click listener from the same button.
     */
    private View enrollButton;

    public EnrollDetailsActivity_ViewBinding(EnrollDetailsActivity target, View source) {
        this.target = target;

        target.tvExamName = Utils.findRequiredViewAsType(source, R.id.tvExamName, "field 'tvExamName'", TextView.class);
        target.tvEnrollClaim = Utils.findRequiredViewAsType(source, R.id.tvEnrollClaim, "field 'tvEnrollClaim'", TextView.class);
        target.tvExamTime = Utils.findRequiredViewAsType(source, R.id.tvExamTime, "field 'tvExamTime'", TextView.class);
        target.tvEnrollCost = Utils.findRequiredViewAsType(source, R.id.tvEnrollCost, "field 'tvEnrollCost'", TextView.class);
        target.tvEnrollTime = Utils.findRequiredViewAsType(source, R.id.tvEnrollTime, "field 'tvEnrollTime'", TextView.class);
        // The description string names the bound method, so ButterKnife's error for a missing view
        // says which binding failed.
        enrollButton = Utils.findRequiredView(source, R.id.btnPromptlyEnroll, "method 'onViewClicked'");
        // DebouncingOnClickListener filters rapid repeat clicks before forwarding to
        // onViewClicked.
        enrollButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        EnrollDetailsActivity target = this.target;
        // A second unbind throws, because target was nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvExamName = null;
        target.tvEnrollClaim = null;
        target.tvExamTime = null;
        target.tvEnrollCost = null;
        target.tvEnrollTime = null;

        // Removing the listener drops the anonymous listener's reference to the activity held
        // through target.
        enrollButton.setOnClickListener(null);
        enrollButton = null;
    }
}
