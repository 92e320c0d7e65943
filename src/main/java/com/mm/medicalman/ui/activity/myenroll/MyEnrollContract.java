/*
 * Declares the screen callbacks MyEnrollPresenter uses: a loading dialog message, a non-empty
 * enrollment list, or the no-data state.
 */
package com.mm.medicalman.ui.activity.myenroll;

import com.mm.medicalman.base.BaseView;
import com.mm.medicalman.entity.EnrollEntity;

import java.util.List;

public interface MyEnrollContract {

    interface View2 extends BaseView{

        void showLoadDialog(String message);

        void setEnrollData(List<EnrollEntity> enrollEntityList);

        void setNotData();

    }
}
