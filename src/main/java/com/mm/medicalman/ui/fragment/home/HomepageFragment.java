/*
 * Home screen with a banner carousel, a flipping notice area, a course list and shortcut views.
 * loadData starts three presenter requests, for banners, news and courses, and the presenter
 * answers through showBanners, showNews and showCourses. Banner taps, course taps and the shortcut
 * clicks each start a different activity, passing the selected item's ids as extras. Showing the
 * fragment again resumes flipping and reloads everything, while hiding it or destroying the view
 * stops flipping.
 */
package com.mm.medicalman.ui.fragment.home;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mm.medicalman.R;
import com.mm.medicalman.base.BaseFragment;
import com.mm.medicalman.entity.BannerEntity;
import com.mm.medicalman.entity.HomeCourseEntity;
import com.mm.medicalman.entity.NewsEntity;
import com.mm.medicalman.entity.UserInfo;
import com.mm.medicalman.mylibrary.base.OnRVItemClickListener;
import com.mm.medicalman.mylibrary.util.DateUtils;
import com.mm.medicalman.mylibrary.util.ImageLoader;
import com.mm.medicalman.mylibrary.util.Logger;
import com.mm.medicalman.mylibrary.util.ToastUtils;
import com.mm.medicalman.shoppinglibrary.ui.activity.HomeActivity;
import com.mm.medicalman.ui.activity.coursedetails.CourseDetailsActivity;
import com.mm.medicalman.ui.activity.enroll.EnrollActivity;
import com.mm.medicalman.ui.activity.enrolldetails.EnrollDetailsActivity;
import com.mm.medicalman.ui.activity.famousteacher.FamousTeacherActivity;
import com.mm.medicalman.ui.activity.grid.GridActivity;
import com.mm.medicalman.ui.activity.news.NewsActivity;
import com.mm.medicalman.ui.activity.search.SearchActivity;
import com.mm.medicalman.ui.activity.userinfo.SetUserInfoActivity;
import com.mm.medicalman.ui.activity.web.WebActivity1;
import com.mm.medicalman.ui.adapter.HomeCourseAdapter;
import com.mm.medicalman.xbannerlibrary.banner.XBanner;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 **/
public class HomepageFragment extends BaseFragment<HomePresenter> implements OnRVItemClickListener, HomepageContract.HomepageView {
    /**
     * Log tag for onError.
     */
    private static final String TAG = HomepageFragment.class.getName();

    /**
     * Pages are built by populateNotices; flipping starts and stops with visibility.
     */
    @BindView(R.id.mNotice)
    ViewFlipper mNotice;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * Click handling and image loading are configured in initBanner before data arrives.
     */
    @BindView(R.id.mBanner)
    XBanner mBanner;

    @BindView(R.id.tvBgShopping)
    TextView tvBgShopping;
    @BindView(R.id.tvGoShopping)
    TextView tvGoShopping;

    Unbinder unbinder;

    /**
     * Built in initRecyclerViews; onRVItemClick reads items from it by position.
     */
    private HomeCourseAdapter courseAdapter;
    private LinearLayoutManager linearLayoutManager;
    private GridLayoutManager gridLayoutManager;


    /**
     * Each list element comes back as the model argument of the banner callbacks, which is why
     * those callbacks cast it to BannerEntity.
     */
    @Override
    public void showBanners(List<BannerEntity> banners) {
        mBanner.setBannerData(banners);
    }

    /**
     * This and the next two callbacks are empty, so calling them changes nothing on screen.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showEmptyState() {

    }

    @Override
    public void showToast(String msg) {
        ToastUtils.getInstance().showShort(getActivity(), msg);
    }

    /**
     * Shows the message through showErrorTip from the base fragment.
     */
    @Override
    public void showError(String msg) {
        showErrorTip(msg);
    }

    @Override
    public void showNews(List<NewsEntity> data) {
        populateNotices(data);
    }

    /**
     * Replaces the adapter rows; later item clicks index this list by position.
     */
    @Override
    public void showCourses(List<HomeCourseEntity> list) {
        courseAdapter.setData(list);
    }

    /**
     * Payment goes through SetUserInfoActivity, marked by type "pay" and given the course vid and
     * the getDisprice value.
     */
    @Override
    public void openPayPage(HomeCourseEntity data) {
        Intent intent = new Intent(getActivity(), SetUserInfoActivity.class);
        intent.putExtra("vid", data.getVid());
        intent.putExtra("type", "pay");
        intent.putExtra("price", data.getDisprice());
        startActivity(intent);
    }

