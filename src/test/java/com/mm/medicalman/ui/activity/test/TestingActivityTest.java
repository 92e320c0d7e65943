/*
 * Exercises TestingActivity against a seeded seven-cell paper (question 13's three children take
 * one answer-card cell each) and a BackendStub. Each test starts the screen through its intent
 * extras, taps radio buttons found by walking the question view, moves by next, OK or the answer
 * card, then submits. It checks the per-cell judgement, the score, the wrong tids sent to
 * topic/scores or topic/correct, and the follow-on EndTestActivity. The helpers run the main
 * looper after each click, so the screen's posted updates are visible to the next assertion.
 */
package com.mm.medicalman.ui.activity.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mm.medicalman.AppLauncher;
import com.mm.medicalman.R;
import com.mm.medicalman.api.local.UserSessionStore;
import com.mm.medicalman.entity.TestEntity;
import com.mm.medicalman.entity.UserInfo;
import com.mm.medicalman.stubserver.BackendStub;
import com.mm.medicalman.ui.activity.endtest.EndTestActivity;
import com.mm.medicalman.ui.activity.mymistake.MyMistakeActivity;
import com.mm.medicalman.ui.adapter.TestAnswerAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TestingActivityTest {
    private BackendStub server;

    /**
     * User 1001 is signed in before each test because the paper, scoring and wrong-question rows
     * are tied to that uid.
     */
    @Before
    public void setUp() throws Exception {
        AppLauncher.resetAppState();
        server = BackendStub.startForApp();
        UserInfo.getInstance().setUserId("1001");
        UserSessionStore.getInstance().setLoggedIn(true);
    }

    /**
     * As ExaminationActivity starts a paid bank's first subject; its questions: 11 single (B), 12 multiple
     * (A,C), 13 a shared stem of 131 single (A), 132 multiple (B,D), 133 single (C), 14 single (D), 15 single.
     */
    private static TestingActivity start(int minutes) throws Exception {
        // The time extra is an int in minutes, while id and index are Strings;
        // theTimerSubmitsAtZeroWithoutAsking passes 0 to hit the countdown's end at once.
        Intent intent = new Intent().putExtra("id", "1").putExtra("title", "护理模拟考试一").putExtra("time", minutes)
                .putExtra("index", "1").putExtra("typeName", "基础护理");
        TestingActivity activity = Robolectric.buildActivity(TestingActivity.class, intent).setup().get();
        TextView page = activity.findViewById(R.id.tvPage);
        // The page label reads 1/7 only after the questions have loaded, so it serves as the ready
        // signal for every test.
        assertTrue(AppLauncher.idleUntil(() -> "1/7".equals(page.getText().toString()), 5000));
        return activity;
    }

    /**
     * Idling the main looper after the click lets handlers posted by the click run before the
     * caller asserts.
     */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Collects radio buttons depth-first in child order, so option index 0 is the first button on
     * screen (A), 1 is B, and so on.
     */
    private static void options(View root, List<RadioButton> out) {
        if (root instanceof RadioButton) {
            out.add((RadioButton) root);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                options(((ViewGroup) root).getChildAt(i), out);
            }
        }
    }

    /** Taps options by index, in the order given, in the shown question or in one child (by its tid). */
    private static void choose(TestingActivity activity, int childTid, int... indexes) {
        for (int index : indexes) {
            // The question view and its buttons are looked up again for each tap, so every index
            // refers to the views present after the previous click.
            View question = activity.findViewById(R.id.mLinearLayout);
            List<RadioButton> buttons = new ArrayList<>();
            // A childTid of 0 means the whole shown question; otherwise the child's view is found
            // by an id equal to its tid, such as 132.
            options(childTid == 0 ? question : question.findViewById(childTid), buttons);
            click(buttons.get(index));
        }
    }

    private static TestEntity cell(TestingActivity activity, int position) {
        // Answer-card cells map to positions 0 to 6 in the order 11, 12, 131, 132, 133, 14, 15.
        return ((TestAnswerAdapter) ((RecyclerView) activity.findViewById(R.id.mRecyclerView)).getAdapter()).getItem(position);
    }

    private static String page(TestingActivity activity) {
        return ((TextView) activity.findViewById(R.id.tvPage)).getText().toString();
    }

    private static void submit(TestingActivity activity) {
        // Commit opens a confirmation dialog; its positive button is what actually sends the
        // paper.
        click(activity.findViewById(R.id.tvCommit));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void answersAreJudgedScoredAndTheWrongOnesSent() throws Exception {
        TestingActivity activity = start(90);
        // Index 1 is B, which is the key for 11, so cell 0 is both done and right.
        choose(activity, 0, 1);
        assertTrue(cell(activity, 0).isDone() && cell(activity, 0).isRight());
        click(activity.findViewById(R.id.tvNext));
        // the key A,C chosen as C then A
        choose(activity, 0, 2, 0);
        click(activity.findViewById(R.id.tvNext));
        assertEquals("3/7", page(activity));
        // Question 131 gets C against key A, and 133 gets A against key C, so cells 2 and 4 are
        // wrong; 132 gets D then B, which matches B,D in any order.
        choose(activity, 131, 2);
        choose(activity, 132, 3, 1);
        click(activity.findViewById(R.id.tvOK));
        choose(activity, 133, 0);
        assertTrue(cell(activity, 1).isRight() && cell(activity, 3).isRight());
        assertTrue(cell(activity, 2).isDone() && !cell(activity, 2).isRight() && !cell(activity, 4).isRight());
        // after the stem's three cells, question 14 is card cell 6
        click(activity.findViewById(R.id.tvNext));
        assertEquals("6/7", page(activity));
        choose(activity, 0, 0);
        assertTrue(cell(activity, 5).isDone() && !cell(activity, 5).isRight());
        assertFalse(cell(activity, 4).isRight() || cell(activity, 6).isDone());
        // Tapping the page label shows the answer card; the RecyclerView is measured and laid out
        // by hand because view holders exist only after layout.
        click(activity.findViewById(R.id.tvPage));
        RecyclerView card = activity.findViewById(R.id.mRecyclerView);
        card.measure(0, 0);
        card.layout(0, 0, 1000, 1000);
        click(card.findViewHolderForAdapterPosition(6).itemView);
        assertEquals("7/7", page(activity));
        // the chosen cell tapped again stays marked
        click(card.findViewHolderForAdapterPosition(6).itemView);
        assertTrue(cell(activity, 6).isSelect());

        // question 15 is left unanswered
        submit(activity);
        Intent end = AppLauncher.awaitNextActivity(activity, 5000);
        assertEquals(EndTestActivity.class.getName(), end.getComponent().getClassName());
        assertEquals("3", end.getStringExtra("score"));
        BackendStub.Request sent = server.requestsTo("topic/scores").get(0);
        assertEquals("3", sent.get("scores"));
        assertEquals("1", sent.get("subject"));
        assertEquals(new HashSet<>(Arrays.asList("131", "133", "13", "14")), new HashSet<>(sent.getAll("tid[]")));
        assertEquals(4, sent.getAll("tid[]").size());
        JsonArray records = server.table("records");
        assertEquals("3", records.get(records.size() - 1).getAsJsonObject().get("scores").getAsString());
        assertTrue(activity.isFinishing());
        // the result counts the seed's earlier 86 in the same bank and subject
        EndTestActivity result = Robolectric.buildActivity(EndTestActivity.class, end).setup().get();
        TextView highest = result.findViewById(R.id.tvHighestScoreHistory);
        assertTrue(AppLauncher.idleUntil(() -> "86分".equals(highest.getText().toString()), 5000));
        assertEquals("3分", ((TextView) result.findViewById(R.id.tvLowestScoreHistory)).getText().toString());
    }

    @Test
    public void aRefusedSubmitIsJudgedAfreshWhenSentAgain() throws Exception {
        TestingActivity activity = start(90);
        choose(activity, 0, 1);
        click(activity.findViewById(R.id.tvNext));
        choose(activity, 0, 0);
        // find returns the seeded order row, and changing its status alters what the stub answers
        // next, so a submit can be refused and later accepted.
        JsonObject order = server.find("bankOrders", "kid", "1");
        order.addProperty("status", "0");
        submit(activity);
        assertTrue(AppLauncher.idleUntil(() -> "您还没有该题库的权限".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertFalse(activity.isFinishing());

        order.addProperty("status", "1");
        submit(activity);
        assertTrue(AppLauncher.idleUntil(activity::isFinishing, 5000));
        // The refused submit still reached the stub, so the accepted one is request 1. Its score
        // of 1 (only 11 right) and its sole wrong tid 12 (A without C) show the paper was judged
        // again, not carried over.
        BackendStub.Request again = server.requestsTo("topic/scores").get(1);
        assertEquals("1", again.get("scores"));
        assertEquals(Arrays.asList("12"), again.getAll("tid[]"));
    }

    @Test
    public void wrongModeSendsTheQuestionsNowRightAndCloses() throws Exception {
        // as MyMistakeActivity starts it; the seed's wrong questions of bank 1: 12 (A,C) and the stem 13's child 132 (B,D)
        Intent intent = new Intent().putExtra("class", MyMistakeActivity.class.getName()).putExtra("id", "1")
                .putExtra("index", "1").putExtra("type", (String) null);
        TestingActivity activity = Robolectric.buildActivity(TestingActivity.class, intent).setup().get();
        assertTrue(AppLauncher.idleUntil(() -> "1/2".equals(page(activity)), 5000));
        // Wrong mode hides the commit button, so answers go out only when the back-key dialog is
        // confirmed.
        assertEquals(View.GONE, activity.findViewById(R.id.tvCommit).getVisibility());
        choose(activity, 0, 2, 0);
        click(activity.findViewById(R.id.tvNext));
        choose(activity, 132, 1);
        click(activity.findViewById(R.id.tvOK));

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppLauncher.idleUntil(activity::isFinishing, 5000));
        // Only 12 is now right (C then A matches A,C), so only it is reported as corrected and
        // removed, while 132, answered B without D, stays in bankWrong for user 1001.
        assertEquals(Arrays.asList("12"), server.requestsTo("topic/correct").get(0).getAll("tid[]"));
        assertNull(server.find("bankWrong", "tid", "12"));
        assertEquals("1001", server.find("bankWrong", "tid", "132").get("uid").getAsString());
    }

    @Test
    public void theTimerSubmitsAtZeroWithoutAsking() throws Exception {
        // A time of 0 sends the paper as soon as the screen starts, with no confirmation dialog
        // and nothing answered, so the score is 0 and the clock reads all zeros.
        TestingActivity activity = Robolectric.buildActivity(TestingActivity.class, new Intent().putExtra("id", "1")
                .putExtra("title", "护理模拟考试一").putExtra("time", 0).putExtra("index", "1")).setup().get();
        Intent end = AppLauncher.awaitNextActivity(activity, 5000);
        assertEquals(EndTestActivity.class.getName(), end.getComponent().getClassName());
        assertEquals("00:00:00", ((TextView) activity.findViewById(R.id.tvTime)).getText().toString());
        assertEquals("0", server.requestsTo("topic/scores").get(0).get("scores"));
    }
}
