/*
 * Robolectric tests of the avatar editor against the stub backend. The main test writes a blue
 * 400×300 JPEG to external storage and opens the editor from the profile. It picks the photo,
 * confirms the crop and saves, with forResult playing each started screen and passing its result
 * back. It then checks the stub account, UserInfo, the uploaded image, the untouched original
 * file, and the image address given to the profile and Me tab avatars. The second test checks that
 * choosing photos first asks for storage permission and starts the picker once it is granted.
 */
package com.mm.medicalman.ui.activity.avatar;

import static com.mm.medicalman.ui.activity.mineinfo.ProfileScreens.click;
import static com.mm.medicalman.ui.activity.mineinfo.ProfileScreens.openEditor;
import static com.mm.medicalman.ui.activity.mineinfo.ProfileScreens.openProfile;
import static com.mm.medicalman.ui.activity.mineinfo.ProfileScreens.startMain;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.mm.medicalman.AppLauncher;
import com.mm.medicalman.R;
import com.mm.medicalman.entity.UserInfo;
import com.mm.medicalman.stubserver.BackendStub;
import com.mm.medicalman.ui.activity.clipimg.ClipImageActivity;
import com.mm.medicalman.ui.activity.mineinfo.MineInfoActivity;
import com.mm.medicalman.ui.fragment.my.MineFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Base64;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

@RunWith(RobolectricTestRunner.class)
public class UpdateAvatarActivityTest {
    private BackendStub server;

    @Before
    public void setUp() throws Exception {
        AppLauncher.resetAppState();
        server = BackendStub.startForApp();
    }

    /** The title bar's more button opens the sheet; one of its rows is tapped. */
    private static void tapInSheet(Activity avatar, int row) {
        // The sheet is the latest dialog after the button click, so the row must be looked up only
        // after that click.
        click(avatar.findViewById(com.mm.medicalman.mylibrary.R.id.lib_title_bar_right_image));
        click(ShadowDialog.getLatestDialog().findViewById(row));
    }

    /** Starts the screen that the activity started for a result, lets it finish, and hands its result back. */
    private static <T extends Activity> T forResult(Activity from, Class<T> screen, java.util.function.Consumer<T> use) {
        // The result is read from the target only after use has run, so use must leave it set
        // before it is passed back to the caller.
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        T to = Robolectric.buildActivity(screen, started.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        use.accept(to);
        shadowOf(from).receiveResult(started.intent, shadowOf(to).getResultCode(), shadowOf(to).getResultIntent());
        return to;
    }

    /** The address that Glide was asked to show in the view. */
    private static Object shownImage(ImageView view) throws Exception {
        // The view's tag is expected to hold the image request; its private "model" field is read
        // by reflection, and a tag class without that field throws NoSuchFieldException.
        Object request = view.getTag();
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return model.get(request);
    }

    @Test
    public void pickedPhotoIsCroppedUploadedAndShown() throws Exception {
        // Permission is granted up front so that the picker starts at once; the second test covers
        // the request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/photo.jpg");
        photo.getParentFile().mkdirs();
        // The source is 400×300, not square, so a square upload shows that the crop was applied.
        Bitmap picture = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        MineInfoActivity profile = openProfile();
        UpdateAvatarActivity avatar = openEditor(profile, R.id.llAvatar, UpdateAvatarActivity.class);

        tapInSheet(avatar, R.id.photoSelect);
        forResult(avatar, BGAPhotoPickerActivity.class, picker -> {
            picker.select(photo.getPath());
            picker.finishWithSelection();
        });
        ClipImageActivity clip = forResult(avatar, ClipImageActivity.class, c -> click(c.findViewById(R.id.bt_ok)));
        assertEquals("circle", clip.getIntent().getStringExtra("type"));
        tapInSheet(avatar, R.id.tvSave);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // the upload starts 200 ms after compression
        assertTrue(AppLauncher.idleUntil(avatar::isFinishing, 5000));

        JsonObject account = server.find("accounts", "uid", "1001");
        String path = account.get("headpic").getAsString();
        assertEquals(path, UserInfo.getInstance().getAvatar());
        // headpicFile holds the uploaded bytes in base64, and they must decode to an image with
        // equal width and height.
        byte[] uploaded = Base64.getDecoder().decode(account.get("headpicFile").getAsString());
        Bitmap cropped = BitmapFactory.decodeByteArray(uploaded, 0, uploaded.length);
        assertEquals(cropped.getWidth(), cropped.getHeight());
        assertTrue(photo.exists()); // the picked photo itself is left alone
        assertEquals("https://images.example" + path, shownImage(profile.findViewById(R.id.ivAvatar)));
        View me = null;
        // The loop keeps the view of the last MineFragment found; if there is none, me stays null
        // and the next line fails.
        for (Fragment tab : startMain().getSupportFragmentManager().getFragments()) {
            me = tab instanceof MineFragment ? tab.getView() : me;
        }
        assertEquals("https://images.example" + path, shownImage(me.findViewById(R.id.ivAvatar)));
    }

    @Test
    public void choosingFromThePhotosAsksForTheirPermissionFirst() throws Exception {
        UpdateAvatarActivity avatar = Robolectric.buildActivity(UpdateAvatarActivity.class).setup().get();

        tapInSheet(avatar, R.id.photoSelect);
        ShadowActivity.PermissionsRequest asked = shadowOf(avatar).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, asked.requestedPermissions);

        // The recorded request code and permissions are passed back with GRANTED, which must then
        // start the photo picker.
        avatar.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(BGAPhotoPickerActivity.class.getName(),
                shadowOf(avatar).getNextStartedActivity().getComponent().getClassName());
    }
}
