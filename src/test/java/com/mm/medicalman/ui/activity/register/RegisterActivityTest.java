/*
 * Tests registration through the UI against the stub backend. The happy path opens the screen from
 * login's link, requests a code (the stub stores it in its codes table), submits, and then logs in
 * with the new account. The second test walks through every local input check and finally asserts
 * that no register request reached the server. click() idles after each tap because of
 * ButterKnife's click debounce, and submit() refills all five inputs each time so text from an
 * earlier call cannot affect the next one.
 */
package com.mm.medicalman.ui.activity.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.mm.medicalman.AppLauncher;
import com.mm.medicalman.R;
import com.mm.medicalman.api.local.UserSessionStore;
import com.mm.medicalman.mylibrary.util.CryptoUtil;
import com.mm.medicalman.stubserver.BackendStub;
import com.mm.medicalman.ui.activity.login.LoginActivity;
import com.mm.medicalman.ui.activity.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    private static final String PHONE = "13900000002";
    private BackendStub server;

    @Before
    public void setUp() throws Exception {
        AppLauncher.resetAppState();
        server = BackendStub.startForApp();
    }

    /** ButterKnife's click listener ignores clicks until the main looper runs its re-enable task. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Login's tvRegister opens the screen as the app does. */
    private RegisterActivity openFrom(LoginActivity login) {
        // Opening the screen from login's link gives it exactly the intent the app builds.
        click(login.findViewById(R.id.tvRegister));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(RegisterActivity.class, next).setup().get();
    }

    /** Asks for a code and returns the one the server sent (the SMS). */
    private String requestCode(RegisterActivity register, String phone) throws Exception {
        ((EditText) register.findViewById(R.id.etPhone)).setText(phone);
        click(register.findViewById(R.id.btnGetCode));
        // The test waits for the success toast before reading the code, so the stub has already
        // stored it.
        assertTrue(AppLauncher.idleUntil(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        return server.find("codes", "telphone", phone).get("code").getAsString();
    }

    /**
     * Returns the latest toast right away. That fits checks done locally; for a server reply the
     * caller has to wait itself, as the happy path does.
     */
    private String submit(RegisterActivity register, String phone, String code, String password, String confirm, boolean agreed) {
        ((EditText) register.findViewById(R.id.etPhone)).setText(phone);
        ((EditText) register.findViewById(R.id.etCode)).setText(code);
        ((EditText) register.findViewById(R.id.etPassword)).setText(password);
        ((EditText) register.findViewById(R.id.etConfirmPassword)).setText(confirm);
        ((CheckBox) register.findViewById(R.id.cbAgreement)).setChecked(agreed);
        click(register.findViewById(R.id.btnRegister));
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void registeredAccountCanLogIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        RegisterActivity register = openFrom(login);

        String code = requestCode(register, PHONE);
        assertEquals("1", server.requestsTo("account/register_msg").get(0).get("type"));
        submit(register, PHONE, code, "abc456", "abc456", true);

        assertTrue(AppLauncher.idleUntil(() -> "注册成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // The stored password equals CryptoUtil.encrypt of the typed one, which shows the screen
        // sends it encrypted.
        assertEquals(CryptoUtil.encrypt("abc456"), server.find("accounts", "telphone", PHONE).get("password").getAsString());
        // Advancing the clock one second lets the screen's delayed finish run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(register.isFinishing());

        ((EditText) login.findViewById(R.id.et_phone)).setText(PHONE);
        ((EditText) login.findViewById(R.id.etPassword)).setText("abc456");
        ((CheckBox) login.findViewById(R.id.cbAgreement)).setChecked(true);
        // Logging in with the new phone and password proves the registered account is usable.
        click(login.findViewById(R.id.btnLogin));
        assertTrue(AppLauncher.idleUntil(() -> UserSessionStore.getInstance().isLoggedIn(), 5000));
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals(PHONE, UserSessionStore.getInstance().getUserInfo().getPhoneNumber());
    }

    @Test
    public void eachInputCheckRefusesWithoutARequest() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        click(register.findViewById(R.id.btnGetCode));
        // An empty account is refused before any code request is made.
        assertEquals("账号不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue("the countdown runs though no code was asked for", register.findViewById(R.id.btnGetCode).isEnabled());
        // A real code is requested here, so every later submission fails only on the field under
        // test.
        String code = requestCode(register, PHONE);

        // Each case breaks one rule and the returned toast names the check it trips. Here ten
        // digits fail the format check, then five and twenty-one characters fall outside the 6-20
        // range, then letters only, digits only, mismatched passwords and an unchecked agreement.
        assertEquals("账号格式不正确", submit(register, "1390000000", code, "abc456", "abc456", true));
        assertEquals("请输入6-20位字母、数字组合", submit(register, PHONE, code, "abc45", "abc45", true));
        assertEquals("请输入6-20位字母、数字组合", submit(register, PHONE, code, "abcdefghij0123456789x", "abcdefghij0123456789x", true));
        assertEquals("密码不能为全英文或全数字", submit(register, PHONE, code, "abcdefg", "abcdefg", true));
        assertEquals("密码不能为全英文或全数字", submit(register, PHONE, code, "1234567", "1234567", true));
        assertEquals("两次密码不一致", submit(register, PHONE, code, "abc456", "abc457", true));
        assertEquals("请先仔细阅读用户协议", submit(register, PHONE, code, "abc456", "abc456", false));
        // A wrong code is also rejected locally, since no register request is ever recorded.
        assertEquals("验证码错误", submit(register, PHONE, "12345", "abc456", "abc456", true));
        assertFalse("注册中 stays open", ShadowDialog.getLatestDialog().isShowing());
        // an e-mail passes the account check and is stopped only by the code
        assertEquals("验证码错误", submit(register, "li@example.com", "12345", "abc456", "abc456", true));

        // A condition that is always false just runs the looper for 300 ms, so any request sent
        // asynchronously would be recorded before the emptiness check.
        AppLauncher.idleUntil(() -> false, 300);
        assertTrue(server.requestsTo("account/register").isEmpty());
    }
}
