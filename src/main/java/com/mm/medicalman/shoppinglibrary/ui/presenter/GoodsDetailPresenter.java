/*
 * Loads one product's detail and keeps its images, specs, SKU list and spec flag in fields. buyNow
 * and addToCart later read those fields together with the selected spec and the quantity that the
 * view sets. buyNow does nothing until loadGoodsDetail has stored a detail, and hasSpec stays
 * false until a response sets it. Both actions first run validateInput, which asks the view to
 * handle the first missing input and uses the view's answer to decide whether the action stops.
 */
package com.mm.medicalman.shoppinglibrary.ui.presenter;

import android.text.TextUtils;

import com.mm.medicalman.mylibrary.util.Logger;
import com.mm.medicalman.shoppinglibrary.data.http.ApiObserver;
import com.mm.medicalman.shoppinglibrary.base.BaseEntity;
import com.mm.medicalman.shoppinglibrary.base.BasePresenter;
import com.mm.medicalman.shoppinglibrary.entity.BannerEntity;
import com.mm.medicalman.shoppinglibrary.entity.GoodsDetailEntity;
import com.mm.medicalman.shoppinglibrary.entity.ShoppingCarDataBean;
import com.mm.medicalman.shoppinglibrary.entity.SpecGoodsEntity;
import com.mm.medicalman.shoppinglibrary.entity.UserInfo;
import com.mm.medicalman.shoppinglibrary.event.SpecSelectEvent;
import com.mm.medicalman.shoppinglibrary.ui.contract.GoodsDetailContract;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情
 */
public class GoodsDetailPresenter extends BasePresenter<GoodsDetailContract.GoodsDetailView> {

    private final static String TAG = GoodsDetailPresenter.class.getName();

    // 商品详细数据
    private GoodsDetailEntity.DetailBean detail;

    // 商品规格
    private List<GoodsDetailEntity.SpecBean> specs;

    // SKU信息
    private List<SpecGoodsEntity> skuList;

    // 当前选中的商品规格
    private SpecSelectEvent specSelectEvent;

    // 商品数量,默认为1
    private int quantity = 1;

    // 商品是否有规格
    private boolean hasSpec;

    // 分享 商品第一张图片
    private String firstImageUrl;

    /**
     * 获取商品详情
     *
     * @param goodsId 商品ID
     */
    public void loadGoodsDetail(int goodsId) {
        apiService.execute(apiService.goodsDetail(getTimestamp(), buildSignature(), String.valueOf(goodsId)), this).subscribe(
                new ApiObserver<BaseEntity<GoodsDetailEntity>>() {
                    @Override
                    public void onError(Throwable throwable) {
                        // ApiObserver's own error handling runs, then status 2 is set; the view's
                        // onError is not called here, unlike in addToCart.
                        super.onError(throwable);
                        view.onLoadingStatus(2);
                    }

                    @Override
                    public void onSuccess(BaseEntity<GoodsDetailEntity> entity) {
                        if (entity != null && entity.code == 200) {
                            view.onLoadingStatus(0);
                            GoodsDetailEntity data = entity.data;
                            if (data != null) {
                                Logger.log(TAG, data.toString());

                                // 商品图片数据
                                List<GoodsDetailEntity.DetailBean.UrlsBean> urls =
                                        data.getDetail().getUrls();
                                // The banner list is always sent, and it is empty when the detail
                                // has no urls. firstImageUrl is set only from a non-empty list, so
                                // otherwise it keeps its previous value.
                                ArrayList<BannerEntity> imgs = new ArrayList<>();
                                if (urls != null && !urls.isEmpty()) {
                                    firstImageUrl = urls.get(0).getUrl();
                                    for (GoodsDetailEntity.DetailBean.UrlsBean url : urls) {
                                        BannerEntity b = new BannerEntity();
                                        b.setImgpath(url.getUrl());
                                        // Each image's imgid goes into the banner's urlsta field,
                                        // beside its url in imgpath.
                                        b.setUrlsta(url.getImgid());
                                        imgs.add(b);
                                    }
                                }
                                view.setBannerData(imgs);

                                // 商品详情数据
                                detail = data.getDetail();
                                view.setDetailData(detail);

                                // 规格
                                specs = data.getSpec();

                                // SKU规格
                                skuList = data.getSku();

                                // hasSpec decides whether validateInput demands a selected spec
                                // and whether buyNow and addToCart take the SKU id, spec value and
                                // price from specSelectEvent.
                                hasSpec = data.isSpecdata();
                            }
                        } else {
                            view.onLoadingStatus(2);
                        }
                    }
                });
    }

    /**
     * 设置选中的商品规格
     *
     * @param event {@link SpecSelectEvent}
     */
    public void setSpecSelectEvent(SpecSelectEvent event) {
        // The event is stored as given; validateInput checks it and its entity for null only when
        // hasSpec is true.
        specSelectEvent = event;
    }

