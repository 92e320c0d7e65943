/*
 * Connects CourseDetailsActivity1's annotated fields and click handler to views in the inflated
 * layout, and undoes that on unbind. The constructor looks up each id in source, casts it where a
 * typed field needs it, and installs a debouncing listener on the four clickable labels, each
 * forwarding to onViewClicked. Those four views are kept in fields so unbind can detach their
 * listeners after clearing the target's references.
 */
package com.mm.medicalman.ui.activity.coursedetails;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mm.medicalman.R;
import com.mm.medicalman.ui.view.VideoItemView;

public class CourseDetailsActivity1_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the bindings as already released.
     */
    private CourseDetailsActivity1 target;

    /**
     * Held only so unbind can remove the click listener.
     */
    private View viewTvChapter;
    private View viewTvDetails;
    private View viewTvExamination;
    private View viewTvBuy;

    public CourseDetailsActivity1_ViewBinding(CourseDetailsActivity1 target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from source, so the layout must contain
        // every id bound here.
        view = Utils.findRequiredView(source, R.id.tvChapter, "field 'tvChapter' and method 'onViewClicked'");
        target.tvChapter = Utils.castView(view, R.id.tvChapter, "field 'tvChapter'", TextView.class);
        viewTvChapter = view;
        // DebouncingOnClickListener drops clicks that come in rapid succession, so a fast double
        // tap on a tab runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvDetails, "field 'tvDetails' and method 'onViewClicked'");
        target.tvDetails = Utils.castView(view, R.id.tvDetails, "field 'tvDetails'", TextView.class);
        viewTvDetails = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvExamination, "field 'tvExamination' and method 'onViewClicked'");
        target.tvExamination = Utils.castView(view, R.id.tvExamination, "field 'tvExamination'", TextView.class);
        viewTvExamination = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.v1 = Utils.findRequiredView(source, R.id.v1, "field 'v1'");
        target.v2 = Utils.findRequiredView(source, R.id.v2, "field 'v2'");
        target.v3 = Utils.findRequiredView(source, R.id.v3, "field 'v3'");
        target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
        target.fragments = Utils.findRequiredViewAsType(source, R.id.fragments, "field 'fragments'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.tvBuy, "field 'tvBuy' and method 'onViewClicked'");
        target.tvBuy = Utils.castView(view, R.id.tvBuy, "field 'tvBuy'", TextView.class);
        viewTvBuy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The player is bound by id PLVideoTextureView and cast to VideoItemView, so the layout's
        // view must be of that type.
        target.mVideoView = Utils.findRequiredViewAsType(source, R.id.PLVideoTextureView, "field 'mVideoView'", VideoItemView.class);
    }

    @Override
    public void unbind() {
        final CourseDetailsActivity1 target = this.target;
        // A second unbind fails instead of touching already-cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvChapter = null;
        target.tvDetails = null;
        target.tvExamination = null;
        target.v1 = null;
        target.v2 = null;
        target.v3 = null;
        target.fl = null;
        target.fragments = null;
        target.tvBuy = null;
        target.mVideoView = null;

        // Listeners are detached after the target's fields are cleared. This works because the
        // saved view fields, not the target, are used here.
        viewTvChapter.setOnClickListener(null);
        viewTvChapter = null;
        viewTvDetails.setOnClickListener(null);
        viewTvDetails = null;
        viewTvExamination.setOnClickListener(null);
        viewTvExamination = null;
        viewTvBuy.setOnClickListener(null);
        viewTvBuy = null;
    }
}
