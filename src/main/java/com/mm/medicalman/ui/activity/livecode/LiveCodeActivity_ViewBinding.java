/*
 * Wires LiveCodeActivity to its layout: the constructor looks up both join-code fields and both
 * buttons in the source view and installs click listeners, and unbind reverses that. unbind may
 * run only once per binding.
 */
package com.mm.medicalman.ui.activity.livecode;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mm.medicalman.R;

public class LiveCodeActivity_ViewBinding implements Unbinder {
    private LiveCodeActivity target;

    private View btnLoginStuView;
    private View btnLoginView;

    public LiveCodeActivity_ViewBinding(final LiveCodeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view is not an EditText, so the
        // layout must contain both fields.
        target.joinCode = Utils.findRequiredViewAsType(source, R.id.join_Code, "field 'joinCode'", EditText.class);
        target.joinCodeStu = Utils.findRequiredViewAsType(source, R.id.join_Code_stu, "field 'joinCodeStu'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btnLoginStu, "method 'onViewClicked' and method 'onViewClicked'");
        btnLoginStuView = view;
        // btnLoginStu triggers both onViewClicked overloads, in this order: the no-argument one
        // first, then the View one. The debouncing listener drops rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
                target.onViewClicked(v);

            }
        });
        view = Utils.findRequiredView(source, R.id.btnLogin, "method 'onViewClicked'");
        btnLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);

            }
        });
    }


    @Override
    public void unbind() {
        LiveCodeActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.joinCode = null;
        target.joinCodeStu = null;

        // The listeners are removed so the retained button views no longer point at the activity.
        btnLoginStuView.setOnClickListener(null);
        btnLoginStuView = null;
        btnLoginView.setOnClickListener(null);
        btnLoginView = null;

    }
}
