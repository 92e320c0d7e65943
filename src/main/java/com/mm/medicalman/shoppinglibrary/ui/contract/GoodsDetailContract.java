/*
 * Callbacks for a goods detail screen: it receives banner images and a DetailBean, answers four
 * boolean checks the caller can branch on, and gets an add-to-cart message or success signal.
 */
package com.mm.medicalman.shoppinglibrary.ui.contract;

import com.mm.medicalman.shoppinglibrary.base.BaseView;
import com.mm.medicalman.shoppinglibrary.entity.BannerEntity;
import com.mm.medicalman.shoppinglibrary.entity.GoodsDetailEntity;
import com.mm.medicalman.shoppinglibrary.entity.ShoppingCarDataBean;

import java.util.List;

public interface GoodsDetailContract {
    interface GoodsDetailView extends BaseView {
        void setBannerData(List<BannerEntity> entity);

        void setDetailData(GoodsDetailEntity.DetailBean entity);

        boolean notGoods();

        boolean notUserId();

        boolean notSpec();

        void showAddCartMsg(String msg);

        void addCartSuccess();

        boolean notGoodsNumber();

        /**
         * Receives cart entries as DatasBean items plus a seller name, so the view can open order
         * confirmation.
         */
        void startConfirmOrder(List<ShoppingCarDataBean.DatasBean> datasBeans, String sellerName);
    }
}
