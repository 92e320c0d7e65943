package com.mm.medicalman.ui.fragment.videodetails;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mm.medicalman.R;
import com.mm.medicalman.base.BaseFragment;

/**
 * <p>课程详情</p>
 * The course's detail text. The host gives either the text itself (argument "data") or the
 * course id (argument "vid", or setCourseId later), in which case the text is loaded.
 */
public class VideoDetailsFragment extends BaseFragment<VideoDetailsPresenter> implements VideoDetailsContract.View2 {

    private TextView tvCourseDetail;
    private String courseId;
    private String pendingCourseId;

    @Override
    public View createView(FrameLayout container) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_video_details, container, false);
        tvCourseDetail = view.findViewById(R.id.tvCourseDetail);
        return view;
    }

    @Override
    protected void initPresenter() {
        presenter = new VideoDetailsPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        String detail = bundle == null ? null : bundle.getString("data");
        showDetail(detail);
        if (TextUtils.isEmpty(detail)) {
            String vid = bundle == null ? null : bundle.getString("vid");
            String lastId = TextUtils.isEmpty(pendingCourseId) ? courseId : pendingCourseId;
            courseId = null;
            setCourseId(TextUtils.isEmpty(vid) ? lastId : vid);
        }
    }

    /**
     * Loads the detail of the course, once per course; before the view exists the id waits for it.
     */
    public void setCourseId(String courseId) {
        if (TextUtils.isEmpty(courseId) || courseId.equals(this.courseId)) {
            return;
        }
        if (presenter != null) {
            this.courseId = courseId;
            pendingCourseId = null;
            presenter.loadDetail(courseId);
        } else {
            pendingCourseId = courseId;
        }
    }

    @Override
    public void showDetail(String detail) {
        if (tvCourseDetail == null) {
            return;
        }
        if (TextUtils.isEmpty(detail)) {
            tvCourseDetail.setText(R.string.video_details_empty);
        } else {
            tvCourseDetail.setText(Html.fromHtml(detail));
        }
    }

    @Override
    public void onLoadingStatus(int status) {
    }

    @Override
    public void onError(Throwable e) {
    }
}
