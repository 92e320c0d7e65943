/*
 * Lists saved accounts and switches between them. initView sets up a RecyclerView with
 * UserInfoAdapter, and getData fills it from SwitchAccountPresenter.getAccounts. Tapping a row
 * other than the logged-in account asks the presenter to log in with that row's stored phone and
 * password. On success the presenter calls vFinish, which closes the tracked activities and
 * restarts MainActivity; the add row opens AddUserActivity instead. initView must run before
 * getData, because the adapter is created there.
 */
package com.mm.medicalman.ui.activity.switchaccount;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mm.medicalman.R;
import com.mm.medicalman.base.AppManager;
import com.mm.medicalman.base.BaseActivity;
import com.mm.medicalman.entity.UserInfo;
import com.mm.medicalman.mylibrary.base.OnRVItemClickListener;
import com.mm.medicalman.mylibrary.util.ToastUtils;
import com.mm.medicalman.ui.activity.adduser.AddUserActivity;
import com.mm.medicalman.ui.activity.main.MainActivity;
import com.mm.medicalman.ui.adapter.UserInfoAdapter;

/**
 * 切换账号的页面
 */
public class SwitchAccountActivity extends BaseActivity<SwitchAccountPresenter> implements SwitchAccountContract.SwitchAccountView {
    private UserInfoAdapter adapter;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.addAccount)
    LinearLayout addAccount;
    private LinearLayoutManager layoutManager;


    @Override
    public void initView() {
        ButterKnife.bind(this);
        titleBar.setTitleText(getString(R.string.app_switch_account_activity_title_name));
        adapter = new UserInfoAdapter(mRecyclerView, R.layout.item_account);
        layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnRVItemClickListener(new OnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View v, int pos) {
                UserInfo userInfo = (UserInfo) adapter.getItem(pos);
                //点击的是当前登录的账号时不处理
                if (UserInfo.getInstance().getUserId().equals(userInfo.getUserId())) {
                    return;
                }
                // The row's saved password is sent, along with getUniqueID as the device number.
                // The outcome comes back through toast, onLoadingStatus or vFinish.
                presenter.login(userInfo.getPhoneNumber(), userInfo.getPassWord(), getUniqueID());
            }
        });
    }

    @Override
    public int getContentView() {
        return R.layout.activity_switch_account;
    }

    @Override
    public void setPresenter() {
        presenter = new SwitchAccountPresenter();
        presenter.attachView(this);
    }

    @Override
    public void getData() {
        adapter.setData(presenter.getAccounts());
    }


    @Override
    public void onLoadingStatus(int status) {
        // The status is not read, so success and failure both just close the loading dialog.
        hideLoadingDialog();
    }

    @Override
    public void onError(Throwable throwable) {

    }

    @OnClick(R.id.addAccount)
    public void onViewClicked() {
        startActivity(this, AddUserActivity.class);
    }

    @Override
    public void toast(String msg) {
        ToastUtils.getInstance().showShort(this, msg);
    }

    @Override
    public void vFinish() {
        // Every tracked activity is finished before MainActivity starts, after the presenter has
        // already stored the new account.
        AppManager.getInstance().finishAllActivity();
        Intent mintent = new Intent(this, MainActivity.class);
        mintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(mintent);
        finish();
    }
}
