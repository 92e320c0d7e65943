/*
 * Drives the online exam screen through each way it can end. start() builds it with the extras
 * ReadyExaminationActivity sends and returns only once the six questions from topic/paperTopic are
 * shown, and answerEveryKind then answers each kind of question. The tests hand in by the commit
 * dialog, by the 90-minute timer running out, by three refused retries ending in a zipped local
 * save, and by leaving the screen a second time. Each hand-in is checked in the stub's
 * onlineAnswers record for examinee 5001, in the local zip where one is written, and in the
 * ExamSuccessActivity intent, whose type extra is false after the plain commit and true in the two
 * tests that also find a local file.
 */
package com.mm.medicalman.ui.activity.onlineexam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import android.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mm.medicalman.AppLauncher;
import com.mm.medicalman.R;
import com.mm.medicalman.entity.TestEntity;
import com.mm.medicalman.mylibrary.base.BaseRecyclerAdapter;
import com.mm.medicalman.stubserver.BackendStub;
import com.mm.medicalman.ui.activity.examsuccess.ExamSuccessActivity;
import com.mm.medicalman.ui.dialog.TestCommitDialog;
import com.mm.medicalman.ui.dialog.TestSaveDialog;

import net.lingala.zip4j.ZipFile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OnLineTestActivityTest {
    /** What the answers given in {@link #answerEveryKind} are sent as: one {opt, mqid, type} a question. */
    private static final String ANSWERS = "[{\"opt\":\"B\",\"mqid\":7001,\"type\":1},{\"opt\":\"\",\"mqid\":7002,\"type\":1},"
            + "{\"opt\":\"A,C,D\",\"mqid\":7003,\"type\":2},{\"opt\":\"90～139,60～89\",\"mqid\":7004,\"type\":3},"
            + "{\"opt\":\"false\",\"mqid\":7005,\"type\":6},{\"opt\":\"严格遵守无菌操作原则\",\"mqid\":7006,\"type\":7}]";
    private BackendStub server;

    @Before
    public void setUp() throws Exception {
        AppLauncher.resetAppState();
        server = BackendStub.startForApp();
        // Both permissions are granted before any activity starts; the local-save tests read the
        // answer file back from external storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Started as ReadyExaminationActivity.goExam starts it, after examinee 5001 passed the checks. */
    private ActivityController<OnLineTestActivity> start() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OnLineTestActivity.class);
        intent.putExtra("", "5001");
        intent.putExtra("examId", "301");
        intent.putExtra("title", "2026年护士执业资格在线考试");
        // The time extra is in minutes: "90" is shown as 01:30:00, and the timer test hands in
        // once 90 minutes have passed.
        intent.putExtra("time", "90");
        // The same password opens the zip in savedAnswers.
        intent.putExtra("ZIPPassWord", "735281");
        intent.putExtra("notice", "");
        intent.putExtra("url", "rtmp://publish.example/exam/301-5001");
        ActivityController<OnLineTestActivity> controller = Robolectric.buildActivity(OnLineTestActivity.class, intent).setup();
        TextView page = controller.get().findViewById(R.id.tvPage);
        // "1/6" on the page counter means the paper has loaded; each test relies on start
        // returning only after that and fails if it takes longer than 5000 ms.
        assertTrue(AppLauncher.idleUntil(() -> "1/6".equals(page.getText().toString()), 5000));
        return controller;
    }

    /**
     * Depth-first search that collects root and every descendant that is an instance of type and,
     * when text is not null, shows exactly that text. A non-null text casts each match to
     * TextView, so callers looking for other types pass null, as the EditText search does.
     */
    private static List<View> find(View root, Class<?> type, String text) {
        List<View> found = new ArrayList<>();
        if (type.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString()))) {
            found.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) root).getChildAt(i), type, text));
            }
        }
        return found;
    }

    private static void tap(View question, String option) {
        // Clicks the first TextView whose text equals the option; get(0) throws if the shown
        // question has no such option.
        find(question, TextView.class, option).get(0).performClick();
    }

    private static void next(OnLineTestActivity exam) {
        exam.findViewById(R.id.tvNext).performClick();
        // Idling lets the next question be drawn into flExamView before the following tap looks
        // for its options.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles first so queued show calls have run, then returns the first showing dialog of the
     * type, or null; tests poll it inside idleUntil until the dialog appears.
     */
    private static <T extends Dialog> T shown(Class<T> type) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d) && d.isShowing()) {
                return type.cast(d);
            }
        }
        return null;
    }

    /** Single (one answered, one not), multiple, fill-in, true/false and a written answer. */
    private static void answerEveryKind(OnLineTestActivity exam) {
        // The container is looked up once; each tap searches it again by text, so it finds the
        // question currently shown.
        View view = exam.findViewById(R.id.flExamView);
        tap(view, "B. 60～100次");
        next(exam);
        // Two nexts in a row leave question 2 unanswered, which is why its card entry stays false
        // and its opt is empty.
        next(exam);
        tap(view, "C. 呼吸");
        tap(view, "A. 体温");
        tap(view, "D. 血压");
        tap(view, "E. 体重");
        // The second tap on E clears it again, leaving A, C and D chosen.
        tap(view, "E. 体重");
        next(exam);
        // The two blanks are filled in order and are sent joined as 90～139,60～89.
        List<View> blanks = find(view.findViewById(R.id.llFillVacancy), EditText.class, null);
        ((EditText) blanks.get(0)).setText("90～139");
        ((EditText) blanks.get(1)).setText("60～89");
        next(exam);
        tap(view, "错误");
        // This next lands on question 6, the written answer, which is filled in without moving on.
        next(exam);
        ((EditText) view.findViewById(R.id.etInput)).setText("严格遵守无菌操作原则");
    }

    /**
     * Null until the stub has stored a hand-in for examinee 5001, so tests poll it.
     */
    private JsonObject sheet() {
        return server.find("onlineAnswers", "euid", "5001");
    }

    @Test
    public void answersOfEveryKindAreHandedIn() throws Exception {
        OnLineTestActivity exam = start().get();
        assertEquals("01:30:00", ((TextView) exam.findViewById(R.id.tvTime)).getText().toString());
        assertEquals("301", server.requestsTo("topic/paperTopic").get(0).get("paperid"));
        assertEquals("5001", server.requestsTo("topic/paperTopic").get(0).get("euid"));
        assertEquals(1, find(exam.findViewById(R.id.flExamView), TextView.class, "1. 成人正常的脉搏频率为每分钟").size());
        answerEveryKind(exam);
        assertEquals("6/6", ((TextView) exam.findViewById(R.id.tvPage)).getText().toString());
        // The answer card's data holds one TestEntity per question, in question order.
        List<?> card = ((BaseRecyclerAdapter<?, ?>) ((RecyclerView) exam.findViewById(R.id.mRecyclerView)).getAdapter()).getData();
        boolean[] done = new boolean[card.size()];
        for (int i = 0; i < done.length; i++) {
            done[i] = ((TestEntity) card.get(i)).isDone();
        }
        // Only index 1, the skipped question, is not done.
        assertEquals("[true, false, true, true, true, true]", java.util.Arrays.toString(done));
        // Next on the last question stays there, still marked on the card
        next(exam);
        // The sixth entry stays selected after next, showing the exam did not move past the last
        // question.
        assertTrue(((TestEntity) card.get(5)).isSelect());

        exam.findViewById(R.id.tvCommit).performClick();
        // The commit button only opens TestCommitDialog; the hand-in is sent when its confirm is
        // tapped.
        shown(TestCommitDialog.class).findViewById(R.id.tvConfirm).performClick();

        assertTrue(AppLauncher.idleUntil(() -> sheet() != null, 5000));
        // Status values seen in these tests: "1" after committing or running out of time, "2"
        // after leaving twice, and "3" in the file saved after the retries.
        assertEquals("1", sheet().get("status").getAsString());
        assertEquals(JsonParser.parseString(ANSWERS), sheet().get("answers"));
        Intent next = AppLauncher.awaitNextActivity(exam, 5000);
        assertEquals(ExamSuccessActivity.class.getName(), next.getComponent().getClassName());
        // The default passed is true, so only an explicit false extra passes.
        assertFalse(next.getBooleanExtra("type", true));
    }

    @Test
    public void theAnswersAreHandedInWhenTheTimeIsUp() throws Exception {
        OnLineTestActivity exam = start().get();
        tap(exam.findViewById(R.id.flExamView), "B. 60～100次");

        // After 89 of the 90 minutes the timer reads 00:01:00 and nothing has been sent; idling
        // through the last minute triggers the hand-in.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(89));
        assertEquals("00:01:00", ((TextView) exam.findViewById(R.id.tvTime)).getText().toString());
        assertTrue(server.requestsTo("topic/getAnswer").isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));

        assertTrue(AppLauncher.idleUntil(() -> sheet() != null, 5000));
        assertEquals("1", sheet().get("status").getAsString());
        assertEquals("B", sheet().getAsJsonArray("answers").get(0).getAsJsonObject().get("opt").getAsString());
        // All six questions are sent even though only the first was answered.
        assertEquals(6, sheet().getAsJsonArray("answers").size());
    }

    /** The saved file: the answers as JSON, each byte plus one, zipped with the examinee's key. */
    private static JsonObject savedAnswers() throws Exception {
        // Expects exactly one zip in the A_cimtn folder on external storage.
        File[] zips = new File(Environment.getExternalStorageDirectory(), "A_cimtn").listFiles((d, n) -> n.endsWith(".zip"));
        assertEquals(1, zips.length);
        try (ZipFile zip = new ZipFile(zips[0], "735281".toCharArray());
             InputStream in = zip.getInputStream(zip.getFileHeaders().get(0))) {
            byte[] bytes = in.readAllBytes();
            for (int i = 0; i < bytes.length; i++) {
                // Undoes the shift of each byte by one before the text is read as UTF-8; byte
                // arithmetic wraps, so the shift reverses for every value.
                bytes[i] = (byte) (bytes[i] - 1);
            }
            return JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /**
     * userAnswers holds each answer as a JSON string, so each one is parsed back into an object
     * before it is compared with ANSWERS.
     */
    private static JsonArray parsed(JsonObject saved) {
        JsonArray answers = new JsonArray();
        for (com.google.gson.JsonElement e : saved.getAsJsonArray("userAnswers")) {
            answers.add(JsonParser.parseString(e.getAsString()));
        }
        return answers;
    }

    @Test
    public void afterThreeFailedRetriesTheAnswersAreSavedLocally() throws Exception {
        OnLineTestActivity exam = start().get();
        answerEveryKind(exam);
        // With the examinee's record removed from the stub, every hand-in for 5001 fails, which
        // sets off the retry dialogs.
        server.store.getAsJsonArray("onlineExaminees").remove(0);

        exam.findViewById(R.id.tvCommit).performClick();
        shown(TestCommitDialog.class).findViewById(R.id.tvConfirm).performClick();
        // Each failure shows an AlertDialog whose positive button resubmits; the first submit plus
        // three retries makes 4 requests, after which TestSaveDialog appears in its place.
        for (int attempt = 1; attempt <= 3; attempt++) {
            // Copied into a local that never changes so the lambda can capture it.
            int sent = attempt;
            assertTrue(AppLauncher.idleUntil(() -> server.requestsTo("topic/getAnswer").size() == sent && shown(AlertDialog.class) != null, 5000));
            AlertDialog retry = shown(AlertDialog.class);
            assertEquals("重新提交", retry.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
            retry.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        assertTrue(AppLauncher.idleUntil(() -> shown(TestSaveDialog.class) != null, 5000));
        assertEquals(4, server.requestsTo("topic/getAnswer").size());
        // Confirming the save dialog writes the zip and then starts ExamSuccessActivity with type
        // true and the folder path.
        shown(TestSaveDialog.class).findViewById(R.id.tvConfirm).performClick();

        JsonObject saved = savedAnswers();
        assertEquals("301", saved.get("examId").getAsString());
        assertEquals("5001", saved.get("uId").getAsString());
        assertEquals("3", saved.get("status").getAsString());
        assertEquals(JsonParser.parseString(ANSWERS), parsed(saved));
        Intent next = AppLauncher.awaitNextActivity(exam, 5000);
        assertEquals(ExamSuccessActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("type", false));
        assertEquals("保存成功！文件路径为：" + Environment.getExternalStorageDirectory().getAbsolutePath() + "/A_cimtn/",
                next.getStringExtra("path"));
    }

    @Test
    public void leavingTheExamASecondTimeHandsItInAfterTenSeconds() throws Exception {
        ActivityController<OnLineTestActivity> controller = start();
        tap(controller.get().findViewById(R.id.flExamView), "B. 60～100次");
        // The first round trip away and back only counts as a leave; nothing is handed in for it.
        controller.pause().stop().restart().start().resume();
        controller.pause().stop();
        // After the second leave nothing is sent for 9 seconds; the 10th second hands in with
        // status "2", and the same status is also written to the local zip.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertTrue(server.requestsTo("topic/getAnswer").isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertTrue(AppLauncher.idleUntil(() -> sheet() != null, 5000));
        assertEquals("2", sheet().get("status").getAsString());
        assertEquals("2", savedAnswers().get("status").getAsString());
        Intent next = AppLauncher.awaitNextActivity(controller.get(), 5000);
        assertNotNull(next);
        assertTrue(next.getBooleanExtra("type", false));
    }
}
