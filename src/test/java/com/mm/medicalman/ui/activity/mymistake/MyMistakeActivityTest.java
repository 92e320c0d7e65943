/*
 * Exercises the wrong-question picker: the screen fetches the banks in which user 1001 has wrong
 * questions, adds a radio button per bank to llType and one per subject of the shown bank to
 * llExamType, and its confirm button starts TestingActivity once both are chosen. The first test
 * follows the order of the checks: confirming with nothing chosen and with only a bank chosen each
 * gives its own toast, and only with both chosen does topic/wrong get called. The second test
 * gives a second bank wrong questions and an extra subject, to check that the subject buttons are
 * rebuilt for the picked bank.
 */
package com.mm.medicalman.ui.activity.mymistake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.gson.JsonObject;
import com.mm.medicalman.AppLauncher;
import com.mm.medicalman.R;
import com.mm.medicalman.api.local.UserSessionStore;
import com.mm.medicalman.entity.UserInfo;
import com.mm.medicalman.stubserver.BackendStub;
import com.mm.medicalman.ui.activity.test.TestingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyMistakeActivityTest {
    private BackendStub server;

    @Before
    public void setUp() throws Exception {
        AppLauncher.resetAppState();
        server = BackendStub.startForApp();
        UserInfo.getInstance().setUserId("1001");
        UserSessionStore.getInstance().setLoggedIn(true);
    }

    /**
     * Idles the main looper after the click so posted work, such as a toast or a rebuilt set of
     * buttons, has run before the next assertion.
     */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theChosenBanksWrongQuestionsOpenInTheTest() throws Exception {
        // the exam tab and the result screen start it without extras
        MyMistakeActivity activity = Robolectric.buildActivity(MyMistakeActivity.class).setup().get();
        RadioGroup banks = activity.findViewById(R.id.llType);
        RadioGroup subjects = activity.findViewById(R.id.llExamType);
        // only the bank with wrong questions in the seed
        assertTrue(AppLauncher.idleUntil(() -> banks.getChildCount() == 1, 5000));
        assertEquals("护理模拟考试一", ((RadioButton) banks.getChildAt(0)).getText().toString());
        // Subject buttons start at index 1, after one leading button; the first bank has one
        // subject, so llExamType holds 2 children, as the second test also asserts.
        assertEquals("内科护理", ((RadioButton) subjects.getChildAt(1)).getText().toString());

        click(activity.findViewById(R.id.tvDetermine));
        assertEquals("请选择科目", ShadowToast.getTextOfLatestToast());
        click(banks.getChildAt(0));
        click(activity.findViewById(R.id.tvDetermine));
        assertEquals("请选择考试类型", ShadowToast.getTextOfLatestToast());
        click(subjects.getChildAt(0));
        // With both a bank and the leading button of llExamType chosen, confirm requests
        // topic/wrong and then starts the test screen.
        click(activity.findViewById(R.id.tvDetermine));

        // awaitNextActivity polls for up to 5000 ms because the start follows the topic/wrong
        // answer rather than the click itself.
        Intent test = AppLauncher.awaitNextActivity(activity, 5000);
        assertEquals(TestingActivity.class.getName(), test.getComponent().getClassName());
        assertEquals(MyMistakeActivity.class.getName(), test.getStringExtra("class"));
        assertEquals("1", test.getStringExtra("id"));
        assertEquals("1", test.getStringExtra("index"));
        // Bank kid 1, the one picked, is sent as kid in topic/wrong and as the id extra above.
        assertEquals("1", server.requestsTo("topic/wrong").get(0).get("kid"));
    }

    @Test
    public void aBankWithMoreSubjectsThanTheFirstGetsAButtonForEach() throws Exception {
        // The extra subject goes into the stub's record for bank 2 before the activity is built,
        // so the fetched bank already carries it.
        server.find("banks", "kid", "2").getAsJsonArray("subject").add("药事管理");
        JsonObject wrong = new JsonObject();
        wrong.addProperty("uid", "1001");
        wrong.addProperty("kid", "2");
        wrong.addProperty("subject", "1");
        wrong.addProperty("tid", "21");
        // Without a bankWrong row for user 1001 in bank 2, that bank would not be listed, as the
        // first test's single button shows.
        server.table("bankWrong").add(wrong);
        MyMistakeActivity activity = Robolectric.buildActivity(MyMistakeActivity.class).setup().get();
        RadioGroup banks = activity.findViewById(R.id.llType);
        RadioGroup subjects = activity.findViewById(R.id.llExamType);
        assertTrue(AppLauncher.idleUntil(() -> banks.getChildCount() == 2, 5000));
        assertEquals(2, subjects.getChildCount());

        // Picking bank 2 rebuilds the subject buttons: the leading button plus its two subjects
        // gives 3, and the added subject comes last.
        click(banks.getChildAt(1));
        assertEquals(3, subjects.getChildCount());
        assertEquals("药剂学", ((RadioButton) subjects.getChildAt(1)).getText().toString());
        assertEquals("药事管理", ((RadioButton) subjects.getChildAt(2)).getText().toString());
    }
}
