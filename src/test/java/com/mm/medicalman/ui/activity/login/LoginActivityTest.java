/*
 * Drives LoginActivity's phone and password login against the backend stub. A helper fills both
 * fields, ticks the agreement and clicks login; the tests then wait on the looper for a toast, the
 * session flag or a started screen. A wrong password keeps the user logged out, and a right one
 * stores the user in SpUtils and UserSessionStore and opens MainActivity. A third test clears one
 * required input at a time and checks that each gets its own toast and that no request is sent.
 */
package com.mm.medicalman.ui.activity.login;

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
import com.mm.medicalman.entity.UserInfo;
import com.mm.medicalman.mylibrary.util.CryptoUtil;
import com.mm.medicalman.stubserver.BackendStub;
import com.mm.medicalman.ui.activity.main.MainActivity;
import com.mm.medicalman.util.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private BackendStub server;

    @Before
    public void setUp() throws Exception {
        // Unlike the other screen tests, no user id or logged-in flag is set, so every login
        // starts signed out.
        AppLauncher.resetAppState();
        server = BackendStub.startForApp();
    }

    /** ButterKnife's click listener ignores clicks until the main looper runs its re-enable task. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private LoginActivity typeAndLogin(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.etPassword)).setText(password);
        ((CheckBox) login.findViewById(R.id.cbAgreement)).setChecked(true);
        // Clicked without idling: the first click after setup is accepted, and the tests then
        // drive the looper through AppLauncher.idleUntil.
        login.findViewById(R.id.btnLogin).performClick();
        return login;
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndClosesTheLoadingDialog() throws Exception {
        LoginActivity login = typeAndLogin("13800000001", "wrong1");

        assertTrue(AppLauncher.idleUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // The loading dialog must be dismissed on failure as well as on success.
        assertFalse("登录中 stays open", ShadowDialog.getLatestDialog().isShowing());
        // The stub records the request body, so this shows the password is sent as
        // CryptoUtil.encrypt of the typed text, not as plain text.
        assertEquals(CryptoUtil.encrypt("wrong1"), server.requestsTo("account/login").get(0).get("password"));
        assertFalse(UserSessionStore.getInstance().isLoggedIn());
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void rightPasswordSavesTheUserAndOpensMain() throws Exception {
        LoginActivity login = typeAndLogin("13800000001", "abc123");

        // The logged-in flag is set last in the success path, so once it is true the MainActivity
        // start and the saved values can be read.
        assertTrue(AppLauncher.idleUntil(() -> UserSessionStore.getInstance().isLoggedIn(), 5000));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // SpUtils keys "UserId" and "UserPhone" must hold the id and phone the stub returns for
        // this account.
        assertEquals("1001", SpUtils.getDefault().getString("UserId"));
        assertEquals("13800000001", SpUtils.getDefault().getString("UserPhone"));
        UserInfo saved = UserSessionStore.getInstance().getUserInfo();
        assertEquals("1001", saved.getUserId());
        assertEquals("13800000001", saved.getPhoneNumber());
    }

    @Test
    public void emptyInputOrUncheckedAgreementSendsNoRequest() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText phone = login.findViewById(R.id.et_phone);
        EditText password = login.findViewById(R.id.etPassword);
        CheckBox agreement = login.findViewById(R.id.cbAgreement);

        // Each of the three clicks leaves exactly one input invalid: first the phone, then the
        // password, then the agreement.
        agreement.setChecked(true);
        password.setText("abc123");
        // The helper click idles after each press, so the next click is not swallowed by
        // ButterKnife's double-click guard.
        click(login.findViewById(R.id.btnLogin));
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());

        phone.setText("13800000001");
        password.setText("");
        click(login.findViewById(R.id.btnLogin));
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        password.setText("abc123");
        agreement.setChecked(false);
        click(login.findViewById(R.id.btnLogin));
        assertEquals("请先仔细阅读用户协议", ShadowToast.getTextOfLatestToast());

        // A condition that is never true just runs the looper for 300 ms, giving any stray login
        // request time to reach the stub before the check below.
        AppLauncher.idleUntil(() -> false, 300);
        assertTrue(server.requestsTo("account/login").isEmpty());
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }
}
