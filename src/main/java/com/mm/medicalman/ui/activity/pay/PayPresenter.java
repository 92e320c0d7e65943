/*
 * Runs the payment requests for the pay screens. Each public method creates a new RxJava
 * Subscriber, stores it in its own field and subscribes it to one MedicalRepository call, sending
 * getTime(), getToken() and the signed-in user id from UserInfo along with the method's arguments.
 * Every subscriber reports to the shared view the same way: onLoadingStatus(0) when the reply is
 * accepted, onLoadingStatus(2) on an error or a rejected reply, plus startWX, startZFB, success or
 * esuccess with the reply data. getSubscriptions exposes all twelve fields to the base presenter.
 * The methods share nothing but these fields, so they can be called in any order.
 */
package com.mm.medicalman.ui.activity.pay;

import android.text.TextUtils;

import com.mm.medicalman.api.MedicalRepository;
import com.mm.medicalman.app.ExamSdkProvider;
import com.mm.medicalman.base.BaseEntity;
import com.mm.medicalman.base.BasePresenter;
import com.mm.medicalman.entity.CommitInfoEntity;
import com.mm.medicalman.entity.OrderInfoEntity;
import com.mm.medicalman.entity.OrdersEntity;
import com.mm.medicalman.entity.PayQuestionInfo;
import com.mm.medicalman.entity.UserInfo;
import com.mm.medicalman.entity.WXPayInfoEntity;
import com.mm.medicalman.mylibrary.util.Logger;

import java.util.List;

import rx.Subscriber;

public class PayPresenter extends BasePresenter<PayContract.PayView, MedicalRepository> {
    /**
     * Log tag used by every onError handler in this class.
     */
    private String tag = PayPresenter.class.getName();
    /**
     * One field per request kind. Each is null until its method first runs and is replaced on
     * every later call, so a field only ever holds the most recent subscriber of its kind.
     */
    private Subscriber<BaseEntity<WXPayInfoEntity>> wxPayObserver;
    private Subscriber<BaseEntity<String>> zfbPayObserver;
    private Subscriber<BaseEntity<OrderInfoEntity>> orderInfoObserver;
    private Subscriber<BaseEntity<OrdersEntity>> wxOrdersObserver;
    private Subscriber<BaseEntity<String>> zfbOrdersObserver;
    private Subscriber<BaseEntity<OrderInfoEntity>> orderInfoListObserver;
    private Subscriber<BaseEntity> submitObserver;
    private Subscriber<BaseEntity<OrdersEntity>> wxOrderByIdObserver;
    private Subscriber<BaseEntity<String>> zfbOrderByIdObserver;
    private Subscriber<BaseEntity<OrdersEntity>> wxQuestionObserver;
    private Subscriber<BaseEntity> questionSubmitObserver;
    private Subscriber<BaseEntity<String>> zfbQuestionObserver;

    /**
     * Package-private, so only code in this package can create the presenter.
     */
    PayPresenter() {
    }

    @Override
    public MedicalRepository createModel() {
        return ExamSdkProvider.createSdk();
    }

    @Override
    protected Subscriber[] getSubscriptions() {
        // Entries follow the field declaration order. Any request not yet started contributes a
        // null, and a repeated request contributes only its latest subscriber.
        return new Subscriber[]{
                wxPayObserver,
                zfbPayObserver,
                orderInfoObserver,
                wxOrdersObserver,
                zfbOrdersObserver,
                orderInfoListObserver,
                submitObserver,
                wxOrderByIdObserver,
                zfbOrderByIdObserver,
                wxQuestionObserver,
                questionSubmitObserver,
                zfbQuestionObserver,
        };
    }

    /**
     * Sends the form data from CommitInfoEntity to payCourse and starts the WeChat-style flow
     * through view.startWX when the reply carries a WXPayInfoEntity.
     */
    public void submitWxPayInfo(CommitInfoEntity entity, String accessToken) {

        wxPayObserver = new Subscriber<BaseEntity<WXPayInfoEntity>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A transport or parsing failure reaches only the log and the loading status; no
                // toast is shown, unlike a rejected reply.
                view.onLoadingStatus(2);
                Logger.error(tag, e.getMessage());
            }

