/*
 * Wires IdentityActivity's views for ButterKnife. The constructor finds each required view, stores
 * it in the activity's field, and routes clicks on the five image views and the commit button to
 * onViewClicked. unbind reverses this, clearing both the activity's fields and the click
 * listeners, and can succeed only once per instance.
 */
package com.mm.medicalman.ui.activity.identity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mm.medicalman.R;

public class IdentityActivity_ViewBinding implements Unbinder {
    private IdentityActivity target;

    /**
     * Views kept here so that unbind can remove their listeners. viewBtnCommit has no matching
     * activity field because btnCommit is bound only for its click.
     */
    private View viewIvPhoto;
    private View viewIvIDCardPhoto;
    private View viewIvIDCardPhoto1;
    private View viewIvEducation;
    private View viewIvWorkCertificate;
    private View viewBtnCommit;

    public IdentityActivity_ViewBinding(final IdentityActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from the layout or has another type,
        // so a layout change that drops a radio button fails at bind time.
        target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb1, "field 'rb1'", RadioButton.class);
        target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb2, "field 'rb2'", RadioButton.class);
        target.rb3 = Utils.findRequiredViewAsType(source, R.id.rb3, "field 'rb3'", RadioButton.class);
        target.rb4 = Utils.findRequiredViewAsType(source, R.id.rb4, "field 'rb4'", RadioButton.class);
        View view;
        // Lookup and cast are separate steps so that the same View can both fill the field and
        // receive the listener.
        view = Utils.findRequiredView(source, R.id.ivPhoto, "field 'ivPhoto' and method 'onViewClicked'");
        target.ivPhoto = Utils.castView(view, R.id.ivPhoto, "field 'ivPhoto'", ImageView.class);
        viewIvPhoto = view;
        // DebouncingOnClickListener ignores a click that follows another too quickly, so a fast
        // double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivIDCardPhoto, "field 'ivIDCardPhoto' and method 'onViewClicked'");
        target.ivIDCardPhoto = Utils.castView(view, R.id.ivIDCardPhoto, "field 'ivIDCardPhoto'", ImageView.class);
        viewIvIDCardPhoto = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivIDCardPhoto1, "field 'ivIDCardPhoto1' and method 'onViewClicked'");
        target.ivIDCardPhoto1 = Utils.castView(view, R.id.ivIDCardPhoto1, "field 'ivIDCardPhoto1'", ImageView.class);
        viewIvIDCardPhoto1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivEducation, "field 'ivEducation' and method 'onViewClicked'");
        target.ivEducation = Utils.castView(view, R.id.ivEducation, "field 'ivEducation'", ImageView.class);
        viewIvEducation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivWorkCertificate, "field 'ivWorkCertificate' and method 'onViewClicked'");
        target.ivWorkCertificate = Utils.castView(view, R.id.ivWorkCertificate, "field 'ivWorkCertificate'", ImageView.class);
        viewIvWorkCertificate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // Commit button: a listener only, with no activity field.
        view = Utils.findRequiredView(source, R.id.btnCommit, "method 'onViewClicked'");
        viewBtnCommit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

    }

    @Override
    public void unbind() {
        IdentityActivity target = this.target;
        // A second unbind throws, because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.rb1 = null;
        target.rb2 = null;
        target.rb3 = null;
        target.rb4 = null;
        target.ivPhoto = null;
        target.ivIDCardPhoto = null;
        target.ivIDCardPhoto1 = null;
        target.ivEducation = null;
        target.ivWorkCertificate = null;


        // Removing the listeners drops the anonymous classes' references to the activity.
        viewIvPhoto.setOnClickListener(null);
        viewIvPhoto = null;
        viewIvIDCardPhoto.setOnClickListener(null);
        viewIvIDCardPhoto = null;
        viewIvIDCardPhoto1.setOnClickListener(null);
        viewIvIDCardPhoto1 = null;
        viewIvEducation.setOnClickListener(null);
        viewIvEducation = null;
        viewIvWorkCertificate.setOnClickListener(null);
        viewIvWorkCertificate = null;
        viewBtnCommit.setOnClickListener(null);
        viewBtnCommit = null;
    }
}
