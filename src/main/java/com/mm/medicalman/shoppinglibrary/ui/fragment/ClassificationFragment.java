/*
 * Builds a tab strip of category titles above a pager of ItemizeFragment pages, one page per
 * title, and keeps the two in step. initView runs setupTabs before setupViewPager because the page
 * count and the adapter's titles both come from the tabTitles list that setupTabs fills. Selecting
 * a tab moves the pager and restyles the tab's text. Selecting a page scrolls the
 * HorizontalScrollView that holds the strip so the chosen tab stays in view. The message icon and
 * its frame both open MessageActivity.
 */
package com.mm.medicalman.shoppinglibrary.ui.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.mm.medicalman.mylibrary.util.Logger;
import com.mm.medicalman.shoppinglibrary.R;
import com.mm.medicalman.shoppinglibrary.R2;
import com.mm.medicalman.shoppinglibrary.adapter.FragmentTabAdapter;
import com.mm.medicalman.shoppinglibrary.base.BaseFragment;
import com.mm.medicalman.shoppinglibrary.base.BaseView;
import com.mm.medicalman.shoppinglibrary.ui.activity.MessageActivity;
import com.mm.medicalman.shoppinglibrary.ui.contract.ViewHolderContract;
import com.mm.medicalman.shoppinglibrary.ui.presenter.ClassificationPresenter;

import java.util.ArrayList;

public class ClassificationFragment extends BaseFragment<ClassificationPresenter> implements ViewHolderContract.ViewHolderView
{
    private static final String logTag = ClassificationFragment.class.getName();

    @BindView(R2.id.ivBack)
    ImageView ivBack;
    @BindView(R2.id.etSearch)
    EditText etSearch;
    @BindView(R2.id.ivMessage)
    ImageView ivMessage;
    @BindView(R2.id.flMessage)
    FrameLayout flMessage;
    @BindView(R2.id.mTabLayout)
    TabLayout mTabLayout;
    /**
     * Pixel step for scrolling the tab strip. createTabView overwrites it with the width of a
     * freshly inflated TextView that has not been laid out yet, which reads 0, so onPageSelected
     * falls back to 300.
     */
    int tabWidth;
    @BindView(R2.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R2.id.mHorizontalScrollView)
    HorizontalScrollView mHorizontalScrollView;
    
    private ArrayList<Fragment> pageFragments;
    private ArrayList<String> tabTitles;

    /**
     * Returns this fragment as the view the presenter talks to, and getBaseView delegates here.
     */
    protected ViewHolderContract.ViewHolderView initPresenter()
    {
        return this;
    }

    @Override
    protected BaseView getBaseView()
    {
        return initPresenter();
    }

