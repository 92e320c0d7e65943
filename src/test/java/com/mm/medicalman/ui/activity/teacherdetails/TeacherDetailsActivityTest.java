/*
 * Drives TeacherDetailsActivity under Robolectric against a BackendStub. One test opens it with a
 * teacher id and checks the fields filled from the teacher/detail answer. The other makes the
 * seeded teacher unreadable and checks that the loading dialog closes while the name stays empty.
 */
package com.mm.medicalman.ui.activity.teacherdetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mm.medicalman.AppLauncher;
import com.mm.medicalman.R;
import com.mm.medicalman.stubserver.BackendStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TeacherDetailsActivityTest {
    private BackendStub server;

    /**
     * Runs before every test, so each test gets a fresh stub and starts from reset app state.
     */
    @Before
    public void setUp() throws Exception {
        AppLauncher.resetAppState();
        server = BackendStub.startForApp();
    }

    /**
     * Reads a TextView's current text; the cast fails if the id names some other view type.
     */
    private static String text(TeacherDetailsActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheTeacherChosenInTheList() throws Exception {
        // FamousTeacherActivity passes the teacher's id as a String extra "tid".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeacherDetailsActivity.class);
        intent.putExtra("tid", "1");
        TeacherDetailsActivity activity = Robolectric.buildActivity(TeacherDetailsActivity.class, intent).setup().get();

        // The details arrive asynchronously, so the test waits for the name before reading the
        // rest; the request's tid must be the String extra exactly as sent.
        assertTrue(AppLauncher.idleUntil(() -> "李老师".equals(text(activity, R.id.tvName)), 5000));
        assertEquals("1", server.requestsTo("teacher/detail").get(0).get("tid"));
        assertEquals("主任护师", text(activity, R.id.tvPosition));
        assertEquals("从事护理教学二十年。\n主讲基础护理学、内科护理学。", text(activity, R.id.tvPresent));
        assertEquals("基础护理学", text(activity, R.id.tvCourseDetail));
    }

    @Test
    public void anAnswerThatCannotBeReadClosesTheLoadingDialog() throws Exception {
        // a name the app cannot read as text fails the request
        server.find("teachers", "tid", "1").add("tname", new JsonObject());
        // The test replaces the seeded tname with an object, which makes the answer unreadable.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeacherDetailsActivity.class);
        intent.putExtra("tid", "1");
        TeacherDetailsActivity activity = Robolectric.buildActivity(TeacherDetailsActivity.class, intent).setup().get();
        // The dialog is captured right after setup, so the wait below checks that this same dialog
        // was dismissed rather than any later one.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(AppLauncher.idleUntil(() -> server.requestsTo("teacher/detail").size() == 1 && !loading.isShowing(), 5000));
        assertEquals("", text(activity, R.id.tvName));
    }
}
