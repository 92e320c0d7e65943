/*
 * Assembles the shopping home screen: a search bar with an unread-message badge, an auto-playing
 * image banner, two child fragments for the golden area and time-limited buying, and a two-column
 * goods grid inside a pull-to-refresh layout with load more. getData2 asks HomePresenter for
 * banners, the current goods page and the unread count. Results come back through setBannerData,
 * setGoods, addGoods and setNoMoreGoods, and the badge is updated from MessageEvent posts on the
 * bus. Pull-to-refresh resets paging to page 1 and posts HomeRefreshEvent so the golden area
 * reloads too.
 */
package com.mm.medicalman.shoppinglibrary.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mm.medicalman.mylibrary.util.AppContextProvider;
import com.mm.medicalman.mylibrary.util.ImageLoader;
import com.mm.medicalman.mylibrary.util.Logger;
import com.mm.medicalman.shoppinglibrary.R;
import com.mm.medicalman.shoppinglibrary.R2;
import com.mm.medicalman.shoppinglibrary.adapter.HomeGoodsAdapter;
import com.mm.medicalman.shoppinglibrary.base.BaseFragment;
import com.mm.medicalman.shoppinglibrary.base.BaseView;
import com.mm.medicalman.shoppinglibrary.bus.EventBus;
import com.mm.medicalman.shoppinglibrary.entity.BannerEntity;
import com.mm.medicalman.shoppinglibrary.entity.GoodsEntity;
import com.mm.medicalman.shoppinglibrary.event.HomeBackClickEvent;
import com.mm.medicalman.shoppinglibrary.event.HomeRefreshEvent;
import com.mm.medicalman.shoppinglibrary.event.MessageEvent;
import com.mm.medicalman.shoppinglibrary.ui.activity.GoodsDetailActivity;
import com.mm.medicalman.shoppinglibrary.ui.activity.MessageActivity;
import com.mm.medicalman.shoppinglibrary.ui.activity.SearchGoodsActivity;
import com.mm.medicalman.shoppinglibrary.ui.contract.BannerContract;
import com.mm.medicalman.shoppinglibrary.ui.presenter.HomePresenter;
import com.mm.medicalman.shoppinglibrary.widget.PowerOffsetCalculator;
import com.mm.medicalman.shoppinglibrary.widget.SpacingItemDecoration;
import com.mm.medicalman.xbannerlibrary.banner.XBanner;

import java.util.List;

import me.dkzwm.widget.srl.SmoothRefreshLayout;
import me.dkzwm.widget.srl.extra.footer.ClassicFooter;
import me.dkzwm.widget.srl.extra.header.ClassicHeader;

