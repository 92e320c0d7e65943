/*
 * Each intent, from onCreate or onNewIntent, goes to the SDK's handleIntent, which reports back
 * through onResp. The activity finishes when the intent is not handled and again once a response
 * arrives, so it only passes the result on.
 */
package com.mm.medicalman.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mm.medicalman.mylibrary.util.EventBusUtils;
import com.mm.medicalman.shoppinglibrary.event.PayWXBus;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付回调页：微信客户端支付结束后启动它，把结果交给支付页（PayWXBus：200 已支付，300 未支付）。
 * 支付是否成功仍以服务器的订单查询为准。
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        if (!wxApi.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (!wxApi.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Any other response type is dropped and only closes the page.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Every error code other than ERR_OK, a user cancel included, maps to 300, so the pay
            // page cannot tell a cancel from a failure.
            EventBusUtils.post(new PayWXBus(resp.errCode == BaseResp.ErrCode.ERR_OK ? 200 : 300));
        }
        finish();
    }
}
