/*
 * Generated view binding for the exam preparation screen. The constructor looks up each annotated
 * view by id, checks that it exists and has the right type, assigns it to the activity's field,
 * and routes the tvAction click to onViewClicked. unbind reverses all of this: it clears the
 * target and every field, and removes the click listener. Calling unbind a second time throws.
 */
package com.mm.medicalman.ui.activity.ready;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mm.medicalman.R;

public class ReadyExaminationActivity_ViewBinding implements Unbinder {
    private com.mm.medicalman.ui.activity.ready.ReadyExaminationActivity target;
    /**
     * Kept so that unbind can detach the click listener from the same view.
     */
    private View actionView;

    public ReadyExaminationActivity_ViewBinding(ReadyExaminationActivity target, View source) {
        this.target = target;

        // Throws if the id is missing or the view has the wrong type; the quoted text names the
        // field in that error.
        target.rivAvatar = Utils.findRequiredViewAsType(source, R.id.rivAvatar, "field 'rivAvatar'", ImageView.class);
        target.tvBtn = Utils.findRequiredViewAsType(source, R.id.tvBtn, "field 'tvBtn'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
        target.tvFullMarks = Utils.findRequiredViewAsType(source, R.id.tvFullMarks, "field 'tvFullMarks'", TextView.class);
        target.tvPassScore = Utils.findRequiredViewAsType(source, R.id.tvPassScore, "field 'tvPassScore'", TextView.class);
        target.tvCompositionType = Utils.findRequiredViewAsType(source, R.id.tvCompositionType, "field 'tvCompositionType'", TextView.class);
        target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tvIntro, "field 'tvIntro'", TextView.class);
        target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tvStartDate, "field 'tvStartDate'", TextView.class);
        target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tvEndDate, "field 'tvEndDate'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.tvAction, "method 'onViewClicked'");
        actionView = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap cannot open the
        // notice dialog twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        com.mm.medicalman.ui.activity.ready.ReadyExaminationActivity target = this.target;
        // Clearing target first means any second call hits this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rivAvatar = null;
        target.tvBtn = null;
        target.tvDate = null;
        target.tvFullMarks = null;
        target.tvPassScore = null;
        target.tvCompositionType = null;
        target.tvIntro = null;
        target.tvStartDate = null;
        target.tvEndDate = null;

        // Removing the listener drops its reference to the activity.
        actionView.setOnClickListener(null);
        actionView = null;
    }
}
