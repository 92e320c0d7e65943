/*
 * Shows the user's shopping orders as one tab per title from a string array, with the tabs and a
 * ViewPager kept in step. initView builds the tabs first, then creates one OrderFragment per
 * title, tells each fragment its tab index through the "order_type" argument, and attaches the
 * adapter. Last, it opens the page named by the incoming "order_type" extra. That call must come
 * after the adapter is attached, because before then the pager has no pages. Tab taps move the
 * pager, and page swipes move the tab indicator through a second listener.
 */
package com.mm.medicalman.shoppinglibrary.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.mm.medicalman.mylibrary.util.Logger;
import com.mm.medicalman.shoppinglibrary.R;
import com.mm.medicalman.shoppinglibrary.adapter.FragmentTabAdapter;
import com.mm.medicalman.shoppinglibrary.base.BaseActivity;
import com.mm.medicalman.shoppinglibrary.base.BaseView;
import com.mm.medicalman.shoppinglibrary.ui.contract.OrderView;
import com.mm.medicalman.shoppinglibrary.ui.fragment.OrderFragment;
import com.mm.medicalman.shoppinglibrary.ui.presenter.TicketPresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @describe 我的购物订单界面
 */
public class OrderActivity extends BaseActivity<TicketPresenter> implements OrderView {

    private static final String TAG = OrderActivity.class.getCanonicalName();

    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.mViewPager)

    ViewPager mViewPager;
    /**
     * Holds one OrderFragment per tab title, in the same order. Filled by initPresenter.
     */
    private List<Fragment> fragments;

    /**
     * A fixed-size list from the resource array. setupTabs fills it, and initPresenter reads its
     * size, so setupTabs must run first.
     */
    private List<String> tabTitles;

    @Override
    protected BaseView getBaseView() {
        return this;
    }

    @Override
    public void getData() {

    }

    @Override
    public int getContentView() {
        return R.layout.shopping_library_activity_order;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        titleBar.setTitleText(R.string.shopping_lib_order_title_text);
        // setupTabs must come before initPresenter. Otherwise tabTitles is still null when its
        // size is read.
        setupTabs();
        initPresenter();
        // The extra picks the starting page and defaults to the first. For example,
        // PaySuccessActivity passes 2, which opens the third tab.
        mViewPager.setCurrentItem(getIntent().getIntExtra("order_type",0));
    }

    @Override
    public Class<TicketPresenter> setPresenter() {
        return TicketPresenter.class;
    }

    @Override
    public void onError(Throwable e) {
        Logger.error(TAG, e.toString());
    }

    @Override
    public void onLoadingStatus(int status) {
        hideLoadingDialog();
    }

    private void initPresenter() {
        fragments = new ArrayList<>();
        for (int i = 0; i < tabTitles.size(); i++) {
            OrderFragment fragment = OrderFragment.newInstance();
            Bundle args = fragment.getArguments();
            // The fragment's position doubles as its order type, so tab 0 gets 0, tab 1 gets 1,
            // and so on.
            args.putInt("order_type",i);
            fragment.setArguments(args);
            fragments.add(fragment);
        }
        mViewPager.setAdapter(new FragmentTabAdapter(getSupportFragmentManager(), fragments, tabTitles));
        // Applies the custom views again to whatever tabs exist now that the adapter is attached.
        // The loop stops at the smaller of the tab count and the title count, so neither list is
        // read past its end.
        for (int i = 0; i < mTabLayout.getTabCount() && i < tabTitles.size(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(createTabView(this, tabTitles.get(i)));
            }
        }
        // Drives the tab indicator when the user swipes pages. This is the reverse direction of
        // the onTabSelected listener.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
    }

    private void setupTabs() {
        tabTitles = Arrays.asList(getResources().getStringArray(R.array.shopping_lib_order_array));
        for (int i = 0; i < tabTitles.size(); i++) {
            TabLayout.Tab tab = mTabLayout.newTab();
            tab.setCustomView(createTabView(this, tabTitles.get(i)));
            mTabLayout.addTab(tab);
        }
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.getCustomView();
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Passing false turns off automatic refresh of the tabs when the adapter's data set
        // changes.
        mTabLayout.setupWithViewPager(mViewPager, false);
    }

    private View createTabView(FragmentActivity context, String string) {
        // The view is inflated with no parent, so layout parameters on the layout's root are not
        // applied.
        View view = LayoutInflater.from(context).inflate(R.layout.shopping_lib_item_tab_left, null);
        ((TextView) view.findViewById(R.id.tab_text_left)).setText(string);
        return view;
    }
}
