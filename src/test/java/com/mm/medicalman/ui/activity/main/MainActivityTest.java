/*
 * Checks MainActivity start-up for a signed-in user: the user's profile is loaded into UserInfo,
 * the home fragment is shown, and the radio buttons switch to the class room and mine fragments.
 * It also checks that a refused permission result shows a dialog whose positive button opens this
 * app's details page in system settings. Each test marks user "1001" as logged in before the
 * activity is built.
 */
package com.mm.medicalman.ui.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.RadioButton;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.mm.medicalman.AppLauncher;
import com.mm.medicalman.R;
import com.mm.medicalman.api.local.UserSessionStore;
import com.mm.medicalman.entity.UserInfo;
import com.mm.medicalman.stubserver.BackendStub;
import com.mm.medicalman.ui.fragment.clazz.ClassRoomFragment;
import com.mm.medicalman.ui.fragment.home.HomepageFragment;
import com.mm.medicalman.ui.fragment.my.MineFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private BackendStub server;

    @Before
    public void setUp() throws Exception {
        AppLauncher.resetAppState();
        server = BackendStub.startForApp();
        UserInfo.getInstance().setUserId("1001");
        UserSessionStore.getInstance().setLoggedIn(true);
    }

    @Test
    public void startLoadsTheUserAndTheTabsSwitch() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // The profile comes from an async request, so the name is polled for up to 5000 ms before
        // the phone is read.
        assertTrue(AppLauncher.idleUntil(() -> "王芳".equals(UserInfo.getInstance().getName()), 5000));
        assertEquals("13800000001", UserInfo.getInstance().getPhoneNumber());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("home") instanceof HomepageFragment);

        ((RadioButton) main.findViewById(R.id.rb_classRoom)).setChecked(true);
        // Runs the looper for 300 ms so the fragment transaction for the checked tab is committed.
        AppLauncher.idleUntil(() -> false, 300);
        ((RadioButton) main.findViewById(R.id.rb_me)).setChecked(true);
        AppLauncher.idleUntil(() -> false, 300);
        boolean classRoom = false, mine = false;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // The class room fragment only has to have been added, while the mine fragment must
            // also be the visible one after the second switch.
            classRoom |= f instanceof ClassRoomFragment;
            mine |= f instanceof MineFragment && f.isVisible();
        }
        assertTrue(classRoom);
        assertTrue(mine);
    }

    @Test
    public void refusedPermissionsLeadToThisAppsSettings() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The result is delivered by calling the callback directly with request code 100 and a
        // denied camera permission, which makes the activity show its dialog.
        main.onRequestPermissionsResult(100, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});

        // Earlier started intents are dropped so the next one read is the settings intent from the
        // dialog button.
        shadowOf(main).clearNextStartedActivities();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The data URI is "package:" followed by the app's own package name, which points settings
        // at this app's details page.
        assertEquals("package:" + main.getPackageName(), settings.getDataString());
    }
}
