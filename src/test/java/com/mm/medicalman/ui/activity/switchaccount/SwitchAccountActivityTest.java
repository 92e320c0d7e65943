/*
 * Tests account switching against the stub backend and the stored user list. The first test logs
 * in as user 1001, then reaches the add-account screen through settings and the switch screen,
 * signs in user 1002 with an SMS code, and taps list rows to switch back and forth.
 * assertNowSignedInAs checks the stored UserId, the MainActivity start and the session. The second
 * test seeds the stored UserList with a duplicate user id and checks that the list shows each id
 * once, sorted by id, while the stored set keeps all its entries.
 */
package com.mm.medicalman.ui.activity.switchaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.mm.medicalman.AppLauncher;
import com.mm.medicalman.R;
import com.mm.medicalman.api.local.UserSessionStore;
import com.mm.medicalman.entity.UserInfo;
import com.mm.medicalman.mylibrary.util.CryptoUtil;
import com.mm.medicalman.stubserver.BackendStub;
import com.mm.medicalman.ui.activity.adduser.AddUserActivity;
import com.mm.medicalman.ui.activity.login.LoginActivity;
import com.mm.medicalman.ui.activity.main.MainActivity;
import com.mm.medicalman.ui.activity.setting.SettingActivity;
import com.mm.medicalman.util.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SwitchAccountActivityTest {
    private BackendStub server;

    @Before
    public void setUp() throws Exception {
        AppLauncher.resetAppState();
        server = BackendStub.startForApp();
    }

    private SwitchAccountActivity openAccounts() {
        SwitchAccountActivity accounts = Robolectric.buildActivity(SwitchAccountActivity.class).setup().get();
        // Idles so the list is filled from storage before its rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        return accounts;
    }

    /**
     * Reads the user-name text of every laid-out row, in display order.
     */
    private static List<String> rows(SwitchAccountActivity accounts) {
        RecyclerView list = accounts.findViewById(R.id.mRecyclerView);
        List<String> phones = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            phones.add(((TextView) list.getChildAt(i).findViewById(R.id.tvUserName)).getText().toString());
        }
        return phones;
    }

    private SwitchAccountActivity tapAccount(int row) {
        // A fresh screen is opened for every tap, so row order reflects the stored list after the
        // previous switch.
        SwitchAccountActivity accounts = openAccounts();
        ((RecyclerView) accounts.findViewById(R.id.mRecyclerView)).getChildAt(row).performClick();
        return accounts;
    }

    private void assertNowSignedInAs(Activity screen, String uid) throws Exception {
        // Switching is asynchronous, so the test first waits for the stored UserId. Only then are
        // the MainActivity start and the session user checked.
        assertTrue(AppLauncher.idleUntil(() -> uid.equals(SpUtils.getDefault().getString("UserId")), 5000));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue("the next start would ask to log in", UserSessionStore.getInstance().isLoggedIn());
        assertEquals(uid, UserSessionStore.getInstance().getUserInfo().getUserId());
    }

    @Test
    public void addAnAccountThenSwitchBetweenTheStoredAccounts() throws Exception {
        JsonObject second = new JsonObject();
        second.addProperty("uid", "1002");
        second.addProperty("telphone", "13800000002");
        // The stub keeps passwords in CryptoUtil.encrypt form, so the seeded second account can
        // log in with the plain password.
        second.addProperty("password", CryptoUtil.encrypt("xyz789"));
        server.table("accounts").add(second);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.etPassword)).setText("abc123");
        ((CheckBox) login.findViewById(R.id.cbAgreement)).setChecked(true);
        login.findViewById(R.id.btnLogin).performClick();
        assertTrue(AppLauncher.idleUntil(() -> UserSessionStore.getInstance().isLoggedIn(), 5000));
        shadowOf(login).clearNextStartedActivities();

        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The switch screen is built from the intent that settings started, as is the add-user
        // screen below.
        setting.findViewById(R.id.tvChangeUser).performClick();
        SwitchAccountActivity accounts = Robolectric.buildActivity(SwitchAccountActivity.class,
                shadowOf(setting).getNextStartedActivity()).setup().get();
        accounts.findViewById(R.id.addAccount).performClick();
        AddUserActivity add = Robolectric.buildActivity(AddUserActivity.class,
                shadowOf(accounts).getNextStartedActivity()).setup().get();
        // An empty phone is refused with a toast, and the loading dialog is closed again.
        add.findViewById(R.id.tvCode).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("账号不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse("the loading dialog stays open", ShadowDialog.getLatestDialog().isShowing());
        ((EditText) add.findViewById(R.id.etPhone)).setText("13800000002");
        add.findViewById(R.id.tvCode).performClick();
        assertTrue(AppLauncher.idleUntil(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        EditText code = add.findViewById(R.id.etCode);
        assertTrue("the countdown blocks the code field", code.isEnabled());
        // The code is read from the stub's codes table after the success toast.
        code.setText(server.find("codes", "telphone", "13800000002").get("code").getAsString());
        ((EditText) add.findViewById(R.id.etPassword)).setText("xyz789");
        add.findViewById(R.id.tvLogin).performClick();
        assertNowSignedInAs(add, "1002");

        // After both logins, the list holds 1001 at row 0 and 1002 at row 1, in user-id order.
        assertNowSignedInAs(tapAccount(0), "1001");
        assertNowSignedInAs(tapAccount(1), "1002");
    }

    @Test
    public void listHoldsTheStoredAccountsAndTheCurrentUserOncePerUserIdSortedByIt() {
        // The two 1003 strings differ only by nickName, so the HashSet keeps both of them.
        SpUtils.get("User").putStringSet("UserList", new HashSet<>(Arrays.asList(
                "{\"userId\":\"1003\",\"phoneNumber\":\"13800000003\"}",
                "{\"userId\":\"1001\",\"phoneNumber\":\"13800000001\"}",
                "{\"userId\":\"1003\",\"phoneNumber\":\"13800000003\",\"nickName\":\"老王\"}")));
        // The current user 1002 is not in the stored set, yet it still appears in the list.
        UserInfo.getInstance().setUserId("1002");
        UserInfo.getInstance().setPhoneNumber("13800000002");

        SwitchAccountActivity accounts = openAccounts();

        // Sorted by user id, the two 1003 entries collapse into one row.
        assertEquals(Arrays.asList("13800000001", "13800000002", "13800000003"), rows(accounts));
        // The stored set still has three entries, so removing duplicates and adding the current
        // user affect only the displayed list.
        assertEquals(3, SpUtils.get("User").getStringSet("UserList").size());
    }
}
