/*
 * Declares the calls the examination presenter makes on its view: a loading message, a short
 * message, and the fetched exam data.
 */
package com.mm.medicalman.ui.fragment.examination;

import com.mm.medicalman.base.BaseView;
import com.mm.medicalman.entity.ExaminationEntity;

public interface ExaminationContract {
     interface View2 extends BaseView{
         void showToast(String msg);
         void showMessage(String msg);
         void showExaminationData(ExaminationEntity data);
     }

}
