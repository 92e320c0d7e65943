/*
 * View callbacks the feedback presenter uses to report messages, success and compressed photos.
 */
package com.mm.medicalman.ui.activity.feedback;

import com.mm.medicalman.base.BaseView;

import java.io.File;

interface FeedbackContract {
    interface FeedbackView extends BaseView {
        void toast(String msg);

        void success();

        void showImgView(File imgFile);
    }
}
