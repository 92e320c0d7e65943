/*
 * Declares what the enrollment details screen offers its presenter: toast messages, a loading
 * dialog and display of a loaded exam detail.
 */
package com.mm.medicalman.ui.activity.enrolldetails;

import com.mm.medicalman.base.BaseView;
import com.mm.medicalman.entity.ExamDetailEntity;

/**
 * 报名详情 contract
 */
public interface EnrollDetailsContract {
    interface View2 extends BaseView {

        void toast(String msg);

        void showLoadDialog(String msg);

        /**
         * 展示考试详情
         */
        void setData(ExamDetailEntity examDetail);
    }
}
