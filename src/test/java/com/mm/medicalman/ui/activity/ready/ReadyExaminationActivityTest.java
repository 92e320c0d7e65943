/*
 * Drives the exam-preparation screen end to end against a stub backend, with each test moving the
 * screen through a fixed order of steps. A test opens the screen with a paper taken from the
 * stub's onlinePapers table, taps enter and confirms the notice, and fills the identity dialog. It
 * then checks the examineeCheck requests, the hand-off to the face check, the photo upload and the
 * launch of the online test. The helpers have to run in the order open, enter, identify, because
 * each one looks for the dialog the step before it left showing. setUp gives every test a fresh
 * stub and grants camera and storage permissions up front, so the screen can start the face check
 * without a permission prompt.
 */
package com.mm.medicalman.ui.activity.ready;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;

import android.app.AlertDialog;


import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mm.medicalman.AppLauncher;
import com.mm.medicalman.R;
import com.mm.medicalman.entity.ExamEntity;
import com.mm.medicalman.entity.UserInfo;
import com.mm.medicalman.stubserver.BackendStub;
import com.mm.medicalman.ui.activity.face.OfflineFaceLivenessActivity;
import com.mm.medicalman.ui.activity.onlineexam.OnLineTestActivity;
import com.mm.medicalman.ui.dialog.DiscernSuccessDialog;
import com.mm.medicalman.ui.dialog.TestInputDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReadyExaminationActivityTest {
    /**
     * The stub for the current test. Tests read its recorded requests and its tables, and can
     * change a table before the screen asks for it.
     */
    private BackendStub server;

    @Before
    public void setUp() throws Exception {
        AppLauncher.resetAppState();
        server = BackendStub.startForApp();
        UserInfo.getInstance().setUserId("1001");
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The online exam list's row starts the screen with the paper of topic/paperList as "data". */
    private ReadyExaminationActivity open(String paperId) {
        // The paper row is turned into an ExamEntity with Gson, so the "data" extra has the same
        // shape the list row passes.
        JsonObject paper = server.find("onlinePapers", "paperid", paperId);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadyExaminationActivity.class);
        intent.putExtra("data", new Gson().fromJson(paper, ExamEntity.class));
        // setup() takes the activity through create, start and resume, so its views exist and
        // accept clicks.
        return Robolectric.buildActivity(ReadyExaminationActivity.class, intent).setup().get();
    }

    /**
     * Idles the main looper first, so a dialog posted by the last click is on screen. It then
     * returns the first dialog of the type that is still showing, or null, which is how tests
     * assert a dialog never opened. The isShowing check matters because getShownDialogs also keeps
     * dialogs that were dismissed earlier.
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

    /** "进入考试", then the notice's confirm button. */
    private static void enter(ReadyExaminationActivity ready) {
        ready.findViewById(R.id.tvAction).performClick();
        AlertDialog notice = shown(AlertDialog.class);
        assertNotNull(notice);
        // After the confirm and the idle, the screen has either toasted that the exam is outside
        // its time or shown the identity dialog.
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * An empty string leaves that field blank, which is how the tests hit the screen's
     * required-field check.
     */
    private static void identify(String ticket, String idNumber, String phone) {
        TestInputDialog input = shown(TestInputDialog.class);
        assertNotNull(input);
        ((EditText) input.findViewById(R.id.etAdmissionTicket)).setText(ticket);
        ((EditText) input.findViewById(R.id.etIDNumber)).setText(idNumber);
        ((EditText) input.findViewById(R.id.etPhoneNumber)).setText(phone);
        input.findViewById(R.id.tvConfirm).performClick();
    }

    /** The face check takes a photo with the camera app and returns its path. */
    private static Intent faceCheck(Intent faceIntent, byte[] photo) throws Exception {
        // Registers a fake camera app for ACTION_IMAGE_CAPTURE. Without it, the face screen's
        // capture intent would resolve to nothing under Robolectric.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.CaptureActivity";
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);

        OfflineFaceLivenessActivity face = Robolectric.buildActivity(OfflineFaceLivenessActivity.class, faceIntent).setup().get();
        ShadowActivity.IntentForResult capture = shadowOf(face).getNextStartedActivityForResult();
        // The capture intent carries the content URI the camera is expected to write the photo to.
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // the camera app writes the photo where the content URI points (file_paths.xml: cache roots)
        File dir = "cache".equals(output.getPathSegments().get(0)) ? app.getCacheDir() : app.getExternalCacheDir();
        Files.write(new File(dir, output.getLastPathSegment()).toPath(), photo);
        // Returning RESULT_OK makes the face screen pick up the written file and finish with its
        // own result. That result is what this helper hands back for the ready screen.
        shadowOf(face).receiveResult(capture.intent, Activity.RESULT_OK, null);
        assertEquals(Activity.RESULT_OK, shadowOf(face).getResultCode());
        return shadowOf(face).getResultIntent();
    }

    @Test
    public void identityAndFaceCheckOpenTheExam() throws Exception {
        ReadyExaminationActivity ready = open("301");
        enter(ready);
        identify("2026301001", "", "13800000001");

        // The check request is sent asynchronously, so the test polls for up to five seconds
        // before reading it.
        assertTrue(AppLauncher.idleUntil(() -> !server.requestsTo("topic/examineeCheck").isEmpty(), 5000));
        BackendStub.Request check = server.requestsTo("topic/examineeCheck").get(0);
        assertEquals("301", check.get("paperid"));
        assertEquals("2026301001", check.get("number"));
        assertEquals("13800000001", check.get("telphone"));
        // A one-element array is used because the lambda can only capture effectively final
        // locals. The lambda stores the started intent it found there.
        ShadowActivity.IntentForResult[] face = new ShadowActivity.IntentForResult[1];
        assertTrue(AppLauncher.idleUntil(() -> (face[0] = shadowOf(ready).getNextStartedActivityForResult()) != null, 5000));
        assertEquals(OfflineFaceLivenessActivity.class.getName(), face[0].intent.getComponent().getClassName());

        byte[] photo = "jpeg bytes of the examinee".getBytes("UTF-8");
        Intent result = faceCheck(face[0].intent, photo);
        // The photo path is read before the result goes back, so the test can later check that the
        // file was deleted.
        String path = result.getStringExtra("bestimage_path");
        shadowOf(ready).receiveResult(face[0].intent, Activity.RESULT_OK, result);

        assertTrue(AppLauncher.idleUntil(() -> shown(DiscernSuccessDialog.class) != null, 5000));
        JsonObject stored = server.find("onlinePhotos", "euid", "5001");
        assertEquals("301", stored.get("paperid").getAsString());
        // The stub keeps the upload Base64-encoded, and it has to decode to exactly the bytes the
        // fake camera wrote.
        assertArrayEquals(photo, Base64.getDecoder().decode(stored.get("content").getAsString()));
        assertFalse(new File(path).exists());

        // Confirming the success dialog starts the online test with extras built from the paper
        // and the check result, and finishes the ready screen.
        shown(DiscernSuccessDialog.class).findViewById(R.id.tvConfirm).performClick();
        Intent exam = shadowOf(ready).getNextStartedActivity();
        assertEquals(OnLineTestActivity.class.getName(), exam.getComponent().getClassName());
        assertEquals("5001", exam.getStringExtra(""));
        assertEquals("301", exam.getStringExtra("examId"));
        assertEquals("2026年护士执业资格在线考试", exam.getStringExtra("title"));
        assertEquals("90", exam.getStringExtra("time"));
        assertEquals("735281", exam.getStringExtra("ZIPPassWord"));
        assertEquals("rtmp://publish.example/exam/301-5001", exam.getStringExtra("url"));
        assertTrue(ready.isFinishing());
    }

    @Test
    public void anExamOutsideItsTimeCannotBeEntered() throws Exception {
        // Papers 302 and 303 lie outside their exam time, one not yet started and one ended. Each
        // toast carries the paper's title and no identity dialog opens.
        ReadyExaminationActivity early = open("302");
        enter(early);
        assertEquals("2037年护理专业技术资格在线考试未到考试时间,请按照规定的考试时间进入考试", ShadowToast.getTextOfLatestToast());
        assertNull(shown(TestInputDialog.class));

        ReadyExaminationActivity late = open("303");
        enter(late);
        assertEquals("2020年护理三基在线考试考试已经结束,请按照规定的考试时间进入考试", ShadowToast.getTextOfLatestToast());
        assertNull(shown(TestInputDialog.class));
    }

    @Test
    public void theExamineeNeedsTwoIdentifiersThatMatchOneOfThePaper() throws Exception {
        ReadyExaminationActivity ready = open("301");
        enter(ready);
        // A ticket with no ID number is refused locally with a toast, and no request is sent (the
        // final count of two confirms this).
        identify("2026301001", "", "");
        assertEquals("身份证号不能为空", ShadowToast.getTextOfLatestToast());

        // another paper's examinee, and two identifiers of two different examinees
        for (String[] ids : new String[][]{{"2037302001", "110101199001011234"}, {"2026301002", "110101199001011234"}}) {
            enter(ready);
            identify(ids[0], ids[1], "");
            assertTrue(AppLauncher.idleUntil(() -> "未找到该考生信息，请核对后重新输入".equals(ShadowToast.getTextOfLatestToast()), 5000));
            // The toast is reset so the next round's wait cannot match the toast left by this
            // round.
            ShadowToast.reset();
            List<BackendStub.Request> sent = server.requestsTo("topic/examineeCheck");
            assertEquals(ids[0], sent.get(sent.size() - 1).get("number"));
        }
        // Exactly two requests went out, one per loop round, so the blank-field attempt sent
        // nothing.
        assertEquals(2, server.requestsTo("topic/examineeCheck").size());
        // Since no examinee matched, the face check was never started.
        assertNull(shadowOf(ready).getNextStartedActivityForResult());
    }
}