public class HomeFragment extends BaseFragment<HomePresenter> implements BannerContract.BannerView
        , SmoothRefreshLayout.OnRefreshListener {

    private static final String logTag = HomeFragment.class.getName();
    @BindView(R2.id.ivBack)
    ImageView ivBack;
    @BindView(R2.id.etSearch)
    EditText etSearch;
    @BindView(R2.id.ivMessage)
    ImageView ivMessage;
    @BindView(R2.id.flMessage)
    FrameLayout flMessage;
    @BindView(R2.id.ivShoppingCart)
    TextView tvMessageCount;
    @BindView(R2.id.mBanner)
    XBanner mBanner;
    @BindView(R2.id.flGoldenArea)
    FrameLayout flGoldenArea;
    @BindView(R2.id.flLimitBuy)
    FrameLayout flLimitBuy;
    @BindView(R2.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R2.id.refreshLayout)
    SmoothRefreshLayout refreshLayout;
    private HomeGoodsAdapter goodsAdapter;

    public static HomeFragment newInstance() {
        HomeFragment homeFragment = new HomeFragment();

        //传递参数
        Bundle bundle = new Bundle();
        homeFragment.setArguments(bundle);

        return homeFragment;
    }

    @Override
    public View createView(FrameLayout content) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.shopping_library_fragment_home, content, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView() {
        titleBar.hide();
        initRefreshLayout();
        initBanner();
        initChildFragments();
        initRecyclerView();
        EventBus.getInstance()
                .observe(this, MessageEvent.class)
                .subscribe(messageEvent -> onMessageEvent(messageEvent));
    }

    private void onMessageEvent(MessageEvent event) throws Exception {

        int count = event.getCount();
        // A count of zero or less returns early and leaves the badge as it was rather than hiding
        // it.
        if (count <= 0) {

            return;
        }
        String countStr;
        // Counts above 99 are capped, so 150 shows "99+" while 7 shows "7".
        if (count > 99) {

            countStr = "99+";
        } else {

            countStr = count + "";
        }
        tvMessageCount.setVisibility(View.VISIBLE);
        tvMessageCount.setText(countStr);
    }

    private void initChildFragments() {
        //添加黄金区域
        GoldenAreaFragment goldenAreaFragment = GoldenAreaFragment.newInstance();
        // Each child goes into its own container in a separate commit. Commits are asynchronous,
        // so the children attach after initView returns.
        getChildFragmentManager().beginTransaction().add(R.id.flGoldenArea, goldenAreaFragment).commit();
        //添加限时购
        TimeLimitBuyFragment limitBuyFragment = TimeLimitBuyFragment.newInstance();
        getChildFragmentManager().beginTransaction().add(R.id.flLimitBuy, limitBuyFragment).commit();
    }

    private void initRecyclerView() {
        //Adapter
        goodsAdapter = new HomeGoodsAdapter(mRecyclerView, R.layout.shopping_lib_item_home_wares);
        //RecyclerView
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        // Uses two columns. SpacingItemDecoration gets 10dp, converted to pixels, for both of its
        // spacing arguments.
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(goodsAdapter);
        //RecyclerView装饰器
        mRecyclerView.addItemDecoration(new SpacingItemDecoration(AppContextProvider.dp2px(getActivity(), 10),
                AppContextProvider.dp2px(getActivity(), 10)));
        //点击事件
        goodsAdapter.setOnRVItemClickListener((parent, view, position) -> {
            onGoodsItemClick(parent, view, position);
        });
    }

    private void onGoodsItemClick(ViewGroup parent, View view, int position)
    {
        Intent intent = new Intent(getContext(), GoodsDetailActivity.class);
        // The position indexes the adapter's current list, and the item's gid is passed under the
        // goods_id key.
        intent.putExtra("goods_id", goodsAdapter.getItem(position).getGid());
        startActivity(intent);
    }
    private void initRefreshLayout()
    {
        refreshLayout.setHeaderView(new ClassicHeader<>(getContext()));
        ClassicFooter classicFooter = new ClassicFooter<>(getContext());
        classicFooter.setNoMoreDataRes(R.string.shopping_lib_no_more_data);
        refreshLayout.setFooterView(classicFooter);
        // This fragment handles both pull-down refresh and load more, through onRefreshing and
        // onLoadingMore.
        refreshLayout.setOnRefreshListener(this);
        //允许上拉加载更多
        refreshLayout.setDisableLoadMore(false);
        refreshLayout.setIndicatorOffsetCalculator(new PowerOffsetCalculator());
    }
    private void initBanner(){

        mBanner.setOnItemClickListener((banner,model,view,position) -> {
            onBannerClick(banner,model,view,position);
        });
        mBanner.loadImage((banner,model,view,position) -> {
            loadBannerImage(banner,model,view,position);
        });
        mBanner.setAutoPlayAble(true);
    }

    private void onBannerClick(XBanner banner, Object model, View view, int position) {

        BannerEntity bannerEntity = (BannerEntity) model;
        Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
        // Banner clicks open the same goods detail screen as grid items, passing getUrlsta() under
        // the goods_id key.
        intent.putExtra("goods_id", bannerEntity.getUrlsta());
        startActivity(intent);
    }

    private void loadBannerImage(XBanner banner, Object model, View view, int position)
    {
        BannerEntity bannerEntity = (BannerEntity) model;
        // Loads getXBannerUrl_2() into the banner's ImageView with rounded corners of radius 7.
        ImageLoader.loadRoundedImage(getActivity(),bannerEntity.getXBannerUrl_2(),(ImageView) view,7);
    }
    @Override
    protected void getData2() {

        // Makes three independent requests. The goods page comes from the presenter's current
        // page, so after onRefreshing it is page 1.
        presenter.loadBanners();
        presenter.loadHomeData(presenter.getPage());
        presenter.loadUnreadCount();
    }

    @Override
    protected Class<HomePresenter> setPresenter() {
        return HomePresenter.class;
    }

    @Override
    protected BaseView getBaseView() {
        return this;
    }

    @Override
    public void onError(Throwable throwable) {
        Logger.e(logTag, throwable.getMessage());
    }

    @Override
    public void onLoadingStatus(int status) {
        hideLoadingDialog();

    }
    @Override
    public void onRefreshing() {

        //请求第一页的数据
        presenter.setPage(1);
        // Clears the no-more-data state that setNoMoreGoods sets, so load more can work again after
        // a refresh.
        refreshLayout.setEnableNoMoreData(false);
        // GoldenAreaFragment listens for this event and reloads its grid, so one pull refreshes
        // the whole screen.
        EventBus.getInstance().post(new HomeRefreshEvent());
        getData2();
    }

    @Override
    public void onLoadingMore()
    {
        // Paging is left to the presenter. The footer stays in its loading state until addGoods,
        // setGoods or setNoMoreGoods calls refreshComplete.
        presenter.loadNextPage();
    }

    @OnClick({R2.id.ivBack, R2.id.etSearch, R2.id.flMessage, R2.id.ivMessage})
    public void onViewClicked(View view) {
        int id = view.getId();
        // The back icon does not navigate by itself. It only posts HomeBackClickEvent for whatever
        // handles that event.
        if (id == R.id.ivBack) {
            EventBus.getInstance().post(new HomeBackClickEvent());
        } else if (id == R.id.etSearch) {
            startActivity(new Intent(getActivity(), SearchGoodsActivity.class));
        } else if (id == R.id.flMessage || id == R.id.ivMessage) {
            // INVISIBLE hides the badge but keeps its layout space. The badge reappears on the
            // next MessageEvent with a positive count.
            tvMessageCount.setVisibility(View.INVISIBLE);
            startActivity(new Intent(getActivity(), MessageActivity.class));
        }
    }
    @Override
    public boolean addGoods(List<GoodsEntity> list) {

        // Appends the new page to the existing list, and refreshComplete ends the load-more
        // indicator. All three goods callbacks return false.
        goodsAdapter.addMoreData(list);
        refreshLayout.refreshComplete();
        return false;
    }

    @Override
    public boolean setGoods(List<GoodsEntity> list) {
        // Replaces the whole list rather than appending, then ends the refresh indicator.
        goodsAdapter.setData(list);
        refreshLayout.refreshComplete();
        return false;
    }

    @Override
    public boolean setNoMoreGoods() {
        // Switches the footer to its no-more-data text until onRefreshing clears the flag.
        refreshLayout.setEnableNoMoreData(true);
        refreshLayout.refreshComplete();
        return false;
    }

    @Override
    public void setBannerData(List<BannerEntity> list)
    {
        // Items must be BannerEntity, since onBannerClick and loadBannerImage cast each model to
        // that type.
        mBanner.setBannerData(list);
    }

}
