/*
 * Loads one page of the user's message list and feeds it to the view, paging through the inherited
 * currentPage and lastLoadedPage fields. loadMessages sends currentPage, not its cat argument.
 * nextPage increments currentPage before loading, and setCurrentPage sets it directly; with 1, the
 * next reply replaces the list instead of appending.
 */
package com.mm.medicalman.shoppinglibrary.ui.presenter;

import com.mm.medicalman.shoppinglibrary.data.http.ApiObserver;
import com.mm.medicalman.shoppinglibrary.base.BaseEntity;
import com.mm.medicalman.shoppinglibrary.base.BasePresenter;
import com.mm.medicalman.shoppinglibrary.entity.MessageEntity;
import com.mm.medicalman.shoppinglibrary.entity.UserInfo;
import com.mm.medicalman.shoppinglibrary.ui.contract.MessageListContract;

import io.reactivex.Observable;

import java.util.List;

public class MessagePresenter extends BasePresenter<MessageListContract.MessageListView> {

    public void loadMessages(int cat) {
        String userId = UserInfo.getInstance().getUserId();
        String timeStamp = getTimestamp();
        String sign = buildSignature();
        Observable<BaseEntity<MessageEntity>> messages = RequestHelper.getMessageList(timeStamp, sign, userId, currentPage);
        RequestHelper.compose(
                messages,
                this).subscribe(new ApiObserver<BaseEntity<MessageEntity>>() {
            @Override
            public void onSuccess(BaseEntity<MessageEntity> entities) {
                if (entities == null || entities.code != 200) {
                    view.onLoadingStatus(2);
                    return;
                }
                view.onLoadingStatus(0);
                MessageEntity data = entities.data;
                if (data != null) {
                    int pageCount = data.getPageCount();
                    List<MessageEntity.OrderBean> order = data.getOrder();
                    if (order != null && order.size() > 0) {//数据不为空
                        // Only page 1 replaces the list and later pages append; with pageCount 0
                        // the test fails even on page 1, so its items are appended.
                        if (currentPage == 1 && currentPage<=pageCount) {
                            view.setMessageData(order);
                        } else {
                            view.addMessageData(order);
                        }
                    }
                    // pageCount is kept as the last page, e.g. pageCount 3 with currentPage 3
                    // calls lastPage; an empty order list still updates it.
                    lastLoadedPage = pageCount;
                    if (currentPage == lastLoadedPage) {
                        view.lastPage();
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                // Undoes the increment made by nextPage so a retry fetches the same page; page 1
                // is never taken below 1.
                if (currentPage > 1) {
                    currentPage--;
                }
                view.onError(throwable);
                view.onLoadingStatus(2);
            }
        });
    }

    public void setCurrentPage(int page){
        currentPage = page;
    }

    public void nextPage() {
        loadMessages(++currentPage);
    }

}
