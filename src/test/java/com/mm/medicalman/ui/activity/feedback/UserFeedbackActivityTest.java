/*
 * Walks the feedback screen reached from the Me page of the main screen. addPhoto writes a small
 * file under external storage and presses the add button. It plays the BGA photo picker's
 * selection back to the screen, then waits for one new child in the photo row. fill sets the
 * description and contact and presses commit. The tests check the record stored under the stub's
 * feedback table, including both images as Base64. They also check the toasts for missing fields
 * with no request sent, and a five-photo limit with preview and removal by long press.
 */
package com.mm.medicalman.ui.activity.feedback;

import static com.mm.medicalman.ui.activity.mineinfo.ProfileScreens.click;
import static com.mm.medicalman.ui.activity.mineinfo.ProfileScreens.start;
import static com.mm.medicalman.ui.activity.mineinfo.ProfileScreens.startMain;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mm.medicalman.AppLauncher;
import com.mm.medicalman.R;
import com.mm.medicalman.stubserver.BackendStub;
import com.mm.medicalman.ui.activity.main.MainActivity;
import com.mm.medicalman.ui.activity.successfeedback.SuccessFeedbackActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Base64;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

@RunWith(RobolectricTestRunner.class)
public class UserFeedbackActivityTest {
    private BackendStub server;

    @Before
    public void setUp() throws Exception {
        AppLauncher.resetAppState();
        server = BackendStub.startForApp();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Signed in, Me, 意见反馈. */
    private UserFeedbackActivity open() throws Exception {
        // The feedback screen is started from the main screen's button, so it gets the same intent
        // a user would produce.
        MainActivity main = startMain();
        click(main.findViewById(R.id.llUserFeedback));
        return start(main, UserFeedbackActivity.class);
    }

    /** The add button, the picker with one photo chosen, and the compressed copy shown in the row. */
    private static File addPhoto(UserFeedbackActivity feedback, String name) throws Exception {
        // The file holds plain text, not image data. The first test expects the uploaded bytes to
        // equal these exact bytes.
        File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/" + name);
        photo.getParentFile().mkdirs();
        Files.write(photo.toPath(), ("photo " + name).getBytes(StandardCharsets.UTF_8));
        LinearLayout row = feedback.findViewById(R.id.llPhoto);
        // The child count is read before the click, so the wait below detects exactly one added
        // view for this photo.
        int before = row.getChildCount();
        click(feedback.findViewById(R.id.ivAddPhoto));
        ShadowActivity.IntentForResult started = shadowOf(feedback).getNextStartedActivityForResult();
        // The picker is built from the intent the screen itself started, so it gets the screen's
        // own options.
        BGAPhotoPickerActivity picker = Robolectric.buildActivity(BGAPhotoPickerActivity.class, started.intent).setup().get();
        picker.select(photo.getPath());
        picker.finishWithSelection();
        // The picker's result code and intent are delivered back to the feedback screen as if the
        // picker had returned.
        shadowOf(feedback).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // the presenter shows the copy 200 ms later
        // The wait runs until the row holds exactly one more child, so a test that adds several
        // photos sees each one in turn.
        assertTrue(AppLauncher.idleUntil(() -> row.getChildCount() == before + 1, 5000));
        return photo;
    }

    private static void fill(UserFeedbackActivity feedback, String content, String contact) {
        ((EditText) feedback.findViewById(R.id.etInput)).setText(content);
        ((EditText) feedback.findViewById(R.id.etInputPhone)).setText(contact);
        // Commit is pressed through the shared click helper, which idles the main looper after the
        // click.
        click(feedback.findViewById(R.id.btnCommit));
    }

    @Test
    public void feedbackWithPhotosIsStoredAndThanked() throws Exception {
        UserFeedbackActivity feedback = open();
        File first = addPhoto(feedback, "a.jpg");
        File second = addPhoto(feedback, "b.jpg");

        fill(feedback, "视频播放卡顿", "13800000001");
        // The screen finishes only after the stub answers, so the wait spans the upload.
        assertTrue(AppLauncher.idleUntil(feedback::isFinishing, 5000));
        Intent next = shadowOf(feedback).getNextStartedActivity();
        assertEquals(SuccessFeedbackActivity.class.getName(), next.getComponent().getClassName());

        // Row 0 is the only feedback record, since setUp starts an empty stub for each test.
        JsonObject stored = server.table("feedback").get(0).getAsJsonObject();
        assertEquals("1001", stored.get("uid").getAsString());
        assertEquals("视频播放卡顿", stored.get("content").getAsString());
        // The contact number is stored under the key telphone.
        assertEquals("13800000001", stored.get("telphone").getAsString());
        JsonArray images = stored.getAsJsonArray("images");
        // Both photos are sent, in the order they were added.
        assertEquals(2, images.size());
        // Decoding image 0's Base64 data must give back a.jpg's bytes, and image 1's must give
        // b.jpg's.
        assertArrayEquals(Files.readAllBytes(first.toPath()),
                Base64.getDecoder().decode(images.get(0).getAsJsonObject().get("data").getAsString()));
        assertArrayEquals(Files.readAllBytes(second.toPath()),
                Base64.getDecoder().decode(images.get(1).getAsJsonObject().get("data").getAsString()));
        // Building the success screen from the recorded intent checks that it starts with the
        // extras it was given.
        Robolectric.buildActivity(SuccessFeedbackActivity.class, next).setup();
    }

    @Test
    public void textAndContactAreRequired() throws Exception {
        UserFeedbackActivity feedback = open();

        // A description with an empty contact gives the contact toast.
        fill(feedback, "视频播放卡顿", "");
        assertEquals("联系方式不能为空", ShadowToast.getTextOfLatestToast());
        // An empty description with a contact gives the description toast, so each field is
        // checked on its own.
        fill(feedback, "", "13800000001");
        assertEquals("问题描述不能为空", ShadowToast.getTextOfLatestToast());

        // The condition never holds, so this runs the loopers for the full 200 ms, giving any
        // request that was sent time to reach the stub before the check.
        AppLauncher.idleUntil(() -> false, 200);
        assertTrue(server.requestsTo("person/feedback").isEmpty());
        assertFalse(feedback.isFinishing());
        // Rejected input leaves the commit button enabled, so the user can correct the fields and
        // send again.
        assertTrue(feedback.findViewById(R.id.btnCommit).isEnabled());
    }

    @Test
    public void upToFivePhotosThatCanBeViewedAndRemoved() throws Exception {
        UserFeedbackActivity feedback = open();
        // Each addPhoto waits for its own row child, so the five photos are in place before the
        // limit is checked.
        for (int i = 1; i <= 5; i++) {
            addPhoto(feedback, i + ".jpg");
        }
        LinearLayout row = feedback.findViewById(R.id.llPhoto);
        View add = feedback.findViewById(R.id.ivAddPhoto);
        // With five photos the add button is hidden.
        assertEquals(View.GONE, add.getVisibility());

        // Tapping a photo opens a preview dialog whose ViewPager pages through all five photos.
        click(row.getChildAt(0));
        ViewGroup preview = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        assertEquals(5, ((ViewPager) preview.getChildAt(0)).getAdapter().getCount());

        // A long press shows a popup menu; its first item removes the photo.
        row.getChildAt(0).performLongClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        // Dropping below five photos brings the add button back.
        assertEquals(View.VISIBLE, add.getVisibility());
        assertEquals(5, row.getChildCount()); // four photos and the add button
    }
}
