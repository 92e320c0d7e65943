/*
 * Tests for PayOrderActivity in each way it is launched: a course with buyer details, courses
 * chosen on UnpaidActivity, an approved exam (type 2 with eid) and a question bank (type 3 with
 * PayQuestionInfo). In each test, buy() taps the buy button and blocks without idling until the
 * stub stores a new unpaid order, so the test can mark it paid before the screen handles the
 * reply. The payment app then answers, either WeChat through a built WXPayEntryActivity intent or
 * Alipay through PayTask's preset next result. The assertions check which orderquery endpoint was
 * asked and whether the screen opened BuySuccessActivity, finished with a toast, or stayed.
 */
package com.mm.medicalman.ui.activity.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mm.medicalman.AppLauncher;
import com.mm.medicalman.R;
import com.mm.medicalman.entity.CommitInfoEntity;
import com.mm.medicalman.entity.PayQuestionInfo;
import com.mm.medicalman.entity.UserInfo;
import com.mm.medicalman.stubserver.BackendStub;
import com.mm.medicalman.ui.activity.buysuccess.BuySuccessActivity;
import com.mm.medicalman.ui.activity.unpaid.UnpaidActivity;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Paying for a course, the courses chosen on the unpaid list, an approved exam and a question bank, by
 * WeChat or Alipay. Orders are made unpaid; the test marks one paid in the server's store (standing for the
 * payment provider's notice) before the payment app answers; only the server's order query decides.
 */
@RunWith(RobolectricTestRunner.class)
public class PayOrderActivityTest {
    private BackendStub server;

    @Before
    public void setUp() throws Exception {
        AppLauncher.resetAppState();
        // PayTask's next result is static, so an answer left by an earlier test is cleared before
        // each one.
        PayTask.setNextResult(null);
        server = BackendStub.startForApp();
        // Sent as "uid" on the pay requests, as the course test checks.
        UserInfo.getInstance().setUserId("1001");
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static PayOrderActivity open(Intent intent) {
        return Robolectric.buildActivity(PayOrderActivity.class, intent).setup().get();
    }

    /** PayOrderActivity's intent as SetUserInfoActivity ("pay") starts it for one course. */
    private static Intent courseIntent() {
        CommitInfoEntity buyer = new CommitInfoEntity();
        buyer.setName("王芳");
        buyer.setPhone("13800000001");
        buyer.setIDCard("110101199001011234");
        buyer.setAddress("北京市东城区");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayOrderActivity.class);
        intent.putExtra("vid", "301");
        intent.putExtra("price", "399");
        intent.putExtra("commitUserInfo", buyer);
        return intent;
    }

    /**
     * Taps "buy" and waits, without running the screen's looper (so its answer is not handled yet), until
     * the server has made the order; returns the order.
     */
    private JsonObject buy(PayOrderActivity pay, String orders) throws Exception {
        int before = server.table(orders).size();
        pay.findViewById(R.id.tvBuy).performClick();
        // The loop sleeps instead of idling, so the screen's main looper holds the pay reply
        // unhandled; it ends when the order count grows or after 5000 ms.
        for (long end = System.currentTimeMillis() + 5000; server.table(orders).size() == before && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
        }
        JsonArray table = server.table(orders);
        // Exactly one new order: with before 0 the table must hold 1, and a timeout leaves it
        // unchanged and fails here.
        assertEquals(before + 1, table.size());
        // The newest order is the last row.
        JsonObject order = table.get(table.size() - 1).getAsJsonObject();
        assertEquals("0", order.get("status").getAsString());
        return order;
    }

