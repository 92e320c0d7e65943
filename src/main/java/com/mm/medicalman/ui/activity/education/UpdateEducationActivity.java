/*
 * Screen for editing the user's education level. It shows the current value from UserInfo and lets
 * the user pick a new one from a string-array picker. Tapping the title bar's right button sends
 * the value through UpdateEducationPresenter. The presenter drives the screen back through
 * EducationContract.View2: it shows a loading dialog, toasts the result and may finish the
 * activity.
 */
package com.mm.medicalman.ui.activity.education;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.OptionPicker;

import com.mm.medicalman.R;
import com.mm.medicalman.base.BaseActivity;
import com.mm.medicalman.entity.UserInfo;
import com.mm.medicalman.mylibrary.util.ToastUtils;

public class UpdateEducationActivity extends BaseActivity<UpdateEducationPresenter> implements EducationContract.View2 {

    @BindView(R.id.tvEducation)
    TextView tvEducation;

    @Override
    public int getContentView() {
        return R.layout.activity_update_education;
    }

    @Override
    public void getData() {

    }

    @Override
    public void initView() {
        // Binding must happen before the title bar setup and tvEducation are used below; until
        // then tvEducation is null.
        ButterKnife.bind(this);
        titleBar.setTitleText(getString(R.string.app_update_edu_cation_activity_title_name));
        String edu = UserInfo.getInstance().getEdu();
        tvEducation.setText(edu);
        initSaveButton();
    }

    private void initSaveButton() {
        tvEducation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any text change, including a picker choice, swaps the save button to the
                // bg_btn_save_off background. The initial setText in initView runs before this
                // watcher is attached, so it does not trigger this.
                titleBar.getTvRight().setBackground(getResources().getDrawable(R.drawable.bg_btn_save_off));
            }
        });

        titleBar.setRightTextRes("保存");
        titleBar.getTvRight().setBackground(getResources().getDrawable(R.drawable.bg_btn_save_no));

        titleBar.getTvRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String education = tvEducation.getText().toString();
                // An empty field closes the screen without a request. Otherwise the presenter
                // sends the text and decides whether the screen closes.
                if (TextUtils.isEmpty(education)) {
                    finish();
                } else {
                    presenter.updateEducation(education);
                }
            }
        });
    }

    @Override
    public void setPresenter() {
        presenter = new UpdateEducationPresenter();
        presenter.attachView(this);
    }

    /*** 加载状态**/
    @Override
    public void onLoadingStatus(int loadingStatus) {
        // The status value is ignored: the presenter's 0 (success) and 2 (failure) both just hide
        // the loading dialog.
        hideLoadingDialog();
    }

    @Override
    public void showLoadDialog(String msg) {
        showLoadingDialog(msg);
    }


    @Override
    public void toast(String s) {
        ToastUtils.getInstance().showShort(UpdateEducationActivity.this, s);
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void vFinish() {
        finish();
    }

    private void showEducationPicker() {
        OptionPicker picker = new OptionPicker(this, getResources().getStringArray(R.array.app_edu_array));
        picker.setOffset(1);
        // Preselects index 3 of app_edu_array, whatever value is currently shown in tvEducation.
        picker.setSelectedIndex(3);
        picker.setTextSize(18);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(String option) {
                // Setting the text fires the watcher above, which restyles the save button.
                tvEducation.setText(option);
            }
        });
        picker.show();
    }

    @OnClick(R.id.tvEducation)
    public void onViewClicked() {
        showEducationPicker();
    }
}
