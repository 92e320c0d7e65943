/*
 * Shows a screen where the user types a join code into one of two fields, each paired with its own
 * button. Clicking a button checks that its field holds non-whitespace text, and otherwise shows a
 * toast and returns. The presenter is created and attached in setPresenter and makes no requests.
 */
package com.mm.medicalman.ui.activity.livecode;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mm.medicalman.R;
import com.mm.medicalman.base.BaseActivity;
import com.mm.medicalman.mylibrary.util.ToastUtils;

public class LiveCodeActivity extends BaseActivity<LiveCodePresenter> implements LiveCodeView {


    private static final String TAG = LiveCodeActivity.class.getName();
    @BindView(R.id.join_Code)
    EditText joinCode;
    @BindView(R.id.join_Code_stu)
    EditText joinCodeStu;

    @Override
    public int getContentView() {
        return R.layout.activity_code_live;
    }

    @Override
    public void getData() {//获取数据方法
    }

    @Override
    public void onLoadingStatus(int type) {
        // The type is ignored, so any status just hides the loading dialog.
        hideLoadingDialog();
    }

    @Override
    public void onError(Throwable throwable) {
    }

    @Override
    public void initView() {
        // onCreate also binds the same views, and this method sets the title bar text after
        // binding.
        ButterKnife.bind(this);
        titleBar.setTitleText(getString(R.string.app_live_code_activity_title_name));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void setPresenter() {
        presenter = new LiveCodePresenter();
        presenter.attachView(this);
    }

    /**
     * For btnLoginStu, the binding calls this no-argument overload just before the View overload
     * below.
     */
    @OnClick(R.id.btnLoginStu)
    public void onViewClicked() {
    }

    @OnClick({R.id.btnLoginStu, R.id.btnLogin})
    public void onViewClicked(View view) {
        // Each button checks only its own field: btnLoginStu reads joinCodeStu and btnLogin reads
        // joinCode. Because of trim(), input made only of spaces counts as empty.
        switch (view.getId()) {
            case R.id.btnLoginStu:
                if (TextUtils.isEmpty(joinCodeStu.getText().toString().trim())) {

                    ToastUtils.getInstance().showShort(LiveCodeActivity.this, "请输入参加码");
                    return;
                }
                break;
            case R.id.btnLogin:
                if (TextUtils.isEmpty(joinCode.getText().toString().trim())) {

                    ToastUtils.getInstance().showShort(LiveCodeActivity.this, "请输入参加码");
                    return;
                }
                break;
            default:
                break;
        }
    }
}
