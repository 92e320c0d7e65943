package com.mm.medicalman.ui.fragment.clazz;

import com.mm.medicalman.base.BaseView;
import com.mm.medicalman.entity.HomeCategoryEntity;
import com.mm.medicalman.entity.HomeCourseEntity;

import java.util.List;

/**
 * Contract between ClassRoomFragment and ClassRoomPresenter.
 */
public interface ClassRoomContract {

    /**
     * Callbacks the presenter invokes. It also calls onLoadingStatus with 0 on success and 2 on
     * failure.
     */
    interface ClassRoomView extends BaseView {

        /**
         * show message
         * @param msg
         */
        void showMessage(String msg);

        /**
         * load categories successfully
         * @param categories
         */
        void showCategories(List<HomeCategoryEntity> categories);

        /**
         * load courses successfully
         *
         * @param courses
         */
        void showCourses(List<HomeCourseEntity> courses);

        /**
         * show toast message
         *
         * @param msg
         */
        void showToast(String msg);

        /**
         * show login required
         */
        void showLoginRequired();

        /**
         * show buy required
         */
        void showBuyRequired();

        /**
         * show vip required
         */
        void showVipRequired();

        /**
         * navigate to pay
         *
         * @param entity
         */
        void navigateToPay(HomeCourseEntity entity);
    }
}
