/*
 * Callbacks for a paged message list; the set, add and last-page methods each return a boolean the
 * caller can act on.
 */
package com.mm.medicalman.shoppinglibrary.ui.contract;

import com.mm.medicalman.shoppinglibrary.base.BaseView;
import com.mm.medicalman.shoppinglibrary.entity.MessageEntity;

import java.util.List;

public interface MessageListContract {
    interface MessageListView extends BaseView {
        boolean setMessageData(List<MessageEntity.OrderBean> data);

        boolean addMessageData(List<MessageEntity.OrderBean> data);

        boolean lastPage();
    }
}
