/*
 * Shows one product. getData reads "goods_id" and asks the presenter to load it, and results come
 * back through setBannerData and setDetailData. Spec and quantity are chosen in a SpecPopupWindow,
 * built on first use from the presenter's specs, SKU list and first image. Chosen specs arrive as
 * SpecSelectEvent over the EventBus and are passed to the presenter. Add-to-cart and buy-now go
 * through the presenter. Problems come back through the not* callbacks, and startConfirmOrder
 * opens ConfirmOrderActivity with the goods list and total.
 */
package com.mm.medicalman.shoppinglibrary.ui.activity;

import android.content.Intent;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mm.medicalman.mylibrary.util.ImageLoader;
import com.mm.medicalman.mylibrary.util.Logger;
import com.mm.medicalman.mylibrary.util.ToastUtils;
import com.mm.medicalman.shoppinglibrary.R;
import com.mm.medicalman.shoppinglibrary.R2;
import com.mm.medicalman.shoppinglibrary.base.BaseActivity;
import com.mm.medicalman.shoppinglibrary.base.BaseView;
import com.mm.medicalman.shoppinglibrary.bus.EventBus;
import com.mm.medicalman.shoppinglibrary.entity.BannerEntity;
import com.mm.medicalman.shoppinglibrary.entity.GoodsDetailEntity;
import com.mm.medicalman.shoppinglibrary.entity.ShoppingCarDataBean;
import com.mm.medicalman.shoppinglibrary.event.SpecSelectEvent;
import com.mm.medicalman.shoppinglibrary.ui.contract.GoodsDetailContract;
import com.mm.medicalman.shoppinglibrary.ui.presenter.GoodsDetailPresenter;
import com.mm.medicalman.shoppinglibrary.widget.HtmlImageGetter;
import com.mm.medicalman.shoppinglibrary.widget.SpecPopupWindow;
import com.mm.medicalman.xbannerlibrary.banner.XBanner;

import java.io.Serializable;
import java.util.List;

public class GoodsDetailActivity extends BaseActivity<GoodsDetailPresenter> implements GoodsDetailContract.GoodsDetailView {
    private static final String TAG2 = GoodsDetailActivity.class.getName();
    @BindView(R2.id.mBanner)
    XBanner mBanner;/*轮播图*/

    @BindView(R2.id.tvGoodsName)
    TextView tvGoodsName;
    @BindView(R2.id.tvOldPrice)
    TextView tvOldPrice;
    @BindView(R2.id.tvPrice)
    TextView tvPrice;
    @BindView(R2.id.tvAddress)
    TextView tvAddress;
    @BindView(R2.id.tvCollection)
    TextView tvCollection;

    @BindView(R2.id.tvCustomerService)
    TextView tvCustomerService;
    @BindView(R2.id.tvShop)
    TextView tvShop;/*店铺*/
    @BindView(R2.id.tvAddCar)
    TextView tvAddCar;/*加入购物车*/
    @BindView(R2.id.tvBuy)
    TextView tvBuy;/*立即购买*/

    @BindView(R2.id.vLine)
    View vLine;
    @BindView(R2.id.tvExpress)
    TextView tvExpress;
    @BindView(R2.id.tvSalesCount)
    TextView tvSalesCount;
    @BindView(R2.id.tvService)
    TextView tvService;
    @BindView(R2.id.tvSpec)
    TextView tvSpec;
    /**
     * The anchor view for showing the spec popup at the bottom of the screen.
     */
    @BindView(R2.id.llGroup)
    LinearLayout llGroup;//父view
    @BindView(R2.id.tvContent)
    TextView tvContent;
    /**
     * 商品数量规则
     */
    private TextView goodsNumberView;
    /**
     * Set to 0 when the intent has no "goods_id"; it is handed to the presenter as a string.
     */
    private int goodsId;
    /**
     * Built lazily and then reused, so the popup's views and quantity keep their state between
     * openings.
     */
    SpecPopupWindow specPopup;

    @Override
    public int getContentView() {
        return R.layout.shopping_library_goods_detail;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        initPresenter();
        // The spec label starts with the select-spec prompt, and onSpecSelected replaces it after
        // a choice.
        tvSpec.setText(String.format(getString(R.string.shopping_lib_goods_detail_select_spec_text), getString(R.string.shopping_lib_select_spec)));
    }

    private void initPresenter() {
        // Banner clicks go to onBannerItemClick, whose body is empty.
        mBanner.setOnItemClickListener((banner, model, view, position) -> onBannerItemClick(banner, model, view, position));
        // Each banner page's view is filled by loadBannerImage.
        mBanner.loadImage((banner, model, view, position) -> loadBannerImage(banner, model, view, position));
        mBanner.setAutoPlayAble(false);
    }

