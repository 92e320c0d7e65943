package com.mm.medicalman.shoppinglibrary.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.mm.medicalman.mylibrary.util.DialogHelper;
import com.mm.medicalman.mylibrary.widget.TitleBar;
import com.mm.medicalman.shoppinglibrary.R;

/**
 * Base of the shop's screens: a title bar above the screen's own layout, the presenter (made from
 * the class that setPresenter names and given the screen's getBaseView), the loading dialog and the
 * dialog helper. onCreate runs setContentView(getContentView()), the presenter, initView() and
 * getData() in that order.
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity {
    protected P presenter;
    protected Context context;
    protected TitleBar titleBar;
    protected DialogHelper mDialogUtil;
    private Dialog loadingDialog;

    public abstract int getContentView();

    public abstract Class<P> setPresenter();

    public abstract void initView();

    public abstract void getData();

    /** The view the presenter reports to: the screen itself. */
    protected abstract BaseView getBaseView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        mDialogUtil = new DialogHelper(this);
        setContentView(getContentView());
        presenter = createPresenter(setPresenter(), getBaseView());
        initView();
        getData();
    }

    /** The screen's layout goes below the title bar. */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(R.layout.activity_base);
        titleBar = findViewById(R.id.base_title_bar);
        FrameLayout content = findViewById(R.id.base_content);
        LayoutInflater.from(this).inflate(layoutResID, content, true);
    }

    @SuppressWarnings("unchecked")
    static <P extends BasePresenter> P createPresenter(Class<P> presenterClass, BaseView view) {
        if (presenterClass == null) {
            return null;
        }
        try {
            P p = presenterClass.newInstance();
            p.attachView(view);
            return p;
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException("cannot create " + presenterClass.getName(), e);
        }
    }

    public void hideTitleBar() {
        titleBar.setVisibility(View.GONE);
    }

    public void showLoadingDialog(String message) {
        hideLoadingDialog();
        loadingDialog = mDialogUtil.showProgressDialog(message);
    }

    public void showLoadingDialog(int messageRes) {
        showLoadingDialog(getString(messageRes));
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }

    public void startActivity(Context from, Class<?> to) {
        startActivity(new Intent(from, to));
    }

    @Override
    protected void onDestroy() {
        hideLoadingDialog();
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }
}
