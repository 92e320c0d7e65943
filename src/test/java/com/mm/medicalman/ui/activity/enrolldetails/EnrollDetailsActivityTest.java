/*
 * Checks the enrolment details screen for user 1001. It must fetch exam 11 by eid and uid, show
 * its time, fee, period and conditions, and have its enrol button open SetUserInfoActivity with
 * type "enroll" and the exam id. For exam 13, whose period is over, and exam 12, where the user is
 * already enrolled, the button must show a toast and start nothing.
 */
package com.mm.medicalman.ui.activity.enrolldetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.mm.medicalman.AppLauncher;
import com.mm.medicalman.R;
import com.mm.medicalman.entity.UserInfo;
import com.mm.medicalman.stubserver.BackendStub;
import com.mm.medicalman.ui.activity.userinfo.SetUserInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EnrollDetailsActivityTest {
    private BackendStub server;

    @Before
    public void setUp() throws Exception {
        AppLauncher.resetAppState();
        server = BackendStub.startForApp();
        // Only the user id is set; these tests never mark the session as logged in.
        UserInfo.getInstance().setUserId("1001");
    }

    /** Opens the details as EnrollActivity does and waits for them. */
    private EnrollDetailsActivity open(String eid) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EnrollDetailsActivity.class);
        intent.putExtra("enrollId", eid);
        EnrollDetailsActivity activity = Robolectric.buildActivity(EnrollDetailsActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.tvExamName);
        // Waits up to 5000 ms for the exam name to be filled; the tests read the other fields
        // straight after, with no further wait.
        assertTrue(AppLauncher.idleUntil(() -> name.getText().length() > 0, 5000));
        return activity;
    }

    private static void enrol(EnrollDetailsActivity activity) {
        activity.findViewById(R.id.btnPromptlyEnroll).performClick();
        // Idling the main looper lets the work posted by the click run before the test checks
        // toasts or started activities.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheExamAndOpensTheEnrolmentForm() throws Exception {
        EnrollDetailsActivity activity = open("11");
        assertEquals("11", server.requestsTo("exam/examDetail").get(0).get("eid"));
        assertEquals("1001", server.requestsTo("exam/examDetail").get(0).get("uid"));
        assertEquals("2027-04-17", ((TextView) activity.findViewById(R.id.tvExamTime)).getText().toString());
        assertEquals("¥150", ((TextView) activity.findViewById(R.id.tvEnrollCost)).getText().toString());
        // The period joins its start and end dates with a dash, and the fee is prefixed with ¥.
        assertEquals("2026-01-01—2099-12-31", ((TextView) activity.findViewById(R.id.tvEnrollTime)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.tvEnrollClaim)).getText().toString().startsWith("报考条件"));

        enrol(activity);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SetUserInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("enroll", next.getStringExtra("type"));
        // The form receives the exam id under the same "enrollId" key this screen was started
        // with.
        assertEquals("11", next.getStringExtra("enrollId"));
    }

    @Test
    public void enrolsOnlyWhenTheExamAllowsIt() throws Exception {
        // closed: its enrolment period is over
        EnrollDetailsActivity closed = open("13");
        enrol(closed);
        assertEquals("报名已截止", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(closed).getNextStartedActivity());

        // the user has enrolled already
        EnrollDetailsActivity again = open("12");
        enrol(again);
        // Each case opens its own screen, so the toast checked here is the latest one, from this
        // screen's tap.
        assertEquals("您已报名该考试", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(again).getNextStartedActivity());
    }
}
