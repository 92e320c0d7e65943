/*
 * Tests the three ways the launch screen can go, each from a reset app state. A launcher intent
 * with no saved session starts the login screen, and a saved logged-in session starts the main
 * screen and restores the user singleton. A bare ACTION_MAIN intent shows an error dialog and
 * starts nothing. AppLauncher.awaitNextActivity waits up to the given number of milliseconds for
 * the next started activity and returns null if none starts.
 */
package com.mm.medicalman.ui.activity.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.google.gson.Gson;
import com.mm.medicalman.AppLauncher;
import com.mm.medicalman.R;
import com.mm.medicalman.api.local.UserSessionStore;
import com.mm.medicalman.entity.UserInfo;
import com.mm.medicalman.ui.activity.login.LoginActivity;
import com.mm.medicalman.ui.activity.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Before
    public void freshInstall() throws Exception {
        AppLauncher.resetAppState();
    }

    @Test
    public void launchWithoutSavedLoginOpensLogin() throws Exception {
        WelcomeActivity welcome = AppLauncher.launch(AppLauncher.launcherIntent()).get();

        // 6000 ms leaves room for the welcome countdown to run out.
        Intent next = AppLauncher.awaitNextActivity(welcome, 6000);

        assertNotNull("the countdown started no screen", next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The welcome screen finishes itself once it has started the next screen.
        assertTrue(welcome.isFinishing());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertTrue(login.findViewById(R.id.btnLogin).isShown());
    }

    @Test
    public void launchWithSavedLoginOpensMainAndRestoresTheUser() throws Exception {
        UserInfo saved = new UserInfo();
        saved.setUserId("42");
        saved.setNickName("Li");
        // The user is saved as Gson JSON together with the logged-in flag, the form the session
        // store keeps between launches.
        UserSessionStore.getInstance().setUserInfo(new Gson().toJson(saved));
        UserSessionStore.getInstance().setLoggedIn(true);

        WelcomeActivity welcome = AppLauncher.launch(AppLauncher.launcherIntent()).get();
        Intent next = AppLauncher.awaitNextActivity(welcome, 6000);

        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The UserInfo singleton is rebuilt from the saved JSON, so the id and nick name come
        // back.
        assertEquals("42", UserInfo.getInstance().getUserId());
        assertEquals("Li", UserInfo.getInstance().getNickName());
    }

    @Test
    public void plainIntentShowsTheDialogAndNoCountdown() throws Exception {
        // A bare ACTION_MAIN intent, unlike launcherIntent, counts as a launch without source
        // bounds.
        WelcomeActivity welcome = AppLauncher.launch(new Intent(Intent.ACTION_MAIN)).get();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("no dialog for a launch without source bounds", dialog);
        assertTrue(dialog.isShowing());
        assertEquals(welcome.getString(R.string.app_welcomeactivity_err_start_app),
                shadowOf(dialog).getMessage().toString());
        // A null after 3500 ms shows that no countdown started any screen.
        assertNull(AppLauncher.awaitNextActivity(welcome, 3500));
    }
}
