/*
 * Declares the calls GridPresenter makes on the course-list screen: messages, list data, the
 * loading dialog, the menu id to load, the header image and title, and the empty state.
 */
package com.mm.medicalman.ui.activity.grid;

import com.mm.medicalman.base.BaseView;
import com.mm.medicalman.entity.CourseEntity;

import java.util.List;

public interface GridContract {
    interface GridView2 extends BaseView {
        void toast(String msg);

        void setCourseList(List<CourseEntity.ClistBean> list);

        void showLoadDialog(String msg);

        String getId();

        void setTitleImg(String url);

        void setTitleText(String name);

        void setNotDate();
    }
}