    /**
     * Six views are wired here; the three shopping views open the shop with the signed-in user.
     */
    @OnClick({R.id.tvBgShopping, R.id.tvGoShopping, R.id.imgShopping, R.id.imgEnroll, R.id.imgIntroduce, R.id.ll1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvBgShopping:
            case R.id.tvGoShopping:
            case R.id.imgShopping:
                // Copies the signed-in user's id, name and avatar into the shopping library's own
                // UserInfo type, sent under the "User" extra.
                UserInfo user = UserInfo.getInstance();
                startActivity(new Intent(getActivity(), HomeActivity.class).putExtra("User",
                        new com.mm.medicalman.shoppinglibrary.entity.UserInfo(user.getUserId(), user.getName(), user.getAvatar())));
                break;
            // The remaining cases each open one activity with no extras.
            case R.id.imgEnroll:
                Intent intent = new Intent(getActivity(), EnrollActivity.class);
                startActivity(intent);
                break;
            case R.id.imgIntroduce:

                Intent intent2 = new Intent(getActivity(), FamousTeacherActivity.class);
                startActivity(intent2);
                break;
            case R.id.ll1:

                Intent intent5 = new Intent(getActivity(), NewsActivity.class);
                startActivity(intent5);
                break;
        }
    }

    /**
     * Binds the annotated fields to the inflated layout and keeps the unbinder for onDestroyView.
     */
    @Override
    public View createView(FrameLayout container) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_home, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Needs presenter already set, because initRecyclerViews hands it to the course adapter.
     */
    @Override
    protected void initView() {
        initTitleBar();
        initRecyclerViews();
    }

    private void initTitleBar() {
        titleBar.setVisibility(View.VISIBLE);
        titleBar.setTitleText(getString(R.string.app_name));
        titleBar.setRightImageRes(R.mipmap.ic_search);
        titleBar.showRightImage();
        // The right-side search icon opens SearchActivity.
        titleBar.setRightImageClick(this::openSearch);
    }

    private void openSearch(View view) {
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        startActivity(intent);
    }


