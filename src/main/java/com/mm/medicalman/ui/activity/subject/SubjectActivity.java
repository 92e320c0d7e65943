/*
 * Shows one exam question. ButterKnife binds the views for the question number, title, option
 * radio buttons, right answer and analysis text, and a SubjectPresenter is created and attached
 * with this activity as its view. Loading results come back through onLoadingStatus, which closes
 * the base class's loading dialog. showLoadDialog and toast wrap that dialog and a short toast.
 * The previous and next buttons both go to one click handler.
 */
package com.mm.medicalman.ui.activity.subject;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mm.medicalman.R;
import com.mm.medicalman.base.BaseActivity;
import com.mm.medicalman.entity.ExamQuestionsEntity;
import com.mm.medicalman.mylibrary.util.ToastUtils;

/**
 * 考试页面
 */
public class SubjectActivity extends BaseActivity<SubjectPresenter> implements SubjectView {


    @BindView(R.id.tvNumber)
    TextView tvNumber;
    @BindView(R.id.tvSelect)
    TextView tvSelect;
    //题目名称
    @BindView(R.id.tvTitleName)
    TextView tvTitleName;
    //单选框ABCD
    @BindView(R.id.rbA)
    RadioButton rbA;
    @BindView(R.id.rbB)
    RadioButton rbB;
    @BindView(R.id.rbC)
    RadioButton rbC;
    @BindView(R.id.rbD)
    RadioButton rbD;
    /**
     * 单选框ABCD的容器
     */
    @BindView(R.id.mRadioGroup)
    RadioGroup mRadioGroup;
    @BindView(R.id.lrbA)
    RadioButton lrbA;
    @BindView(R.id.lrbB)
    RadioButton lrbB;
    @BindView(R.id.lrbC)
    RadioButton lrbC;
    @BindView(R.id.lrbD)
    RadioButton lrbD;
    @BindView(R.id.llSelect)
    LinearLayout llSelect;
    @BindView(R.id.tv1)
    TextView tv1;
    //显示解析信息
    @BindView(R.id.analysis)
    TextView analysis;
    //显示正确答案
    @BindView(R.id.tvRightKey)
    TextView tvRightKey;
    //题目的位置
    @BindView(R.id.tvPage)
    TextView tvPage;

    @Override
    public int getContentView() {
        return R.layout.activity_subject;
    }

    @Override
    public void initView() {
        // Binding has to run first in initView, because every @BindView field stays null until it
        // does.
        ButterKnife.bind(this);
        titleBar.setTitleText(getString(R.string.app_subject_activity_title_name));
    }

    @Override
    public void setPresenter() {
        presenter = new SubjectPresenter();
        presenter.attachView(this);
    }

    @Override
    public void getData() {

    }

    public void setData(ExamQuestionsEntity bean) {

    }

    @Override
    public void onLoadingStatus(int status) {
        // The status code is never read, so any value closes the dialog.
        hideLoadingDialog();
    }

    @Override
    public void onError(Throwable throwable) {

    }

    public void showLoadDialog(String msg) {
        showLoadingDialog(msg);
    }

    public void toast(String msg) {
        ToastUtils.getInstance().showShort(this, msg);
    }

    /**
     * Both the previous and next buttons land here, and the view id picks the branch that runs.
     */
    @OnClick({R.id.tvPrevious, R.id.tvNext})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.tvPrevious:
                break;
            case R.id.tvNext:
                break;
        }
    }
}
