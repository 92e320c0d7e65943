/*
 * Drives the home screen: banners, the paged goods list and the unread-message count. The page
 * number and total page count are inherited fields shared by loadNextPage, loadHomeData, setPage
 * and getPage. loadHomeData requests whatever the page field holds, so callers set it with setPage
 * or advance it with loadNextPage first. The unread count is compared with the count held by
 * apiService, and only the increase is posted through EventDispatcher.
 */
package com.mm.medicalman.shoppinglibrary.ui.presenter;

import com.mm.medicalman.shoppinglibrary.data.http.ApiObserver;
import com.mm.medicalman.shoppinglibrary.base.BaseEntity;
import com.mm.medicalman.shoppinglibrary.base.BasePresenter;
import com.mm.medicalman.shoppinglibrary.bus.EventDispatcher;
import com.mm.medicalman.shoppinglibrary.entity.BannerEntity;
import com.mm.medicalman.shoppinglibrary.entity.GoodsEntity;
import com.mm.medicalman.shoppinglibrary.entity.HomeEntity;
import com.mm.medicalman.shoppinglibrary.entity.MessageEntity;
import com.mm.medicalman.shoppinglibrary.entity.UserInfo;
import com.mm.medicalman.shoppinglibrary.event.MessageEvent;
import com.mm.medicalman.shoppinglibrary.ui.contract.BannerContract;

import java.util.List;

public class HomePresenter extends BasePresenter<BannerContract.BannerView> {

    /**
     * 加载banner数据集合
     */
    public void loadBanners() {
        // Status 4 is set before the request. On a failed call only ApiObserver's own handling
        // runs, while a non-200 reply sets status 2.
        view.onLoadingStatus(4);
        apiService.execute(apiService.bannerList(getTimestamp(), buildSignature()), this).subscribe(new ApiObserver<BaseEntity<List<BannerEntity>>>() {
            @Override
            public void onSuccess(BaseEntity<List<BannerEntity>> entity) {
                if (entity != null && entity.code == 200) {
                    view.onLoadingStatus(0);
                    List<BannerEntity> banners = entity.data;
                    if (banners != null && banners.size() > 0) {
                        view.setBannerData(banners);
                    }
                }else{
                    view.onLoadingStatus(2);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        });
    }


    /**
     * 加载下一页商品列表
     */
    public void loadNextPage() {
        // The page is incremented before loading, so the request asks for the next page. It is
        // rolled back if the request fails.
        page++;
        loadHomeData(page);
    }

    // 按当前页码加载, 参数未使用
    public void loadHomeData(int page) {
        // The request always sends the page field, not the parameter. The parameter is used only
        // in onError to decide the rollback.
        apiService.execute(apiService.homeData(getTimestamp(), buildSignature(), this.page), this).subscribe(new ApiObserver<BaseEntity<HomeEntity>>() {
            @Override
            public void onSuccess(BaseEntity<HomeEntity> entity) {
                if (entity != null && entity.code == 200) {
                    view.onLoadingStatus(0);
                    HomeEntity homeEntity = entity.data;
                    if (homeEntity != null) {
                        int pageCount = homeEntity.getPageCount();
                        List<GoodsEntity> shops = homeEntity.getShop();
                        if (shops != null && shops.size() > 0) {
                            // Page 1 goes to setGoods and later pages go to addGoods. The
                            // second test fails only when pageCount is below 1.
                            if (HomePresenter.this.page == 1 && HomePresenter.this.page <= pageCount) {
                                view.setGoods(shops);
                            } else {
                                view.addGoods(shops);
                            }
                        }
                        // totalPages is updated even when the returned page had no goods.
                        totalPages = pageCount;
                        // Reaching the last page, e.g. page 3 of 3, calls setNoMoreGoods. A page
                        // beyond the count does not match.
                        if (HomePresenter.this.page == totalPages) {
                            view.setNoMoreGoods();
                        }
                    }
                }else{
                    view.onLoadingStatus(2);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                // A failed request past page 1 is rolled back only while the field still holds
                // that page. For example, a failed page 3 leaves the field at 2, so the next
                // loadNextPage asks for 3 again; a failed page 1 is left as it is.
                if (page > 1 && HomePresenter.this.page == page) {
                    HomePresenter.this.page = page - 1;
                }
                view.onError(throwable);
                view.onLoadingStatus(2);
            }
        });
    }



    /**
     * 设置当前页码
     *
     * @param pageSize 页码
     */
    public void setPage(int pageSize) {
        // Sets the page that loadHomeData will request; for example, setPage(1) followed by
        // loadHomeData sends page 1, and its goods go to setGoods.
        page = pageSize;
    }

    public int getPage() {
        return page;
    }

    public void loadUnreadCount() {
        // The count is requested for the user id read from UserInfo at call time.
        apiService.execute(apiService.unreadCount(getTimestamp(), buildSignature(), UserInfo.getInstance().getUserId(), 1), this).subscribe(new ApiObserver<BaseEntity<MessageEntity>>() {
            @Override
            public void onSuccess(BaseEntity<MessageEntity> entity) {
                if (entity != null && entity.code == 200) {
                    view.onLoadingStatus(0);
                    MessageEntity data = entity.data;
                    if (data != null) {
                        int count = data.getCount();
                        if (count > 0) {
                            // Only growth is announced. With a stored count of 3 and a new count
                            // of 5, the stored count becomes 5 and a MessageEvent of 2 is posted;
                            // a count equal to or below the stored one changes nothing.
                            int unreadCount = apiService.getUnreadCount();
                            if (count > unreadCount) {
                                apiService.setUnreadCount(count);
                                EventDispatcher.getInstance().post(new MessageEvent(count - unreadCount));
                            }
                        }
                    }
                }else{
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
}
