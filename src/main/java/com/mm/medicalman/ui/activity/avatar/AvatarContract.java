/*
 * Declares the callbacks the avatar presenter uses to report back to its screen: a success signal
 * and a message to show, on top of BaseView.
 */
package com.mm.medicalman.ui.activity.avatar;

import com.mm.medicalman.base.BaseView;

/**
 * <p>description：修改用户头像<p>
 */
interface AvatarContract {
    interface AvatarView extends BaseView {
        /**
         * 操作结果
         */
        void resultOk();

        /**
         * 提示信息
         * @param msg 提示内容
         */
        void toast(String msg);
    }
}
