/*
 * Callbacks the home presenter uses to push banners, news, courses, messages and loading changes
 * to the screen, and to open payment for a course.
 */
package com.mm.medicalman.ui.fragment.home;

import com.mm.medicalman.base.BaseView;
import com.mm.medicalman.entity.BannerEntity;
import com.mm.medicalman.entity.HomeCourseEntity;
import com.mm.medicalman.entity.NewsEntity;

import java.util.List;

/**
 * 首页
 */

public interface HomepageContract {

    public interface HomepageView extends BaseView {

        void showBanners(List<BannerEntity> data);

        void showLoading();

        void hideLoading();

        void showEmptyState();

        void showToast(String msg);

        void showError(String msg);

        void showNews(List<NewsEntity> entity);

        void showCourses(List<HomeCourseEntity> entity);

        /**
         * Given the course whose payment page should open.
         */
        void openPayPage(HomeCourseEntity data);

    }

}