    /** The WeChat app hands the payment's outcome to the app's WXPayEntryActivity. */
    private static void wechatAnswers(int errCode) throws Exception {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle extras = new Bundle();
        // toBundle writes errCode and the other response fields into the extras that
        // WXPayEntryActivity reads.
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        String wechatPackage = "com.tencent.mm";
        // The protocol's checksum: hex MD5 of chars 1..8 of content + sdk version + package + "mMcShCsTr".
        String signed = (content + Build.SDK_INT + wechatPackage + "mMcShCsTr").substring(1, 9);
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(signed.getBytes())) {
            // Two lowercase hex digits per byte, so the 16-byte digest becomes 32 characters.
            hex.append(String.format("%02x", b));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class);
        intent.putExtras(extras);
        intent.putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        intent.putExtra(ConstantsAPI.CONTENT, content);
        intent.putExtra(ConstantsAPI.SDK_VERSION, Build.SDK_INT);
        intent.putExtra(ConstantsAPI.APP_PACKAGE, wechatPackage);
        // The checksum extra is the bytes of the hex text, not the raw digest.
        intent.putExtra(ConstantsAPI.CHECK_SUM, hex.toString().getBytes());
        // The entry activity finishes once it has handled the response, so this also confirms the
        // intent was processed.
        assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get().isFinishing());
    }

    /** What the Alipay app will answer to the next payment. */
    private static void alipayAnswers(String status) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        // Only resultStatus varies: tests pass "9000" where the payment is to count.
        result.put("result", "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\"}}");
        result.put("memo", "");
        PayTask.setNextResult(result);
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Runs the screens a while: for what must not happen. */
    private static void settle() throws Exception {
        // The condition is never true, so this always runs the full 500 ms; the false result is
        // ignored.
        AppLauncher.idleUntil(() -> false, 500);
    }

    @Test
    public void courseByWechatShowsTheOrderOncePaid() throws Exception {
        PayOrderActivity pay = open(courseIntent());
        // The "price" extra "399" is shown with a ¥ prefix and no decimals.
        assertEquals("¥399", text(pay, R.id.tvPrice));
        JsonObject order = buy(pay, "courseOrders");
        // Index 0 is the only coursePay request, and it carries the buyer's name from
        // commitUserInfo as "realName".
        BackendStub.Request sent = server.requestsTo("course/coursePay").get(0);
        assertEquals("301", sent.get("vid"));
        assertEquals("1001", sent.get("uid"));
        assertEquals("王芳", sent.get("realName"));

        // Marked paid in the store before WeChat answers, so the order query that follows finds it
        // paid.
        order.addProperty("status", "1");
        wechatAnswers(BaseResp.ErrCode.ERR_OK);
        Intent done = AppLauncher.awaitNextActivity(pay, 5000);
        assertEquals(BuySuccessActivity.class.getName(), done.getComponent().getClassName());
        // The course query after a WeChat payment is sent with type "0".
        assertEquals("0", server.requestsTo("course/orderquery").get(0).get("type"));
        // An "owned" row for vid 301 shows that the server granted the course.
        assertNotNull(server.find("owned", "vid", "301"));

        BuySuccessActivity success = Robolectric.buildActivity(BuySuccessActivity.class, done).setup().get();
        assertEquals("交易成功", text(success, R.id.tvBuyStatus));
        assertEquals("诊断学基础", text(success, R.id.tvName));
        assertEquals("微信", text(success, R.id.tvBuyWay));
        // On the success screen the amount has a plus sign and two decimals.
        assertEquals("+399.00", text(success, R.id.tvPrice));
        assertEquals(order.get("order_no").getAsString(), text(success, R.id.tvOrderId));
        // ztime is in seconds, so it is multiplied by 1000 for Date, and formatted in the default
        // time zone.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(order.get("ztime").getAsLong() * 1000)),
                text(success, R.id.tvBuyDate));
        click(success.findViewById(R.id.tvBack));
        assertTrue(success.isFinishing());
    }

    @Test
    public void unpaidCoursesByAlipayLeaveTheUnpaidList() throws Exception {
        UnpaidActivity unpaid = Robolectric.buildActivity(UnpaidActivity.class).setup().get();
        RecyclerView list = unpaid.findViewById(R.id.mRecyclerView);
        // The seed holds two unpaid courses.
        assertTrue(AppLauncher.idleUntil(() -> list.getAdapter().getItemCount() == 2, 5000));
        click(unpaid.findViewById(R.id.tvAllElection));
        // Select all, then buy now, starts PayOrderActivity; its intent is taken from the shadow
        // and opened directly.
        click(unpaid.findViewById(R.id.tvNowBuy));
        PayOrderActivity pay = open(shadowOf(unpaid).getNextStartedActivity());
        // The two courses add up to the ¥398.00 shown, with two decimals on this path.
        assertEquals("¥398.00", text(pay, R.id.tvPrice));

        // rbZFB selects Alipay; without it the screen pays with WeChat, as the course test does.
        click(pay.findViewById(R.id.rbZFB));
        JsonObject order = buy(pay, "courseOrders");
        // The chosen ids are sent as repeated "vid[]" parameters in list order.
        assertEquals(Arrays.asList("102", "201"), server.requestsTo("person/alipay").get(0).getAll("vid[]"));
        assertEquals("398.00", order.get("price").getAsString());
        order.addProperty("status", "1");
        alipayAnswers("9000");

        assertEquals(BuySuccessActivity.class.getName(), AppLauncher.awaitNextActivity(pay, 5000).getComponent().getClassName());
        // After an Alipay payment the query goes to person/orderquery with type "1".
        assertEquals("1", server.requestsTo("person/orderquery").get(0).get("type"));
        assertNotNull(server.find("owned", "vid", "102"));
        assertNotNull(server.find("owned", "vid", "201"));
        // told by ExamBus, the unpaid list asks again: nothing is left to pay
        assertTrue(AppLauncher.idleUntil(() -> unpaid.findViewById(R.id.ivNotData).getVisibility() == View.VISIBLE, 5000));
        // Two nopay requests: the list's first load and the reload after the payment.
        assertEquals(2, server.requestsTo("person/nopay").size());
    }

    @Test
    public void approvedExamByWechatIsMarkedPaid() throws Exception {
        JsonObject enrolment = server.find("enrolments", "eid", "12");
        // Approved first; with the seed's under-review status, examPay makes no order, as
        // refusesWhatMayNotBePaid shows.
        enrolment.addProperty("status", "1");
        // as EnrollOrderDetailsActivity's pay button starts it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayOrderActivity.class);
        intent.putExtra("price", "120");
        intent.putExtra("type", 2);
        intent.putExtra("eid", "12");
        PayOrderActivity pay = open(intent);
        JsonObject order = buy(pay, "examOrders");
        assertEquals("12", server.requestsTo("exam/examPay").get(0).get("eid"));
        assertEquals("120", order.get("price").getAsString());

        order.addProperty("status", "1");
        wechatAnswers(BaseResp.ErrCode.ERR_OK);
        // Exam and bank payments end by finishing the screen with a toast rather than opening
        // BuySuccessActivity.
        assertTrue(AppLauncher.idleUntil(pay::isFinishing, 5000));
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals("0", server.requestsTo("exam/orderquery").get(0).get("type"));
        // The server set ispay on the enrolment, which is what flips the detail screen's badge.
        assertEquals("1", enrolment.get("ispay").getAsString());
    }

    @Test
    public void questionBankByAlipayIsOpened() throws Exception {
        // as PayQuestionActivity starts it for bank 2 (¥60)
        PayQuestionInfo bank = new PayQuestionInfo();
        bank.setKid("2");
        bank.setPhone("13800000001");
        bank.setIdCard("110101199001011234");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayOrderActivity.class);
        intent.putExtra("type", 3);
        intent.putExtra("examInfo", bank);
        intent.putExtra("price", "60");
        PayOrderActivity pay = open(intent);
        click(pay.findViewById(R.id.rbZFB));
        JsonObject order = buy(pay, "bankOrders");
        assertEquals("2", order.get("kid").getAsString());
        // The ID card from PayQuestionInfo is sent under the parameter name "IDcard".
        assertEquals("110101199001011234", server.requestsTo("topic/topicAlipay").get(0).get("IDcard"));

        order.addProperty("status", "1");
        alipayAnswers("9000");
        assertTrue(AppLauncher.idleUntil(pay::isFinishing, 5000));
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", server.requestsTo("topic/orderquery").get(0).get("type"));
        // The bank query carries the bank's kid along with type "1".
        assertEquals("2", server.requestsTo("topic/orderquery").get(0).get("kid"));
    }

    @Test
    public void thePaymentAppsWordIsNotEnough() throws Exception {
        PayOrderActivity pay = open(courseIntent());
        // No method is clicked, so this first order is paid with WeChat.
        JsonObject wechatOrder = buy(pay, "courseOrders");
        // cancelled in WeChat: nothing to ask
        wechatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL);
        settle();
        assertTrue(server.requestsTo("course/orderquery").isEmpty());
        // WeChat says paid, but no payment has reached the server
        wechatAnswers(BaseResp.ErrCode.ERR_OK);
        // ERR_OK sends exactly one query, but the order is still "0", so no success screen
        // follows.
        assertTrue(AppLauncher.idleUntil(() -> server.requestsTo("course/orderquery").size() == 1, 5000));
        settle();
        // Alipay, left without paying (the stand-in's own answer): nothing to ask
        click(pay.findViewById(R.id.rbZFB));
        // No Alipay result is preset, so PayTask gives its own answer, and the order this makes is
        // left unpaid.
        buy(pay, "courseOrders");
        settle();

        // Still one query in total: only the WeChat ERR_OK asked the server.
        assertEquals(1, server.requestsTo("course/orderquery").size());
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertFalse(pay.isFinishing());
        assertEquals("0", wechatOrder.get("status").getAsString());
        // Nothing was granted, since the order was never marked paid.
        assertNull(server.find("owned", "vid", "301"));
    }

    @Test
    public void refusesWhatMayNotBePaid() throws Exception {
        // a course without the buyer's details
        Intent noBuyer = courseIntent().putExtra("commitUserInfo", (CommitInfoEntity) null);
        PayOrderActivity course = open(noBuyer);
        click(course.findViewById(R.id.tvBuy));
        // Refused on the screen with a toast, before any request is made.
        assertEquals("参数错误", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requestsTo("course/coursePay").isEmpty());

        // an exam whose enrolment is still under review
        Intent exam = new Intent(RuntimeEnvironment.getApplication(), PayOrderActivity.class).putExtra("type", 2).putExtra("eid", "12");
        click(open(exam).findViewById(R.id.tvBuy));
        assertTrue(AppLauncher.idleUntil(() -> server.requestsTo("exam/examPay").size() == 1, 5000));
        // The request is sent, but the server creates no exam order.
        assertEquals(0, server.table("examOrders").size());

        // a question bank the user has bought already (seed: bank 1)
        PayQuestionInfo paid = new PayQuestionInfo();
        paid.setKid("1");
        paid.setPhone("13800000001");
        paid.setIdCard("110101199001011234");
        Intent bank = new Intent(RuntimeEnvironment.getApplication(), PayOrderActivity.class).putExtra("type", 3).putExtra("examInfo", paid);
        // Counted before the tap, so the check below shows topicPay made no new row for a bank
        // already owned.
        int orders = server.table("bankOrders").size();
        click(open(bank).findViewById(R.id.tvBuy));
        assertTrue(AppLauncher.idleUntil(() -> server.requestsTo("topic/topicPay").size() == 1, 5000));
        assertEquals(orders, server.table("bankOrders").size());
    }
}
