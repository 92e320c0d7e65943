/*
 * Callbacks for a logistics screen: it receives one LogisticsEntity, an error text, or a signal
 * that there is none.
 */
package com.mm.medicalman.shoppinglibrary.ui.contract;

import com.mm.medicalman.shoppinglibrary.base.BaseView;
import com.mm.medicalman.shoppinglibrary.entity.LogisticsEntity;

public interface LogisticsContract {
    interface LogisticsView extends BaseView {
        void setLogisticsData(LogisticsEntity data);

        void toastErr(String msg);

        void notLogisticsData();
    }
}