    @Override
    public View createView(FrameLayout content)
    {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.shopping_library_fragment_classification, content, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Order matters: setupViewPager reads tabTitles, which stays null until setupTabs has run.
     */
    @Override
    protected void initView() {
        setupTabs();
        setupViewPager();
    }

    private void setupViewPager() {
        // fragment
        pageFragments = new ArrayList<>();
        for (int i=0;i<tabTitles.size();i++){
            pageFragments.add(ItemizeFragment.newInstance());
        }
        // Keeps every page alive off screen, so all 11 ItemizeFragment pages stay created while
        // swiping instead of being destroyed and rebuilt.
        mViewPager.setOffscreenPageLimit(pageFragments.size());
        // The child fragment manager ties the pages' lifecycle to this fragment rather than to the
        // host activity.
        FragmentTabAdapter pageAdapter = new FragmentTabAdapter(getChildFragmentManager(),pageFragments,tabTitles);
        mViewPager.setAdapter(pageAdapter);
        // Setting the adapter rebuilds the tabs from its titles, so give them their custom views.
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(createTabView(getActivity(), tabTitles.get(i)));
            }
        }

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener(){

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int position) {
                // scroll the tab strip so that the selected tab stays in view
                if (position<3){
                    // Positions 0 to 2 leave the strip at its left edge.
                    mHorizontalScrollView.smoothScrollTo(0, 0);
                }else{
                    // A zero width would put every later scroll target at 0 and pin the strip, so
                    // a fixed 300 is used instead.
                    if (tabWidth==0){
                        tabWidth = 300;
                    }
                    // From position 3 on, the target is (position - 2) * tabWidth - tabWidth / 2.
                    // With the 300 fallback, position 5 gives 3 * 300 - 150 = 750 pixels.
                    mHorizontalScrollView.smoothScrollTo((position-2)*tabWidth-(tabWidth/2), 0);
                }
            }
        });

    }


    private void setupTabs() {
        // tabTitles
        titleBar.hide();
        // The titles are fixed in code and may repeat. The list's size sets both the number of
        // tabs and the number of pages.
        tabTitles = new ArrayList<>();
        tabTitles.add("模拟考试");
        tabTitles.add("在线考试");
        tabTitles.add("在线考试");
        tabTitles.add("在线考试");
        tabTitles.add("在线考试");
        tabTitles.add("在线考试");
        tabTitles.add("在线考试");
        tabTitles.add("在线考试");
        tabTitles.add("在线考试");
        tabTitles.add("在线考试");
        tabTitles.add("在线考试");


        // Adds one tab per title, each with a custom text view so the selection listener below can
        // restyle it.
        for(int i = 0; i < tabTitles.size(); i++) {
            TabLayout.Tab tab = mTabLayout.newTab();
            tab.setCustomView(createTabView(getActivity(), tabTitles.get(i)));
            mTabLayout.addTab(tab);
        }

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Moves the pager to the tapped tab. The resulting onPageSelected then scrolls the
                // strip.
                mViewPager.setCurrentItem (tab.getPosition());
                View view = tab.getCustomView();
                // Styling applies only when the custom view's root is itself a TextView, and
                // otherwise the tab switches pages with no text change. Selected tabs get 19sp
                // accent-coloured text, and unselected ones go back to 14sp.
                if(view!=null&&view instanceof TextView) {
                    TextView tvText=(TextView) view;
                    tvText.setTextSize(19);
                    int color = ContextCompat.getColor(context, R.color.colorAccent);
                    tvText.setTextColor(color);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab){
                View view = tab.getCustomView();
                if(view!=null&&view instanceof TextView) {
                    TextView tvText=(TextView) view;
                    tvText.setTextSize(14);
                    int color = ContextCompat.getColor(context, R.color.shopping_lib_fragment_table_text_color);
                    tvText.setTextColor(color);
                }
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // With autoRefresh false, the tab layout does not watch the adapter's data set for title
        // changes. The pager gets its adapter only later, in setupViewPager.
        mTabLayout.setupWithViewPager(mViewPager,false);
    }

    /**
     * Inflates the tab item layout with no parent, sets its label and returns the root view. As a
     * side effect it writes tabWidth, so the last tab created decides that value.
     */
    private View createTabView(FragmentActivity context,String text) {
        View view = LayoutInflater.from(context).inflate(R.layout.shopping_lib_item_tab_left, null);
        TextView textView = view.findViewById(R.id.tab_text_left);
        tabWidth = textView.getWidth();
        textView.setText(text);
        return view;
    }

    @Override
    protected Class<ClassificationPresenter> setPresenter(){
        return ClassificationPresenter.class;
    }

    @Override
    public void onError(Throwable throwable){
        // Presenter errors are only logged with the throwable's message. Nothing is shown to the
        // user.
        Logger.e(logTag,throwable.getMessage());
    }

    @Override
    protected void getData2() {

    }

    @Override
    public void onLoadingStatus(int status)
    {

    }

    /**
     * The message icon and its surrounding frame both open MessageActivity. Ids are compared
     * against R, the runtime ids, while R2 serves the annotation.
     */
    @OnClick({R2.id.flMessage, R2.id.ivMessage})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.flMessage || id == R.id.ivMessage) {
            startActivity(new Intent(getActivity(), MessageActivity.class));
        }
    }
}
