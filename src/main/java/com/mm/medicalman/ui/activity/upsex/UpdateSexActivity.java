/*
 * Lets the user pick one of two sex values and save the choice. The value stored in UserInfo
 * decides which row shows the check drawable. Tapping llMan or llGirl moves the check, records the
 * value in selectedSex and swaps the save button's background. The save button in the title bar
 * passes selectedSex to UpdateSexPresenter, which shows the loading dialog and closes the screen
 * through this class's View2 callbacks.
 */
package com.mm.medicalman.ui.activity.upsex;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mm.medicalman.R;
import com.mm.medicalman.base.BaseActivity;
import com.mm.medicalman.entity.UserInfo;
import com.mm.medicalman.mylibrary.util.ToastUtils;

public class UpdateSexActivity extends BaseActivity<UpdateSexPresenter> implements UpdateSexContract.View2 {
    @BindView(R.id.tvMan)
    TextView tvMan;
    @BindView(R.id.tvGirl)
    TextView tvGirl;

    /**
     * Starts as the stored value, so saving without tapping a row sends the current value again.
     */
    String selectedSex = UserInfo.getInstance().getSex();

    @Override
    public int getContentView() {
        return R.layout.activity_update_sex;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        titleBar.setTitleText(getString(R.string.app_update_sex_activity_title_name));
        // Any value other than "男", including null, puts the check on the tvGirl row.
        if ("男".equals(UserInfo.getInstance().getSex())) {
            setDraw(tvMan, getResources().getDrawable(R.mipmap.ic_select_right_));
            setDraw(tvGirl, null);
        } else {
            setDraw(tvGirl, getResources().getDrawable(R.mipmap.ic_select_right_));
            setDraw(tvMan, null);
        }
        this.setupSaveButton();
    }

    /**
     * Runs from initView, where titleBar is ready; bg_btn_save_no stays as the background until a
     * row tap switches it to bg_btn_save_off.
     */
    private void setupSaveButton() {
        titleBar.setRightTextRes("保存");
        titleBar.getTvRight().setBackground(getResources().getDrawable(R.drawable.bg_btn_save_no));
        titleBar.getTvRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.updateSex(selectedSex);
            }
        });
    }

    @Override
    public void getData() {

    }

    @Override
    public void setPresenter() {
        presenter = new UpdateSexPresenter();
        presenter.attachView(this);
    }

    @Override
    public void onError(Throwable e) {

    }

    /**
     * Places the drawable to the right of the text; setCompoundDrawables needs bounds, so they are
     * set to the drawable's minimum size, and null removes the drawable.
     */
    public void setDraw(TextView textView, Drawable drawableRight) {
        if (drawableRight != null) {
            drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
        }
        textView.setCompoundDrawables(null, null, drawableRight, null);
    }

    @Override
    public void onLoadingStatus(int flag) {
        hideLoadingDialog();
    }

    @Override
    public void showLoadDialog(String msg) {
        showLoadingDialog(msg);
    }

    @Override
    public void toast(String msg) {
        ToastUtils.getInstance().showShort(this,msg);
    }

    @Override
    public void vFinish() {
        finish();
    }

    /**
     * Both branches do the same three steps for their own row: store the value, move the check and
     * change the save background.
     */
    @OnClick({R.id.llMan, R.id.llGirl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llMan:
                selectedSex = "男";
                setDraw(tvMan, getResources().getDrawable(R.mipmap.ic_select_right_));
                setDraw(tvGirl, null);
                titleBar.getTvRight().setBackground(getResources().getDrawable(R.drawable.bg_btn_save_off));
                break;
            case R.id.llGirl:
                selectedSex = "女";
                setDraw(tvGirl, getResources().getDrawable(R.mipmap.ic_select_right_));
                setDraw(tvMan, null);
                titleBar.getTvRight().setBackground(getResources().getDrawable(R.drawable.bg_btn_save_off));
                break;
        }
    }
}
