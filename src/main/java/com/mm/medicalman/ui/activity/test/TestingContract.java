/*
 * Lists what ExamPresenter may call on the exam screen beyond BaseView: showLoadDialog before each
 * request, setData and setSubData for loaded questions, commitSuccess and submitSuccess after the
 * two submit requests, and toast for server messages.
 */
package com.mm.medicalman.ui.activity.test;

import com.mm.medicalman.base.BaseView;
import com.mm.medicalman.entity.ExamQuestionsEntity;

/**
 * 类名称：TestingContract <br>
 */
public interface TestingContract {
    public interface TestingView extends BaseView {
        /**
         * 设置显示数据
         * @param data
         */
        void setData(ExamQuestionsEntity data);

        /**
         * 设置子问题数据
         * @param data
         */
        void setSubData(ExamQuestionsEntity data);

        /**
         * 提交成功
         */
        void commitSuccess();

        /**
         * 提交成功
         */
        void submitSuccess();
        /**
         * 提示消息
         * @param message
         */
        void toast(String message);

        void showLoadDialog(String msgContent);
    }
}
