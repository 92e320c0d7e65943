/*
 * Declares the calls an education-editing presenter makes back on its screen.
 */
package com.mm.medicalman.ui.activity.education;

import com.mm.medicalman.base.BaseView;

public interface EducationContract {

    interface View2 extends BaseView {
        void toast(String e);

        void vFinish();

        void showLoadDialog(String msg);
    }
}
