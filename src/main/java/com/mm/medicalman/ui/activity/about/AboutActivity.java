/*
 * Shows the about screen and fills it with a record the presenter loads. setPresenter creates and
 * attaches the presenter, so it must run before getData, which asks the presenter to load the
 * record. The presenter then calls back showLoadDialog and setData, and finally onLoadingStatus,
 * which closes the base loading dialog. setData fills the synopsis, QR code and contact lines from
 * that one record.
 */
package com.mm.medicalman.ui.activity.about;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mm.medicalman.R;
import com.mm.medicalman.base.BaseActivity;
import com.mm.medicalman.entity.AboutEntity;
import com.mm.medicalman.mylibrary.util.ImageLoader;
import com.mm.medicalman.mylibrary.util.ToastUtils;

public class AboutActivity extends BaseActivity<AboutPresenter> implements AboutContract.View2 {

    @BindView(R.id.ivLogo)
    ImageView ivLogo;//软件小图标
    @BindView(R.id.tvAppName)
    TextView tvAppName;//软件名称
    @BindView(R.id.tvSynopsis)
    TextView tvSynopsis;//软件简介的内容
    @BindView(R.id.ivQRCode)
    ImageView ivQRCode;//软件二维码
    @BindView(R.id.tvSupport)
    TextView tvSupport;//课程支持
    @BindView(R.id.tvWeChar)
    TextView tvWeChar;//联系微信
    @BindView(R.id.tvEmail)
    TextView tvEmail;//联系邮箱
    @BindView(R.id.tvPhone)
    TextView tvPhone;//联系电话


    @Override
    public int getContentView() {
        return R.layout.activity_about;
    }


    @Override
    public void initView() {
        // ButterKnife fills every @BindView field here; setData writes to those fields, so it
        // relies on this having run first.
        ButterKnife.bind(this);
        titleBar.setTitleText(getString(R.string.app_about_activity_title_name));
    }


    @Override
    public void setPresenter() {
        presenter = new AboutPresenter();
        presenter.attachView(this);
    }

    @Override
    public void getData() {
        presenter.loadAboutInfo();
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onLoadingStatus(int code) {
        // Every status code, whether success or failure, only closes the dialog; any message for
        // the user comes from a separate toast call by the presenter.
        hideLoadingDialog();
    }

    /**
     * 赋值方法
     */
    @Override
    public void setData(AboutEntity entity) {
        // Two placeholder characters are put in front of the content, and the next line paints
        // them transparent (span 0 to 2). The synopsis then looks indented by two character widths
        // while the visible text is unchanged. A null content would show as the text "null".
        SpannableStringBuilder ssb = new SpannableStringBuilder("缩进" + entity.getContent());
        ssb.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvSynopsis.setText(ssb);
        ImageLoader.loadPlaceholderImage(this, entity.getEwm(), ivQRCode);
        tvSupport.setText("课程支持：" + entity.getTeach());
        tvWeChar.setText("联系微信：" + entity.getWeixin());
        tvEmail.setText("联系邮箱：" + entity.getEmail());
        tvPhone.setText("联系电话：" + entity.getTelphone());
    }

    @Override
    public void toast(String msg) {
        ToastUtils.getInstance().showShort(this, msg);
    }

    @Override
    public void showLoadDialog(String msg) {
        showLoadingDialog(msg);
    }
}
