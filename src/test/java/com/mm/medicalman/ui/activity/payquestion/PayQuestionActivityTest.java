/*
 * Tests PayQuestionActivity, the purchase form for question bank 2. It loads the price and
 * discount, fills in the logged-in user's phone, asks account/register_msg for an SMS code, and on
 * save checks the phone, code and ID card before starting PayOrderActivity with type 3 and a
 * PayQuestionInfo. The second test goes through each refusal in the order the checks run, and
 * shows that none of them starts the payment.
 */
package com.mm.medicalman.ui.activity.payquestion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mm.medicalman.AppLauncher;
import com.mm.medicalman.R;
import com.mm.medicalman.api.local.UserSessionStore;
import com.mm.medicalman.entity.PayQuestionInfo;
import com.mm.medicalman.entity.UserInfo;
import com.mm.medicalman.stubserver.BackendStub;
import com.mm.medicalman.ui.activity.pay.PayOrderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PayQuestionActivityTest {
    /**
     * 18 characters; substring(1) in the refusal test leaves 17, which the screen calls invalid.
     */
    private static final String ID_CARD = "110101199001011234";
    private BackendStub server;

    @Before
    public void setUp() throws Exception {
        AppLauncher.resetAppState();
        server = BackendStub.startForApp();
        UserInfo.getInstance().setUserId("1001");
        // The phone set here is what the form fills in, as the first test checks.
        UserInfo.getInstance().setPhoneNumber("13800000001");
        UserSessionStore.getInstance().setLoggedIn(true);
    }

    /** As ExaminationActivity opens it for an unpaid bank. */
    private PayQuestionActivity open() throws Exception {
        PayQuestionActivity activity = Robolectric.buildActivity(PayQuestionActivity.class,
                new Intent().putExtra("id", "2").putExtra("title", "药学模拟考试购买")).setup().get();
        TextView payable = activity.findViewById(R.id.tvPayable);
        // The payable price reaching ¥60 marks the bank's details as loaded.
        assertTrue(AppLauncher.idleUntil(() -> "¥60".equals(payable.getText().toString()), 5000));
        return activity;
    }

    private static String save(PayQuestionActivity activity, String phone, String code, String idCard) {
        ((EditText) activity.findViewById(R.id.etPhoneNumber)).setText(phone);
        ((EditText) activity.findViewById(R.id.etCode)).setText(code);
        ((EditText) activity.findViewById(R.id.etIDNumber)).setText(idCard);
        click(activity.findViewById(R.id.tvSave));
        // Returns the latest toast, which is how each test reads the screen's answer to a save.
        return ShadowToast.getTextOfLatestToast();
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void codeAndIdCardLeadToTheOrderOfTheBank() throws Exception {
        PayQuestionActivity activity = open();
        assertEquals("5折优惠", ((TextView) activity.findViewById(R.id.tvDiscount)).getText().toString());
        // ¥120 at the 5折 discount gives the ¥60 payable that open() waited for.
        assertEquals("¥120", ((TextView) activity.findViewById(R.id.tvPrice)).getText().toString());
        assertEquals("13800000001", ((EditText) activity.findViewById(R.id.etPhoneNumber)).getText().toString());

        click(activity.findViewById(R.id.tvGetCode));
        assertTrue(AppLauncher.idleUntil(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // The code request carries type "8".
        assertEquals("8", server.requestsTo("account/register_msg").get(0).get("type"));
        // The code button is disabled once the code is sent.
        assertFalse(activity.findViewById(R.id.tvGetCode).isEnabled());
        // The code is read from the stub's codes row for this phone, so it matches what was sent.
        String code = server.find("codes", "telphone", "13800000001").get("code").getAsString();

        save(activity, "13800000001", code, ID_CARD);
        Intent order = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(3, order.getIntExtra("type", 0));
        assertEquals("60", order.getStringExtra("price"));
        PayQuestionInfo info = (PayQuestionInfo) order.getSerializableExtra("examInfo");
        assertEquals("2", info.getKid());
        assertEquals("13800000001", info.getPhone());
        assertEquals(ID_CARD, info.getIdCard());
        // The form closes itself once it has started the payment.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void eachCheckRefusesWithoutGoingOn() throws Exception {
        PayQuestionActivity activity = open();
        // a refused phone sends nothing and leaves the code button usable
        ((EditText) activity.findViewById(R.id.etPhoneNumber)).setText("");
        click(activity.findViewById(R.id.tvGetCode));
        assertEquals("账号不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.etPhoneNumber)).setText("1380000");
        click(activity.findViewById(R.id.tvGetCode));
        assertEquals("账号格式不正确", ShadowToast.getTextOfLatestToast());
        // After both refusals the button is still enabled, since nothing was sent.
        assertTrue(activity.findViewById(R.id.tvGetCode).isEnabled());
        assertTrue(server.requestsTo("account/register_msg").isEmpty());

        // The checks run in order: phone format, empty code, empty ID card, then ID card validity,
        // and only then the code match.
        assertEquals("账号格式不正确", save(activity, "1380000", "123456", ID_CARD));
        assertEquals("验证码不能为空", save(activity, "13800000001", "", ID_CARD));
        assertEquals("身份证号不能为空", save(activity, "13800000001", "123456", ""));
        assertEquals("身份证号不合法", save(activity, "13800000001", "123456", ID_CARD.substring(1)));
        // no code was asked for, so none can match
        assertEquals("验证码错误", save(activity, "13800000001", "123456", ID_CARD));
        // No refusal started PayOrderActivity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
