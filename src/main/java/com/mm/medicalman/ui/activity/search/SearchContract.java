/*
 * Declares the callbacks SearchPresenter makes on SearchActivity: the loading dialog, toasts, the
 * result list or the empty state, and opening the pay form for a course.
 */
package com.mm.medicalman.ui.activity.search;

import com.mm.medicalman.base.BaseView;
import com.mm.medicalman.entity.HomeCourseEntity;

import java.util.List;

public interface SearchContract extends BaseView {

    interface SearchView extends BaseView {
        void showLoadDialog(String msg);

        void toast(String msg);

        void setSearch(List<HomeCourseEntity> entityList);

        void notData();

        void openPayPage(HomeCourseEntity course);

    }
}
