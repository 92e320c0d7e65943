/*
 * Lists what ExaminationPresenter calls on its view: a toast, a loading dialog with a message, and
 * the loaded exam detail.
 */
package com.mm.medicalman.ui.activity.examination;

import com.mm.medicalman.base.BaseView;
import com.mm.medicalman.entity.ExaminationDetailEntity;

public interface ExaminationContract {

    interface View2 extends BaseView{


        void toast(String msg);

        void showLoadDialog(String msg);

        void setData(ExaminationDetailEntity entity);
    }

}
