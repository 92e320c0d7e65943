package com.mm.medicalman.ui.activity.identity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.google.gson.JsonObject;
import com.mm.medicalman.AppLauncher;
import com.mm.medicalman.R;
import com.mm.medicalman.entity.CommitInfoEntity;
import com.mm.medicalman.entity.UserInfo;
import com.mm.medicalman.stubserver.BackendStub;
import com.mm.medicalman.ui.activity.clipimg.ClipImageActivity;
import com.mm.medicalman.ui.activity.main.MainActivity;
import com.mm.medicalman.ui.activity.orderdetail.EnrollOrderDetailsActivity;
import com.mm.medicalman.ui.activity.userinfo.SetUserInfoActivity;
import com.mm.medicalman.ui.activity.success.SuccessActivity;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;

import javax.imageio.ImageIO;

/** The five documents of an application: from the camera or the picker, cropped, then sent. */
@RunWith(RobolectricTestRunner.class)
public class IdentityActivityTest {
    /**
     * The five document views in the order the tests fill them; the last, the work certificate, is
     * the one needsAllFiveDocuments leaves out.
     */
    private static final int[] DOCUMENTS = {R.id.ivPhoto, R.id.ivIDCardPhoto, R.id.ivIDCardPhoto1, R.id.ivEducation, R.id.ivWorkCertificate};
    private BackendStub server;

    @Before
    public void setUp() throws Exception {
        AppLauncher.resetAppState();
        server = BackendStub.startForApp();
        UserInfo.getInstance().setUserId("1001");
        // Camera and storage permissions are granted up front, and the tests expect each dialog
        // choice to start the camera or picker intent directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Idles the main looper after each click, so dialogs and started intents are in place before
     * they are read.
     */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The applicant as SetUserInfoActivity hands it on. */
    private static IdentityActivity open(String enrollId, int type) {
        // The applicant is handed in with setMan(false); the first test expects the stored
        // enrolment's realSex to follow from it.
        CommitInfoEntity applicant = new CommitInfoEntity();
        applicant.setMan(false);
        applicant.setName("王芳");
        applicant.setPlace("北京");
        applicant.setPhone("13800000001");
        applicant.setIDCard("110101199001011234");
        applicant.setBirth("1990-01-01");
        applicant.setEdu("本科");
        applicant.setMajor("护理学");
        applicant.setAddress("北京市东城区");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IdentityActivity.class);
        intent.putExtra("commitUserInfo", applicant);
        intent.putExtra("enrollId", enrollId);
        // The type extra is only added for 1; with 0 it is left out entirely.
        if (type == 1) {
            intent.putExtra("type", 1);
        }
        return Robolectric.buildActivity(IdentityActivity.class, intent).setup().get();
    }

    private static void writePicture(OutputStream out) throws IOException {
        // Writes a blank 160 by 100 RGB image as JPEG, so every file the screen reads is a
        // decodable picture.
        ImageIO.write(new BufferedImage(160, 100, BufferedImage.TYPE_INT_RGB), "jpg", out);
    }

