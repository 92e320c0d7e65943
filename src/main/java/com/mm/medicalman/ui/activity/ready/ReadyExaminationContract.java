/*
 * Declares the callbacks the exam preparation presenter makes into its screen: dialogs, toasts,
 * permission checks, navigation and the loading indicator.
 */
package com.mm.medicalman.ui.activity.ready;

import com.mm.medicalman.base.BaseView;

public interface ReadyExaminationContract {
    interface View2 extends BaseView {
        void showInputDialog();

        boolean checkCameraPermission();

        void showCameraDialog(int euid, String jiemi);

        void toast(String msg);

        void onFinish();

        void showSuccessDialog(int euid, String jiemi, String url);

        boolean checkWriteFilePermission();

        void showLoadDialog(String msg);
    }
}
