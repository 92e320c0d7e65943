/*
 * Callbacks for a home-style screen: one receives banner entries, two take lists of goods, and one
 * takes nothing; all three goods methods return a boolean for the caller.
 */
package com.mm.medicalman.shoppinglibrary.ui.contract;

import com.mm.medicalman.shoppinglibrary.base.BaseView;
import com.mm.medicalman.shoppinglibrary.entity.BannerEntity;
import com.mm.medicalman.shoppinglibrary.entity.GoodsEntity;

import java.util.List;

/**
 * <banner的接口类>
 *
 */
public interface BannerContract {
    interface BannerView extends BaseView {
        void setBannerData(List<BannerEntity> entity);

        boolean addGoods(List<GoodsEntity> datas);

        boolean setGoods(List<GoodsEntity> datas);

        boolean setNoMoreGoods();
    }

}
