/*
 * Shows one exam's enrollment details and starts the enrollment step from its button. The exam id
 * arrives as the string extra enrollId, read in initView. getData refuses to load without it;
 * otherwise it asks EnrollDetailsPresenter for the detail, which comes back through setData.
 * setData stores the detail that the button handler checks later, so the button does nothing until
 * a detail has arrived.
 */
package com.mm.medicalman.ui.activity.enrolldetails;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mm.medicalman.R;
import com.mm.medicalman.base.BaseActivity;
import com.mm.medicalman.entity.ExamDetailEntity;
import com.mm.medicalman.mylibrary.util.Logger;
import com.mm.medicalman.mylibrary.util.ToastUtils;
import com.mm.medicalman.ui.activity.userinfo.SetUserInfoActivity;

public class EnrollDetailsActivity extends BaseActivity<EnrollDetailsPresenter> implements EnrollDetailsContract.View2 {
    @BindView(R.id.tvExamName)
    TextView tvExamName;
    @BindView(R.id.tvEnrollClaim)
    TextView tvEnrollClaim;
    @BindView(R.id.tvExamTime)
    TextView tvExamTime;
    @BindView(R.id.tvEnrollCost)
    TextView tvEnrollCost;
    @BindView(R.id.tvEnrollTime)
    TextView tvEnrollTime;
    /**
     * Taken from the launching intent in initView. It serves both as the query key and as the
     * extra passed on to the next screen.
     */
    private String enrollId;
    private static final String TAG = EnrollDetailsActivity.class.getName();
    private ExamDetailEntity examDetail;

    @Override
    public int getContentView() {
        return R.layout.activity_enroll_details;
    }

    @Override
    public void onError(Throwable throwable) {

    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        titleBar.setTitleText(getString(R.string.app_enroll_details_activity_title_name));
        showTitleBar();
        enrollId = getIntent().getStringExtra("enrollId");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Makes later getIntent calls return the new intent; enrollId itself is read only in
        // initView.
        setIntent(intent);
    }

    @Override
    public void setPresenter() {
        mPresenter = new EnrollDetailsPresenter();
        mPresenter.attachView(this);
    }

    @Override
    public void getData() {
        // isEmpty covers both a missing extra (null) and an empty string. Either way no request is
        // sent and the screen closes.
        if (TextUtils.isEmpty(enrollId)) {
            ToastUtils.getInstance().showShort(this, "参数错误 enrollId 为空");
            finish();
            return;
        }
        mPresenter.loadExamDetail(enrollId);
    }

    @Override
    public void onLoadingStatus(int stateCode) {
        hideLoadingDialog();

    }

    @OnClick(R.id.btnPromptlyEnroll)
    public void onViewClicked() {
        if (examDetail != null) {
            // Type 1 opens SetUserInfoActivity in enroll mode with the same id; any other type
            // only shows the detail's own message.
            if ((examDetail.getType() == 1)) {
                //填写用户信息 获取考号
                Intent intent = new Intent(this, SetUserInfoActivity.class);
                intent.putExtra("type", "enroll");
                intent.putExtra("enrollId", enrollId);
                Logger.d(TAG, "enrollId=" + enrollId);
                this.startActivity(intent);
            } else {
                toast(examDetail.getMsg());
            }
        }
    }

    @Override
    public void showLoadDialog(String msg) {
        showLoadingDialog(msg);
    }

    @Override
    public void setData(ExamDetailEntity examDetail) {
        this.examDetail = examDetail;
        tvExamName.setText(examDetail.getExaminfo().getName());
        tvExamTime.setText(examDetail.getExaminfo().getExamtime());
        // Values are joined as text: a price of 120 shows as ¥120, and a start A with an end B
        // shows as A—B.
        tvEnrollCost.setText("¥" + examDetail.getExaminfo().getPrice());
        tvEnrollTime.setText(examDetail.getExaminfo().getStart() + "—" + examDetail.getExaminfo().getEnd());
        // The content field is rendered as HTML, so its markup becomes styled text rather than
        // literal tags.
        tvEnrollClaim.setText(Html.fromHtml(examDetail.getExaminfo().getContent()));
        // Replaces the generic title set in initView with the exam's name.
        titleBar.setTitleText(examDetail.getExaminfo().getName());
    }

    @Override
    public void toast(String msg) {
        ToastUtils.getInstance().showShort(this, msg);
    }

}
