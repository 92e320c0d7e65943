/*
 * Tests the settings screen against the stub backend and the stored session. The message switch
 * has to persist, so a newly opened screen shows the same icon. Log out, once confirmed, starts
 * login and finishes, and a later launch through the launcher routes to login. Unbind sends the
 * user id and the stub drops the account's WeChat ids. Tests that need a signed-in user call
 * logIn() first, which uses the real login screen.
 */
package com.mm.medicalman.ui.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.mm.medicalman.AppLauncher;
import com.mm.medicalman.R;
import com.mm.medicalman.api.local.UserSessionStore;
import com.mm.medicalman.stubserver.BackendStub;
import com.mm.medicalman.ui.activity.login.LoginActivity;
import com.mm.medicalman.ui.activity.welcome.WelcomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private BackendStub server;

    @Before
    public void setUp() throws Exception {
        AppLauncher.resetAppState();
        server = BackendStub.startForApp();
    }

    /** Signs in through the login screen, as the user did before reaching the settings. */
    private void logIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.etPassword)).setText("abc123");
        ((CheckBox) login.findViewById(R.id.cbAgreement)).setChecked(true);
        // The phone and password match the stub account whose uid later appears in the unbind
        // request.
        login.findViewById(R.id.btnLogin).performClick();
        assertTrue(AppLauncher.idleUntil(() -> UserSessionStore.getInstance().isLoggedIn(), 5000));
        // Discards the start queued by the successful login, so it cannot be mistaken for a start
        // made later.
        shadowOf(login).clearNextStartedActivities();
    }

    /** MineFragment opens the settings with a plain intent. */
    private SettingActivity open() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    /**
     * Clicks the positive button of the newest alert dialog, then idles so the work posted by the
     * click runs.
     */
    private static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void messageSwitchIsKept() {
        ImageView onOff = open().findViewById(R.id.cbOnOff);
        // getCreatedFromResId tells which drawable resource is shown. After the reset in setUp the
        // switch starts off.
        assertEquals(R.mipmap.ic_setting_message_off, shadowOf(onOff.getDrawable()).getCreatedFromResId());

        onOff.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(R.mipmap.ic_setting_message_on, shadowOf(onOff.getDrawable()).getCreatedFromResId());
        assertTrue(UserSessionStore.getInstance().isMessageEnabled());
        // A second screen has to read the stored value, which proves the switch was saved and not
        // just held in the view.
        ImageView again = open().findViewById(R.id.cbOnOff);
        assertEquals(R.mipmap.ic_setting_message_on, shadowOf(again.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void logOutOpensLoginAndTheNextStartShowsIt() throws Exception {
        logIn();
        SettingActivity setting = open();

        setting.findViewById(R.id.tvLoginOut).performClick();
        confirm();

        Intent next = shadowOf(setting).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(setting.isFinishing());
        WelcomeActivity welcome = AppLauncher.launch(AppLauncher.launcherIntent()).get();
        // The welcome screen routes asynchronously, so the test waits up to six seconds for the
        // activity it starts.
        Intent start = AppLauncher.awaitNextActivity(welcome, 6000);
        assertEquals(LoginActivity.class.getName(), start.getComponent().getClassName());
    }

    @Test
    public void unbindShowsTheServersMessageAndTheAccountLosesWeChat() throws Exception {
        logIn();
        SettingActivity setting = open();

        setting.findViewById(R.id.tvUnbind).performClick();
        confirm();

        assertTrue(AppLauncher.idleUntil(() -> "解绑成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals("1001", server.requestsTo("person/unbound").get(0).get("uid"));
        JsonObject account = server.find("accounts", "uid", "1001");
        // Both unionid and openid are removed from the stub's account row.
        assertFalse(account.has("unionid"));
        assertFalse(account.has("openid"));
    }
}
