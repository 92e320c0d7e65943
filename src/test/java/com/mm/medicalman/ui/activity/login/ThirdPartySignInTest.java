/*
 * Runs WeChat and Alipay sign-in from end to end against the backend stub, moving through each
 * screen by hand. Every screen is started with start(), which records its controller so tearDown
 * can destroy it, and next() waits for the intent a screen launches and checks its target. A
 * WeChat answer is built as the intent WXEntryActivity would receive, and an Alipay answer is
 * queued through AuthTask.setNextResult. New users go through BindPhoneActivity, CodeActivity and,
 * for WeChat, PasswordActivity before MainActivity; the tests then check what the stub stored and
 * the session state.
 */
package com.mm.medicalman.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.alipay.sdk.app.AuthTask;
import com.google.gson.JsonObject;
import com.mm.medicalman.AppLauncher;
import com.mm.medicalman.R;
import com.mm.medicalman.api.local.UserSessionStore;
import com.mm.medicalman.mylibrary.util.CryptoUtil;
import com.mm.medicalman.stubserver.BackendStub;
import com.mm.medicalman.ui.activity.bind.BindPhoneActivity;
import com.mm.medicalman.ui.activity.code.CodeActivity;
import com.mm.medicalman.ui.activity.main.MainActivity;
import com.mm.medicalman.ui.activity.pass.PasswordActivity;
import com.mm.medicalman.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** WeChat and Alipay sign-in, from LoginActivity through bind phone / code / password to MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartySignInTest {
    private BackendStub server;
    /**
     * Holds each controller that start() built, so tearDown can run pause, stop and destroy on
     * every screen a test opened.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        AppLauncher.resetAppState();
        // Clears any Alipay result queued by an earlier test, so an unqueued click behaves like a
        // user who did not answer.
        AuthTask.setNextResult(null);
        server = BackendStub.startForApp();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
    }

    /** ButterKnife's click listener ignores clicks until the main looper runs its re-enable task. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() runs the screen through create, start and resume before the test touches its
        // views.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    private Intent next(Activity from, Class<?> expected) throws InterruptedException {
        // Waits up to 5000 ms for the screen to start another activity and returns that intent, or
        // null on timeout, which the assertion below turns into a clear failure message.
        Intent next = AppLauncher.awaitNextActivity(from, 5000);
        assertNotNull(expected.getSimpleName() + " not started", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    private LoginActivity loginWithAgreement() {
        // No intent is passed, so the login screen starts the way a fresh app launch would.
        LoginActivity login = start(LoginActivity.class, null);
        ((CheckBox) login.findViewById(R.id.cbAgreement)).setChecked(true);
        return login;
    }

    /** What the WeChat app sends back to the app's WXEntryActivity after the user allowed sign-in. */
    private static Intent wechatAnswers(String code) throws Exception {
        SendAuth.Resp resp = new SendAuth.Resp();
        // ERR_OK with a code and state is the answer the app treats as permission granted; the
        // code is what it forwards to account/wxlogin.
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        resp.state = "wechat_sdk_demo_test";
        Bundle extras = new Bundle();
        // The response is written into a Bundle because the WeChat SDK reads it back from the
        // intent's extras.
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        String wechatPackage = "com.tencent.mm";
        // The protocol's checksum: hex MD5 of chars 1..8 of content + sdk version + package + "mMcShCsTr".
        String signed = (content + Build.SDK_INT + wechatPackage + "mMcShCsTr").substring(1, 9);
        StringBuilder hex = new StringBuilder();
        // Each digest byte becomes two lowercase hex characters, so the 16-byte MD5 gives a
        // 32-character string.
        for (byte b : MessageDigest.getInstance("MD5").digest(signed.getBytes())) {
            hex.append(String.format("%02x", b));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class);
        intent.putExtras(extras);
        intent.putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        intent.putExtra(ConstantsAPI.CONTENT, content);
        intent.putExtra(ConstantsAPI.SDK_VERSION, Build.SDK_INT);
        intent.putExtra(ConstantsAPI.APP_PACKAGE, wechatPackage);
        // The checksum extra holds the bytes of that hex text, not the raw digest bytes.
        intent.putExtra(ConstantsAPI.CHECK_SUM, hex.toString().getBytes());
        return intent;
    }

    /** Bind phone: type the phone, then the SMS code the server sent to it. Returns the code screen. */
    private CodeActivity bindPhone(Intent bindIntent, String phone) throws Exception {
        BindPhoneActivity bind = start(BindPhoneActivity.class, bindIntent);
        ((EditText) bind.findViewById(R.id.etPhone)).setText(phone);
        // Next asks the stub for an SMS code; the request's type field must be "3" for a bind.
        click(bind.findViewById(R.id.tvNext));
        Intent codeIntent = next(bind, CodeActivity.class);
        assertEquals("3", server.requestsTo("account/register_msg").get(0).get("type"));
        assertEquals(phone, codeIntent.getStringExtra("phone"));
        // The sign-in type from the bind intent must reach the code screen unchanged, since it
        // decides which account the code step binds.
        assertEquals(bindIntent.getStringExtra("type"), codeIntent.getStringExtra("type"));

        CodeActivity code = start(CodeActivity.class, codeIntent);
        // Reads the SMS code the stub stored for this phone, so the test types exactly what was
        // "sent".
        String sms = server.find("codes", "telphone", phone).get("code").getAsString();
        ((EditText) code.findViewById(R.id.etCode)).setText(sms);
        click(code.findViewById(R.id.tvNext));
        return code;
    }

    @Test
    public void knownWechatUserOpensMain() throws Exception {
        LoginActivity login = loginWithAgreement();
        // The test device has no WeChat app, so the button only shows this toast and sign-in
        // continues through the answer built below.
        click(login.findViewById(R.id.btnWX));
        assertEquals("您的设备未安装微信客户端", ShadowToast.getTextOfLatestToast());

        WXEntryActivity entry = start(WXEntryActivity.class, wechatAnswers("wx-code-1001"));
        // WXEntryActivity finishes itself once it has handed the answer on.
        assertTrue(entry.isFinishing());

        // MainActivity is started from the login screen, not from WXEntryActivity, once
        // account/wxlogin succeeds.
        next(login, MainActivity.class);
        assertEquals("wx-code-1001", server.requestsTo("account/wxlogin").get(0).get("code"));
        assertTrue(UserSessionStore.getInstance().isLoggedIn());
        assertEquals("1001", UserSessionStore.getInstance().getUserInfo().getUserId());
    }

    @Test
    public void newWechatUserBindsPhoneSetsPasswordAndOpensMain() throws Exception {
        LoginActivity login = loginWithAgreement();
        start(WXEntryActivity.class, wechatAnswers("wx-code-new"));

        Intent bindIntent = next(login, BindPhoneActivity.class);
        // Type "1" marks a WeChat bind and is carried through the bind and code screens.
        assertEquals("1", bindIntent.getStringExtra("type"));
        CodeActivity code = bindPhone(bindIntent, "13900000002");

        // For this new WeChat user the code step binds the unionid and then asks for a password
        // instead of opening MainActivity.
        Intent passIntent = next(code, PasswordActivity.class);
        assertEquals("wx-union-2001", server.requestsTo("account/bind").get(0).get("unionid"));
        PasswordActivity pass = start(PasswordActivity.class, passIntent);
        ((EditText) pass.findViewById(R.id.etPassword)).setText("abc456");
        click(pass.findViewById(R.id.tvNext));

        // Saving the password opens MainActivity from the login screen and finishes the password
        // screen.
        next(login, MainActivity.class);
        assertTrue(pass.isFinishing());
        JsonObject account = server.find("accounts", "telphone", "13900000002");
        assertNotNull(account);
        assertEquals("wx-union-2001", account.get("unionid").getAsString());
        assertEquals("wx-open-2001", account.get("openid").getAsString());
        assertEquals(CryptoUtil.encrypt("abc456"), account.get("password").getAsString());
        assertTrue(UserSessionStore.getInstance().isLoggedIn());
        // The session uses the uid of the account the stub created, not a fixed id.
        assertEquals(account.get("uid").getAsString(), UserSessionStore.getInstance().getUserInfo().getUserId());
    }

    @Test
    public void alipayUserBindsExistingPhoneAndStaysSignedIn() throws Exception {
        LoginActivity login = loginWithAgreement();

        // Without an answer from the Alipay app the SDK reports "cancelled": nothing signs in.
        click(login.findViewById(R.id.btnZFB));
        // With no queued result the first click fetches the auth info (one account/infoStr call)
        // but never reaches account/getcode.
        assertTrue(AppLauncher.idleUntil(() -> "支付宝授权失败".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(1, server.requestsTo("account/infoStr").size());
        assertTrue(server.requestsTo("account/getcode").isEmpty());
        assertEquals(null, shadowOf(login).getNextStartedActivity());
        assertFalse(UserSessionStore.getInstance().isLoggedIn());

        Map<String, String> granted = new HashMap<>();
        // Status "9000" with an auth_code in the result string is the granted answer the app
        // forwards to account/getcode.
        granted.put("resultStatus", "9000");
        granted.put("result", "success=true&auth_code=ali-code-new&result_code=200&user_id=2088000000000002");
        AuthTask.setNextResult(granted);
        click(login.findViewById(R.id.btnZFB));

        Intent bindIntent = next(login, BindPhoneActivity.class);
        assertEquals("ali-code-new", server.requestsTo("account/getcode").get(0).get("code"));
        // Type "2" marks an Alipay bind, and the same value reaches account/bind below.
        assertEquals("2", bindIntent.getStringExtra("type"));
        CodeActivity code = bindPhone(bindIntent, "13800000001");

        // The phone already has an account, so the code step opens MainActivity directly and skips
        // the password screen.
        next(code, MainActivity.class);
        assertEquals("2", server.requestsTo("account/bind").get(0).get("type"));
        // The Alipay user_id from the result string is stored on the existing account as alipayId.
        assertEquals("2088000000000002", server.find("accounts", "telphone", "13800000001").get("alipayId").getAsString());
        // The next cold start stays signed in.
        assertTrue(UserSessionStore.getInstance().isLoggedIn());
        assertEquals("1001", UserSessionStore.getInstance().getUserInfo().getUserId());
    }
}
