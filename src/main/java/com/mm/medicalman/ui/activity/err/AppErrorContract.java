/*
 * View contract for the crash screen; View2 adds nothing to BaseView.
 */
package com.mm.medicalman.ui.activity.err;

import com.mm.medicalman.base.BaseView;

public interface AppErrorContract {

    interface View2 extends BaseView {


    }

}
