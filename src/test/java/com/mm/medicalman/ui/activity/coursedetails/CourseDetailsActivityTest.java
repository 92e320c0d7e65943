/*
 * Tests the course details screen against the stub backend through the CourseScreen helpers,
 * signed in as user 1001. Owned course 101 loads its details without a buy button. Its chapter,
 * examination and details tabs swap the highlighted tab, the underline and the list shown. Buying
 * course 102 first opens the payment form, and is then refused once the stub records the user as
 * owner. Course 999, which the stub does not have, shows the server's message and closes the
 * loading dialog.
 */
package com.mm.medicalman.ui.activity.coursedetails;

import static com.mm.medicalman.ui.activity.coursedetails.CourseScreen.click;
import static com.mm.medicalman.ui.activity.coursedetails.CourseScreen.list;
import static com.mm.medicalman.ui.activity.coursedetails.CourseScreen.open;
import static com.mm.medicalman.ui.activity.coursedetails.CourseScreen.row;
import static com.mm.medicalman.ui.activity.coursedetails.CourseScreen.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mm.medicalman.AppLauncher;
import com.mm.medicalman.R;
import com.mm.medicalman.stubserver.BackendStub;
import com.mm.medicalman.ui.activity.userinfo.SetUserInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CourseDetailsActivityTest {
    private BackendStub server;

    @Before
    public void setUp() throws Exception {
        // signIn resets the app, starts the stub, signs in user 1001, gives each seed video a
        // 600000 ms duration and puts the device on Wi-Fi.
        server = CourseScreen.signIn();
    }

    @Test
    public void anOwnedCourseShowsItsDetailsWithoutTheBuyButton() throws Exception {
        // open waits up to 5000 ms until the loading dialog is closed and the details text is
        // neither empty nor the empty-details placeholder.
        CourseDetailsActivity screen = open(server, "101", "199", "基础护理学").get();

        // The intent's "id" extra is sent as "vid", and the signed-in user is sent as "uid".
        BackendStub.Request asked = server.requestsTo("course/courseInfo").get(0);
        assertEquals("101", asked.get("vid"));
        assertEquals("1001", asked.get("uid"));
        assertEquals("基础护理学", text(screen, R.id.lib_title_bar_title));
        assertEquals(View.GONE, screen.findViewById(R.id.tvBuy).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.image_defult).getVisibility());
        assertTrue(text(screen, R.id.tvCourseDetail).startsWith("本课程系统讲解护理学基础理论与基本操作"));
    }

    @Test
    public void theTabsShowTheLessonsTheDetailsAndThePractice() throws Exception {
        CourseDetailsActivity screen = open(server, "101", "199", "基础护理学").get();
        TextView chapter = screen.findViewById(R.id.tvChapter);
        TextView exam = screen.findViewById(R.id.tvExamination);

        click(chapter);
        // The tapped tab takes 0xFFFF5B3F and the other takes 0xFF333333; after the examination
        // tap the two swap.
        assertEquals(0xFFFF5B3F, chapter.getCurrentTextColor());
        assertEquals(0xFF333333, exam.getCurrentTextColor());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.v1).getVisibility());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.v2).getVisibility());
        assertFalse(screen.findViewById(R.id.tvCourseDetail).isShown());
        // row() lays the list out at 480 by 4000 pixels so its rows exist, then returns the row
        // whose shown tvName2 reads the lesson title.
        assertNotNull(row(list(screen), R.id.tvName2, "1.1 护理学的发展"));

        click(exam);
        assertEquals(0xFFFF5B3F, exam.getCurrentTextColor());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.v3).getVisibility());
        assertNotNull(row(list(screen), R.id.tvName1, "第一章 护理学概述"));

        click(screen.findViewById(R.id.tvDetails));
        assertTrue(screen.findViewById(R.id.tvCourseDetail).isShown());
        // list() only returns a shown RecyclerView with id mRecyclerView under the fragments
        // container, so null means the details tab shows no list.
        assertNull(list(screen));
    }

    @Test
    public void buyingACourseNotOwnedOpensThePaymentDetails() throws Exception {
        CourseDetailsActivity screen = open(server, "102", "299", "内科护理学").get();
        View buy = screen.findViewById(R.id.tvBuy);
        assertEquals(View.VISIBLE, buy.getVisibility());

        click(buy);
        // Waits up to 5000 ms for the next started activity, because the tap goes through the
        // course/buy request first, as checked below.
        Intent next = AppLauncher.awaitNextActivity(screen, 5000);
        assertEquals(SetUserInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("102", next.getStringExtra("vid"));
        assertEquals("pay", next.getStringExtra("type"));
        assertEquals("299", next.getStringExtra("price"));
        assertEquals("1001", server.requestsTo("course/buy").get(0).get("uid"));

        // bought meanwhile on another device: the server refuses and the screen says why
        JsonObject owned = new JsonObject();
        owned.addProperty("uid", "1001");
        owned.addProperty("vid", "102");
        // A row in the stub's "owned" table for uid 1001 and vid 102 makes the second tap hit the
        // already-bought case, so a toast shows and nothing starts.
        server.table("owned").add(owned);
        click(buy);
        assertTrue(AppLauncher.idleUntil(() -> "您已购买该课程".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void aCourseThatIsGoneShowsTheServersMessage() throws Exception {
        // open() is not used here because it waits for course details that never arrive for 999;
        // the activity is built directly from the same extras instead.
        Intent intent = new Intent().putExtra("id", "999").putExtra("price", "99").putExtra("title", "已下架课程");
        CourseDetailsActivity screen = Robolectric.buildActivity(CourseDetailsActivity.class, intent).setup().get();
        assertTrue(AppLauncher.idleUntil(() -> "课程不存在".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // The loading dialog must close on the error path too.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tvBuy).getVisibility());
    }
}
