package com.mm.medicalman.ui.activity.mineinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.mm.medicalman.AppLauncher;
import com.mm.medicalman.R;
import com.mm.medicalman.api.local.UserSessionStore;
import com.mm.medicalman.entity.UserInfo;
import com.mm.medicalman.stubserver.BackendStub;
import com.mm.medicalman.ui.activity.main.MainActivity;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;

/**
 * The profile screens as the user reaches them: the app started with the seed user's saved login
 * (uid 1001), MainActivity loading the profile (person/userInfo), the Me tab, then 个人信息.
 */
public final class ProfileScreens {
    /** The seed account's profile, as person/edit must get it back with one field changed. */
    public static final String[][] SEED_PROFILE = {{"realName", "王芳"}, {"telphone", "13800000001"},
            {"realSex", "女"}, {"edu", "本科"}, {"IDcard", "110101199001011234"}, {"birth", "1990-01-01"},
            {"major", "护理学"}};

    private ProfileScreens() {
    }

    /** ButterKnife's click listener ignores clicks until the main looper runs its re-enable task. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A new start of Main with the saved login: only the uid is known until person/userInfo answers. */
    public static MainActivity startMain() throws Exception {
        Field user = UserInfo.class.getDeclaredField("instance");
        user.setAccessible(true);
        user.set(null, null);
        UserInfo.getInstance().setUserId("1001");
        UserSessionStore.getInstance().setLoggedIn(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(AppLauncher.idleUntil(() -> UserInfo.getInstance().getPhoneNumber() != null, 5000));
        ((RadioButton) main.findViewById(R.id.rb_me)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    /** Main, the Me tab, 个人信息: the profile screen as MineFragment starts it. */
    public static MineInfoActivity openProfile() throws Exception {
        MainActivity main = startMain();
        click(main.findViewById(R.id.tvMineInfo));
        return start(main, MineInfoActivity.class);
    }

    /** Taps a row of the profile screen and starts the editor with the intent that the row sent. */
    public static <T extends Activity> T openEditor(MineInfoActivity profile, int rowId, Class<T> editor) {
        click(profile.findViewById(rowId));
        return start(profile, editor);
    }

    public static <T extends Activity> T start(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Taps the title bar's 保存. */
    public static void tapSave(Activity editor) {
        click(editor.findViewById(com.mm.medicalman.mylibrary.R.id.lib_title_bar_right_text));
    }

    /** Taps 保存 and waits for the editor to close after the server's answer. */
    public static void save(Activity editor) throws Exception {
        tapSave(editor);
        assertTrue(AppLauncher.idleUntil(editor::isFinishing, 5000));
    }

    /** The editor sent the whole profile, as the app held it, with only this field changed; the account keeps it. */
    public static void assertSavedWith(BackendStub server, String field, String value) {
        BackendStub.Request sent = server.requestsTo("person/edit").get(0);
        assertEquals("1001", sent.get("uid"));
        for (String[] seed : SEED_PROFILE) {
            assertEquals(seed[0], seed[0].equals(field) ? value : seed[1], sent.get(seed[0]));
        }
        assertEquals(value, server.find("accounts", "uid", "1001").get(field).getAsString());
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
