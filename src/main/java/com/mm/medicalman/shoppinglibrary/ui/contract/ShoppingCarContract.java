package com.mm.medicalman.shoppinglibrary.ui.contract;

import com.mm.medicalman.shoppinglibrary.base.BaseView;
import com.mm.medicalman.shoppinglibrary.entity.ShoppingCarDataBean;
import com.mm.medicalman.shoppinglibrary.entity.ShoppingCarEntity;

import java.util.List;

public interface ShoppingCarContract {
    interface ShoppingCarView extends BaseView {
        void setCarData(List<ShoppingCarDataBean.DatasBean> datasBeans);

        /**
         * Like setCarData, but also takes a list of id strings alongside the items.
         */
        void setCarDataWithIds(List<ShoppingCarDataBean.DatasBean> datasBeans, List<String> ids);

        void showErrorToast(String msg);

        void setLikeData(List<ShoppingCarEntity.LikeBean> data);

        void finishRefresh();

        void finishLoadMore();

        void showDeleteMsg(String msg);

        void addLikeData(List<ShoppingCarEntity.LikeBean> data);

        void showEditMsg(String msg);

        void addCarData(List<ShoppingCarDataBean.DatasBean> data);

        void showNotice(String msg);

        /**
         * This is the only query here; every other method is a void callback.
         */
        boolean isAllSelected();

        void refreshCar();

        /**
         * Presenter setup is part of this view contract, as it is in the order list view.
         */
        void initPresenter();

        void showLoading();

        void hideLoading();
    }
}
