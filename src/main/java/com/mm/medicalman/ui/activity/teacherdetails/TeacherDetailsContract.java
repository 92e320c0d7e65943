/*
 * Declares what the teacher-details presenter may call on its view beyond BaseView: setData for a
 * loaded profile and toast for a server message.
 */
package com.mm.medicalman.ui.activity.teacherdetails;

import com.mm.medicalman.base.BaseView;
import com.mm.medicalman.entity.TeacherDetailEntity;

public interface TeacherDetailsContract {
    public interface TeacherDetailsView extends BaseView {
        /**
         * 设置视图显示
         * @param entity
         */
        void setData(TeacherDetailEntity entity);

        /**
         * 提示信息
         * @param message
         */
        void toast(String message);
    }
}
