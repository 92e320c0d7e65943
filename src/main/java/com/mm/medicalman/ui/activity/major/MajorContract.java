/*
 * Declares the callbacks the major-editing presenter uses to drive its screen: loading dialog,
 * messages and closing.
 */
package com.mm.medicalman.ui.activity.major;

import com.mm.medicalman.base.BaseView;

public interface MajorContract {

  interface MajorView extends BaseView {
    void showLoadDialog(String s);

    void toast(String message);

    void vFinish();
  }
}
