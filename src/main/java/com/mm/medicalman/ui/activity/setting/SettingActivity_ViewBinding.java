/*
 * Connects SettingActivity's layout to its fields and its click handler. The constructor looks up
 * each id in source and assigns the switch icon, change-user, logout and version-name views to the
 * activity. It attaches a listener to each of the six clickable views that passes the tapped view
 * to onViewClicked. unbind nulls those fields, detaches the listeners and may run only once.
 */
package com.mm.medicalman.ui.activity.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mm.medicalman.R;

public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity target;

    /**
     * The clickable views are kept here, apart from the activity's fields, so that unbind can
     * remove their listeners. llVersion, tvUpdatePassWord and tvUnbind are held only here.
     */
    private View cbOnOffView;
    private View tvChangeUserView;
    private View tvLoginOutView;
    private View llVersionView;
    private View tvUpdatePassWordView;
    private View tvUnbindView;

    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an exception naming the field and method if the id is absent,
        // and castView throws if the view is not an ImageView.
        view = Utils.findRequiredView(source, R.id.cbOnOff, "field 'cbOnOff' and method 'onViewClicked'");
        target.cbOnOff = Utils.castView(view, R.id.cbOnOff, "field 'cbOnOff'", ImageView.class);
        cbOnOffView = view;
        // The debouncing listener skips taps that follow too closely on the last one, so a quick
        // double tap on the switch does not flip it twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvChangeUser, "field 'tvChangeUser' and method 'onViewClicked'");
        target.tvChangeUser = Utils.castView(view, R.id.tvChangeUser, "field 'tvChangeUser'", TextView.class);
        tvChangeUserView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvLoginOut, "field 'tvLoginOut' and method 'onViewClicked'");
        target.tvLoginOut = Utils.castView(view, R.id.tvLoginOut, "field 'tvLoginOut'", TextView.class);
        tvLoginOutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tvVersionName is only displayed, so it gets a field but no listener.
        target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tvVersionName, "field 'tvVersionName'", TextView.class);
        // This id and the two after it are bound for clicks only; the activity keeps no field for
        // them.
        view = Utils.findRequiredView(source, R.id.llVersion, "method 'onViewClicked'");
        llVersionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvUpdatePassWord, "method 'onViewClicked'");
        tvUpdatePassWordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvUnbind, "method 'onViewClicked'");
        tvUnbindView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SettingActivity target = this.target;
        // Clearing target before anything else means a second call sees null and throws instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared."); this.target = null;

        target.cbOnOff = null;
        target.tvChangeUser = null;
        target.tvLoginOut = null;
        target.tvVersionName = null;

        // Removing the listeners stops later taps from calling into the unbound activity.
        cbOnOffView.setOnClickListener(null);
        cbOnOffView = null;
        tvChangeUserView.setOnClickListener(null);
        tvChangeUserView = null;
        tvLoginOutView.setOnClickListener(null);
        tvLoginOutView = null;
        llVersionView.setOnClickListener(null);
        llVersionView = null;
        tvUpdatePassWordView.setOnClickListener(null);
        tvUpdatePassWordView = null;
        tvUnbindView.setOnClickListener(null);
        tvUnbindView = null;
    }
}
