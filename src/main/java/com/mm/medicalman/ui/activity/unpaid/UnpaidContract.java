/*
 * Declares the calls UnpaidPresenter makes on its screen beyond BaseView: show the order list,
 * show the empty state and open the loading dialog.
 */
package com.mm.medicalman.ui.activity.unpaid;

import com.mm.medicalman.base.BaseView;
import com.mm.medicalman.entity.UnpaidEntity;

import java.util.List;

/**
 * 待支付
 */

public interface UnpaidContract {

  interface UnpaidView extends BaseView {
    /**
     * 设置数据
     */
    void setData(List<UnpaidEntity> pays);

    /**
     * 无数据
     */
    void setNotData();

    /**
     * 显示加载框
     */
    void showLoadDialog(String text);
  }


}
