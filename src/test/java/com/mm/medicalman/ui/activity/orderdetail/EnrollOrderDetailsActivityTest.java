/*
 * Robolectric tests drive EnrollOrderDetailsActivity against a BackendStub and cover how it shows
 * enrolment 12 under review, approved, paid and rejected, and how it behaves when it is destroyed
 * before a reply arrives. Each test edits the live enrolment row in the stub ("status", "ispay",
 * "reason"), so the next person/examDetail reply carries the new state. open() waits out the load
 * the screen makes when created and then the load it makes when resumed. Tests that change state
 * afterwards use pause() and resume() on the kept controller to trigger another load. badge()
 * tells the states apart by which mipmap the isPay image was created from.
 */
package com.mm.medicalman.ui.activity.orderdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mm.medicalman.AppLauncher;
import com.mm.medicalman.R;
import com.mm.medicalman.entity.EnrollInfoEntity;
import com.mm.medicalman.entity.UserInfo;
import com.mm.medicalman.stubserver.BackendStub;
import com.mm.medicalman.ui.activity.pay.PayOrderActivity;
import com.mm.medicalman.ui.activity.userinfo.SetUserInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The enrolment's review and payment state as the detail screen shows it (seed: exam 12, under review). */
@RunWith(RobolectricTestRunner.class)
public class EnrollOrderDetailsActivityTest {
    private BackendStub server;
    /**
     * The stub's own row, not a copy: properties added to it are what the screen's next examDetail
     * request returns.
     */
    private JsonObject enrolment;
    /**
     * Kept so a test can pause and resume the same activity to make it load the enrolment again.
     */
    private ActivityController<EnrollOrderDetailsActivity> controller;

    @Before
    public void setUp() throws Exception {
        // Reset before the stub starts, so user and session state from an earlier test cannot
        // reach this one.
        AppLauncher.resetAppState();
        server = BackendStub.startForApp();
        // This uid is the one the rejection test expects on the exam/userApplyInfo request.
        UserInfo.getInstance().setUserId("1001");
        enrolment = server.find("enrolments", "eid", "12");
    }

