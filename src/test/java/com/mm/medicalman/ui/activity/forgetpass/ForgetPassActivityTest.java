/*
 * Follows password recovery from the login screen. The forget link opens ForgetPassActivity, a
 * code is requested for PHONE, and the code is read back from the stub's codes table. The new
 * password is then set and stored by the stub. The same LoginActivity is reused afterwards: the
 * previous password abc123 must fail and leave the session logged out, and the new one must sign
 * in and start MainActivity.
 */
package com.mm.medicalman.ui.activity.forgetpass;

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
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ForgetPassActivityTest {
    /**
     * The phone used for the code request, the stub lookups and both logins; the stub's accounts
     * and codes tables are searched by it under telphone.
     */
    private static final String PHONE = "13800000001";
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

    /**
     * Fills the phone and password, ticks the agreement box and presses login, so both login
     * attempts use a complete form.
     */
    private void login(LoginActivity login, String password) {
        ((EditText) login.findViewById(R.id.et_phone)).setText(PHONE);
        ((EditText) login.findViewById(R.id.etPassword)).setText(password);
        ((CheckBox) login.findViewById(R.id.cbAgreement)).setChecked(true);
        click(login.findViewById(R.id.btnLogin));
    }

    @Test
    public void newPasswordLogsInAndTheOldOneNoLonger() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.tvForgetPassword));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ForgetPassActivity.class.getName(), next.getComponent().getClassName());
        ForgetPassActivity forget = Robolectric.buildActivity(ForgetPassActivity.class, next).setup().get();

        ((EditText) forget.findViewById(R.id.etPhone)).setText(PHONE);
        click(forget.findViewById(R.id.btnGetCode));
        assertTrue(AppLauncher.idleUntil(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // The code request made by this screen is expected to carry type "2".
        assertEquals("2", server.requestsTo("account/register_msg").get(0).get("type"));
        // The code is read from the stub's codes table, standing in for the text message the user
        // would receive.
        String code = server.find("codes", "telphone", PHONE).get("code").getAsString();

        ((EditText) forget.findViewById(R.id.etCode)).setText(code);
        ((EditText) forget.findViewById(R.id.etPassword)).setText("xyz789");
        ((EditText) forget.findViewById(R.id.etConfirmPassword)).setText("xyz789");
        click(forget.findViewById(R.id.btnForgetPassword));
        assertTrue(AppLauncher.idleUntil(forget::isFinishing, 5000));
        assertEquals("找回密码成功", ShadowToast.getTextOfLatestToast());
        // The stub's account row must hold exactly what CryptoUtil.encrypt gives for the new
        // password.
        assertEquals(CryptoUtil.encrypt("xyz789"), server.find("accounts", "telphone", PHONE).get("password").getAsString());

        // The previous password is now rejected with the wrong-password toast.
        login(login, "abc123");
        assertTrue(AppLauncher.idleUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertFalse(UserSessionStore.getInstance().isLoggedIn());

        // The new password signs in, and the login screen starts MainActivity.
        login(login, "xyz789");
        assertTrue(AppLauncher.idleUntil(() -> UserSessionStore.getInstance().isLoggedIn(), 5000));
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }
}
