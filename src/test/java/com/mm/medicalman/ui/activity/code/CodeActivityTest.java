/*
 * Checks that CodeActivity rejects a typed code that differs from the one it was started with,
 * along with a phone number and a type. It shows the input-error toast, sends no account/bind
 * request within 500 ms and starts no other screen.
 */
package com.mm.medicalman.ui.activity.code;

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
public class CodeActivityTest {
    private BackendStub server;

    @Before
    public void setUp() throws Exception {
        AppLauncher.resetAppState();
        // Each test starts from reset app state with a fresh BackendStub, whose recorded requests
        // the test reads later.
        server = BackendStub.startForApp();
    }

    /** The typed code is checked against the one the server sent before anything is bound. */
    /** ButterKnife's click listener ignores clicks until the main looper runs its re-enable task. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void wrongCodeBindsNothing() throws Exception {
        // As BindPhoneActivity starts it, with the code from account/register_msg.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CodeActivity.class);
        intent.putExtra("phone", "13900000002");
        // The "code" extra is what the typed text is compared with, so typing 654321 against
        // 123456 must fail.
        intent.putExtra("code", "123456");
        intent.putExtra("type", "1");
        CodeActivity code = Robolectric.buildActivity(CodeActivity.class, intent).setup().get();

        ((EditText) code.findViewById(R.id.etCode)).setText("654321");
        click(code.findViewById(R.id.tvNext));

        assertEquals("验证码输入有误", ShadowToast.getTextOfLatestToast());
        // The wait is expected to run out: no account/bind request may appear within 500 ms, so
        // assertFalse turns the time-out into the pass.
        assertFalse(AppLauncher.idleUntil(() -> !server.requestsTo("account/bind").isEmpty(), 500));
        assertEquals(null, shadowOf(code).getNextStartedActivity());
    }
}
