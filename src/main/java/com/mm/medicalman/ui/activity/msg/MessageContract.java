/*
 * Declares the callbacks MessagePresenter uses to hand a non-empty message list to the screen or
 * to report that none exist.
 */
package com.mm.medicalman.ui.activity.msg;

import com.mm.medicalman.base.BaseView;
import com.mm.medicalman.entity.MessageEntity;

import java.util.List;

public interface MessageContract {

    interface View2 extends BaseView{

        void setData(List<MessageEntity> data);

        void notData();

    }
}
