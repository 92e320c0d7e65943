/*
 * Drives the order-list screen: paged order loading by status code, cached cancel reasons, receipt
 * confirmation and after-sale submission. Each is a signed request built from getTimestamp and
 * buildSignature and passed through RequestHelper.compose with this presenter, and its ApiObserver
 * callbacks call the view with a loading status. Status codes tie the helpers together:
 * toStatusCode turns a tab index into a code, which getOrderStatusName and the visibility setters
 * read. Paging lives in the inherited currentPage and lastLoadedPage fields.
 */
package com.mm.medicalman.shoppinglibrary.ui.presenter;

import android.view.View;
import android.widget.TextView;

import com.mm.medicalman.mylibrary.util.AppContextProvider;
import com.mm.medicalman.shoppinglibrary.R;
import com.mm.medicalman.shoppinglibrary.data.http.ApiObserver;
import com.mm.medicalman.shoppinglibrary.base.BaseEntity;
import com.mm.medicalman.shoppinglibrary.base.BasePresenter;
import com.mm.medicalman.shoppinglibrary.entity.CancelEntity;
import com.mm.medicalman.shoppinglibrary.entity.OrderEntity;
import com.mm.medicalman.shoppinglibrary.entity.UserInfo;
import com.mm.medicalman.shoppinglibrary.ui.contract.OrderListContract;

import io.reactivex.Observable;

import java.util.List;

public class OrderListPresenter extends BasePresenter<OrderListContract.OrderListView> {

    /**
     * Reasons from the first successful non-empty reply; they are never cleared here, so later
     * calls reuse them without a request.
     */
    private List<CancelEntity> cancelEntities;
    /**
     * Single-bit values, each a case of getOrderStatusName; 32 and 64, also handled there, are not
     * included.
     */
    public int[] statusBits = new int[]{
            1,
            2,
            4,
            8,
            16
    };


    public int getPage() {
        return currentPage;
    }

    /**
     * 加载数据
     */
    public void loadOrders(int status, int page) {

        String userId = UserInfo.getInstance().getUserId();
        String timeStamp = getTimestamp();
        String sign = buildSignature();
        // The request carries page, but the reply handling reads currentPage, so store the page
        // with setCurrentPage before calling directly; nextPage does this by pre-incrementing.
        Observable<BaseEntity<OrderEntity>> orders = RequestHelper.getOrderList(timeStamp,sign,userId,page,status);
        RequestHelper.compose(orders,this).subscribe(new ApiObserver<BaseEntity<OrderEntity>>() {
            @Override
            public void onSuccess(BaseEntity<OrderEntity> orderEntities) {
                if (orderEntities != null){
                    if (orderEntities.code == 200){
                        OrderEntity data = orderEntities.data;
                        if (data != null){
                            view.onLoadingStatus(0);
                            int pageCount = data.getPageCount();
                            List<OrderEntity.OrderBean> order = data.getOrder();
                            if (order != null && !order.isEmpty()) {
                                // Page 1 replaces the list and any other page appends; with
                                // pageCount 0 even page 1 appends.
                                if (currentPage == 1 && currentPage<=pageCount) {
                                    view.setOrderData(order);
                                } else {
                                    view.addOrderData(order);
                                }
                            }else{
                                // An empty first page calls only finishRefresh, since neither
                                // setOrderData nor addOrderData runs.
                                if (currentPage == 1) {
                                    view.finishRefresh();
                                }
                            }
                            lastLoadedPage = pageCount;
                            // Reaching pageCount, e.g. page 3 of 3, calls hasMoreData; pages past
                            // it never match.
                            if (currentPage == lastLoadedPage){
                                view.hasMoreData();
                            }
                            // Returning skips the toast and status 2 below, which run for a
                            // non-200 code or null data; a null reply gets only status 2.
                            return;
                        }
                    }
                    view.showToast(orderEntities.msg);
                }
                view.onLoadingStatus(2);

            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                // Rolls back a failed nextPage only while currentPage still equals the requested
                // page: failing on page 3 after page 2 restores 2, while a newer setCurrentPage
                // value is left alone.
                if (page > 1 && currentPage == page) {
                    currentPage = page - 1;
                }
                view.onError(throwable);
                view.onLoadingStatus(2);


            }
        });

    }

    /**
     * Codes 1, 0 and any unknown value all give the default success string, so toStatusCode(0)
     * shows it too.
     */
    public String getOrderStatusName(int status) {
        int id;
        switch (status) {
            case 2:
                id = R.string.shopping_lib_fragment_mine_order_to_be_pay;
                break;
            case 4:
                id = R.string.shopping_lib_fragment_mine_order_consignment;
                break;
            case 8:
                id = R.string.shopping_lib_fragment_mine_order_received;
                break;
            case 16:
                id = R.string.shopping_lib_fragment_mine_order_evaluate;
                break;
            case 32:
                id = R.string.shopping_lib_fragment_mine_order_cancel;
                break;
            case 64:
                id = R.string.shopping_lib_fragment_mine_order_aftermarket;
                break;
            case 1:
            default:
                id = R.string.shopping_lib_order_success;
                break;
        }
        return AppContextProvider.getContext().getString(id);
    }

    public String getFreightText(boolean isFreightRight) {
        return AppContextProvider.getContext()
                .getString(isFreightRight
                    ?R.string.shopping_lib_freight_right
                    :R.string.shopping_lib_freight_not);
    }

