package com.mm.medicalman;

import android.content.Intent;

import com.mm.medicalman.stubserver.BackendStub;
import com.mm.medicalman.ui.activity.welcome.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start here (README): `mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false`.
 * The backend stand-in runs on a loopback port; AppApplication, then WelcomeActivity as the launcher starts
 * it, through its countdown; prints the screen it reached.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        BackendStub server = BackendStub.startForApp();
        System.out.println("AppStart: backend stand-in at " + server.baseUrl());
        WelcomeActivity welcome = AppLauncher.launch(AppLauncher.launcherIntent()).get();
        System.out.println("AppStart: " + welcome.getApplication().getClass().getName() + " started, showing "
                + welcome.getClass().getSimpleName());
        Intent next = AppLauncher.awaitNextActivity(welcome, 8000);
        System.out.println("AppStart: reached " + (next == null ? "nothing (still on WelcomeActivity)"
                : next.getComponent().getClassName()));
    }
}
