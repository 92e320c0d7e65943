/*
 * Shows an HTML string from the launching intent's "data" extra as styled text in a single
 * TextView, under the news title. It loads nothing else and sets up no presenter.
 */
package com.mm.medicalman.ui.activity.web;

import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mm.medicalman.R;
import com.mm.medicalman.base.BaseActivity;

public class WebActivity extends BaseActivity {
    @BindView(R.id.tvContent)
    TextView tvContent;

    @Override
    public void initView() {
        ButterKnife.bind(this);
        titleBar.setTitleText(getString(R.string.app_web_activity_news_title_name));
        String data = getIntent().getStringExtra("data");
        tvContent.setText(Html.fromHtml(data));
    }

    @Override
    public int getContentView() {
        return R.layout.activity_web;

    }

    @Override
    public void getData() {

    }

    @Override
    public void setPresenter() {

    }
}
