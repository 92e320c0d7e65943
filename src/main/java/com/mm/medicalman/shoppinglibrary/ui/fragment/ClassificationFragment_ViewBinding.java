/*
 * Binds ClassificationFragment's annotated fields to views in its inflated layout and wires click
 * handling, as ButterKnife.bind does when createView calls it. The constructor looks up each
 * required id and fails if a view is missing or has the wrong type. unbind undoes all of it and
 * may run only once.
 */
package com.mm.medicalman.shoppinglibrary.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.mm.medicalman.shoppinglibrary.R;

public class ClassificationFragment_ViewBinding implements Unbinder {
    private ClassificationFragment target;
    private View ivMessageView;
    private View flMessageView;

    public ClassificationFragment_ViewBinding(ClassificationFragment target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
        // The message icon is both a field and a click target, so the raw view is kept in
        // ivMessageView for unbind to detach its listener.
        View view = Utils.findRequiredView(source, R.id.ivMessage, "field 'ivMessage' and method 'onViewClicked'");
        target.ivMessage = Utils.castView(view, R.id.ivMessage, "field 'ivMessage'", ImageView.class);
        ivMessageView = view;
        // DebouncingOnClickListener ignores repeat clicks until the first has been processed on
        // the main thread, so a fast double tap opens MessageActivity once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The frame around the icon routes to the same onViewClicked handler, which tells the two
        // apart by id.
        View view2 = Utils.findRequiredView(source, R.id.flMessage, "field 'flMessage' and method 'onViewClicked'");
        target.flMessage = Utils.castView(view2, R.id.flMessage, "field 'flMessage'", FrameLayout.class);
        flMessageView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
        target.mHorizontalScrollView = Utils.findRequiredViewAsType(source, R.id.mHorizontalScrollView, "field 'mHorizontalScrollView'", HorizontalScrollView.class);
    }

    @Override
    public void unbind() {
        ClassificationFragment target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.etSearch = null;
        target.ivMessage = null;
        target.flMessage = null;
        target.mTabLayout = null;
        target.mViewPager = null;
        target.mHorizontalScrollView = null;

        // Listeners are removed so the views stop holding references to the fragment after
        // unbinding.
        ivMessageView.setOnClickListener(null);
        ivMessageView = null;
        flMessageView.setOnClickListener(null);
        flMessageView = null;
    }
}
