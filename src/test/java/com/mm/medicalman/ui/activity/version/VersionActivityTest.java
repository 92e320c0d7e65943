/*
 * Robolectric tests for the version screen's update check, run against a stub backend. setUp
 * clears app state and starts the stub, and check taps the button and moves the paused main looper
 * one second ahead so the delayed request is sent. One test expects the "already current" label,
 * which reverts after two more seconds. The other raises the stub's stored version so the screen
 * offers an update, accepts it, and checks the install intent and the downloaded APK in the
 * external cache.
 */
package com.mm.medicalman.ui.activity.version;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.mm.medicalman.AppLauncher;
import com.mm.medicalman.R;
import com.mm.medicalman.stubserver.BackendStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class VersionActivityTest {
    private BackendStub server;

    @Before
    public void setUp() throws Exception {
        // App state is cleared before the stub starts, so nothing a previous test saved leaks into
        // this one.
        AppLauncher.resetAppState();
        server = BackendStub.startForApp();
    }

    /** Taps 检查更新; the screen waits a second before it asks the server. */
    private TextView check(VersionActivity version) {
        TextView check = version.findViewById(R.id.checkVersion);
        check.performClick();
        // The label changes as soon as the button is clicked, before any server reply.
        assertEquals("正在检测更新...", check.getText().toString());
        // Robolectric's main looper is paused, so the screen's one-second delay only runs when the
        // clock is moved on here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return check;
    }

    @Test
    public void sameVersionSaysItIsCurrent() throws Exception {
        TextView check = check(Robolectric.buildActivity(VersionActivity.class).setup().get());

        assertTrue(AppLauncher.idleUntil(() -> "已是最新版本".equals(check.getText().toString()), 5000));
        // Two more seconds later the label returns to its idle text and the button is enabled
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("检查更新", check.getText().toString());
        assertTrue(check.isEnabled());
    }

    @Test
    public void newerVersionIsDownloadedAndOfferedForInstall() throws Exception {
        // Setting code 2 and name 1.1 in the stub's version record makes the server report a newer
        // version than the app's.
        server.store.getAsJsonObject("version").addProperty("code", 2);
        server.store.getAsJsonObject("version").addProperty("name", "1.1");
        VersionActivity version = Robolectric.buildActivity(VersionActivity.class).setup().get();
        check(version);

        assertTrue(AppLauncher.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog, 5000));
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // awaitNextActivity returns null if no activity starts within 5000 ms, which here means
        // the download never finished.
        Intent install = AppLauncher.awaitNextActivity(version, 5000);
        assertNotNull("the download did not finish", install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK file name is built from the version name, so name "1.1" gives cimtn1.1.apk.
        assertTrue(new File(version.getExternalCacheDir(), "cimtn1.1.apk").length() > 0);
    }
}
