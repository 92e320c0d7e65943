/*
 * Drives GoodsPayActivity under Robolectric against a BackendStub. Each test opens the pay screen
 * with an order number and a total, picks WeChat or Alipay, and confirms. It then checks which
 * requests reached the stub, the toast shown, whether the screen finishes and which screen it
 * starts next. WeChat's reply is replayed by starting WXPayEntryActivity with a PayResp intent
 * built by wechatAnswers. In both tests a reported success finishes the screen only when the
 * stub's order row already holds the changed status. setUp resets app state, starts the stub and
 * signs in before every test.
 */
package com.mm.medicalman.shoppinglibrary.ui.activity;

import static com.mm.medicalman.shoppinglibrary.ShopOrderScreens.awaitRows;
import static com.mm.medicalman.shoppinglibrary.ShopOrderScreens.click;
import static com.mm.medicalman.shoppinglibrary.ShopOrderScreens.next;
import static com.mm.medicalman.shoppinglibrary.ShopOrderScreens.row;
import static com.mm.medicalman.shoppinglibrary.ShopOrderScreens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.mm.medicalman.AppLauncher;
import com.mm.medicalman.shoppinglibrary.R;
import com.mm.medicalman.shoppinglibrary.ShopOrderScreens;
import com.mm.medicalman.stubserver.BackendStub;
import com.mm.medicalman.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class GoodsPayActivityTest {
    /**
     * Started in setUp. Tests read its request log and order rows, and edit a row to simulate a
     * change made on the server side.
     */
    private BackendStub server;

    @Before
    public void setUp() throws Exception {
        AppLauncher.resetAppState();
        server = BackendStub.startForApp();
        ShopOrderScreens.signIn();
    }

    /** As ConfirmOrderActivity and the order list start it. */
    private static ActivityController<GoodsPayActivity> open(String orderNo, String total) {
        // GoodsPayActivity reads order_id and total_price; setup() runs the lifecycle through
        // resume, so views exist before the tests click.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsPayActivity.class);
        intent.putExtra("order_id", orderNo);
        intent.putExtra("total_price", total);
        return Robolectric.buildActivity(GoodsPayActivity.class, intent).setup();
    }

    /**
     * For tests that never drive the lifecycle afterwards: the controller is dropped and only the
     * activity is returned.
     */
    private static GoodsPayActivity pay(String orderNo, String total) {
        return open(orderNo, total).get();
    }

    /** What the WeChat app sends to the app's WXPayEntryActivity when the user leaves the payment. */
    private static Intent wechatAnswers(int errCode) throws Exception {
        // errCode is the only field set; toBundle writes it into extras, which are copied onto the
        // intent below.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        // content, SDK_INT and the package are sent as extras below and also feed the checksum, so
        // changing one without the other breaks the match.
        String content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        // Characters 1 through 8 of the joined string are what gets hashed.
        String signed = (content + Build.SDK_INT + "com.tencent.mm" + "mMcShCsTr").substring(1, 9);
        StringBuilder hex = new StringBuilder();
        // The MD5 digest as lowercase hex: 16 bytes give 32 characters.
        for (byte b : MessageDigest.getInstance("MD5").digest(signed.getBytes())) {
            hex.append(String.format("%02x", b));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class);
        intent.putExtras(extras);
        intent.putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        intent.putExtra(ConstantsAPI.CONTENT, content);
        intent.putExtra(ConstantsAPI.SDK_VERSION, Build.SDK_INT);
        intent.putExtra(ConstantsAPI.APP_PACKAGE, "com.tencent.mm");
        // The checksum is sent as the bytes of the hex text, not as the raw digest.
        intent.putExtra(ConstantsAPI.CHECK_SUM, hex.toString().getBytes());
        return intent;
    }

    /**
     * Reads the current order_status of the order's shopOrders row in the stub.
     */
    private int status(String orderNo) {
        return server.find("shopOrders", "order_no", orderNo).get("order_status").getAsInt();
    }

    /**
     * A WeChat ERR_OK is not accepted on its own: while the stub row still reads 2, the pay screen
     * shows the unpaid toast and stays open. Only after the row is set to 4 does the same answer
     * finish the screen and lead to the paid tab.
     */
    @Test
    public void wechatPaymentCountsOnlyOnceTheStoreHasItAndThePaidListShowsTheOrder() throws Exception {
        GoodsPayActivity pay = pay("20240105", "39.80");
        // The total is shown as passed, with a ¥ prefix: 39.80 becomes ¥39.80.
        assertEquals("¥39.80", ((TextView) pay.findViewById(R.id.tvPrice)).getText().toString());
        click(pay.findViewById(R.id.cbWxChart));
        click(pay.findViewById(R.id.tvConfirmPay));
        // The pay/wx request may arrive after the click returns, so the test polls for up to 5 s
        // instead of asserting at once.
        assertTrue(AppLauncher.idleUntil(() -> !server.requestsTo("pay/wx").isEmpty(), 5000));
        assertEquals("20240105", server.requestsTo("pay/wx").get(0).get("order_no"));

        // Replays WeChat returning to the app. The pay screen then checks with the server through
        // pay/confirm, and the WeChat path sends type 1.
        start(WXPayEntryActivity.class, wechatAnswers(BaseResp.ErrCode.ERR_OK));
        assertTrue(AppLauncher.idleUntil(() -> "订单未支付".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals("1", server.requestsTo("pay/confirm").get(0).get("type"));
        // The screen stays open so the user can retry, and the stub row still reads 2.
        assertFalse(pay.isFinishing());
        assertEquals(2, status("20240105"));

        // the payment provider's notice reaches the server
        server.find("shopOrders", "order_no", "20240105").addProperty("order_status", 4);
        // The same ERR_OK answer now passes the server check, because the row was set to 4
        // directly above, so the screen finishes.
        start(WXPayEntryActivity.class, wechatAnswers(BaseResp.ErrCode.ERR_OK));
        assertTrue(AppLauncher.idleUntil(pay::isFinishing, 5000));

        // Launches the intent that the pay screen started for PaySuccessActivity, to continue the
        // flow.
        PaySuccessActivity success = start(PaySuccessActivity.class, next(pay, PaySuccessActivity.class));
        click(success.findViewById(R.id.tvLookOrder));
        Intent orders = next(success, OrderActivity.class);
        // order_type 2 selects tab index 2, the tab whose rows read 待发货 below.
        assertEquals(2, orders.getIntExtra("order_type", -1));
        OrderActivity list = start(OrderActivity.class, orders);
        RecyclerView paid = OrderActivityTest.tab(list, 2);
        // The paid tab holds 2 rows, and the order just paid is first.
        awaitRows(paid, 2);
        assertEquals("20240105", ((TextView) row(paid, 0).findViewById(R.id.tvOrderNumber)).getText().toString());
        assertEquals("待发货", ((TextView) row(paid, 0).findViewById(R.id.tvOrderState)).getText().toString());
    }

    /**
     * The user leaving Alipay, an Alipay 9000 result the server has not recorded, and a WeChat
     * cancel all leave status 2. Leaving Alipay and cancelling WeChat finish the screen into the
     * to-pay tab (order_type 1). The 9000 result is checked through pay/confirm with type 2 and
     * the screen stays open.
     */
    @Test
    public void anUnpaidAnswerOrAnAlipayClaimTheServerHasNotSeenLeavesTheOrderToPay() throws Exception {
        // The controller is kept so this instance can be destroyed before a second screen opens
        // for the same order.
        ActivityController<GoodsPayActivity> first = open("20240107", "158.00");
        GoodsPayActivity pay = first.get();
        click(pay.findViewById(R.id.cbZFB));
        click(pay.findViewById(R.id.tvConfirmPay));
        // the Alipay stand-in answers as a user who left without paying
        assertTrue(AppLauncher.idleUntil(pay::isFinishing, 5000));
        // Joins type and order_no into one string so both fields of the Alipay request are
        // compared at once; Alipay sends type 2.
        assertEquals("2|20240107", server.requestsTo("pay/ali").get(0).get("type") + "|" + server.requestsTo("pay/ali").get(0).get("order_no"));
        assertEquals("订单未支付", ShadowToast.getTextOfLatestToast());
        assertEquals(1, next(pay, OrderActivity.class).getIntExtra("order_type", -1));
        // Destroyed so that two pay screens for one order are never alive together.
        first.pause().stop().destroy();

        Map<String, String> paid = new HashMap<>();
        paid.put("resultStatus", "9000");
        // The next Alipay pay call reports resultStatus 9000, which the screen still verifies with
        // the server before treating it as paid.
        PayTask.setNextResult(paid);
        ActivityController<GoodsPayActivity> second = open("20240107", "158.00");
        GoodsPayActivity again = second.get();
        click(again.findViewById(R.id.cbZFB));
        click(again.findViewById(R.id.tvConfirmPay));
        assertTrue(AppLauncher.idleUntil(() -> !server.requestsTo("pay/confirm").isEmpty(), 5000));
        assertEquals("2", server.requestsTo("pay/confirm").get(0).get("type"));
        // The result is ignored on purpose: polling a false condition for 300 ms just lets late
        // callbacks run before the screen is checked.
        AppLauncher.idleUntil(() -> false, 300);
        assertFalse(again.isFinishing());
        assertEquals(2, status("20240107"));
        second.pause().stop().destroy();

        // Third attempt, by WeChat, answered with a user cancel.
        GoodsPayActivity wechat = pay("20240107", "158.00");
        click(wechat.findViewById(R.id.cbWxChart));
        click(wechat.findViewById(R.id.tvConfirmPay));
        assertTrue(AppLauncher.idleUntil(() -> !server.requestsTo("pay/wx").isEmpty(), 5000));
        start(WXPayEntryActivity.class, wechatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL));
        assertTrue(AppLauncher.idleUntil(wechat::isFinishing, 5000));
        assertEquals(1, next(wechat, OrderActivity.class).getIntExtra("order_type", -1));
        // A cancel sends no pay/confirm, so the single request is the one from the Alipay attempt.
        assertEquals(1, server.requestsTo("pay/confirm").size());
    }
}
