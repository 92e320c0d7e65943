/*
 * Callbacks for a paged search screen; set, add and last-page return booleans, and the other
 * methods take no arguments.
 */
package com.mm.medicalman.shoppinglibrary.ui.contract;

import com.mm.medicalman.shoppinglibrary.base.BaseView;
import com.mm.medicalman.shoppinglibrary.entity.GoodsEntity;

import java.util.List;

public interface SearchContract {
    interface SearchView extends BaseView {
        boolean setSearch(List<GoodsEntity> entity);

        void notData();

        boolean lastPage();

        boolean addData(List<GoodsEntity> data);

        void notQueryData();

        void showLoading();
    }
}
