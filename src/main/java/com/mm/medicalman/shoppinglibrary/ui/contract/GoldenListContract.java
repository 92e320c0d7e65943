/*
 * Callback through which a list screen receives its GoldenEntity items, delivered together as one
 * list.
 */
package com.mm.medicalman.shoppinglibrary.ui.contract;

import com.mm.medicalman.shoppinglibrary.base.BaseView;
import com.mm.medicalman.shoppinglibrary.entity.GoldenEntity;

import java.util.List;

public interface GoldenListContract {
    interface GoldenListView extends BaseView {

        void setGoldenData(List<GoldenEntity> entities);
    }
}
