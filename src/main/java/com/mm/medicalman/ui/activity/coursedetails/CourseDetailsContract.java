/*
 * Defines the callbacks CourseDetailsPresenter uses to report course data, purchase checks,
 * messages and loading to the screen, on top of BaseView.
 */
package com.mm.medicalman.ui.activity.coursedetails;

import com.mm.medicalman.base.BaseView;
import com.mm.medicalman.entity.CourseInfoEntity;

/**
 * @desc :课程详情契约类
 */
public interface CourseDetailsContract {

    interface CourseDetailsView extends BaseView {

        /** 是否已购买 */
        void isBuy();

        /**
         * Called when the purchase check returns code 201.
         */
        void isVid();

        /** 是否有订单存在 */
        void isOrder();

        /**
         * 可以支付
         */
        void notBuy();

        void toast(String msg);

        /**
         * Called only with a non-null course from a response with code 200.
         */
        void setData(CourseInfoEntity info);

        void showLoadDialog(String txt);

    }
}