            @Override
            public void onNext(BaseEntity<WXPayInfoEntity> entity) {
                // Three outcomes: a null reply falls through to status 2 with no toast; code 200
                // sets status 0 and returns even when data is null, so nothing is launched in that
                // case; any other code toasts entity.msg and then falls through to status 2.
                if (entity != null) {
                    if (entity.code == 200) {
                        view.onLoadingStatus(0);
                        WXPayInfoEntity data = entity.data;
                        if (data != null) {
                            view.startWX(data);
                        }
                        return;
                    } else {
                        view.toast(entity.msg);
                    }
                }
                view.onLoadingStatus(2);
            }
        };
        // The boolean isMan is sent as one of two fixed strings, and the last argument is always
        // the literal "1". Any field getter that returns null is passed through unchanged.
        model.payCourse(getTime(), getToken(), accessToken, UserInfo.getInstance().getUserId(), entity.getName()
                , entity.getPhone(), entity.isMan() ? "男" : "女", entity.getEdu(), entity.getAddress(), entity.getIDCard(), entity.getPlace(), entity.getBirth()
                , entity.getMajor(), "1").subscribe(wxPayObserver);

    }

    /**
     * Same request shape as submitWxPayInfo, but calls payCourseAlipay and expects the reply data
     * as a String handed to view.startZFB.
     */
    public void submitZfbPayInfo(CommitInfoEntity entity, String accessToken) {

        zfbPayObserver = new Subscriber<BaseEntity<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                view.onLoadingStatus(2);
                Logger.error(tag, e.getMessage());
            }

            @Override
            public void onNext(BaseEntity<String> entity) {
                if (entity != null) {
                    if (entity.code == 200) {
                        view.onLoadingStatus(0);
                        String data = entity.data;
                        // TextUtils.isEmpty rejects both null and "", so an empty string from the
                        // server does not launch startZFB, though status 0 has already been set.
                        if (!TextUtils.isEmpty(data)) {
                            view.startZFB(data);
                        }
                        return;
                    } else {
                        view.toast(entity.msg);
                    }
                }
                view.onLoadingStatus(2);
            }
        };
        model.payCourseAlipay(getTime(), getToken(), accessToken, UserInfo.getInstance().getUserId(), entity.getName()
                , entity.getPhone(), entity.isMan() ? "男" : "女", entity.getEdu(), entity.getAddress(), entity.getIDCard(), entity.getPlace(), entity.getBirth()
                , entity.getMajor(), "1").subscribe(zfbPayObserver);

    }

    /**
     * Fetches the details of a single order and passes them to view.success.
     */
    public void queryOrderInfo(String orderId, String accessToken) {

        orderInfoObserver = new Subscriber<BaseEntity<OrderInfoEntity>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                view.onLoadingStatus(2);
                Logger.error(tag, e.getMessage());
            }

            @Override
            public void onNext(BaseEntity<OrderInfoEntity> entity) {
                // Unlike the pay methods, code 200 with null data counts as a failure here and
                // ends in status 2. A non-200 reply shows no toast.
                if (entity != null && entity.code == 200) {
                    OrderInfoEntity data = entity.data;
                    if (data != null) {
                        // success is called before status 0, so the view receives the data before
                        // it sees the loading state change.
                        view.success(data);
                        view.onLoadingStatus(0);
                        return;
                    }
                }
                view.onLoadingStatus(2);
            }
        };
        model.getOrderDetail(getTime(), getToken(), orderId, UserInfo.getInstance().getUserId(), accessToken).subscribe(orderInfoObserver);

    }

    /**
     * Creates a combined order from a list of ids and starts the WeChat-style flow with the
     * returned OrdersEntity.
     */
    public void createWxOrders(List<String> orderId) {

        wxOrdersObserver = new Subscriber<BaseEntity<OrdersEntity>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                view.onLoadingStatus(2);
                Logger.error(tag, e.getMessage());
            }

            @Override
            public void onNext(BaseEntity<OrdersEntity> entity) {
                if (entity != null && entity.code == 200) {
                    OrdersEntity data = entity.data;
                    if (data != null) {
                        view.startWX(data);
                        view.onLoadingStatus(0);
                        return;
                    }
                }
                view.onLoadingStatus(2);
            }
        };
        // The list is passed to createOrder as given. It has no access token, unlike the order
        // queries, and ends with the same literal "1" as the form submissions.
        model.createOrder(getTime(), getToken(), orderId, UserInfo.getInstance().getUserId(), "1").subscribe(wxOrdersObserver);

    }

    /**
     * Alipay-style counterpart of createWxOrders, calling payOrdersAlipay.
     */
    public void createZfbOrders(List<String> orderId) {

        zfbOrdersObserver = new Subscriber<BaseEntity<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                view.onLoadingStatus(2);
                Logger.error(tag, e.getMessage());
            }

            @Override
            public void onNext(BaseEntity<String> entity) {
                if (entity != null && entity.code == 200) {
                    String data = entity.data;
                    // Only null is rejected here, so an empty string still reaches view.startZFB,
                    // unlike submitZfbPayInfo.
                    if (data != null) {
                        view.startZFB(data);
                        view.onLoadingStatus(0);
                        return;
                    }
                }
                view.onLoadingStatus(2);
            }
        };
        model.payOrdersAlipay(getTime(), getToken(), orderId, UserInfo.getInstance().getUserId(), "1").subscribe(zfbOrdersObserver);

    }

    /**
     * Same handling as queryOrderInfo, but getOrderInfo takes a list of order ids and returns one
     * OrderInfoEntity.
     */
    public void queryOrderInfoByList(List<String> orderList, String accessToken) {

        orderInfoListObserver = new Subscriber<BaseEntity<OrderInfoEntity>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                view.onLoadingStatus(2);
                Logger.error(tag, e.getMessage());
            }

            @Override
            public void onNext(BaseEntity<OrderInfoEntity> entity) {
                if (entity != null && entity.code == 200) {
                    OrderInfoEntity data = entity.data;
                    if (data != null) {
                        view.success(data);
                        view.onLoadingStatus(0);
                        return;
                    }
                }
                view.onLoadingStatus(2);
            }
        };
        model.getOrderInfo(getTime(), getToken(), orderList, UserInfo.getInstance().getUserId(), accessToken).subscribe(orderInfoListObserver);
    }

    /**
     * Sends the order id and status string to queryExamOrder and, on code 200, tells the view
     * through esuccess.
     */
    public void updateOrderStatus(String orderId, String status) {

        // Raw BaseEntity type, because only code and msg are read.
        submitObserver = new Subscriber<BaseEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                view.onLoadingStatus(2);
                Logger.error(tag, e.getMessage());
            }

            @Override
            public void onNext(BaseEntity entity) {
                if (entity != null && entity.code == 200) {
                    // On success the order is esuccess, then status 0, then a toast of the
                    // server's msg. Any other reply gives status 2 with no toast.
                    view.esuccess();
                    view.onLoadingStatus(0);
                    view.toast(entity.msg);
                    return;
                }
                view.onLoadingStatus(2);
            }
        };
        model.queryExamOrder(getTime(), getToken(), UserInfo.getInstance().getUserId(), orderId, status).subscribe(submitObserver);

    }

    /**
     * Pays an existing order by id through payExam, with no access token, and starts the
     * WeChat-style flow.
     */
    public void payOrdersWx(String orderId) {

        wxOrderByIdObserver = new Subscriber<BaseEntity<OrdersEntity>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                view.onLoadingStatus(2);
                Logger.error(tag, e.getMessage());
            }

            @Override
            public void onNext(BaseEntity<OrdersEntity> entity) {
                if (entity != null && entity.code == 200) {
                    OrdersEntity data = entity.data;
                    if (data != null) {
                        view.startWX(data);
                        view.onLoadingStatus(0);
                        return;
                    }
                }
                view.onLoadingStatus(2);
            }
        };
        model.payExam(getTime(), getToken(), UserInfo.getInstance().getUserId(), orderId).subscribe(wxOrderByIdObserver);

    }

    /**
     * Alipay-style counterpart of payOrdersWx, calling payExamAlipay. It applies the same
     * null-only check on the string data.
     */
    public void payOrdersZfb(String orderId) {

        zfbOrderByIdObserver = new Subscriber<BaseEntity<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                view.onLoadingStatus(2);
                Logger.error(tag, e.getMessage());
            }

            @Override
            public void onNext(BaseEntity<String> entity) {
                if (entity != null && entity.code == 200) {
                    String data = entity.data;
                    if (data != null) {
                        view.startZFB(data);
                        view.onLoadingStatus(0);
                        return;
                    }
                }
                view.onLoadingStatus(2);
            }
        };
        model.payExamAlipay(getTime(), getToken(), UserInfo.getInstance().getUserId(), orderId).subscribe(zfbOrderByIdObserver);

    }

    /**
     * Pays for the item identified by info.getKid(), sending the phone and ID card from
     * PayQuestionInfo to payTopic.
     */
    public void payQuestionWx(PayQuestionInfo info) {

        wxQuestionObserver = new Subscriber<BaseEntity<OrdersEntity>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                view.onLoadingStatus(2);
                Logger.error(tag, e.getMessage());
            }

            @Override
            public void onNext(BaseEntity<OrdersEntity> entity) {
                if (entity != null && entity.code == 200) {
                    OrdersEntity data = entity.data;
                    if (data != null) {
                        view.startWX(data);
                        view.onLoadingStatus(0);
                        return;
                    }
                }
                view.onLoadingStatus(2);
            }
        };
        model.payTopic(getTime(), getToken(), UserInfo.getInstance().getUserId(), info.getKid(), info.getPhone(), info.getIdCard()).subscribe(wxQuestionObserver);

    }

    /**
     * Sends the kid and phone with the access token to queryTopicOrder, then reports through
     * esuccess and a toast exactly as updateOrderStatus does. Unlike the payTopic calls, the ID
     * card is not sent.
     */
    public void submitQuestion(PayQuestionInfo info, String accessToken) {

        questionSubmitObserver = new Subscriber<BaseEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                view.onLoadingStatus(2);
                // Logs e.toString() instead of getMessage(), so the entry includes the exception
                // class name and still has text when the message is null.
                Logger.error(tag, e.toString());
            }

            @Override
            public void onNext(BaseEntity entity) {
                if (entity != null && entity.code == 200) {
                    view.esuccess();
                    view.onLoadingStatus(0);
                    view.toast(entity.msg);
                    return;
                }
                view.onLoadingStatus(2);
            }
        };
        model.queryTopicOrder(getTime(), getToken(), UserInfo.getInstance().getUserId(), info.getKid(), info.getPhone(), accessToken).subscribe(questionSubmitObserver);

    }

    /**
     * Alipay-style counterpart of payQuestionWx, sending the same three info fields to
     * payTopicAlipay.
     */
    public void payQuestionZfb(PayQuestionInfo info) {

        zfbQuestionObserver = new Subscriber<BaseEntity<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                view.onLoadingStatus(2);
                Logger.error(tag, e.getMessage());
            }

            @Override
            public void onNext(BaseEntity<String> entity) {
                if (entity != null && entity.code == 200) {
                    String data = entity.data;
                    // Only null is rejected, so an empty string reaches view.startZFB just as in
                    // createZfbOrders.
                    if (data != null) {
                        view.startZFB(data);
                        view.onLoadingStatus(0);
                        return;
                    }
                }
                view.onLoadingStatus(2);
            }
        };
        model.payTopicAlipay(getTime(), getToken(), UserInfo.getInstance().getUserId(), info.getKid(), info.getPhone(), info.getIdCard()).subscribe(zfbQuestionObserver);

    }

}
