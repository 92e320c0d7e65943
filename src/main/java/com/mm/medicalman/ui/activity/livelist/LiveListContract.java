/*
 * Callbacks LiveListPresenter uses to hand the activity a loaded list, report an empty result, or
 * show a message.
 */
package com.mm.medicalman.ui.activity.livelist;

import com.mm.medicalman.base.BaseView;
import com.mm.medicalman.entity.LiveEntity;

import java.util.List;

public interface LiveListContract {
    interface LiveListView extends BaseView {
        void toast(String msg);


        void setNotDate();

        void setLiveList(List<LiveEntity> list);
    }
}