    /**
     * The crop screen the document goes to, played here (it is UpdateAvatarActivityTest's to run): it answers
     * with the cut-out as a JPEG file. ClipImageActivity itself reads the picture's content:// address, which
     * Robolectric can only close with java.io opened to it (--add-opens java.base/java.io=ALL-UNNAMED).
     */
    private static void crop(IdentityActivity identity) throws IOException {
        // The crop request must target ClipImageActivity in rectangle mode, and its data must be a
        // content address from the app's fileprovider.
        ShadowActivity.IntentForResult clip = shadowOf(identity).getNextStartedActivityForResult();
        assertEquals(ClipImageActivity.class.getName(), clip.intent.getComponent().getClassName());
        assertEquals("rectangle", clip.intent.getStringExtra("type"));
        assertEquals("com.mm.medicalman.fileprovider", clip.intent.getData().getAuthority());
        // System.nanoTime in the name gives each document its own cropped file, so later results
        // do not overwrite earlier ones.
        File cropped = new File(identity.getCacheDir(), "cropped_" + System.nanoTime() + ".jpg");
        try (OutputStream out = new FileOutputStream(cropped)) {
            writePicture(out);
        }
        // The crop result carries a file: Uri to the cropped JPEG.
        shadowOf(identity).receiveResult(clip.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(cropped)));
    }

    /** Plays the camera: it writes the photo where the app asked. */
    private static void photograph(IdentityActivity identity, int document) throws IOException {
        // Clicking a document opens a dialog whose patPic choice starts the camera and whose
        // photoSelect choice starts the picker.
        click(identity.findViewById(document));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.patPic));
        ShadowActivity.IntentForResult camera = shadowOf(identity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // Only the last path segment of the output Uri is used; the photo is written under that
        // name in the app's external Pictures folder, which the test expects that Uri to point at.
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = new FileOutputStream(new File(identity.getExternalFilesDir("Pictures"), output.getLastPathSegment()))) {
            writePicture(out);
        }
        // The camera returns no data intent; the screen is expected to find the photo at the
        // address it gave.
        shadowOf(identity).receiveResult(camera.intent, Activity.RESULT_OK, null);
        crop(identity);
    }

    /** Plays the photo picker: the user picks one picture from the phone. */
    private static void pick(IdentityActivity identity, int document) throws IOException {
        // The picked picture is a temporary JPEG in the cache folder, with a distinct name for
        // each call.
        File picture = File.createTempFile("IMG_", ".jpg", identity.getCacheDir());
        try (OutputStream out = new FileOutputStream(picture)) {
            writePicture(out);
        }
        click(identity.findViewById(document));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.photoSelect));
        ShadowActivity.IntentForResult picker = shadowOf(identity).getNextStartedActivityForResult();
        assertEquals(BGAPhotoPickerActivity.class.getName(), picker.intent.getComponent().getClassName());
        // The picker's result is a list holding one path, under the picker's selected-images key.
        Intent picked = new Intent().putStringArrayListExtra(BGAPhotoPickerActivity.EXTRA_SELECTED_IMAGES,
                new ArrayList<>(Collections.singletonList(picture.getPath())));
        shadowOf(identity).receiveResult(picker.intent, Activity.RESULT_OK, picked);
        crop(identity);
    }

    @Test
    public void sendsTheApplicationWithItsFiveDocuments() throws Exception {
        IdentityActivity identity = open("11", 0);
        // The photo goes through the camera and the other four documents through the picker, so
        // both routes end in crop().
        photograph(identity, R.id.ivPhoto);
        for (int i = 1; i < DOCUMENTS.length; i++) {
            pick(identity, DOCUMENTS[i]);
        }
        // Once all five are set, the four radio buttons are expected to be checked.
        for (int rb : new int[]{R.id.rb1, R.id.rb2, R.id.rb3, R.id.rb4}) {
            assertTrue(((RadioButton) identity.findViewById(rb)).isChecked());
        }
        // the camera opened on the photo once more and cancelled keeps the photo taken
        click(identity.findViewById(R.id.ivPhoto));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.patPic));
        ShadowActivity.IntentForResult camera = shadowOf(identity).getNextStartedActivityForResult();
        // A cancelled camera result must leave the photo already taken in place.
        shadowOf(identity).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
        // Clearing the recorded starts means the wait below can only see an activity started by
        // the commit.
        shadowOf(identity).clearNextStartedActivities();
        click(identity.findViewById(R.id.btnCommit));

        Intent next = AppLauncher.awaitNextActivity(identity, 5000);
        assertEquals(SuccessActivity.class.getName(), next.getComponent().getClassName());
        BackendStub.Request sent = server.requestsTo("exam/applyInfo").get(0);
        for (int i = 1; i <= 5; i++) {
            // Each of Image1 to Image5 must arrive as a non-empty file part.
            assertTrue("Image" + i, sent.files.get("Image" + i).length > 0);
        }
        JsonObject enrolment = server.find("enrolments", "eid", "11");
        assertEquals("1001", enrolment.get("uid").getAsString());
        assertEquals("女", enrolment.get("realSex").getAsString());
        // A new application is stored with status "0".
        assertEquals("0", enrolment.get("status").getAsString());
        // The stored IDwork only has to end with the value that was sent.
        assertTrue(enrolment.get("IDwork").getAsString().endsWith(sent.get("IDwork")));
        // One row per document in the stub's enrolDocuments table.
        assertEquals(5, server.table("enrolDocuments").size());

        // the success page leads back to the main screen
        SuccessActivity success = Robolectric.buildActivity(SuccessActivity.class, next).setup().get();
        click(success.findViewById(R.id.btnFinish));
        assertEquals(MainActivity.class.getName(), shadowOf(success).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void needsAllFiveDocuments() throws Exception {
        // The first four documents are picked and the work certificate is left out; its toast is
        // expected and no request is sent.
        IdentityActivity identity = open("11", 0);
        for (int i = 0; i < DOCUMENTS.length - 1; i++) {
            pick(identity, DOCUMENTS[i]);
        }
        click(identity.findViewById(R.id.btnCommit));
        assertEquals("请上传工作证明", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requestsTo("exam/applyInfo").isEmpty());
    }

    @Test
    public void aRejectedApplicationIsReEditedWithOneDocumentReplacedAndTheOtherFourAsLoaded() throws Exception {
        IdentityActivity first = open("11", 0);
        for (int document : DOCUMENTS) {
            pick(first, document);
        }
        // Cleared so the wait after commit sees only the start that the commit causes.
        shadowOf(first).clearNextStartedActivities();
        click(first.findViewById(R.id.btnCommit));
        AppLauncher.awaitNextActivity(first, 5000);
        JsonObject enrolment = server.find("enrolments", "eid", "11");
        // Status "2" with a reason sets this enrolment up as the rejected one that is re-edited
        // below.
        enrolment.addProperty("status", "2");
        enrolment.addProperty("reason", "免冠照不清晰");

        // the form is filled from the profile that the main screen caches
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(AppLauncher.idleUntil(() -> "13800000001".equals(UserInfo.getInstance().getPhoneNumber()), 5000));
        // The main screen's own starts are cleared, so they do not mix with those checked later.
        shadowOf(main).clearNextStartedActivities();
        // 修改资料 on the enrolment's details
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EnrollOrderDetailsActivity.class).putExtra("id", "11");
        EnrollOrderDetailsActivity details = Robolectric.buildActivity(EnrollOrderDetailsActivity.class, intent).setup().get();
        // The edit link only becomes visible after the enrolment's details have loaded from the
        // stub.
        assertTrue(AppLauncher.idleUntil(() -> details.findViewById(R.id.tvUpdateData).getVisibility() == View.VISIBLE, 5000));
        click(details.findViewById(R.id.tvUpdateData));
        SetUserInfoActivity form = Robolectric.buildActivity(SetUserInfoActivity.class, AppLauncher.awaitNextActivity(details, 5000)).setup().get();
        // A fresh code is requested, and its value is read from the stub's codes table before
        // pressing next.
        click(form.findViewById(R.id.btnGetCode));
        assertTrue(AppLauncher.idleUntil(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        ((EditText) form.findViewById(R.id.etCode)).setText(server.find("codes", "telphone", "13800000001").get("code").getAsString());
        click(form.findViewById(R.id.btnNext));
        // The form's next start is the intent for the identity screen, built here from the stored
        // enrolment.
        IdentityActivity identity = Robolectric.buildActivity(IdentityActivity.class, shadowOf(form).getNextStartedActivity()).setup().get();

        // the five documents load from their addresses; only the photo is picked again
        assertTrue(AppLauncher.idleUntil(() -> {
            for (int document : DOCUMENTS) {
                if (!(((ImageView) identity.findViewById(document)).getDrawable() instanceof BitmapDrawable)) {
                    return false;
                }
            }
            return true;
        }, 10000));
        // Only the photo is picked again; the other four stay as loaded.
        pick(identity, R.id.ivPhoto);
        shadowOf(identity).clearNextStartedActivities();
        click(identity.findViewById(R.id.btnCommit));

        assertEquals(SuccessActivity.class.getName(), AppLauncher.awaitNextActivity(identity, 5000).getComponent().getClassName());
        // A re-edited application is sent to applyInfoEdit rather than applyInfo.
        BackendStub.Request sent = server.requestsTo("exam/applyInfoEdit").get(0);
        assertEquals("1001", sent.get("uid"));
        for (int i = 1; i <= 5; i++) {
            // All five files are sent, including the four that were only loaded and not picked
            // again.
            assertTrue("Image" + i, sent.files.get("Image" + i).length > 0);
        }
        // The re-edit sets the status back to "0" and clears the reason to an empty string.
        assertEquals("0", enrolment.get("status").getAsString());
        assertEquals("", enrolment.get("reason").getAsString());
    }
}
