/*
 * Checks the live code screen's two join buttons when it is opened with no extras. The test fills
 * the teacher and student code fields, clicks the student button and then the teacher button, and
 * counts toasts after each click. It ends by checking that no screen was started and the backend
 * stub got no request.
 */
package com.mm.medicalman.ui.activity.livecode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.mm.medicalman.AppLauncher;
import com.mm.medicalman.R;
import com.mm.medicalman.api.local.UserSessionStore;
import com.mm.medicalman.entity.UserInfo;
import com.mm.medicalman.stubserver.BackendStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LiveCodeActivityTest {

    private BackendStub server;

    @Before
    public void setUp() throws Exception {
        // App state is reset before the stub starts, so no session or toast from an earlier test
        // leaks in; the user id and logged-in flag are then set as if a login had already
        // happened.
        AppLauncher.resetAppState();
        server = BackendStub.startForApp();
        UserInfo.getInstance().setUserId("1001");
        UserSessionStore.getInstance().setLoggedIn(true);
    }

    @Test
    public void eachLoginAsksForItsOwnCodeAndABlankCodeIsRefused() {
        // A live list row starts the screen with no extras.
        LiveCodeActivity activity = Robolectric.buildActivity(LiveCodeActivity.class).setup().get();
        EditText teacherCode = activity.findViewById(R.id.join_Code);
        EditText studentCode = activity.findViewById(R.id.join_Code_stu);

        teacherCode.setText("A1024");
        // A code made only of spaces must count as blank, so the student click below is refused
        // like an empty one.
        studentCode.setText("   ");
        activity.findViewById(R.id.btnLoginStu).performClick();
        // The click's effects are posted to the main looper; idling runs them so the toast exists
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入参加码", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());

        studentCode.setText("S2048");
        teacherCode.setText("");
        activity.findViewById(R.id.btnLoginStu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The count stays at 1, so this student click adds no toast: with the student field
        // filled, the empty teacher field does not trigger the student button's refusal.
        assertEquals(1, ShadowToast.shownToastCount());

        activity.findViewById(R.id.btnLogin).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The teacher button checks its own, now empty, field, which raises the count from 1 to 2.
        assertEquals(2, ShadowToast.shownToastCount());
        // nothing is joined: the screen stays, and no request is made
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The stub records each call it receives, so an empty list shows that neither button
        // reached the network.
        assertEquals(0, server.requests.size());
    }
}
