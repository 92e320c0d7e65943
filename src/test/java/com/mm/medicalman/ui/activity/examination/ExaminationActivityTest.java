/*
 * Drives ExaminationActivity against the backend stub for two question banks. open() builds the
 * screen with a bank kid and waits until the detail has been fetched twice, the minutes label is
 * filled and the latest dialog is hidden. Each test then picks a subject from the popup and
 * presses the action button. For the paid bank this starts TestingActivity and finishes the
 * screen. For the unpaid bank it first asks to buy and starts PayQuestionActivity while the screen
 * stays open. Order rows are edited in the stub's bankOrders table and only take effect after
 * resume(), because the screen learns of them only from a fresh detail request.
 */
package com.mm.medicalman.ui.activity.examination;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mm.medicalman.AppLauncher;
import com.mm.medicalman.R;
import com.mm.medicalman.api.local.UserSessionStore;
import com.mm.medicalman.entity.UserInfo;
import com.mm.medicalman.stubserver.BackendStub;
import com.mm.medicalman.ui.activity.payquestion.PayQuestionActivity;
import com.mm.medicalman.ui.activity.test.TestingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ExaminationActivityTest {
    /**
     * Started fresh for each test; the tests read the requests it recorded and edit its tables
     * between steps.
     */
    private BackendStub server;

    @Before
    public void setUp() throws Exception {
        AppLauncher.resetAppState();
        server = BackendStub.startForApp();
        // User 1001 is set before any screen opens, so open() can check that the first detail
        // request carries uid 1001.
        UserInfo.getInstance().setUserId("1001");
        UserSessionStore.getInstance().setLoggedIn(true);
    }

    /** The mock exam list opens the screen with the bank's kid as "id". */
    private ActivityController<ExaminationActivity> open(String kid, String minutes) throws Exception {
        // setup() runs create, start and resume, so the detail is requested twice before the wait
        // below can succeed. The wait reads the latest dialog, so a dialog must have been shown by
        // then. Example: open("1", "90") waits for "90" followed by the minute suffix in tvDate.
        ActivityController<ExaminationActivity> controller = Robolectric.buildActivity(ExaminationActivity.class,
                new Intent().putExtra("id", kid)).setup();
        TextView date = controller.get().findViewById(R.id.tvDate);
        // asked in getData and again in onResume
        assertTrue(AppLauncher.idleUntil(() -> (minutes + "分钟").equals(date.getText().toString())
                && server.requestsTo("topic/topicDetail").size() == 2 && !ShadowDialog.getLatestDialog().isShowing(), 5000));
        // Request 0 is the one sent while the screen was created.
        assertEquals("1001", server.requestsTo("topic/topicDetail").get(0).get("uid"));
        return controller;
    }

    /** Back on the screen: onResume asks for the detail again; waits until its reply is shown. */
    private void resume(ActivityController<ExaminationActivity> controller) throws Exception {
        // The count is taken first, so the wait only succeeds on a request made by this resume and
        // not on one recorded earlier.
        int before = server.requestsTo("topic/topicDetail").size();
        // Pausing first makes the resume a real return to the screen, so onResume runs and asks
        // for the detail again.
        controller.pause().resume();
        assertTrue(AppLauncher.idleUntil(() -> server.requestsTo("topic/topicDetail").size() > before
                && !ShadowDialog.getLatestDialog().isShowing(), 5000));
    }

    /**
     * Idling the main looper lets work posted by the click run before the next assertion reads the
     * screen.
     */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void paidBankStartsTheTestOfTheChosenSubject() throws Exception {
        // Bank 1 is paid; its detail gives 90 minutes, and the full-mark and pass-score labels are
        // checked next.
        ExaminationActivity activity = open("1", "90").get();
        assertEquals("100分", ((TextView) activity.findViewById(R.id.tvFullMarks)).getText().toString());
        assertEquals("60分", ((TextView) activity.findViewById(R.id.tvPassScore)).getText().toString());
        TextView subject = activity.findViewById(R.id.tvBtn);
        assertEquals("基础护理", subject.getText().toString());

        // The subject label opens the popup of the bank's subjects.
        click(subject);
        assertTrue(activity.popupWindow.isShowing());
        // checked at once: a late reply of the two first detail requests would set the label back to the first subject
        activity.popupWindow.getContentView().findViewById(1).performClick();
        // Option view id 1 is the second subject; the test below expects it to be sent as index
        // "2", so the index extra counts from 1.
        assertEquals("内科护理", subject.getText().toString());
        // The test holds on to the label value from the popup, so the test's extras carry the
        // chosen subject and not the first one.
        click(activity.findViewById(R.id.tvAction));

        Intent test = shadowOf(activity).getNextStartedActivity();
        assertEquals(TestingActivity.class.getName(), test.getComponent().getClassName());
        assertEquals("1", test.getStringExtra("id"));
        assertEquals("护理模拟考试一", test.getStringExtra("title"));
        // The time extra is an int taken from the 90 minutes of the detail, not the text of the
        // label.
        assertEquals(90, test.getIntExtra("time", -1));
        assertEquals("2", test.getStringExtra("index"));
        assertEquals("内科护理", test.getStringExtra("typeName"));
        // A paid bank finishes this screen once the test is started.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unpaidBankOffersThePurchaseUntilItsOrderIsPaid() throws Exception {
        // Bank 2 is opened before any order exists for it.
        ActivityController<ExaminationActivity> controller = open("2", "60");
        ExaminationActivity activity = controller.get();
        // an order made but not paid leaves the bank closed
        JsonObject order = new JsonObject();
        order.addProperty("uid", "1001");
        order.addProperty("kid", "2");
        order.addProperty("status", "0");
        // The row is added after open(), so the screen only sees it through the detail request
        // made by the resume below.
        server.table("bankOrders").add(order);
        resume(controller);

        // With the order still unpaid, the action button shows a confirmation dialog instead of
        // starting the test.
        click(activity.findViewById(R.id.tvAction));
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您还没有该模拟考试的权限，是否确定要购买？", shadowOf(ask).getMessage().toString());
        // Idling after the positive button lets the start of the purchase screen be recorded
        // before it is read.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayQuestionActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("2", pay.getStringExtra("id"));
        assertEquals("药学模拟考试购买", pay.getStringExtra("title"));
        // The screen is not finished, so the user comes back to it when the purchase ends.
        assertFalse(activity.isFinishing());

        // the second subject was picked before the purchase
        TextView subject = activity.findViewById(R.id.tvBtn);
        click(subject);
        // As in the paid test, view id 1 picks the second subject.
        activity.popupWindow.getContentView().findViewById(1).performClick();
        assertEquals("药剂学", subject.getText().toString());

        // back from the purchase with the order paid: the detail is asked again, showing the first
        // subject, and the test opens with the subject shown
        order.addProperty("status", "1");
        // The detail fetched on this resume resets the label, so the subject picked before the
        // purchase is lost.
        resume(controller);
        assertEquals("药理学", subject.getText().toString());
        click(activity.findViewById(R.id.tvAction));
        assertTrue(activity.isFinishing());
        Intent test = shadowOf(activity).getNextStartedActivity();
        assertEquals(TestingActivity.class.getName(), test.getComponent().getClassName());
        // Index "1" matches the first subject, which is what the label shows after the reset.
        assertEquals("1", test.getStringExtra("index"));
        assertEquals("药理学", test.getStringExtra("typeName"));
    }
}
