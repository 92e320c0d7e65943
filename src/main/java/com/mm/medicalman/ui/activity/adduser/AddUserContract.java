package com.mm.medicalman.ui.activity.adduser;

import com.mm.medicalman.base.BaseView;

interface AddUserContract {
    interface View2 extends BaseView {
        /**
         * @Title: vFinish
         * @Description: 跳转页面
         */
        void vFinish();

        /**
         * @Title: toast
         * @Description:消息提示框
         */
        void toast(String msg);




    }
}
