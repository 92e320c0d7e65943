/*
 * Lets the user pay for an order with WeChat Pay or Alipay. initView reads the order id and total
 * price from the launching intent and keeps the two checkboxes mutually exclusive. The confirm
 * button asks PayPresenter to place the payment, and the presenter answers through wxSuccess or
 * zfbSuccess, which hand the returned data to the matching SDK. The SDK result arrives later as an
 * event on the greenrobot EventBus, so the activity registers in initView and unregisters in
 * onDestroy. A successful result is confirmed through submitPayment and ends in paySuccess, while
 * a failed one sends the user to OrderActivity.
 */
package com.mm.medicalman.shoppinglibrary.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mm.medicalman.mylibrary.util.EventBusUtils;
import com.mm.medicalman.mylibrary.util.Logger;
import com.mm.medicalman.mylibrary.util.ToastUtils;
import com.mm.medicalman.shoppinglibrary.R;
import com.mm.medicalman.shoppinglibrary.base.BaseActivity;
import com.mm.medicalman.shoppinglibrary.base.BaseView;
import com.mm.medicalman.shoppinglibrary.bus.AlipayHelper;
import com.mm.medicalman.shoppinglibrary.entity.PayEntity;
import com.mm.medicalman.shoppinglibrary.event.PayWXBus;
import com.mm.medicalman.shoppinglibrary.event.ZFBPayBus;
import com.mm.medicalman.shoppinglibrary.ui.contract.PayContract;
import com.mm.medicalman.shoppinglibrary.ui.presenter.PayPresenter;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoodsPayActivity extends BaseActivity<PayPresenter> implements PayContract.PayView {
    private static final String TAG = GoodsPayActivity.class.getName();
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.cbWxChart)
    CheckBox cbWxChart;
    @BindView(R.id.flWeChart)
    FrameLayout flWeChart;
    @BindView(R.id.cbZFB)
    CheckBox cbZFB;
    @BindView(R.id.flZFB)
    FrameLayout flZFB;
    @BindView(R.id.llSelect)
    LinearLayout llSelect;
    @BindView(R.id.tvConfirmPay)
    TextView tvConfirmPay;
    /**
     * Read once in initView from the order_id extra and reused for payOrder and for both
     * submitPayment calls; it is null if the intent lacks that extra.
     */
    private String orderId;
    /**
     * Created on the first Alipay request and reused for later ones on this screen.
     */
    private AlipayHelper aliPayHelper;

    @Override
    public int getContentView() {
        return R.layout.shopping_library_activity_goods_pay;
    }

    @Override
    public void getData() {

    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        // Registration must happen before any payment starts so that the SDK result events posted
        // later reach the two subscriber methods.
        EventBusUtils.register(this);
        initTitleBar();
        orderId = getIntent().getStringExtra("order_id");
        // The listeners sit on the checkboxes themselves, so tapping the box that is already
        // checked toggles it off and then selectPayMethod checks it again, leaving it checked.
        cbWxChart.setOnClickListener(this::selectWeChat);
        cbZFB.setOnClickListener(this::selectZfb);
        tvPrice.setText(String.format(getString(R.string.shopping_lib_car_like_price_string), getIntent().getStringExtra("total_price")));
    }

    private void selectWeChat(View view) {
        selectPayMethod(true);
    }

    private void selectZfb(View view) {
        selectPayMethod(false);
    }

    private void initTitleBar() {
        titleBar.setTitleText(R.string.shopping_lib_pay_checked);
        titleBar.setLeftImageClick(this::onBackClick);
    }

    private void onBackClick(View view) {
        showExitDialog();
    }

    /**
     * Both the title bar's back image and the hardware back key end up here. Only the confirm
     * button finishes the screen; the cancel button just closes the dialog.
     */
    private void showExitDialog() {
        mDialogUtil.showConfirmDialog(getResources().getString(R.string.app_name), getString(R.string.shopping_lib_order_not_pay_hint_msg),
                (dialog, which) -> onConfirmExit(dialog, which),
                (dialog, which) -> dismissDialog(dialog, which));
    }

    private void onConfirmExit(DialogInterface dialog, int which) {
        ToastUtils.getInstance().showShortResource(context, R.string.shopping_lib_cancel_pay_hint_msg);
        if (dialog != null) {
            dialog.dismiss();
        }
        finish();
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true for every key code consumes them all, so the default back handling never
        // runs and back only opens the exit dialog.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                showExitDialog();
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * true checks WeChat and unchecks Alipay, and false does the opposite, so exactly one box is
     * checked after any tap.
     */
    private void selectPayMethod(boolean type) {
        cbWxChart.setChecked(type);
        cbZFB.setChecked(!type);
    }

    @Override
    public void onError(Throwable e) {
        Logger.error(TAG, e.getMessage());
    }

    @Override
    public Class<PayPresenter> setPresenter() {
        return PayPresenter.class;
    }

    @Override
    protected BaseView getBaseView() {
        return GoodsPayActivity.this;
    }

    @Override
    public void onLoadingStatus(int code) {
        // Hides the loading dialog whatever code the presenter reports.
        hideLoadingDialog();
    }

    @OnClick(R.id.tvConfirmPay)
    public void onViewClicked() {
        // Sends only whether the WeChat box is checked. With neither box checked this is false,
        // the same value sent when Alipay is selected.
        presenter.payOrder(cbWxChart.isChecked(), orderId);
    }

    /**
     * 提示异常
     */
    @Override
    public void toastErr(String msg) {
        ToastUtils.getInstance().showShort(context, msg);
    }

    /**
     * 微信支付
     */
    @Override
    public void wxSuccess(PayEntity bean) {
        startWxPay(bean);
    }

    /**
     * 支付宝支付
     */
    @Override
    public void zfbSuccess(String payStr) {
        if (aliPayHelper == null) {
            aliPayHelper = new AlipayHelper(this);
        }
        // The payment string comes straight from the presenter, and the outcome returns later as a
        // ZFBPayBus event.
        aliPayHelper.pay(payStr);
    }

    @Override
    public void paySuccess() {
        // Opens the success screen and finishes this one, so this screen is no longer on the back
        // stack behind it.
        startActivity(GoodsPayActivity.this, PaySuccessActivity.class);
        finish();
    }

    /**
     * 微信支付回掉
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void studentEventBus(PayWXBus wxBus) {
        // Code 200 confirms the WeChat payment through the presenter with type "1", and 300 treats
        // it as not paid and opens the order list. Any other code is ignored and the user stays on
        // this screen.
        switch (wxBus.getCode()) {
            case 200:
                presenter.submitPayment(orderId, "1");
                break;
            case 300:
                ToastUtils.getInstance().showShortResource(context, R.string.shopping_lib_not_pay_hint_msg);
                Intent intent = new Intent(this, OrderActivity.class);
                // OrderActivity receives order_type 1 on both failure paths, WeChat and Alipay.
                intent.putExtra("order_type", 1);
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 支付宝支付回掉
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void studentEventBus(ZFBPayBus zfbBus) {
        // Any non-null result counts as paid and is confirmed with type "2"; only a null result is
        // treated as failure.
        if (zfbBus.getPayResult() != null) {
            presenter.submitPayment(orderId, "2");
        } else {
            //失败
            ToastUtils.getInstance().showShortResource(context, R.string.shopping_lib_not_pay_hint_msg);
            Intent intent = new Intent(this, OrderActivity.class);
            intent.putExtra("order_type", 1);
            startActivity(intent);
            finish();
        }
    }

    /**
     * 微信支付
     */
    private void startWxPay(PayEntity payEntity) {
        // The same app id string creates the API, registers the app and fills the request. The
        // partner, prepay, nonce, timestamp and sign fields come from the presenter's PayEntity,
        // and packageValue is a fixed literal.
        IWXAPI wxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxapi.registerApp("YOUR_WECHAT_APP_ID");
        PayReq request = new PayReq();
        request.appId = "YOUR_WECHAT_APP_ID";
        request.partnerId = payEntity.getPartnerid();
        request.prepayId = payEntity.getPrepayid();
        request.packageValue = "Sign=WXPay";
        request.nonceStr = payEntity.getNoncestr();
        request.timeStamp = payEntity.getTimestamp();
        request.sign = payEntity.getSign();
        wxapi.sendReq(request);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the register call in initView, so the bus stops delivering to a
        // destroyed activity.
        EventBusUtils.unregister(this);
    }
}
