/*
 * Callbacks for a goods list screen; the view receives goods entities, and collect and remove
 * calls identify an item by a long id.
 */
package com.mm.medicalman.shoppinglibrary.ui.contract;

import com.mm.medicalman.shoppinglibrary.base.BaseView;
import com.mm.medicalman.shoppinglibrary.entity.GoodsEntity;

import java.util.List;

public interface GoodsListContract {
    interface GoodsListView extends BaseView {
        void setGoodsData(List<GoodsEntity> entity);

        void showCollectMsg(long goodsId);

        void addCollectSuccess(long goodsId);


        void removeCollect(long id);
    }
}
