/*
 * Declares what MyCoursePresenter drives on its screen: a loading dialog with a message, a
 * non-empty course list, or the no-data state.
 */
package com.mm.medicalman.ui.activity.mycourse;

import com.mm.medicalman.base.BaseView;
import com.mm.medicalman.entity.MyCourseEntity;

import java.util.List;

public interface MyCourseContract {

    interface View2 extends BaseView{

        void showLoadDialog(String message);

        void setEnrollData(List<MyCourseEntity> enrollEntityList);

        void setNotData();

    }
}
