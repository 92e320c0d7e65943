/*
 * Result screen shown after a test. It prints the score and time passed in the intent. It then
 * asks EndTestPresenter for the highest and lowest historical scores of the same test, identified
 * by the kid and index extras. The wrong-questions link opens MyMistakeActivity.
 */
package com.mm.medicalman.ui.activity.endtest;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mm.medicalman.R;
import com.mm.medicalman.base.BaseActivity;
import com.mm.medicalman.entity.EndEntity;
import com.mm.medicalman.mylibrary.util.ToastUtils;
import com.mm.medicalman.ui.activity.mymistake.MyMistakeActivity;

public class EndTestActivity extends BaseActivity<EndTestPresenter> implements EndTestView {

    @BindView(R.id.tvScore)
    TextView tvScore;
    @BindView(R.id.tvUseTime)
    TextView tvUseTime;
    @BindView(R.id.tvHighestScoreHistory)
    TextView tvHighestScoreHistory;
    @BindView(R.id.tvLowestScoreHistory)
    TextView tvLowestScoreHistory;

    @Override
    public int getContentView() {
        return R.layout.activity_end_test;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        titleBar.setTitleText(getString(R.string.app_end_test_activity_title_name));
        // A missing extra gives null, so the text then reads "null" followed by the unit.
        tvScore.setText(getIntent().getStringExtra("score") + "分");
        tvUseTime.setText("用时：" + getIntent().getStringExtra("time") + "分钟");
    }

    @Override
    public void setPresenter() {
        presenter = new EndTestPresenter();
        presenter.attachView(this);
    }

    @Override
    public void getData() {
        // The extras are passed through as given; null values are not checked here.
        presenter.loadEndTest(getIntent().getStringExtra("kid"), getIntent().getStringExtra("index"));
    }


    /*** 加载状态**/
    @Override
    public void onLoadingStatus(int loadingStatus) {
        // Both outcomes, 0 and 2, only hide the loading dialog.
        hideLoadingDialog();
    }


    @OnClick(R.id.tvWrongQuestions)
    public void onViewClicked() {
        startActivity(this, MyMistakeActivity.class);
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void showLoadDialog(String msg) {
        showLoadingDialog(msg);
    }


    @Override
    public void setData(EndEntity data) {
        // Called only with a non-null EndEntity; each line appends the same unit as the score
        // line.
        tvHighestScoreHistory.setText(data.getMax().getScores() + "分");
        tvLowestScoreHistory.setText(data.getMin().getScores() + "分");
    }

    @Override
    public void toast(String s) {
        ToastUtils.getInstance().showShort(EndTestActivity.this, s);
    }
}
