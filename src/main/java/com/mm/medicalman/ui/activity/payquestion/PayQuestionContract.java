/*
 * Declares the calls PayQuestionPresenter makes back into its screen: a toast message and the
 * loaded price info.
 */
package com.mm.medicalman.ui.activity.payquestion;

import com.mm.medicalman.base.BaseView;
import com.mm.medicalman.entity.ExamPayInfoEntity;

public interface PayQuestionContract {

    interface PayQuestionView extends BaseView {

        void toast(String value);

        void updateUi(ExamPayInfoEntity examPayInfo);
    }
}
