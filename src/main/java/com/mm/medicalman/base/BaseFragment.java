/*
 * Builds each tab fragment's view inside fragment_base and runs the setup chain from onCreateView,
 * so the chain runs again whenever the fragment's view is recreated. The context comes from
 * onAttach. The fragment owns at most one loading dialog, and onDestroy dismisses it, unregisters
 * from EventBus and detaches the presenter. All the loading helpers end in hideLoading, which also
 * clears the dialog field.
 */
package com.mm.medicalman.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.mm.medicalman.R;
import com.mm.medicalman.mylibrary.util.DialogHelper;
import com.mm.medicalman.mylibrary.util.EventBusUtils;
import com.mm.medicalman.mylibrary.widget.TitleBar;

import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

/**
 * Base of the tab fragments: a title bar (hidden until the fragment shows it) above the fragment's own
 * view. The view is made by createView, then the presenter, the views and the data come in that order.
 * Fragments name these steps in two ways each (createView/onCreateView, initPresenter/createPresenter,
 * initViews/initView, loadData/initData) and the loading helpers in several; each pair is one step.
 */
public abstract class BaseFragment<P> extends Fragment {
    protected P presenter;
    protected Context context;
    protected TitleBar titleBar;
    /**
     * Null when no dialog is up; hideLoading resets it, so later hides do nothing.
     */
    private Dialog loadingDialog;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        View root = inflater.inflate(R.layout.fragment_base, container, false);
        titleBar = root.findViewById(R.id.base_title_bar);
        FrameLayout content = root.findViewById(R.id.base_content);
        // createView must return an unattached view or null. The view is added here, so one that
        // already has a parent makes addView throw IllegalStateException.
        View view = createView(content);
        if (view != null) {
            content.addView(view);
        }
        // The presenter exists before initViews and loadData run.
        initPresenter();
        if (hasSubscriber()) {
            EventBusUtils.register(this);
        }
        initViews();
        loadData();
        return root;
    }

    /**
     * By default createView calls onCreateView(FrameLayout), which returns null and leaves the
     * content frame empty.
     */
    public View createView(FrameLayout container) {
        return onCreateView(container);
    }

    public View onCreateView(FrameLayout container) {
        return null;
    }

    protected void initPresenter() {
        createPresenter();
    }

    protected void createPresenter() {
    }

    protected void initViews() {
        initView();
    }

    protected void initView() {
    }

    protected void loadData() {
        initData();
    }

    protected void initData() {
    }

    private boolean hasSubscriber() {
        // Same scan as in BaseActivity, stopping at BaseFragment.
        for (Class<?> c = getClass(); c != null && c != BaseFragment.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Shows the loading dialog with the given text. */
    public void showLoading(String message) {
        hideLoading();
        // Before attach or after detach, getActivity is null and no dialog is shown.
        if (getActivity() != null) {
            loadingDialog = new DialogHelper(getActivity()).showProgressDialog(message);
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }

    public void hideLoadingView() {
        hideLoading();
    }

    public void dismissLoading() {
        hideLoading();
    }

    public void finishLoading() {
        hideLoading();
    }

    public void showErrorTip(String message) {
        // Hides the loading dialog before the toast; with no context, only the hide happens.
        hideLoading();
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroy() {
        hideLoading();
        // Unregistering runs whether or not registration happened in onCreateView.
        EventBusUtils.unregister(this);
        if (presenter instanceof BasePresenter) {
            ((BasePresenter<?, ?>) presenter).detachView();
        }
        super.onDestroy();
    }
}
