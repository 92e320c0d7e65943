/*
 * Declares the calls the mistake presenter makes on its screen: deliver the list, show loading,
 * toast, and open the test.
 */
package com.mm.medicalman.ui.activity.mymistake;

import com.mm.medicalman.base.BaseView;
import com.mm.medicalman.entity.MistakeEntity;

import java.util.List;

public interface MyMistakeContract {
    interface View2 extends BaseView {

        void setData(List<MistakeEntity> data);
        void showLoadDialog(String msg);

        void toast(String msg);

        void start();
    }
}
