/*
 * Lets the user edit their display name and submit it through UpdateNamePresenter. initView fills
 * the text field with the name held in UserInfo and sets up the title bar's right-hand save
 * button, whose background changes once the text is edited. Saving with an empty field just closes
 * the screen; otherwise the presenter sends the update and drives the screen through toast,
 * showLoadDialog, onLoadingStatus and vFinish.
 */
package com.mm.medicalman.ui.activity.upname;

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
import com.mm.medicalman.entity.UserInfo;
import com.mm.medicalman.mylibrary.util.ToastUtils;

/**
 * 修改名字
 */
public class UpdateNameActivity extends BaseActivity<UpdateNamePresenter>
        implements UpdateNameContract.UpdateNameView {

    @BindView(R.id.tvUserName)
    EditText tvUserName;

    /**
     * The name held in UserInfo when the screen opened, used to fill the field.
     */
    String originalName;

    @Override
    public int getContentView() {
        return R.layout.activity_update_name;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        titleBar.setTitleText(getString(R.string.app_update_name_activity_title_name));
        originalName = UserInfo.getInstance().getName();
        tvUserName.setText(originalName);
        setupListeners();
    }

    private void setupListeners() {
        tvUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any edit, even one that restores the original text, switches the save button to
                // the bg_btn_save_off background.
                titleBar.getTvRight().setBackground(getResources().getDrawable(R.drawable.bg_btn_save_off));
            }
        });
        titleBar.setRightTextRes("保存");
        // Background shown before any edit has been made.
        titleBar.getTvRight().setBackground(getResources().getDrawable(R.drawable.bg_btn_save_no));
        titleBar.getTvRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = tvUserName.getText().toString();
                // An empty field closes the screen without a request, so the stored name stays
                // unchanged.
                if (TextUtils.isEmpty(text)) {
                    finish();
                } else {
                    presenter.updateName(text);
                }
            }
        });
    }

    @Override
    public void setPresenter() {
        presenter = new UpdateNamePresenter();
        presenter.attachView(this);
    }

    @Override
    public void getData() {

    }

    @Override
    public void onLoadingStatus(int status) {
        // Success and failure alike only close the loading dialog here.
        hideLoadingDialog();
    }

    @Override
    public void onError(Throwable e) {

    }

    @OnClick(R.id.ivClear)
    public void onViewClicked() {
        // Clearing the field also fires afterTextChanged, so the save button background changes as
        // well.
        tvUserName.setText("");
    }

    @Override
    public void toast(String text) {
        ToastUtils.getInstance().showShort(this, text);
    }

    @Override
    public void showLoadDialog(String text) {
        showLoadingDialog(text);
    }

    /**
     * Lets the presenter close the screen once the update has been handled.
     */
    @Override
    public void vFinish() {
        finish();
    }
}
