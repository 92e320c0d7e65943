/*
 * Callback contract through which the exam presenter hands the screen a message or a loaded exam
 * list.
 */
package com.mm.medicalman.ui.fragment.examonline;

import com.mm.medicalman.base.BaseView;
import com.mm.medicalman.entity.ExamEntity;

import java.util.List;

public interface OnLineExaminationContract {

    public interface OnLineExaminationView extends BaseView {
        void showMessage(String msg);
        void showExams(List<ExamEntity> list);
    }

}
