/*
 * The SDK receives each incoming intent, whether it arrives at creation or when the activity is
 * reused, through handleIntent, which calls back onReq or onResp on this activity. An intent the
 * SDK does not handle closes the activity at once, and every response also closes it, so the page
 * never stays on screen.
 */
package com.mm.medicalman.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mm.medicalman.bus.TextBus;
import com.mm.medicalman.mylibrary.util.EventBusUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信回调页：微信授权登录后由微信客户端启动，授权成功时把 code 交给登录页（TextBus）。
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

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
        // setIntent keeps getIntent in step with the newest intent.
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
        // Only a successful sign-in response is forwarded; a cancelled or denied one just closes
        // the page.
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            // 授权成功，登录页用 code 换取用户信息
            EventBusUtils.post(new TextBus(((SendAuth.Resp) resp).code));
        }
        finish();
    }
}
