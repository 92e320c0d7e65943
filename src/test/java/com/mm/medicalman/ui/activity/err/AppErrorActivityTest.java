/*
 * Checks the crash screen when it is started with the intent CustomActivityOnCrash sends after an
 * uncaught exception. It must upload the stack trace to the stub's errors table. Its restart
 * button starts WelcomeActivity and tries to end the process. The test blocks that exit, launches
 * the welcome screen and expects it to move on to LoginActivity.
 */
package com.mm.medicalman.ui.activity.err;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.mm.medicalman.AppLauncher;
import com.mm.medicalman.R;
import com.mm.medicalman.stubserver.BackendStub;
import com.mm.medicalman.ui.activity.login.LoginActivity;
import com.mm.medicalman.ui.activity.welcome.WelcomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.security.Permission;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;

@RunWith(RobolectricTestRunner.class)
public class AppErrorActivityTest {
    private BackendStub server;

    @Before
    public void setUp() throws Exception {
        AppLauncher.resetAppState();
        server = BackendStub.startForApp();
    }

    /** The intent that CustomActivityOnCrash's handler starts after an uncaught exception. */
    private static Intent crashIntent(Throwable crash) {
        // The printed trace carries the exception's class and message, which the uploaded content
        // is checked for later.
        StringWriter trace = new StringWriter();
        crash.printStackTrace(new PrintWriter(trace));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppErrorActivity.class);
        // The extras use the library's key names so the screen can read the trace and the config
        // as it would after a real crash.
        intent.putExtra("cat.ereza.customactivityoncrash.EXTRA_STACK_TRACE", trace.toString());
        intent.putExtra("cat.ereza.customactivityoncrash.EXTRA_CONFIG", CustomActivityOnCrash.getConfig());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    /** Taps 重新启动. The library ends the process after starting the restart screen; the test JVM stays. */
    private static Intent restart(AppErrorActivity error) {
        SecurityManager before = System.getSecurityManager();
        // The temporary SecurityManager lets every permission check pass, which is needed to put
        // the old manager back, and turns System.exit into a SecurityException that is caught
        // below.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            error.findViewById(R.id.reStartApp).performClick();
            // Reaching this line means the click returned without trying to exit.
            fail("the process was not ended");
        } catch (SecurityException expected) {
            // the process would end here
        } finally {
            // Restoring in finally keeps later tests under the previous manager, even when fail()
            // throws.
            System.setSecurityManager(before);
        }
        // The restart intent was recorded before the exit was blocked, so it can still be read
        // here.
        return shadowOf(error).getNextStartedActivity();
    }

    @Test
    public void reportsTheCrashAndRestartsTheApp() throws Exception {
        AppErrorActivity error = Robolectric.buildActivity(AppErrorActivity.class,
                crashIntent(new IllegalStateException("crash in the lesson list"))).setup().get();

        // Waits up to 5000 ms for exactly one stored report before reading its "content".
        assertTrue(AppLauncher.idleUntil(() -> server.table("errors").size() == 1, 5000));
        assertTrue(server.table("errors").get(0).getAsJsonObject().get("content").getAsString()
                .contains("IllegalStateException: crash in the lesson list"));

        Intent restart = restart(error);
        assertEquals(WelcomeActivity.class.getName(), restart.getComponent().getClassName());
        WelcomeActivity welcome = AppLauncher.launch(restart).get();
        Intent next = AppLauncher.awaitNextActivity(welcome, 6000);
        assertNotNull("the restarted app stopped at the start screen", next);
        // setUp signs nobody in, so the restarted app is expected to go on to the login screen.
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
