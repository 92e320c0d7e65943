/*
 * Lets the user edit a phone number and save it through UpdatePhonePresenter. setupViews sets the
 * title, turns the title bar's right text into a save button and watches the field. Any edit
 * switches the button background from bg_btn_save_no to bg_btn_save_off. Tapping save with empty
 * text closes the screen; otherwise the presenter updates the profile and decides later whether to
 * close. ivClear empties the field.
 */
package com.mm.medicalman.ui.activity.phone;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mm.medicalman.R;
import com.mm.medicalman.base.BaseActivity;
import com.mm.medicalman.mylibrary.util.ToastUtils;

public class UpdatePhoneActivity extends BaseActivity<UpdatePhonePresenter> implements UpdatePhoneContract.UpdatePhoneView {

    @BindView(R.id.tvPhoneNumber)
    EditText tvPhoneNumber;

    @Override
    public int getContentView() {
        return R.layout.activity_update_phone;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        // Must run after binding, because it uses tvPhoneNumber.
        setupViews();
    }

    private void setupViews() {
        titleBar.setTitleText(getString(R.string.app_update_phone_activity_title_name));
        tvPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on any change, including clearing the field; the text itself is not
                // examined.
                titleBar.getTvRight().setBackground(getResources().getDrawable(R.drawable.bg_btn_save_off));
            }
        });
        titleBar.setRightTextRes("保存");
        titleBar.getTvRight().setBackground(getResources().getDrawable(R.drawable.bg_btn_save_no));
        titleBar.getTvRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is not trimmed, so a lone space counts as non-empty and is sent.
                String phone = tvPhoneNumber.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    finish();
                } else {
                    presenter.updatePhone(phone);
                }
            }
        });
    }

    @Override
    public void setPresenter() {
        presenter = new UpdatePhonePresenter();
        presenter.attachView(this);
    }

    @Override
    public void getData() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onLoadingStatus(int status) {
        // Every status value just hides the loading dialog.
        hideLoadingDialog();
    }


    @Override
    public void showLoadDialog(String label) {
        showLoadingDialog(label);
    }

    @Override
    public void toast(String value) {
        ToastUtils.getInstance().showShort(UpdatePhoneActivity.this, value);
    }

    @Override
    public void vFinish() {
        finish();
    }

    @OnClick(R.id.ivClear)
    public void onViewClicked() {
        // Clearing also fires afterTextChanged, which switches the save background.
        tvPhoneNumber.setText("");
    }
}
