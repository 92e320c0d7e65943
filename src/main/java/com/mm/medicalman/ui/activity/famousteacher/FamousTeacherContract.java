/*
 * Declares the calls the famous-teacher presenter makes on its screen.
 */
package com.mm.medicalman.ui.activity.famousteacher;

import com.mm.medicalman.base.BaseView;
import com.mm.medicalman.entity.FamousTeacherEntity;

public interface FamousTeacherContract {


    public interface FamousTeacherView extends BaseView {

        /**
         * Shows a message that comes back from a failed response.
         */
        void toast(String content);

        /**
         * Passes the loaded teachers and categories to the screen.
         */
        void setData(FamousTeacherEntity result);
    }
}
