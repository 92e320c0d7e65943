/*
 * Connects VersionActivity's two TextView fields to views found under a source view, and routes
 * clicks on the check-version view to onViewClicked. unbind clears both fields and the click
 * listener, and a second call to unbind throws.
 */
package com.mm.medicalman.ui.activity.version;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.mm.medicalman.R;

public class VersionActivity_ViewBinding implements Unbinder {
    private VersionActivity target;

    private View checkVersionView;

    public VersionActivity_ViewBinding(final VersionActivity target, View source) {
        this.target = target;

        View view;
        target.tvVersionName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvVersionName, "field 'tvVersionName'", TextView.class);
        // One lookup serves both the field assignment and the click listener; the description text
        // names both.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.checkVersion, "field 'checkVersion' and method 'onViewClicked'");
        target.checkVersion = butterknife.internal.Utils.castView(view, R.id.checkVersion, "field 'checkVersion'", TextView.class);
        // The view is kept so that unbind can remove its listener.
        checkVersionView = view;
        // The debouncing listener ignores rapid repeat clicks before calling onViewClicked.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        VersionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvVersionName = null;
        target.checkVersion = null;

        checkVersionView.setOnClickListener(null);
        checkVersionView = null;
    }
}
