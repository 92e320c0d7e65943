/*
 * Binds the follow layout to a FollowPresenter. initView and getData do nothing, so the screen
 * only logs errors and hides the loading dialog on any status callback.
 */
package com.mm.medicalman.shoppinglibrary.ui.activity;

import com.mm.medicalman.mylibrary.util.Logger;
import com.mm.medicalman.shoppinglibrary.R;
import com.mm.medicalman.shoppinglibrary.base.BaseActivity;
import com.mm.medicalman.shoppinglibrary.base.BaseView;
import com.mm.medicalman.shoppinglibrary.ui.contract.FollowView;
import com.mm.medicalman.shoppinglibrary.ui.presenter.FollowPresenter;

public class FollowActivity extends BaseActivity<FollowPresenter> implements FollowView {
	private static final String TAG = FollowActivity.class.getName();

	@Override
	public int getContentView() {
		return R.layout.shopping_library_activity_follow;
	}

	@Override
	public void initView() {

	}

	@Override
	public Class<FollowPresenter> setPresenter() {
		return FollowPresenter.class;
	}

	@Override
	public void getData() {

	}

	@Override
	public void onError(Throwable e) {
		// toString logs the exception class as well as its message.
		Logger.e(TAG, e.toString());
	}

	@Override
	protected BaseView getBaseView() {
		return this;
	}

	@Override
	public void onLoadingStatus(int popupStatus) {
		// Any status, whatever its value, closes the loading dialog.
		hideLoadingDialog();
	}
}
