/*
 * Pays for one of four kinds of purchase, chosen by the Intent "type" extra. Type 1 is a list of
 * order IDs, 2 an exam ID, 3 question info, and any other value a video paid for with commit info.
 * Tapping buy asks PayPresenter to create a WeChat or Alipay order, depending on the checked radio
 * button. The presenter answers with startWX or startZFB, which hand the order to the payment SDK.
 * The SDK's outcome arrives as a PayWXBus or ZFBPayBus event. That event triggers the matching
 * presenter confirmation call with channel "0" or "1", and success then opens BuySuccessActivity.
 */
package com.mm.medicalman.ui.activity.pay;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mm.medicalman.R;
import com.mm.medicalman.base.BaseActivity;
import com.mm.medicalman.bus.ExamBus;
import com.mm.medicalman.entity.CommitInfoEntity;
import com.mm.medicalman.entity.OrderInfoEntity;
import com.mm.medicalman.entity.OrdersEntity;
import com.mm.medicalman.entity.PayQuestionInfo;
import com.mm.medicalman.entity.WXPayInfoEntity;
import com.mm.medicalman.entity.WxPayBean;
import com.mm.medicalman.mylibrary.util.EventBusUtils;
import com.mm.medicalman.mylibrary.util.ToastUtils;
import com.mm.medicalman.shoppinglibrary.bus.AlipayHelper;
import com.mm.medicalman.shoppinglibrary.event.PayWXBus;
import com.mm.medicalman.shoppinglibrary.event.ZFBPayBus;
import com.mm.medicalman.ui.activity.buysuccess.BuySuccessActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayOrderActivity extends BaseActivity<PayPresenter> implements PayContract.PayView {
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvBuy)
    TextView tvBuy;
    @BindView(R.id.rbWX)
    RadioButton rbWX;
    @BindView(R.id.rbZFB)
    RadioButton rbZFB;
    /**
     * Built in initView with this activity and used by startZFB to launch Alipay.
     */
    AlipayHelper alipayHelper;
    CommitInfoEntity commitInfo;
    PayQuestionInfo examInfo;
    /**
     * Defaults to -1 when the extra is absent, which sends every request down the video branch.
     */
    int payType;
    String examId;
    ArrayList<String> orderList;
    String videoId;

    @Override
    public void initView() {
        ButterKnife.bind(this);
        titleBar.setTitleText(getString(R.string.app_pay_order_activity_title_name));
        // Must run after ButterKnife.bind, since rbWX and rbZFB are null until binding; WeChat
        // starts out selected.
        selectPayMethod(true);
        alipayHelper = new AlipayHelper(this);
        tvPrice.setText("¥" + getIntent().getStringExtra("price"));
        commitInfo = (CommitInfoEntity) getIntent().getSerializableExtra("commitUserInfo");
        examInfo = (PayQuestionInfo) getIntent().getSerializableExtra("examInfo");

        videoId = getIntent().getStringExtra("vid");
        payType = getIntent().getIntExtra("type", -1);
        orderList = getIntent().getStringArrayListExtra("orders");
        examId = getIntent().getStringExtra("eid");
    }

    @Override
    public void setPresenter() {
        presenter = new PayPresenter();
        presenter.attachView(this);
    }

    @Override
    public void getData() {
    }

    // Pay channel "0" is WeChat Pay
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void studentEventBus(PayWXBus bus) {
        // Only a result code of 200 starts confirmation; other codes cause no presenter call here.
        if (bus.getCode() == 200) {
            // The branch order matches submitOrder so confirmation uses the same purchase kind as
            // the order. For example, type 1 with an empty list falls through to queryOrderInfo
            // with videoId.
            if (payType == 1 && orderList != null && orderList.size() > 0) {
                presenter.queryOrderInfoByList(orderList, "0");
            } else if (payType == 2 && !TextUtils.isEmpty(examId)) {
                presenter.updateOrderStatus(examId, "0");
            } else if (payType == 3 && examInfo != null) {
                presenter.submitQuestion(examInfo, "0");
            } else {
                presenter.queryOrderInfo(videoId, "0");
            }
        }
    }

    // Pay channel "1" is Alipay
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void studentEventBus(ZFBPayBus bus) {
        // Any non-null pay result starts confirmation; its content is not inspected here.
        if (bus.getPayResult() != null) {
            if (payType == 1 && orderList != null && orderList.size() > 0) {
                presenter.queryOrderInfoByList(orderList, "1");
            } else if (payType == 2 && !TextUtils.isEmpty(examId)) {
                presenter.updateOrderStatus(examId, "1");
            } else if (payType == 3 && examInfo != null) {
                presenter.submitQuestion(examInfo, "1");
            } else {
                presenter.queryOrderInfo(videoId, "1");
            }
        }
    }

    @OnClick({R.id.rbWX, R.id.rbZFB, R.id.tvBuy})
    public void onViewClicked(View view) {
        // All three bound views share this handler, so it dispatches on the clicked view's id.
        switch (view.getId()) {
            case R.id.rbWX:
                selectPayMethod(true);
                break;
            case R.id.rbZFB:
                selectPayMethod(false);
                break;
            case R.id.tvBuy:
                submitOrder();
                break;
        }
    }

    private void submitOrder() {
        // The dialog is shown before branching, so the only early exit (missing commitInfo) must
        // hide it again.
        showLoadDialog("获取订单中...");
        if (rbWX.isChecked()) {
            if (payType == 1 && orderList != null && orderList.size() > 0) {
                presenter.createWxOrders(orderList);
            } else if (payType == 2 && !TextUtils.isEmpty(examId)) {
                presenter.payOrdersWx(examId);
            } else if (payType == 3 && examInfo != null) {
                presenter.payQuestionWx(examInfo);
            } else {
                // Only the video path needs commitInfo; the other three kinds have already been
                // checked in their own conditions.
                if (commitInfo == null) {
                    toast("参数错误");
                    hideLoadingDialog();
                    return;
                }
                presenter.submitWxPayInfo(commitInfo, videoId);
            }

        } else {
            if (payType == 1 && orderList != null && orderList.size() > 0) {
                presenter.createZfbOrders(orderList);
            } else if (payType == 2 && !TextUtils.isEmpty(examId)) {
                presenter.payOrdersZfb(examId);
            } else if (payType == 3 && examInfo != null) {
                presenter.payQuestionZfb(examInfo);
            } else {
                if (commitInfo == null) {
                    toast("参数错误");
                    hideLoadingDialog();
                    return;
                }
                presenter.submitZfbPayInfo(commitInfo, videoId);
            }
        }
    }

    /**
     * Keeps the two buttons exclusive by hand: true checks WeChat and clears Alipay, false does
     * the reverse.
     */
    private void selectPayMethod(boolean b) {
        rbWX.setChecked(b);
        rbZFB.setChecked(!b);
    }

    private void invokeWxPay(WxPayBean wxPayBean) {
        // The API is created and the app ID registered before sendReq; the request fields come
        // from the server order, and packageValue is the fixed "Sign=WXPay".
        IWXAPI wxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxapi.registerApp("YOUR_WECHAT_APP_ID");

        PayReq request = new PayReq();
        request.appId = "YOUR_WECHAT_APP_ID";
        request.partnerId = wxPayBean.getPartnerid();
        request.prepayId = wxPayBean.getPrepayid();
        request.packageValue = "Sign=WXPay";
        request.nonceStr = wxPayBean.getNoncestr();
        request.timeStamp = wxPayBean.getTimestamp();
        request.sign = wxPayBean.getSign();
        wxapi.sendReq(request);
    }

    @Override
    public void onLoadingStatus(int code) {
        hideLoadingDialog();
    }

    @Override
    public void onError(Throwable e) {

    }

    public void showLoadDialog(String msg) {
        showLoadingDialog(msg);
    }

    @Override
    public void startWX(WXPayInfoEntity info) {
        WxPayBean wxPayBean = new WxPayBean();
        wxPayBean.setAppid(info.getAppid());
        wxPayBean.setNoncestr(info.getNoncestr());
        wxPayBean.setPartnerid(info.getPartnerid());
        wxPayBean.setPrepayid(info.getPrepayid());
        wxPayBean.setSign(info.getSign());
        // WxPayBean takes the timestamp as a String, so the value is converted by concatenation.
        wxPayBean.setTimestamp(info.getTimestamp() + "");
        invokeWxPay(wxPayBean);
    }

    /**
     * Same mapping as the WXPayInfoEntity overload, for the order type used by the list and exam
     * paths.
     */
    @Override
    public void startWX(OrdersEntity info) {
        WxPayBean wxPayBean = new WxPayBean();
        wxPayBean.setAppid(info.getAppid());
        wxPayBean.setNoncestr(info.getNoncestr());
        wxPayBean.setPartnerid(info.getPartnerid());
        wxPayBean.setPrepayid(info.getPrepayid());
        wxPayBean.setSign(info.getSign());
        wxPayBean.setTimestamp(info.getTimestamp() + "");
        invokeWxPay(wxPayBean);
    }

    @Override
    public void toast(String msg) {
        ToastUtils.getInstance().showShort(this, msg);
    }

    @Override
    public void startZFB(String s) {
        // Hands the order string to AlipayHelper; the outcome returns as a ZFBPayBus event.
        alipayHelper.pay(s);
    }

    @Override
    public void success(OrderInfoEntity baseinfo) {
        // ExamBus is posted before the success screen opens.
        EventBusUtils.post(new ExamBus());
        Intent intent = new Intent(this, BuySuccessActivity.class);
        // The channel label reflects the radio state when the callback arrives, not when the order
        // was created.
        baseinfo.setPayName(rbWX.isChecked() ? "微信" : "支付宝");
        baseinfo.setSuccess(true);
        intent.putExtra("data", baseinfo);
        startActivity(intent);
        finish();
    }

    @Override
    public void esuccess() {
        finish();
    }

    @Override
    public int getContentView() {
        return R.layout.activity_pay_order;
    }
}
