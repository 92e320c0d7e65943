/*
 * Binds CourseDetailsActivity's fields to views in the inflated layout and clears them again on
 * unbind. The constructor resolves the video containers (normal, full, layout), placeholder and
 * play images, the tab labels, indicator views, fragment container and the rl layout. Only the
 * three tab labels and the buy label get a debouncing click listener, each forwarding to the
 * target's onViewClicked; the image views here have no binding-level handler. unbind nulls every
 * target field and then removes those four listeners through the saved view references.
 */
package com.mm.medicalman.ui.activity.coursedetails;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mm.medicalman.R;
import com.mm.medicalman.ui.view.VideoItemView;

public class CourseDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared on unbind; null means the bindings are already released.
     */
    private CourseDetailsActivity target;

    /**
     * These four references exist only so unbind can remove their listeners.
     */
    private View viewTvChapter;
    private View viewTvDetails;
    private View viewTvExamination;
    private View viewTvBuy;

    public CourseDetailsActivity_ViewBinding(CourseDetailsActivity target, View source) {
        this.target = target;

        View view;
        // The player view is bound from id videoItemView and typed as VideoItemView.
        // findRequiredViewAsType throws if the id is absent or the type differs.
        target.topVideo = Utils.findRequiredViewAsType(source, R.id.videoItemView, "field 'topVideo'", VideoItemView.class);
        target.normalVideoLayout = Utils.findRequiredViewAsType(source, R.id.layout_video_normal, "field 'normalVideoLayout'", FrameLayout.class);
        target.imageDefult = Utils.findRequiredViewAsType(source, R.id.image_defult, "field 'imageDefult'", ImageView.class);
        target.imgPlay = Utils.findRequiredViewAsType(source, R.id.img_play, "field 'imgPlay'", ImageView.class);
        target.layoutVideo = Utils.findRequiredViewAsType(source, R.id.layout_video, "field 'layoutVideo'", RelativeLayout.class);
        target.fullVideoLayout = Utils.findRequiredViewAsType(source, R.id.layout_video_full, "field 'fullVideoLayout'", FrameLayout.class);
        // Both the field and the click handler need this view, so it is looked up once with
        // findRequiredView and then cast.
        view = Utils.findRequiredView(source, R.id.tvChapter, "field 'tvChapter' and method 'onViewClicked'");
        target.tvChapter = Utils.castView(view, R.id.tvChapter, "field 'tvChapter'", TextView.class);
        viewTvChapter = view;
        // The debouncing listener suppresses rapid repeat taps before forwarding the click to the
        // activity.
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
        // Bound last and without a listener; it is cleared in unbind like the other typed fields.
        target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        final CourseDetailsActivity target = this.target;
        // Guards against a second unbind, which would otherwise fail on the nulled listener views
        // below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topVideo = null;
        target.normalVideoLayout = null;
        target.imageDefult = null;
        target.imgPlay = null;
        target.layoutVideo = null;
        target.fullVideoLayout = null;
        target.tvChapter = null;
        target.tvDetails = null;
        target.tvExamination = null;
        target.v1 = null;
        target.v2 = null;
        target.v3 = null;
        target.fl = null;
        target.fragments = null;
        target.tvBuy = null;
        target.rl = null;

        // Removing listeners ensures no click can reach the released activity after unbind.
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
