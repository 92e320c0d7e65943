/*
 * Starts payment of an order through WeChat or Alipay and reports the outcome to the pay view.
 * payOrder picks one of two private requests; each sends a fixed string with the order id and, on
 * success, hands the server data to wxSuccess or zfbSuccess. submitPayment sends the chosen pay
 * type for the current user. Every reply path except the two that deliver pay data ends with
 * status 2.
 */
package com.mm.medicalman.shoppinglibrary.ui.presenter;

import com.mm.medicalman.shoppinglibrary.data.http.ApiObserver;
import com.mm.medicalman.shoppinglibrary.base.BaseEntity;
import com.mm.medicalman.shoppinglibrary.base.BasePresenter;
import com.mm.medicalman.shoppinglibrary.entity.PayEntity;
import com.mm.medicalman.shoppinglibrary.entity.UserInfo;
import com.mm.medicalman.shoppinglibrary.ui.contract.PayContract;

/**
 * 支付
 */
public class PayPresenter extends BasePresenter<PayContract.PayView> {

    /**
     * 支付订单
     *
     * @param isWechat true微信 false 支付宝
     * @param oid      订单ID
     */
    public void payOrder(boolean isWechat, String oid) {
        if (isWechat) {
            payByWechat(oid);
        } else {
            payByAlipay(oid);
        }
    }


    /**
     * 提交支付信息
     */
    public void submitPayment(String orderId, final String payType) {
        // payType is passed through unchanged; the user id is read from UserInfo at call time.
        apiService.execute(apiService.submitPayment(getTimestamp(), buildSignature(),
                UserInfo.getInstance().getUserId(), payType, orderId), this).subscribe(
                new ApiObserver<BaseEntity>() {
                    @Override
                    public void onSuccess(BaseEntity entity) {
                        if (entity != null) {
                            // On code 200, paySuccess runs and the server msg is still shown
                            // afterwards. Status 2 follows in every reply case, success included.
                            if (entity.code == 200) {
                                view.paySuccess();
                            }
                            view.toastErr(entity.msg);
                        }
                        view.onLoadingStatus(2);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        view.onError(throwable);
                        view.onLoadingStatus(2);
                    }
                });
    }


    /**
     * 支付宝支付
     *
     * @param oid 订单ID
     */
    private void payByAlipay(String oid) {
        // A fixed "2" is sent beside the order id; payByWechat sends "1" in the same position.
        apiService.execute(apiService.alipayOrder(getTimestamp(), buildSignature(), "2", oid), this).subscribe(
                new ApiObserver<BaseEntity<String>>() {
                    @Override
                    public void onSuccess(BaseEntity<String> entity) {
                        if (entity != null) {
                            if (entity.code == 200) {
                                // Only a 200 reply with non-null data counts as success. A 200
                                // with null data falls through to the msg toast and status 2, just
                                // as a non-200 reply does; a null reply skips the toast.
                                String data = entity.data;
                                if (data != null) {
                                    view.onLoadingStatus(0);
                                    view.zfbSuccess(data);
                                    return;
                                }
                            }
                            // 其他情况, 提示失败信息
                            view.toastErr(entity.msg);
                        }
                        // 未成功时,加载失败
                        view.onLoadingStatus(2);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // ApiObserver's own handling and the view's onError both run before status
                        // 2 is set.
                        view.onError(throwable);
                        view.onLoadingStatus(2);
                    }
                });
    }

    /**
     * 微信支付
     *
     * @param oid 订单ID
     */
    private void payByWechat(String oid) {
        apiService.execute(apiService.wechatOrder(getTimestamp(), buildSignature(), "1", oid), this).subscribe(
                new ApiObserver<BaseEntity<PayEntity>>() {
                    @Override
                    public void onSuccess(BaseEntity<PayEntity> entity) {
                        if (entity != null) {
                            if (entity.code == 200) {
                                // The PayEntity is passed whole to wxSuccess, and the same null
                                // and code rules as in payByAlipay apply.
                                PayEntity data = entity.data;
                                if (data != null) {
                                    view.onLoadingStatus(0);
                                    view.wxSuccess(data);
                                    return;
                                }
                            }
                            // 其他情况, 提示失败信息
                            view.toastErr(entity.msg);
                        }
                        // 未成功时,加载失败
                        view.onLoadingStatus(2);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        view.onError(throwable);
                        view.onLoadingStatus(2);
                    }
                });
    }
}
