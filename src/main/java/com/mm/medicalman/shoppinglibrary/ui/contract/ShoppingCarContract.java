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
         * Called when the loaded cart is empty: the view shows its empty state.
         */
        void showEmptyCart();

        void refreshCar();

        /**
         * Called when the last page of liked goods has loaded; returns true once the view has
         * marked that there is no more data.
         */
        boolean setNoMoreLikes();

        void showLoading();

        void hideLoading();
    }
}
