package com.mm.medicalman.ui.activity.onlineexam;

import com.mm.medicalman.base.BaseView;
import com.mm.medicalman.entity.ExamQEntity;

import java.util.List;

public interface OnLineTestContract {

    /**
     * 考试界面
     */
    interface View2 extends BaseView {

        /**
         * 设置考题数据
         * @param exams 数据
         */
        void setData(List<ExamQEntity> exams);

        /**
         * 提交考试
         * @param isSave true保存本地，false提交
         */
        void commitSuccessFully(boolean isSave);

        /**
         * 提交失败
         */
        void commitSuccessFailed();

        /**
         * 提交考试
         * @param isSave true保存本地，false提交
         * @param message 消息内容
         */
        void commitSuccessFully(boolean isSave, String message);

        /**
         * 用户id或令牌为空
         */
        void examNotUser();

        /**
         * 未作答
         */
        void examNotAnswer();

        /**
         * 考试界面进入后台
         */
        void examBackstage();

        /**
         * Shows msg directly. The presenter uses it for an empty question list and for the local
         * save path.
         */
        void toast(String msg);

        /**
         * Called once failed commits have used up the retry limit, in place of another failure
         * notice.
         */
        void saveAnswer();
        /**
         * Delay is in milliseconds. The presenter passes 10000 on every backstage entry after the
         * first.
         */
        void postExamBackstage(long delay);
    }
}
