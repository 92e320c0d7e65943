/*
 * Builds every shop fragment's view in one fixed order and tears it down in reverse. onCreateView
 * inflates the shared frame and lets the subclass fill its content area. It then attaches a
 * presenter and runs the subclass's setup and first load, all before the view is returned.
 * onDestroyView dismisses any loading dialog, detaches the presenter and releases the view
 * binding. The presenter outlives the view, so a fragment whose view is rebuilt reuses it.
 */
package com.mm.medicalman.shoppinglibrary.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.mm.medicalman.mylibrary.util.DialogHelper;
import com.mm.medicalman.mylibrary.widget.TitleBar;
import com.mm.medicalman.shoppinglibrary.R;

import butterknife.Unbinder;

/**
 * Base of the shop's fragments: a title bar (hidden until the fragment shows it) above the view that
 * createView makes; then the presenter (from setPresenter, given getBaseView), initView() and
 * getData2() in that order. The ButterKnife unbinder that createView keeps is released with the view.
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment {
    protected P presenter;
    protected Context context;
    protected TitleBar titleBar;
    protected Unbinder unbinder;
    private Dialog loadingDialog;

    public abstract View createView(FrameLayout content);

    protected abstract Class<P> setPresenter();

    protected abstract void initView();

    protected abstract void getData2();

    /** The view the presenter reports to: the fragment itself. */
    protected abstract BaseView getBaseView();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept from onAttach, so it is set before onCreateView runs; this class never clears it.
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_base, container, false);
        titleBar = root.findViewById(R.id.base_title_bar);
        FrameLayout content = root.findViewById(R.id.base_content);
        View view = createView(content);
        // createView may return null, and then nothing is added to content.
        if (view != null) {
            content.addView(view);
        }
        // Only the fragment's first view builds a presenter. When the view is rebuilt, the kept
        // presenter, which onDestroyView detached, is attached again to the current view.
        if (presenter == null) {
            presenter = BaseActivity.createPresenter(setPresenter(), getBaseView());
        } else {
            presenter.attachView(getBaseView());
        }
        initView();
        getData2();
        return root;
    }

    public void showLoadingDialog(String message) {
        hideLoadingDialog();
        // Without an activity there is no dialog to show, and loadingDialog stays null.
        if (getActivity() != null) {
            loadingDialog = new DialogHelper(getActivity()).showProgressDialog(message);
        }
    }

    public void showLoadingDialog(int messageRes) {
        // getString needs the fragment attached to a context and throws otherwise.
        showLoadingDialog(getString(messageRes));
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }

    @Override
    public void onDestroyView() {
        hideLoadingDialog();
        if (presenter != null) {
            presenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }
}
