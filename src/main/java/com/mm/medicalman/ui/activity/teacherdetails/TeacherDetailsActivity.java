/*
 * Shows one teacher's profile. initView binds the views and reads the teacher id from the
 * launching intent, and setPresenter creates a TeacherDetailsPresenter and attaches this view to
 * it. getData then shows a loading dialog and asks the presenter to fetch the details. The
 * presenter answers through the view contract: setData fills the views and onLoadingStatus closes
 * the dialog.
 */
package com.mm.medicalman.ui.activity.teacherdetails;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mm.medicalman.R;
import com.mm.medicalman.base.BaseActivity;
import com.mm.medicalman.entity.TeacherDetailEntity;
import com.mm.medicalman.mylibrary.util.ImageLoader;
import com.mm.medicalman.mylibrary.util.ToastUtils;

public class TeacherDetailsActivity extends BaseActivity<TeacherDetailsPresenter> implements TeacherDetailsContract.TeacherDetailsView {
    // ===========================================================
    // Fields
    // ===========================================================
    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPosition)
    TextView tvPosition;
    @BindView(R.id.tvPresent)
    TextView tvPresent;
    @BindView(R.id.tvCertification)
    TextView tvCertification;
    @BindView(R.id.tvCourseDetail)
    TextView tvCourseDetail;

    /**
     * Read from the "tid" intent extra in initView and used only by getData; it stays null when
     * the extra is absent.
     */
    String teacherId;

    // ===========================================================
    // Methods for/from SuperClass/Interfaces
    // ===========================================================

    @Override
    public int getContentView() {
        return R.layout.activity_teacher_details;
    }
    // ===========================================================
    // Methods
    // ===========================================================

    @Override
    public void initView() {
        // Has to come before any bound field is used, because this call fills every field marked
        // with BindView.
        ButterKnife.bind(this);
        titleBar.setTitleText(getString(R.string.app_teacher_details_activity_title_name));

        Intent intent = getIntent();
        teacherId = intent.getStringExtra("tid");

    }

    @Override
    public void setPresenter() {
        // Attaching gives the presenter the view it calls back into from its subscriber.
        presenter = new TeacherDetailsPresenter();
        presenter.attachView(this);
    }

    @Override
    public void getData() {
        showLoadingDialog("加载中");
        // Depends on teacherId having been set by initView, so this must run after initView.
        presenter.loadTeacherDetails(teacherId);
    }

    @Override
    public void onLoadingStatus(int status) {
        // The presenter reports 0 on success and 2 on failure. Both close the dialog, so the value
        // is not inspected.
        hideLoadingDialog();
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void setData(TeacherDetailEntity entity) {
        tvName.setText(entity.getTname());
        tvPosition.setText(entity.getPosition());
        // Intro and content share one text view, with a line break between them.
        tvPresent.setText(entity.getIntro() + "\n" + entity.getContent());
        ImageLoader.loadImage(this, entity.getImg(), ivAvatar);
        tvCourseDetail.setText(entity.getCourse());
    }

    @Override
    public void toast(String message) {
        ToastUtils.getInstance().showShort(this, message);
    }

}
