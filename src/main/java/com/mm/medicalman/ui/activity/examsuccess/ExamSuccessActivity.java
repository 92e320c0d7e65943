/*
 * Shows the end-of-exam screen and sends the user to MainActivity from every exit on it. The
 * boolean "type" extra picks the layout: when true, the commit-error text and the "path" extra are
 * shown; when false or absent, both error views are hidden. The back key, the title bar's left
 * image and the finish button all start MainActivity through the base class's
 * startActivity(context, class) helper. The presenter is attached in setPresenter, and the loading
 * and error callbacks do nothing.
 */
package com.mm.medicalman.ui.activity.examsuccess;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mm.medicalman.R;
import com.mm.medicalman.base.BaseActivity;
import com.mm.medicalman.mylibrary.widget.TitleBar;
import com.mm.medicalman.ui.activity.main.MainActivity;

public class ExamSuccessActivity extends BaseActivity<ExamSuccessPresenter> implements ExamSuccessView {


    @BindView(R.id.titleBarExam)
    TitleBar titleBarExam;
    @BindView(R.id.tvErr)
    TextView tvErr;
    @BindView(R.id.tvPath)
    TextView tvPath;
    @BindView(R.id.tv1)
    TextView tv1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_success_exam;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);

        hideTitleBar();
        titleBarExam.getRl_title().setBackground(null);
        titleBarExam.setTitleText(getString(R.string.app_activity_success_exam_over));

        // A missing extra reads as false, so the error views stay hidden unless the caller sets
        // "type" to true.
        boolean isError = getIntent().getBooleanExtra("type", false);
        if (isError) {
            tv1.setText(R.string.app_activity_success_exam_commit_err);
            tvErr.setVisibility(View.VISIBLE);
            tvPath.setVisibility(View.VISIBLE);
            tvPath.setText(getIntent().getStringExtra("path"));
        } else {
            tvErr.setVisibility(View.GONE);
            tvPath.setVisibility(View.GONE);
        }
        //左控件点击事件
        titleBarExam.setLeftImageClick(v -> onLeftImageClick(v));
    }

    /**
     * Opens MainActivity instead of finishing, the same as the finish button and the back key.
     */
    private void onLeftImageClick(View view) {
        startActivity(this, MainActivity.class);
    }

    @Override
    public void setPresenter() {
        mPresenter = new ExamSuccessPresenter();
        mPresenter.attachView(this);
    }

    @Override
    public void getData() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event is handled, so holding the key opens MainActivity once;
        // returning true consumes it and the default back handling does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            startActivity(this, MainActivity.class);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    @Override
    public void onLoadingStatus(int flag) {

    }

    @Override
    public void onError(Throwable e) {

    }

    @OnClick(R.id.btnFinish)
    public void onViewClicked() {
        startActivity(this, MainActivity.class);
    }
}