    /**
     * Holds the spec list from the last stored detail response, or null before one.
     */
    public List<GoodsDetailEntity.SpecBean> getSpecs() {
        return specs;
    }

    /**
     * Holds the SKU list from the last stored detail response, or null before one.
     */
    public List<SpecGoodsEntity> getSkuList() {
        return skuList;
    }

    /**
     * 立即购买
     *
     * @param goodsId 商品ID
     */
    public void buyNow(String goodsId) {
        // A true result means a check failed and the view chose to stop. The user id is read from
        // UserInfo on each call.
        if (validateInput(goodsId, UserInfo.getInstance().getUserId(), specSelectEvent,
                quantity)) {
            return;
        }

        // 封装 datasBeans 数据
        List<ShoppingCarDataBean.DatasBean> datasBeans = new ArrayList<>();
        // The order is built as one DatasBean holding one GoodsBean, the shape that
        // startConfirmOrder receives.
        List<ShoppingCarDataBean.DatasBean.GoodsBean> goodsBeanList = new ArrayList<>();

        ShoppingCarDataBean.DatasBean.GoodsBean goodsBean = new ShoppingCarDataBean.DatasBean.GoodsBean();
        ShoppingCarDataBean.DatasBean datasBean = new ShoppingCarDataBean.DatasBean();

        goodsBean.setGoods_id(goodsId);
        if (hasSpec) {
            // validateInput has already made sure that the event and its entity are set when
            // hasSpec is true.
            goodsBean.setSku_id(specSelectEvent.getKeyId());
            goodsBean.setSpec_value(specSelectEvent.getValue());
        }
        // detail comes from the last successful loadGoodsDetail, and nothing is bought before
        // it has loaded. The image is set only when the detail has at least one url.
        if (detail == null) {
            return;
        }
        goodsBean.setPostage(detail.getPostage());
        goodsBean.setGoods_name(detail.getGoodsName());
        goodsBean.setGoods_num(String.valueOf(quantity));
        if (detail.getUrls() != null && !detail.getUrls().isEmpty()) {
            goodsBean.setGoods_image(detail.getUrls().get(0).getUrl());
        }
        // With specs, the unit price is the selected SKU's price; without specs, it is the
        // detail's price.
        goodsBean.setGoods_price(hasSpec ? specSelectEvent.getEntity().getPrice() : detail.getPrice());

        goodsBeanList.add(goodsBean);
        datasBean.setGoods(goodsBeanList);
        datasBeans.add(datasBean);

        // The second argument is always the detail price, even when the item price above came from
        // the SKU.
        view.startConfirmOrder(datasBeans, detail.getPrice());
    }

    /**
     * 加入购物车
     *
     * @param goodsId 商品ID
     */
    public void addToCart(String goodsId) {
        String userId = UserInfo.getInstance().getUserId();
        if (validateInput(goodsId, userId, specSelectEvent, quantity)) {
            return;
        }
        // Without specs, the literal string "null" is sent as the spec SKU id, not a null
        // reference.
        String sid = "null";
        if (hasSpec) {
            sid = specSelectEvent.getEntity().getSpec_sku_id();
        }
        apiService.execute(apiService.addCart(getTimestamp(), buildSignature(), userId, goodsId,
                String.valueOf(quantity), sid), this).subscribe(new ApiObserver<BaseEntity>() {
            @Override
            public void onSuccess(BaseEntity entity) {
                if (entity != null) {
                    // A non-200 reply shows the server's msg and leaves the loading status
                    // unchanged; only a null reply sets status 2.
                    if (entity.code == 200) {
                        view.onLoadingStatus(0);
                        view.addCartSuccess();
                    } else {
                        view.showAddCartMsg(entity.msg);
                    }
                } else {
                    view.onLoadingStatus(2);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                view.onError(throwable);
                view.onLoadingStatus(2);
            }
        });
    }

    /**
     * The value is stored without a range check; validateInput later rejects only 0.
     */
    public void setQuantity(int qt) {
        quantity = qt;
    }

    public String getFirstImageUrl() {
        return firstImageUrl;
    }

    // 参数校验, 校验未通过时返回视图的处理结果
    private boolean validateInput(String goodsId, String userId, SpecSelectEvent specSelectEvent,
                                  int quantity) {
        // The checks run in this order: goods id, user id, spec, quantity. Only the first failure
        // reaches the view, and that not* callback's return value becomes the result, so a false
        // answer lets the action go on.
        if (TextUtils.isEmpty(goodsId)) {
            return view.notGoods();
        }
        if (TextUtils.isEmpty(userId)) {
            return view.notUserId();
        }
        if (hasSpec && (specSelectEvent == null || specSelectEvent.getEntity() == null)) {
            return view.notSpec();
        }
        if (quantity == 0) {
            return view.notGoodsNumber();
        }
        return false;
    }

    // 空实现
    public void onGoodsAction(String goodsId) {}
}