    /**
     * Opens the screen as MyEnrollActivity does and waits until it shows the enrolment. It loads it when
     * created and again when resumed; each reply is awaited alone, so that none comes after a later one.
     */
    private EnrollOrderDetailsActivity open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EnrollOrderDetailsActivity.class);
        intent.putExtra("id", "12");
        controller = Robolectric.buildActivity(EnrollOrderDetailsActivity.class, intent).create();
        EnrollOrderDetailsActivity activity = controller.get();
        TextView title = activity.findViewById(R.id.tvTitleName);
        // The first wait, up to 5000 ms, covers the load made in onCreate.
        assertTrue(AppLauncher.idleUntil(() -> title.getText().length() > 0, 5000));
        // Clearing the title makes the next wait pass only once the resume-time reply has filled
        // it again, so no reply can arrive after the test has moved on.
        title.setText("");
        // postCreate(null) means there is no saved state, as on a first launch.
        controller.start().postCreate(null).resume().visible();
        assertTrue(AppLauncher.idleUntil(() -> title.getText().length() > 0, 5000));
        return activity;
    }

    private static int badge(EnrollOrderDetailsActivity activity) {
        // getCreatedFromResId gives the resource id the drawable was inflated from, which is
        // compared against R.mipmap ids.
        return shadowOf(((ImageView) activity.findViewById(R.id.isPay)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsTheEnrolmentUnderReview() throws Exception {
        EnrollOrderDetailsActivity activity = open();
        // Index 0 is the load made on create, and it must ask for the eid passed in the "id"
        // extra.
        assertEquals("12", server.requestsTo("person/examDetail").get(0).get("eid"));
        assertEquals("2026年药学专业技术资格考试", ((TextView) activity.findViewById(R.id.tvTitleName)).getText().toString());
        assertEquals("120", ((TextView) activity.findViewById(R.id.tvOrderTotalPrice)).getText().toString());
        assertEquals("王芳", ((TextView) activity.findViewById(R.id.tvUserName)).getText().toString());
        assertEquals("13800000001", ((TextView) activity.findViewById(R.id.tvPhoneNumber)).getText().toString());
        // Under review: the pending badge is shown, and both the reason row and the update button
        // stay hidden.
        assertEquals(R.mipmap.ic_pending_review, badge(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.llReason).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tvUpdateData).getVisibility());
    }

    @Test
    public void approvedAsksForPaymentUntilPaid() throws Exception {
        // the review approves it
        enrolment.addProperty("status", "1");
        EnrollOrderDetailsActivity approved = open();
        assertEquals(R.mipmap.ic_go_pay, badge(approved));
        approved.findViewById(R.id.isPay).performClick();
        Intent pay = shadowOf(approved).getNextStartedActivity();
        assertEquals(PayOrderActivity.class.getName(), pay.getComponent().getClassName());
        // Type 2 is the exam launch of PayOrderActivity, matching
        // approvedExamByWechatIsMarkedPaid.
        assertEquals(2, pay.getIntExtra("type", -1));
        assertEquals("12", pay.getStringExtra("eid"));
        assertEquals("120", pay.getStringExtra("price"));

        // back from paying, the screen shows the enrolment again, and the badge no longer leads to payment
        enrolment.addProperty("ispay", "1");
        // Pausing and resuming fires the resume-time load, which now reads ispay "1".
        controller.pause().resume();
        // The title does not change between loads, so the badge itself is polled.
        assertTrue(AppLauncher.idleUntil(() -> badge(approved) == R.mipmap.ic_enroll_success, 5000));
        approved.findViewById(R.id.isPay).performClick();
        // Null means the tap on a paid badge started no activity.
        assertNull(shadowOf(approved).getNextStartedActivity());
    }

    @Test
    public void rejectedShowsTheReasonAndReopensTheForm() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        enrolment.addProperty("status", "2");
        enrolment.addProperty("reason", "免冠照不清晰");
        EnrollOrderDetailsActivity activity = open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llReason).getVisibility());
        // The reason is shown after a fixed label and three spaces.
        assertEquals("审核不通过原因:   免冠照不清晰", ((TextView) activity.findViewById(R.id.tvReason)).getText().toString());
        // While the enrolment is rejected the pay badge is GONE, not just swapped.
        assertEquals(View.GONE, activity.findViewById(R.id.isPay).getVisibility());

        activity.findViewById(R.id.tvUpdateData).performClick();
        // The start waits for the exam/userApplyInfo reply, so it is awaited rather than read at
        // once.
        Intent next = AppLauncher.awaitNextActivity(activity, 5000);
        assertEquals("1001", server.requestsTo("exam/userApplyInfo").get(0).get("uid"));
        assertEquals(SetUserInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("update", next.getStringExtra("type"));
        // The fetched application data travels as a serialized EnrollInfoEntity under "data", with
        // "type" set to "update".
        assertTrue(next.getSerializableExtra("data") instanceof EnrollInfoEntity);

        // back with the data sent again, the enrolment is under review once more
        enrolment.addProperty("status", "0");
        controller.pause().resume();
        // isPay was GONE while rejected, so becoming VISIBLE marks the reload under status "0".
        assertTrue(AppLauncher.idleUntil(() -> activity.findViewById(R.id.isPay).getVisibility() == View.VISIBLE, 5000));
        assertEquals(R.mipmap.ic_pending_review, badge(activity));
    }

    @Test
    public void leavingBeforeTheEnrolmentArrivesKeepsTheAppRunning() throws Exception {
        // A one-element array, so the handler lambda can record what it catches.
        Throwable[] crash = new Throwable[1];
        // Robolectric runs main-looper callbacks on the test thread, so a late reply that throws
        // reaches this handler instead of ending the test elsewhere.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        try {
            // the stand-in answers neither load until the screen is gone
            synchronized (server) {
                Intent intent = new Intent(RuntimeEnvironment.getApplication(), EnrollOrderDetailsActivity.class);
                // setup() runs create, start and resume, so both loads are sent before destroy,
                // while the synchronized block holds the replies back.
                Robolectric.buildActivity(EnrollOrderDetailsActivity.class, intent.putExtra("id", "12")).setup().pause().stop().destroy();
            }
            // Two requests, from the create and resume loads, both answered only after the
            // activity is destroyed.
            assertTrue(AppLauncher.idleUntil(() -> server.requestsTo("person/examDetail").size() == 2, 5000));
            // The result is ignored: this only gives a late crash up to 1000 ms to appear.
            AppLauncher.idleUntil(() -> crash[0] != null, 1000);
            assertNull(crash[0]);
        } finally {
            // Restored so the handler does not outlive this test.
            Thread.currentThread().setUncaughtExceptionHandler(null);
        }
    }
}
