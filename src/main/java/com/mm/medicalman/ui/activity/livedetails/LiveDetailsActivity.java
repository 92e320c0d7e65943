/*
 * Live-broadcast details screen holding a cover image and four text views bound by ButterKnife. Of
 * the callbacks shown, only initView does anything, setting the title bar text; getData,
 * onLoadingStatus and onError have empty bodies.
 */
package com.mm.medicalman.ui.activity.livedetails;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mm.medicalman.R;
import com.mm.medicalman.base.BaseActivity;

public class LiveDetailsActivity extends BaseActivity<LiveDetailsPresenter> implements LiveDetailsView {
    @BindView(R.id.ivCover)
    ImageView ivCover;
    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.tvLiveDetails)
    TextView tvLiveDetails;
    @BindView(R.id.tvTeacherDetails)
    TextView tvTeacherDetails;

    @Override
    public int getContentView() {
        return R.layout.activity_live_details;
    }

    @Override
    public void getData() {//获取数据方法
    }

    @Override
    public void onLoadingStatus(int type) {
    }

    @Override
    public void onError(Throwable throwable) {
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        titleBar.setTitleText(getString(R.string.app_live_details_activity_title_name));

    }

    /**
     * The presenter constructor is package-private, which works here because this activity is in
     * the same package.
     */
    @Override
    public void setPresenter() {
        presenter = new LiveDetailsPresenter();
        presenter.attachView(this);
    }
}
