/*
 * Hosts the shop's main screen: a bottom radio group of tabs whose selection is passed, along with
 * a new fragment transaction, to MainPresenter. initView stores the user passed in the "User"
 * extra as the shared UserInfo and asks the presenter to show the home tab. It then subscribes to
 * three events from the library's own EventBus: one closes this screen, one shows a not-open
 * toast, and one returns to the home tab.
 */
package com.mm.medicalman.shoppinglibrary.ui.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mm.medicalman.mylibrary.util.Logger;
import com.mm.medicalman.mylibrary.util.ToastUtils;
import com.mm.medicalman.shoppinglibrary.R;
import com.mm.medicalman.shoppinglibrary.base.BaseActivity;
import com.mm.medicalman.shoppinglibrary.base.BaseView;
import com.mm.medicalman.shoppinglibrary.bus.EventBus;
import com.mm.medicalman.shoppinglibrary.entity.UserInfo;
import com.mm.medicalman.shoppinglibrary.event.CloseHomeEvent;
import com.mm.medicalman.shoppinglibrary.event.NotOpenEvent;
import com.mm.medicalman.shoppinglibrary.event.ShowHomeEvent;
import com.mm.medicalman.shoppinglibrary.ui.contract.HomeView;
import com.mm.medicalman.shoppinglibrary.ui.presenter.MainPresenter;

/**
 * 首页主页面
 */
public class HomeActivity extends BaseActivity<MainPresenter> implements HomeView, RadioGroup.OnCheckedChangeListener {
    private static final String TAG = HomeActivity.class.getName();
    @BindView(R.id.shopping_lib_rg_bottom_nav)
    RadioGroup shoppingLibRgBottomNav;
    @BindView(R.id.shopping_lib_container)
    LinearLayout shoppingLibContainer;

    @Override
    public int getContentView() {
        return R.layout.shopping_library_activity_home;
    }

    @Override
    public void getData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Dropping the saved fragment state must happen before super.onCreate, which would
        // otherwise restore the old fragments in addition to the home fragment the presenter sets
        // up in initView.
        if (savedInstanceState != null) { //丢弃保存的Fragment状态
            savedInstanceState.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        //隐藏titleBar
        hideTitleBar();
        //接收用户信息
        UserInfo.setInstance((UserInfo) getIntent().getSerializableExtra("User"));
        //设置底部tab监听
        shoppingLibRgBottomNav.setOnCheckedChangeListener(this);
        //presenter初始化首页
        presenter.selectHome(getSupportFragmentManager().beginTransaction());
        // Each event type gets its own subscription and handler; the handlers declare Exception to
        // fit the subscribe callback.
        EventBus.getInstance().toObservable(this, CloseHomeEvent.class).subscribe(eventStub -> onExitEvent(eventStub));
        EventBus.getInstance().toObservable(this, NotOpenEvent.class).subscribe(eventStub -> onNotOpenEvent(eventStub));
        EventBus.getInstance().toObservable(this, ShowHomeEvent.class).subscribe(eventStub -> onHomeEvent(eventStub));
    }

    /**
     * 退出此界面事件
     */
    private void onExitEvent(CloseHomeEvent eventStub) throws Exception {
        finish();
    }

    /**
     * 功能未开放事件
     */
    private void onNotOpenEvent(NotOpenEvent eventStub) throws Exception {
        ToastUtils.getInstance().showShort(HomeActivity.this, getString(R.string.shopping_lib_not_open));
    }

    /**
     * 显示首页事件
     */
    private void onHomeEvent(ShowHomeEvent eventStub) throws Exception {
        // If home is not already checked, the check below also fires onCheckedChanged, which asks
        // switchTab for the same tab a second time with another transaction.
        presenter.switchTab(R.id.shopping_lib_rb_home, getSupportFragmentManager().beginTransaction());
        //选中底部tab
        shoppingLibRgBottomNav.check(R.id.shopping_lib_rb_home);
    }

    @Override
    public Class<MainPresenter> setPresenter() {
        return MainPresenter.class;
    }

    /**
     * 重写点击返回按钮
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onError(Throwable e) {
        Logger.error(TAG, e.getMessage());
    }

    @Override
    public void onLoadingStatus(int code) {
    }

    public void backKeyToast() {
        ToastUtils.getInstance().showLong(HomeActivity.this, getString(R.string.shopping_lib_string_back_toast));
    }

    public void backApp() {
        finish();
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
        // checkId is the id of the newly checked radio button, and each change gets a fresh
        // transaction.
        presenter.switchTab(checkId, getSupportFragmentManager().beginTransaction());
    }

    @Override
    protected BaseView getBaseView() {
        return HomeActivity.this;
    }
}
