/*
 * Shows the settings screen: a message on/off switch, links to account switching, version info and
 * password change, and confirm dialogs for logging out and unbinding the account. The switch state
 * lives in the presenter's model; the activity only reads it to pick the icon and writes the
 * flipped value back. Logging out closes the tracked activities, clears stored user data through
 * the presenter and opens LoginActivity. Unbinding sends a server request, and its reply is shown
 * as a toast.
 */
package com.mm.medicalman.ui.activity.setting;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mm.medicalman.R;
import com.mm.medicalman.base.AppManager;
import com.mm.medicalman.base.BaseActivity;
import com.mm.medicalman.mylibrary.util.ToastUtils;
import com.mm.medicalman.ui.activity.login.LoginActivity;
import com.mm.medicalman.ui.activity.switchaccount.SwitchAccountActivity;
import com.mm.medicalman.ui.activity.uppass.UpdatePassWordActivity;
import com.mm.medicalman.ui.activity.version.VersionActivity;
import com.mm.medicalman.util.AppUtils;

public class SettingActivity extends BaseActivity<SettingPresenter> implements SettingContract.SettingView {
    @BindView(R.id.cbOnOff)
    ImageView cbOnOff;
    @BindView(R.id.tvChangeUser)
    TextView tvChangeUser;
    @BindView(R.id.tvLoginOut)
    TextView tvLoginOut;
    @BindView(R.id.tvVersionName)
    TextView tvVersionName;

    @Override
    public int getContentView() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        mTitleBar.setTitleText(getString(R.string.app_setting_activity_title_name));
        // The message switch state is the model's message setting, read through the presenter.
        cbOnOff.setImageDrawable(getDrawable(mPresenter.isMessageEnabled() ? R.mipmap.ic_setting_message_on : R.mipmap.ic_setting_message_off));
        // The label is the app's version name with "V " in front.
        tvVersionName.setText("V " + AppUtils.getVersionName(this));
    }

    @Override
    public void setPresenter() {
        mPresenter = new SettingPresenter();
        mPresenter.attachView(this);
    }


    @Override
    public void getData() {

    }

    @Override
    public void onLoadingStatus(int status) {
        // Any status closes the loading dialog opened by showLoadDialog; the value itself is not
        // used.
        hideLoadingDialog();
    }

    @Override
    public void onError(Throwable e) {

    }

    @OnClick({R.id.cbOnOff, R.id.tvChangeUser, R.id.tvLoginOut, R.id.llVersion, R.id.tvUpdatePassWord, R.id.tvUnbind})
    public void onViewClicked(View view) {
        // One handler serves all six clickable views and tells them apart by id.
        switch (view.getId()) {
            case R.id.cbOnOff:
                // Both the icon and the stored value come from the state before the flip. For
                // example, if messages were on, the off icon is drawn and false is stored.
                // Swapping these two lines would make the icon show the old state.
                cbOnOff.setImageDrawable(getDrawable(!mPresenter.isMessageEnabled() ? R.mipmap.ic_setting_message_on : R.mipmap.ic_setting_message_off));
                mPresenter.setMessageEnabled(!mPresenter.isMessageEnabled());
                break;
            case R.id.tvChangeUser:
                startActivity(SettingActivity.this, SwitchAccountActivity.class);
                break;
            case R.id.tvLoginOut:
                showLogoutDialog();
                break;
            case R.id.llVersion:
                Intent intent = new Intent(SettingActivity.this, VersionActivity.class);
                startActivity(intent);
                break;
            case R.id.tvUpdatePassWord:
                startActivity(SettingActivity.this, UpdatePassWordActivity.class);
                break;
            case R.id.tvUnbind:
                // The unbind prompt text comes from a string resource.
                showUnbindDialog(getResources().getString(R.string.unbind_msg));
                break;
        }
    }


    /**
     * android   解除绑定弹窗
     *
     * @param msg 描述
     */
    private void showUnbindDialog(String msg) {
        // Confirming calls requestLogout, which sends the unbind request and later toasts its
        // reply; the dialog is dismissed at once without waiting. Cancelling only dismisses the
        // dialog.
        mDialogUtil.showConfirmDialog(getResources().getString(R.string.app_name), msg,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mPresenter.requestLogout();
                        dialog.dismiss();
                    }
                }
                , new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                });
    }

    /**
     * android   退出登录弹窗
     */
    private void showLogoutDialog() {
        // The confirm path runs in order: finish the tracked activities, clear user data, start
        // LoginActivity with FLAG_ACTIVITY_CLEAR_TOP, then finish this activity.
        mDialogUtil.showConfirmDialog(getResources().getString(R.string.app_name), "是否退出登录？",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppManager.getInstance().finishAllActivity();
                        mPresenter.clearSession();
                        Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    }
                }
                , new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }

    @Override
    public void toast(String msg) {
        ToastUtils.getInstance().showShort(this, msg);
    }

    @Override
    public void showLoadDialog(String msg) {
        showLoadingDialog(msg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
