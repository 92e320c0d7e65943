/*
 * Declares the callbacks RecordPresenter drives on the record screen: a toast, a loading dialog,
 * and delivery of the loaded record list.
 */
package com.mm.medicalman.ui.activity.record;

import com.mm.medicalman.base.BaseView;
import com.mm.medicalman.entity.RecordEntity;

import java.util.List;

public interface RecordContract {

    interface RecordView extends BaseView {

        void toast(String message);

        void showLoadDialog(String message);

        void setData(List<RecordEntity> list);

    }
}