    private void initRecyclerViews() {
        linearLayoutManager = new LinearLayoutManager(getActivity());
        courseAdapter = new HomeCourseAdapter(mRecyclerView, R.layout.item_home);
        courseAdapter.setPresenter(presenter);
        courseAdapter.setOnRVItemClickListener(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(courseAdapter);

        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        gridLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
    }

    /**
     * Runs on first load and again each time the fragment is shown, so the banner listeners are
     * set again on each call.
     */
    @Override
    protected void loadData() {
        initBanner();
        requestBanners();
        requestNews();
    }

    /**
     * Requests news from the presenter; the result reaches showNews and then populateNotices.
     */
    private void requestBanners() {
        presenter.loadNews();
    }

    private void initBanner() {
        mBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                BannerEntity data = (BannerEntity) model;
                openBanner(data);
            }
        });
        // Loads each page's image from getXBannerUrl with rounded corners.
        mBanner.setBannerLoader(new XBanner.BannerLoader() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                BannerEntity data = (BannerEntity) model;
                ImageLoader.loadRoundedImage(getActivity(), data.getXBannerUrl(), (ImageView) view, 7);
            }
        });

        // Banners advance on their own once data is set.
        mBanner.setAutoPlayAble(true);

        // Requested last, after the callbacks that handle its result are in place.
        presenter.loadBanners();
    }

    /**
     * urlsta selects the target: "1" opens GridActivity with cid as "id", "2" opens
     * EnrollDetailsActivity with eid as "enrollId", and "3" opens WebActivity1 with hurl as "url".
     * Any other value, a null urlsta or a null entity starts nothing.
     */
    private void openBanner(BannerEntity bannerEntity) {
        if (bannerEntity != null) {
            Intent intent = null;
            String urlsta = bannerEntity.getUrlsta();
            // Comparing from the literal keeps a null urlsta from throwing.
            if ("1".equals(urlsta)) { //专业课程分类
                String cid = bannerEntity.getCid();
                intent = new Intent(getActivity(), GridActivity.class);
                intent.putExtra("id", cid);
            } else if ("2".equals(urlsta)) { //招生简章
                intent = new Intent(getActivity(), EnrollDetailsActivity.class);
                intent.putExtra("enrollId", bannerEntity.getEid());
            } else if ("3".equals(urlsta)) { //资讯
                String hurl = bannerEntity.getHurl();
                intent = new Intent(getActivity(), WebActivity1.class);
                intent.putExtra("title", "资讯");
                intent.putExtra("url", hurl);
            }
            if (intent != null) {
                startActivity(intent);
            }
        }
    }


    /**
     * Requests courses; the result reaches showCourses.
     */
    private void requestNews() {
        presenter.loadCourses();
    }

    /**
     * Creates a new presenter on every call and attaches this view.
     */
    @Override
    protected void initPresenter() {
        presenter = new HomePresenter();
        presenter.attachView(this);
    }


    /**
     * Returning to view restarts notice flipping and reloads all three sections, while hiding
     * stops flipping. The null checks cover calls before binding or after unbind.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (mNotice != null) {
                mNotice.startFlipping();
            }
            loadData();
        } else {
            if (mNotice != null) {
                mNotice.stopFlipping();
            }
        }

    }

    /**
     * Errors are only logged, not shown.
     */
    @Override
    public void onError(Throwable error) {
        Logger.error(TAG, error.toString());
    }

    /**
     * The status value is ignored; loading is dismissed for any status.
     */
    @Override
    public void onLoadingStatus(int status) {
        dismissLoading();
    }

    /**
     * Flipping stops before unbind, since unbind sets mNotice to null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mNotice != null) {
            mNotice.stopFlipping();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }


    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {
        // Looks up the tapped course by position and passes its vid, getDisprice value and vname
        // as "id", "price" and "title".
        Intent intent = new Intent(getActivity(), CourseDetailsActivity.class);
        intent.putExtra("id", ((HomeCourseEntity) courseAdapter.getItem(position)).getVid());
        intent.putExtra("price", ((HomeCourseEntity) courseAdapter.getItem(position)).getDisprice());
        intent.putExtra("title", ((HomeCourseEntity) courseAdapter.getItem(position)).getVname());
        startActivity(intent);
    }

    /**
     * Pages from the latest populateNotices call; cleared at its start, so pages never accumulate
     * across loads.
     */
    private List<View> noticeViews = new ArrayList<>();

    /**
     * Builds one flipper page per pass. A page shows items i, i+1 and i+2 and hides slots past the
     * end. The body's i += 2 plus the loop's i++ gives a step of three, so five items give pages
     * starting at 0 and 3, and the last page shows two items.
     */
    public void populateNotices(List<NewsEntity> data) {
        noticeViews.clear();
        // An empty list builds no pages, leaving the flipper empty after removeAllViews.
        for (int i = 0; i < data.size(); i++) {
            // Each page is inflated from item_news using the base fragment's context.
            LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_news, null);
            TextView tvNews1 = linearLayout.findViewById(R.id.tvNews1);
            TextView tvTime1 = linearLayout.findViewById(R.id.tvTime1);
            if (i < data.size()) {
                tvNews1.setText(data.get(i).getTitle());
                tvTime1.setText(DateUtils.formatTimestamp(data.get(i).getAddtime(), DateUtils.FORMAT_DATE_DOT));
            }

            TextView tvNews2 = linearLayout.findViewById(R.id.tvNews2);
            TextView tvTime2 = linearLayout.findViewById(R.id.tvTime2);
            if (i + 1 < data.size()) {
                tvNews2.setText(data.get(i + 1).getTitle());
                tvTime2.setText(DateUtils.formatTimestamp(data.get(i + 1).getAddtime(), DateUtils.FORMAT_DATE_DOT));
            } else {
                // INVISIBLE rather than GONE keeps the empty slot's space, so a short last page
                // keeps the layout of a full one.
                tvNews2.setVisibility(View.INVISIBLE);
                tvTime2.setVisibility(View.INVISIBLE);
            }

            TextView tvNews3 = linearLayout.findViewById(R.id.tvNews3);
            TextView tvTime3 = linearLayout.findViewById(R.id.tvTime3);
            if (i + 2 < data.size()) {
                tvTime3.setText(DateUtils.formatTimestamp(data.get(i + 2).getAddtime(), DateUtils.FORMAT_DATE_DOT));
                tvNews3.setText(data.get(i + 2).getTitle());
            } else {
                tvNews3.setVisibility(View.INVISIBLE);
                tvTime3.setVisibility(View.INVISIBLE);
            }
            noticeViews.add(linearLayout);
            i += 2;
        }

        //添加视图进入viewFlipper
        // The pages of the previous load are removed first, so a reload does not repeat them.
        mNotice.removeAllViews();
        // Pages are added in list order, so the flipper shows the earliest items first.
        for (int i = 0; i < noticeViews.size(); i++) {
            mNotice.addView(noticeViews.get(i));
        }
    }
}