    public void showStatus(int status) {
        view.removeOrderAt(status);
    }

    public void onInfoReceived(String message) {

    }

    public void onWarningReceived(String message) {

    }

    public void loadCancelReasons(String orderNo){
        // A non-empty cache skips both the loading dialog and the request.
        if (cancelEntities != null && !cancelEntities.isEmpty()){
            view.setCancelReasons(orderNo,cancelEntities);
            return;
        }
        view.showLoadingDialog(R.string.shopping_lib_loading);

        Observable<BaseEntity<List<CancelEntity>>> reasons = RequestHelper.getCancelReasons(getTimestamp(), buildSignature());
        RequestHelper.compose(reasons,this).subscribe(new ApiObserver<BaseEntity<List<CancelEntity>>>() {
            @Override
            public void onSuccess(BaseEntity<List<CancelEntity>> entity) {
                if (entity != null) {
                    if (entity.code == 200) {
                        List<CancelEntity> data = entity.data;
                        // An empty list is not cached and is treated as a rejection, toasting the
                        // message and setting status 2, so the next call fetches again.
                        if (data != null && !data.isEmpty()) {
                            view.onLoadingStatus(0);
                            cancelEntities = data;
                            view.setCancelReasons(orderNo, data);
                            return;
                        }
                    }
                    view.showToast(entity.msg);
                }
                view.onLoadingStatus(2);
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                view.onError(throwable);
                view.onLoadingStatus(1);

            }
        });
    }

    public void showPrompt(String status, String orderNo) {
        view.showCancelResult(status, orderNo);
    }

    /**
     * After the loading dialog, code 200 calls hideLoading; any other code passes the message to
     * showDeleteMsg instead.
     */
    public void confirmReceipt(String orderNo){
        view.showLoadingDialog(R.string.shopping_lib_loading);

        Observable<BaseEntity> confirm = RequestHelper.confirmReceive(getTimestamp(), buildSignature(), orderNo);
        RequestHelper.compose(confirm,this).subscribe(new ApiObserver<BaseEntity>() {
            @Override
            public void onSuccess(BaseEntity result) {
                // Status 0 is set before the reply is checked, so a failing code or a null reply
                // also leaves status 0; a null reply calls nothing else.
                view.onLoadingStatus(0);
                if (result != null) {
                    if (result.code == 200) {
                        view.hideLoading();
                        return;
                    }
                    view.showDeleteMsg(result.msg);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                view.onLoadingStatus(2);
                view.onError(throwable);
            }
        });

    }

    /**
     * In these helpers the View parameter shadows the presenter's view field, so view is the
     * widget passed in. Each shows the widget only for its codes, e.g. 16 here, and uses GONE
     * otherwise so it takes no layout space.
     */
    public void setEvaluateVisibility(int status, View view) {
        view.setVisibility(status == 16 ? View.VISIBLE : View.GONE);
    }

    public void setReceivedVisibility(int status, View view) {
        view.setVisibility(status == 8 ? View.VISIBLE : View.GONE);
    }

    public void setConsignmentVisibility(int status, View view) {
        view.setVisibility(status == 4 ? View.VISIBLE : View.GONE);
    }

    public void setConsignmentOrPayVisibility(int status, View view) {
        view.setVisibility((status == 4 || status == 2) ? View.VISIBLE : View.GONE);
    }

    public void setToBePayVisibility(int status, View view) {
        view.setVisibility(status == 2 ? View.VISIBLE : View.GONE);
    }

    public void setReceivedTextVisibility(int status, TextView textView) {
        textView.setVisibility(status == 8 ? View.VISIBLE : View.GONE);
    }

    public void nextPage(int status) {
        loadOrders(status, ++currentPage);
    }

    public void setCurrentPage(int page) {
        currentPage = page;
    }

    /**
     * On code 200 it sets status 0 and calls afterSaleSubmitted. A non-200 code toasts msg, and a null
     * body only sets status 2.
     */
    public void submitAfterSale(int orderId,String cause,String describe) {
        Observable<BaseEntity> afterSale = RequestHelper.applyAfterSale(getTimestamp(),buildSignature(),orderId,cause,describe);
        RequestHelper.compose(afterSale,this).subscribe(new ApiObserver<BaseEntity>() {
            @Override
            public void onSuccess(BaseEntity entity) {
                if (entity != null){
                    if (entity.code == 200){
                        view.onLoadingStatus(0);
                        view.afterSaleSubmitted();
                        return;
                    }
                    view.showToast(entity.msg);
                }
                view.onLoadingStatus(2);

            }

            // Errors hand the throwable to the view and then set status 2, the same status as a
            // null body.
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                view.onError(throwable);
                view.onLoadingStatus(2);

            }
        });
    }

    /**
     * Turns a tab index 0–5, the range tabIdToIndex returns, into a status code; 5 jumps to 64,
     * skipping 32, and any other index gives 0. E.g. index 3 gives 8, which getOrderStatusName and
     * setReceivedVisibility map to their received string and button.
     */
    public int toStatusCode(int index) {
        switch (index) {
            case 0:
                return 0;
            case 1:
                return 2;
            case 2:
                return 4;
            case 3:
                return 8;
            case 4:
                return 16;
            case 5:
                return 64;
            default:
                return 0;
        }
    }
}
