/*
 * Ties each screen to shared lifecycle work. onCreate adds it to AppManager's list, builds the
 * title-bar frame, makes the presenter and registers for events, and onDestroy undoes these steps.
 * Because setContentView is overridden, any layout id a subclass passes lands inside the base
 * frame instead of replacing it. The three title-bar fields always refer to one view, and
 * onDestroy checks both presenter fields.
 */
package com.mm.medicalman.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.mm.medicalman.R;
import com.mm.medicalman.mylibrary.util.DialogHelper;
import com.mm.medicalman.mylibrary.util.EventBusUtils;
import com.mm.medicalman.mylibrary.widget.TitleBar;
import com.syvaren.library.RefreshCallback;
import com.syvaren.library.RefreshRelativeLayout;

import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

/**
 * Base of every screen: a title bar above the screen's own layout, the presenter, the loading dialog
 * and the dialog helper. onCreate runs setContentView(getContentView()), setPresenter(), initView(),
 * getData() in that order; screens with @Subscribe methods are registered on the EventBus.
 */
public abstract class BaseActivity<P> extends AppCompatActivity {
    /**
     * Subclasses may set either field in setPresenter; onDestroy detaches each one that holds a
     * BasePresenter.
     */
    protected P presenter;
    protected P mPresenter;
    protected Context context;
    /**
     * After setContentView has run, all three point at the same base_title_bar view; before it,
     * all three are null.
     */
    protected TitleBar titleBar;
    protected TitleBar mTitleBar;
    protected TitleBar baseTitleBar;
    protected DialogHelper mDialogUtil;
    /**
     * Holds the last dialog from showLoadingDialog and keeps it after dismissal, so isShowing, not
     * null, tells whether one is up.
     */
    protected Dialog mBaseDialog;
    protected StatusBar statusBar;

    public abstract int getContentView();

    public abstract void setPresenter();

    public abstract void initView();

    public abstract void getData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        AppManager.getInstance().addActivity(this);
        mDialogUtil = new DialogHelper(this);
        statusBar = new StatusBar(this);
        // This goes through the override below, so the subclass layout is inflated under the title
        // bar.
        setContentView(getContentView());
        // The presenter is made before initView and getData, so both may use it.
        setPresenter();
        if (hasSubscriber()) {
            EventBusUtils.register(this);
        }
        initView();
        getData();
    }

    /** The screen's layout goes below the base title bar. */
    @Override
    public void setContentView(int layoutResID) {
        // The base layout is set in place of the requested one, and layoutResID is then inflated
        // into base_content with attachToRoot true.
        super.setContentView(R.layout.activity_base);
        titleBar = findViewById(R.id.base_title_bar);
        mTitleBar = titleBar;
        baseTitleBar = titleBar;
        FrameLayout content = findViewById(R.id.base_content);
        LayoutInflater.from(this).inflate(layoutResID, content, true);
    }

    private boolean hasSubscriber() {
        // Scans from the runtime class up to, but not including, BaseActivity. For example, a
        // screen whose parent class declares one @Subscribe method is found on the second class
        // checked.
        for (Class<?> c = getClass(); c != null && c != BaseActivity.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * titleBar is null before setContentView, so calling either method earlier throws
     * NullPointerException.
     */
    public void hideTitleBar() {
        titleBar.setVisibility(View.GONE);
    }

    public void showTitleBar() {
        titleBar.setVisibility(View.VISIBLE);
    }

    public void showLoadingDialog(String message) {
        // Any dialog still showing is dismissed first, so repeated calls leave only one on screen.
        hideLoadingDialog();
        mBaseDialog = mDialogUtil.showProgressDialog(message);
    }

    public void hideLoadingDialog() {
        if (mBaseDialog != null && mBaseDialog.isShowing()) {
            mBaseDialog.dismiss();
        }
    }

    public void startActivity(Context from, Class<?> to) {
        startActivity(new Intent(from, to));
    }

    /** An id of this device that stays the same across starts. */
    public String getUniqueID() {
        return Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    protected void setupRefresher(RefreshRelativeLayout refresher, RefreshCallback callback) {
        initRefresh(refresher, callback);
    }

    protected void initRefresh(RefreshRelativeLayout refresher, RefreshCallback callback) {
    }

    @Override
    protected void onDestroy() {
        hideLoadingDialog();
        EventBusUtils.unregister(this);
        // Detaching ends the presenter's subscriptions and drops its view before the screen goes.
        for (Object p : new Object[]{presenter, mPresenter}) {
            if (p instanceof BasePresenter) {
                ((BasePresenter<?, ?>) p).detachView();
            }
        }
        AppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
