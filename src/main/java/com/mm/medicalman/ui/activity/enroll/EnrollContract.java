/*
 * Declares the callbacks the enrollment list screen offers its presenter: toast messages, a
 * loading dialog and delivery of the exam list.
 */
package com.mm.medicalman.ui.activity.enroll;

import com.mm.medicalman.base.BaseView;
import com.mm.medicalman.entity.ExamsEntity;

import java.util.List;

/**
 * 报名 contract
 */
public interface EnrollContract {
    interface View2 extends BaseView {

        void toast(String msg);

        void showLoadDialog(String msg);

        void setEnrollData(List<ExamsEntity> data);
    }
}
