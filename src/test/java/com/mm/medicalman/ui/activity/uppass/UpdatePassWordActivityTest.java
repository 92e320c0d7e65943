/*
 * Checks UpdatePassWordActivity opened from settings for the signed-in phone. A code is requested
 * with type 5 and read back from the stub's codes table. A valid change is stored as
 * CryptoUtil.encrypt of the new password and then works for login. A wrong code, mismatched
 * entries or a weak password each raise a toast and send no account/findPass request.
 */
package com.mm.medicalman.ui.activity.uppass;

import static com.mm.medicalman.ui.activity.mineinfo.ProfileScreens.click;
import static com.mm.medicalman.ui.activity.mineinfo.ProfileScreens.start;
import static com.mm.medicalman.ui.activity.mineinfo.ProfileScreens.startMain;
import static com.mm.medicalman.ui.activity.mineinfo.ProfileScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.EditText;

import com.mm.medicalman.AppLauncher;
import com.mm.medicalman.R;
import com.mm.medicalman.api.local.UserSessionStore;
import com.mm.medicalman.mylibrary.util.CryptoUtil;
import com.mm.medicalman.stubserver.BackendStub;
import com.mm.medicalman.ui.activity.login.LoginActivity;
import com.mm.medicalman.ui.activity.setting.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UpdatePassWordActivityTest {
    /**
     * PHONE is the seeded account's number; the screen fills it in and the stub keys both codes
     * and accounts by it.
     */
    private static final String PHONE = "13800000001";
    private BackendStub server;

    @Before
    public void setUp() throws Exception {
        AppLauncher.resetAppState();
        server = BackendStub.startForApp();
    }

    /** Signed in, Me, 设置, 修改密码; a code is asked for and read off the server's store. */
    private UpdatePassWordActivity openWithCode() throws Exception {
        startMain();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting.findViewById(R.id.tvUpdatePassWord));
        // start returns the activity launched by the settings click, so the form is the one the
        // app itself opened.
        UpdatePassWordActivity change = start(setting, UpdatePassWordActivity.class);
        assertEquals(PHONE, text(change, R.id.etPhoneNumber));
        click(change.findViewById(R.id.tvGetCode));
        assertTrue(AppLauncher.idleUntil(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // The SMS request is sent with type 5 for a password change, while the applicant form in
        // SetUserInfoActivityTest uses 4 or 7.
        assertEquals("5", server.requestsTo("account/register_msg").get(0).get("type"));
        return change;
    }

    private String code() {
        // The code is read from the stub's store instead of being fixed, so the tests do not
        // depend on which code the stub generated.
        return server.find("codes", "telphone", PHONE).get("code").getAsString();
    }

    private static void type(UpdatePassWordActivity change, String code, String password, String confirm) {
        ((EditText) change.findViewById(R.id.etCode)).setText(code);
        ((EditText) change.findViewById(R.id.etPassword)).setText(password);
        ((EditText) change.findViewById(R.id.etConfirmPassword)).setText(confirm);
        // All three fields are set before save is tapped, and the click helper idles the looper,
        // so any toast is present when the caller reads it.
        click(change.findViewById(R.id.tvSave));
    }

    @Test
    public void newPasswordIsSetAndLogsIn() throws Exception {
        UpdatePassWordActivity change = openWithCode();

        type(change, code(), "newpass1", "newpass1");
        assertTrue(AppLauncher.idleUntil(change::isFinishing, 5000));
        assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());
        assertEquals(CryptoUtil.encrypt("newpass1"), server.find("accounts", "telphone", PHONE).get("password").getAsString());

        // Clearing the logged-in flag lets LoginActivity show its form; the agreement box must be
        // checked or the login button does not proceed.
        UserSessionStore.getInstance().setLoggedIn(false);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(PHONE);
        ((EditText) login.findViewById(R.id.etPassword)).setText("newpass1");
        ((CheckBox) login.findViewById(R.id.cbAgreement)).setChecked(true);
        click(login.findViewById(R.id.btnLogin));
        assertTrue(AppLauncher.idleUntil(() -> UserSessionStore.getInstance().isLoggedIn(), 5000));
    }

    @Test
    public void wrongCodeAndWeakPasswordsAreRefused() throws Exception {
        UpdatePassWordActivity change = openWithCode();
        // The wrong code is 000000 unless that is the real one, in which case it is 111111, so the
        // first case can never match by chance. Each case breaks a single rule: a 4-character
        // password is under the 6 minimum, and 12345678 is all digits.
        String[][] cases = {{"000000".equals(code()) ? "111111" : "000000", "newpass1", "newpass1", "验证码输入错误"},
                {code(), "newpass1", "newpass2", "两次密码不一致"},
                {code(), "ab12", "ab12", "请输入6-20位字母、数字组合"},
                {code(), "12345678", "12345678", "密码不能为全英文或全数字"}};
        for (String[] c : cases) {
            type(change, c[0], c[1], c[2]);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        // The condition is always false, so this just idles for the 200 limit, giving any request
        // that the taps had sent a chance to reach the stub before the check.
        AppLauncher.idleUntil(() -> false, 200);
        assertTrue(server.requestsTo("account/findPass").isEmpty());
        assertFalse(change.isFinishing());
    }
}
