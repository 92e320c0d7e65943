/*
 * Declares what the about presenter may ask of its screen: show the loaded record, show a toast
 * message and show a loading dialog. These come on top of the base view calls.
 */
package com.mm.medicalman.ui.activity.about;

import com.mm.medicalman.base.BaseView;
import com.mm.medicalman.entity.AboutEntity;

interface AboutContract {
    interface View2 extends BaseView {

        /**
         * @Title: setData
         * @Description: 赋值方法
         */
        void setData(AboutEntity entity);

        /**
         * @Title: toast
         * @Description:消息提示框
         */
        void toast(String msg);

        /**
         * @Title: showLoadDialog
         * @Description:展示加载条
         */
        void showLoadDialog(String msg);
    }
}
