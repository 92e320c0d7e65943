/*
 * Lets the user edit their ID number, prefilled from UserInfo. A save button in the base title bar
 * checks the input and passes it to the presenter, which reports back through toast,
 * showLoadDialog, onLoadingStatus and vFinish. The clear icon empties the field.
 */
package com.mm.medicalman.ui.activity.idcard;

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

public class UpdateIDCardActivity extends BaseActivity<UpdateIdCardPresenter> implements IdCardContract.IdCardView {

    @BindView(R.id.tvIDCard)
    EditText tvIDCard;

    @Override
    public void setPresenter() {
        presenter = new UpdateIdCardPresenter();
        presenter.attachView(this);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_update_id_card;
    }

    @Override
    public void getData() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        String idCard = UserInfo.getInstance().getIDCard();
        // The text is set before setupSaveButton adds its watcher, so the prefill does not change
        // the save button's background; later edits, including clearing, do.
        tvIDCard.setText(idCard);
        setupSaveButton();
    }

    private void setupSaveButton() {
        baseTitleBar.setTitleText(getString(R.string.app_update_idcard_activity_title_name));


        tvIDCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit switches the save button to a second background, and nothing switches
                // it back.
                baseTitleBar.getTvRight().setBackground(getResources().getDrawable(R.drawable.bg_btn_save_off));
            }
        });

        baseTitleBar.setRightTextRes("保存");
        baseTitleBar.getTvRight().setBackground(getResources().getDrawable(R.drawable.bg_btn_save_no));
        baseTitleBar.getTvRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String idCard = tvIDCard.getText().toString();
                if (TextUtils.isEmpty(idCard)) {
                    ToastUtils.getInstance().showShort(UpdateIDCardActivity.this, "身份证号不能为空");
                    return;
                }
                // Only emptiness and length are checked, in that order, so "12345" is 5 characters
                // long, shows a toast and sends no request.
                if (idCard.length() != 18) {
                    ToastUtils.getInstance().showShort(UpdateIDCardActivity.this, "身份证号不合法");
                    return;
                }

                presenter.updateIdCard(idCard);
            }
        });
    }

    @Override
    public void onLoadingStatus(int status) {
        // Only closes the dialog; the status value is not used.
        hideLoadingDialog();
    }

    @Override
    public void toast(String msg) {
        ToastUtils.getInstance().showShort(this, msg);
    }

    @Override
    public void vFinish() {
        finish();
    }

    @Override
    public void showLoadDialog(String msg) {
        showLoadingDialog(msg);
    }

    @OnClick(R.id.ivClear)
    public void onViewClicked() {
        // Clearing fires the text watcher, so the save button changes background too.
        tvIDCard.setText("");
    }
}
