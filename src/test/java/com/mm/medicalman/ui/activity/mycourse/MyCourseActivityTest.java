/*
 * Checks the my-courses screen: built without extras, it asks person/myClass for user 1001's
 * courses, shows the single seeded course with its title, lesson count and progress, and a tap on
 * that row starts CourseDetailsActivity with the course id and title. setUp resets app state,
 * starts the stub and sets the uid and the logged-in flag before the activity exists. The row
 * helper forces a layout so the adapter binds its rows before a holder is looked up.
 */
package com.mm.medicalman.ui.activity.mycourse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.medicalman.AppLauncher;
import com.mm.medicalman.R;
import com.mm.medicalman.api.local.UserSessionStore;
import com.mm.medicalman.entity.UserInfo;
import com.mm.medicalman.stubserver.BackendStub;
import com.mm.medicalman.ui.activity.coursedetails.CourseDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyCourseActivityTest {
    private BackendStub server;

    @Before
    public void setUp() throws Exception {
        AppLauncher.resetAppState();
        server = BackendStub.startForApp();
        UserInfo.getInstance().setUserId("1001");
        UserSessionStore.getInstance().setLoggedIn(true);
    }

    /**
     * Measures the list at exactly 480 by 1600 px and lays it out at the origin, which makes
     * RecyclerView create and bind holders for the rows that fit; without this the lookup yields
     * null and reading itemView throws. The position passed must be one of the rows that fit in
     * that height.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void listsTheUsersCoursesAndARowOpensTheCourse() throws Exception {
        // MineFragment's "my courses" row starts the screen with no extras.
        MyCourseActivity activity = Robolectric.buildActivity(MyCourseActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        // One row is the whole seeded course list for this user; the request is checked only after
        // it has been answered.
        assertTrue(AppLauncher.idleUntil(() -> list.getAdapter().getItemCount() == 1, 5000));
        assertEquals("1001", server.requestsTo("person/myClass").get(0).get("uid"));
        // The empty image stays hidden while the list has a row.
        assertEquals(View.GONE, activity.findViewById(R.id.ivNotData).getVisibility());

        View course = row(list, 0);
        assertEquals("基础护理学", ((TextView) course.findViewById(R.id.title)).getText().toString());
        assertEquals("共12节课时", ((TextView) course.findViewById(R.id.period)).getText().toString());
        assertEquals("3", ((TextView) course.findViewById(R.id.tvProgress)).getText().toString());
        // performClick on the item view runs the adapter's row listener directly, and
        // getNextStartedActivity then returns the intent that listener started.
        course.performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The id travels as a string extra; "101" is the seeded course's id, and the title matches
        // the row's title shown above.
        assertEquals("101", next.getStringExtra("id"));
        assertEquals("基础护理学", next.getStringExtra("title"));
    }
}