    @Override
    public Class<GoodsDetailPresenter> setPresenter() {
        return GoodsDetailPresenter.class;
    }

    @Override
    public void getData() {
        // Read here rather than in initView, so every call to getData reloads the id from the
        // current intent.
        goodsId = getIntent().getIntExtra("goods_id", 0);
        showLoadingDialog(getString(R.string.shopping_lib_loading));
        presenter.loadGoodsDetail(goodsId);
    }

    @Override
    public void onError(Throwable e) {
        Logger.e(TAG2, e.getMessage());
    }

    @Override
    protected BaseView getBaseView() {
        return this;
    }

    @Override
    public void onLoadingStatus(int status) {
        hideLoadingDialog();
    }

    @OnClick({R2.id.tvSpec, R2.id.tvAddCar, R2.id.tvBuy, R2.id.tvCollection, R2.id.tvCustomerService, R2.id.tvShop})
    public void onViewClicked(View view) {
        int id = view.getId();
        // if/else on R.id is used because resource ids in a library module are not constants and
        // cannot appear in switch cases.
        if (id == R.id.tvSpec) {
            showSpecPopup();
        } else if (id == R.id.tvAddCar) {
            presenter.addToCart(String.valueOf(goodsId));
        } else if (id == R.id.tvBuy) {
            presenter.buyNow(String.valueOf(goodsId));
        } else if (id == R.id.tvCollection) {
            presenter.onGoodsAction(String.valueOf(goodsId));
        } else if (id == R.id.tvCustomerService) {
            // Opens the customer-service chat page in WebActivity, passing it the "url" and
            // "title" extras.
            Intent intent = new Intent(this, WebActivity.class);
            intent.putExtra("url", "http://p.qiao.baidu.com/cps/chat?siteId=YOUR_SITE_ID&userId=YOUR_USER_ID&siteToken=YOUR_SITE_TOKEN");
            intent.putExtra("title", "客服");
            startActivity(intent);
        } else if (id == R.id.tvShop) {
            notOpen();
        }
    }

    //点击轮播图时触发
    private static void onBannerItemClick(XBanner banner, Object model, View view, int position) {
    }

    private void loadBannerImage(XBanner banner, Object model, View view, int position) {
        // Every banner model is cast to BannerEntity, matching the list given to setBannerData.
        ImageLoader.loadPlaceholderImage(this, ((BannerEntity) model).getXBannerUrl(), (ImageView) view);
    }

