/*
 * Checks the results screen shown after an exam submission, with extra scores seeded into the
 * stub's records table. It must show the score and time passed in the intent, plus the highest and
 * lowest history scores for subject 1. It must also report the exam's end as user 1001 and open
 * the mistakes screen from its wrong-questions button.
 */
package com.mm.medicalman.ui.activity.endtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mm.medicalman.AppLauncher;
import com.mm.medicalman.R;
import com.mm.medicalman.api.local.UserSessionStore;
import com.mm.medicalman.entity.UserInfo;
import com.mm.medicalman.stubserver.BackendStub;
import com.mm.medicalman.ui.activity.mymistake.MyMistakeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EndTestActivityTest {
    private BackendStub server;

    @Before
    public void setUp() throws Exception {
        AppLauncher.resetAppState();
        server = BackendStub.startForApp();
        UserInfo.getInstance().setUserId("1001");
        UserSessionStore.getInstance().setLoggedIn(true);
    }

    /**
     * Adds one result row for user 1001 in exam kid 1, with the given subject and score, to the
     * stub's "records" table; kid 1 matches the "kid" extra the screen is started with.
     */
    private void scored(String subject, String scores) {
        JsonObject record = new JsonObject();
        record.addProperty("uid", "1001");
        record.addProperty("examname", "护理模拟考试一");
        record.addProperty("kid", "1");
        record.addProperty("subject", subject);
        record.addProperty("scores", scores);
        server.table("records").add(record);
    }

    @Test
    public void showsTheScoreWithTheSubjectsHighestAndLowest() throws Exception {
        // with the seed's 86 in subject 1
        scored("1", "95");
        scored("1", "2");
        // Subject 1 then holds 86, 95 and 2, so the expected highest is 95 and the lowest is 2;
        // subject 2's 99 would show as highest if subjects were mixed.
        scored("2", "99");
        // as TestingActivity starts it after a submit
        EndTestActivity activity = Robolectric.buildActivity(EndTestActivity.class, new Intent()
                .putExtra("score", "3").putExtra("time", "12").putExtra("index", "1").putExtra("kid", "1")).setup().get();
        TextView highest = activity.findViewById(R.id.tvHighestScoreHistory);
        // History scores come through the stub, so the test waits for the highest one before
        // reading the rest.
        assertTrue(AppLauncher.idleUntil(() -> "95分".equals(highest.getText().toString()), 5000));
        assertEquals("2分", ((TextView) activity.findViewById(R.id.tvLowestScoreHistory)).getText().toString());
        // The score and the time come from the "score" and "time" extras, 3 and 12.
        assertEquals("3分", ((TextView) activity.findViewById(R.id.tvScore)).getText().toString());
        assertEquals("用时：12分钟", ((TextView) activity.findViewById(R.id.tvUseTime)).getText().toString());
        assertEquals("1001", server.requestsTo("topic/examend").get(0).get("uid"));

        activity.findViewById(R.id.tvWrongQuestions).performClick();
        // Idling the main looper lets the work posted by the click run before the started activity
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MyMistakeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
