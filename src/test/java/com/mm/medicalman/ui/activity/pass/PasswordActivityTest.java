/*
 * A single test checks that PasswordActivity, opened with the extras CodeActivity gives it,
 * refuses a too-short password and an all-digit one locally. Each refusal shows its toast, and
 * account/setPass is never called, so the screen stays open.
 */
package com.mm.medicalman.ui.activity.pass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.mm.medicalman.AppLauncher;
import com.mm.medicalman.R;
import com.mm.medicalman.stubserver.BackendStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PasswordActivityTest {
    private BackendStub server;

    @Before
    public void setUp() throws Exception {
        AppLauncher.resetAppState();
        server = BackendStub.startForApp();
    }

    /** A new password must be 6-20 characters mixing letters and digits; others are never sent. */
    /** ButterKnife's click listener ignores clicks until the main looper runs its re-enable task. */
    private static void click(View view) {
        view.performClick();
        // Idling after each tap also lets the second tap in this test through; without it that
        // click would be ignored.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rejectsShortAndAllDigitPasswords() throws Exception {
        // As CodeActivity starts it after account/bind answered 202.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PasswordActivity.class);
        intent.putExtra("phone", "13900000002");
        intent.putExtra("type", "1");
        PasswordActivity pass = Robolectric.buildActivity(PasswordActivity.class, intent).setup().get();
        EditText password = pass.findViewById(R.id.etPassword);

        password.setText("ab12");
        click(pass.findViewById(R.id.tvNext));
        // "ab12" has 4 characters, below the minimum of 6.
        assertEquals("请输入6-20位字母、数字组合", ShadowToast.getTextOfLatestToast());

        password.setText("123456");
        click(pass.findViewById(R.id.tvNext));
        // "123456" passes the length check at 6 characters, but fails the rule that letters and
        // digits be mixed.
        assertEquals("密码不能为全英文或全数字", ShadowToast.getTextOfLatestToast());

        // assertFalse here means 500 ms went by with no setPass request recorded.
        assertFalse(AppLauncher.idleUntil(() -> !server.requestsTo("account/setPass").isEmpty(), 500));
        assertFalse(pass.isFinishing());
    }
}