    /**
     * 商品数量设置
     */
    private View.OnClickListener specClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            // Minus button: at 1 the count stays and a toast is shown, otherwise the count drops
            // by one (for example "3" shows 2). The presenter receives the resulting value in both
            // cases, 1 at the floor.
            if (id == R.id.goodsRule_minusRelative) {
                String s = goodsNumberView.getText().toString();
                // parseInt needs the label to hold a plain integer, which holds as long as only
                // these handlers write it.
                int i = Integer.parseInt(s);
                if (i == 1) {
                    Toast.makeText(GoodsDetailActivity.this, "不能再减了哦", Toast.LENGTH_SHORT).show();
                } else {
                    goodsNumberView.setText(String.valueOf(--i));
                }
                presenter.setQuantity(i);
            } else if (id == R.id.goodsRule_addRelative) {
                String s1 = goodsNumberView.getText().toString();
                // Plus button, with no upper limit here: "5" becomes 6, and 6 is shown and sent to
                // the presenter.
                int i1 = Integer.parseInt(s1) + 1;
                goodsNumberView.setText(String.valueOf(i1));
                presenter.setQuantity(i1);
            } else if (id == R.id.tvBuy) {
                presenter.buyNow(String.valueOf(goodsId));
            } else if (id == R.id.tvAddCar) {
                presenter.addToCart(String.valueOf(goodsId));
            }
        }
    };

    /**
     * 设置轮播图数据
     */
    @Override
    public void setBannerData(List<BannerEntity> data) {
        mBanner.setBannerData(data);
    }

    /**
     * 设置详情数据
     *
     * @param detailBean 详情数据
     */
    @Override
    public void setDetailData(GoodsDetailEntity.DetailBean detailBean) {
        titleBar.setTitleText(detailBean.getGoodsName());
        tvGoodsName.setText(detailBean.getGoodsName());
        tvOldPrice.setText(String.format(getString(R.string.shopping_lib_goods_detail_old_price_text), detailBean.getDisprice()));
        tvPrice.setText(String.format(getString(R.string.shopping_lib_goods_detail_price_text), detailBean.getPrice()));
        tvAddress.setText(String.format(getString(R.string.shopping_lib_goods_detail_address_text), detailBean.getProvice()));
        // A postage of 0 selects the free-shipping text, and any other value selects the not-free
        // text.
        tvExpress.setText(String.format(getString(R.string.shopping_lib_goods_detail_express_text), getString(detailBean.getPostage() == 0 ? R.string.shopping_lib_free_shipping : R.string.shopping_lib_not_free_shipping)));
        tvSalesCount.setText(String.format(getString(R.string.shopping_lib_goods_detail_sales_count_text), detailBean.getSales()));
        // The service line always shows this fixed label.
        tvService.setText(String.format(getString(R.string.shopping_lib_goods_detail_service_text), "运费险"));
        String content = detailBean.getContent();
        // Null content leaves the previous text; HtmlImageGetter supplies images for img tags and
        // draws them into tvContent.
        if (content != null) {
            tvContent.setText(Html.fromHtml(content, new HtmlImageGetter(context, tvContent), null));
        }
    }

    /**
     * 没有商品
     */
    @Override
    public boolean notGoods() {
        ToastUtils.getInstance().showShort(this, getString(R.string.shopping_lib_not_goods));
        // Shows the toast and always returns true; the not* checks below follow the same pattern.
        return true;
    }

    /**
     * 没有登录
     */
    @Override
    public boolean notUserId() {
        ToastUtils.getInstance().showShort(this, getString(R.string.shopping_lib_not_user));
        return true;
    }

    /**
     * 没有选择规格
     */
    @Override
    public boolean notSpec() {
        ToastUtils.getInstance().showShort(this, getString(R.string.shopping_lib_not_spec));
        // Besides the toast, opens the spec popup so a spec can be picked straight away.
        showSpecPopup();
        return true;
    }

    /**
     * 添加到购物车成功
     */
    @Override
    public void addCartSuccess() {
        ToastUtils.getInstance().showLong(this, getString(R.string.shopping_lib_add_car_success));
    }

    /**
     * 商品数量规则错误
     */
    @Override
    public boolean notGoodsNumber() {
        ToastUtils.getInstance().showLong(this, getString(R.string.shopping_lib_goods_number));
        return true;
    }

    /**
     * 添加到购物车提示
     */
    @Override
    public void showAddCartMsg(String msg) {
        ToastUtils.getInstance().showLong(this, msg);
    }

    /**
     * 挑转到确认订单界面
     */
    @Override
    public void startConfirmOrder(List<ShoppingCarDataBean.DatasBean> list, String totalPrice) {
        Intent intent = new Intent(this, ConfirmOrderActivity.class);
        // The cast is needed for the Serializable putExtra overload; ConfirmOrderActivity reads
        // the list back with getSerializableExtra.
        intent.putExtra("goods_data", (Serializable) list);
        intent.putExtra("total_price", totalPrice);
        startActivity(intent);
    }

    /**
     * Creates the popup on first call only. Every call shows it at the bottom of llGroup, dims the
     * window to 0.4 and subscribes this activity to SpecSelectEvent on the EventBus.
     */
    private void showSpecPopup() {
        if (specPopup == null) {
            specPopup = new SpecPopupWindow(this, specClickListener, presenter.getSpecs(), presenter.getSkuList(), presenter.getFirstImageUrl());
            //商品数量规则
            goodsNumberView = specPopup.getContentView().findViewById(R.id.tvGoodsRuleNumber);
            // Restores full opacity when the popup closes, undoing the 0.4 dim.
            specPopup.setOnDismissListener(() -> dismissSpecPopup());
        }
        specPopup.showAtLocation(llGroup, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        setWindowAlpha(0.4f);
        //监听规格选择
        EventBus.getInstance().toObservable(this, SpecSelectEvent.class)
                .subscribe(specSelectEvent -> onSpecSelected(specSelectEvent));
    }

    private void dismissSpecPopup() {
        setWindowAlpha(1.0f);
    }

    /**
     * 规格选择
     */
    private void onSpecSelected(SpecSelectEvent specSelectEvent) {
        presenter.setSpecSelectEvent(specSelectEvent);
        // Stores the event in the presenter first, then shows the event's value in the spec label.
        tvSpec.setText(String.format(getString(R.string.shopping_lib_goods_detail_select_spec_text), specSelectEvent.getValue()));
    }

    //设置窗口透明度
    private void setWindowAlpha(float f) {
        // Changes the alpha of the activity window, 0.4 while the popup is open and 1.0
        // afterwards; FLAG_DIM_BEHIND is added on each call and never cleared here.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(layoutParams);
    }

    /**
     * Shows the not-open toast; the shop button calls this.
     */
    public void notOpen() {
        ToastUtils.getInstance().showShort(context, getString(R.string.shopping_lib_not_open));
    }
}
