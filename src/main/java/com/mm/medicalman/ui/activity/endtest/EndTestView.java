/*
 * Calls EndTestPresenter makes on the result screen: summary data, loading dialog and messages.
 */
package com.mm.medicalman.ui.activity.endtest;

import com.mm.medicalman.base.BaseView;
import com.mm.medicalman.entity.EndEntity;

public interface EndTestView extends BaseView {
    void setData(EndEntity data);

    void showLoadDialog(String msg);

    void toast(String s);
}
