/*
 * Tests the classroom tab of the main screen against the stub backend with user 1001 signed in.
 * The test switches tabs by checking the radio button, waits until the horizontal category list
 * has three rows and the course list has two items, then drops any activity starts made while
 * launching. It then checks that a category tap starts GridActivity with the category's name and
 * id, and a course tap starts CourseDetailsActivity with id, price and title, all as string
 * extras.
 */
package com.mm.medicalman.ui.fragment.clazz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.medicalman.AppLauncher;
import com.mm.medicalman.R;
import com.mm.medicalman.api.local.UserSessionStore;
import com.mm.medicalman.entity.UserInfo;
import com.mm.medicalman.stubserver.BackendStub;
import com.mm.medicalman.ui.activity.coursedetails.CourseDetailsActivity;
import com.mm.medicalman.ui.activity.grid.GridActivity;
import com.mm.medicalman.ui.activity.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClassRoomFragmentTest {

    @Before
    public void setUp() throws Exception {
        AppLauncher.resetAppState();
        BackendStub.startForApp();
        // The user id and logged-in flag are set before MainActivity is built, so the screen opens
        // with a signed-in user.
        UserInfo.getInstance().setUserId("1001");
        UserSessionStore.getInstance().setLoggedIn(true);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void classRoomListsCategoriesAndRecommendedCoursesAndACategoryOpensItsGrid() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) main.findViewById(R.id.rb_classRoom)).setChecked(true);
        // Checking the radio button queues the tab switch, and idling runs it so the "classroom"
        // fragment has a view.
        shadowOf(Looper.getMainLooper()).idle();
        View room = main.getSupportFragmentManager().findFragmentByTag("classroom").getView();
        RecyclerView categories = room.findViewById(R.id.mHorizontalRecyclerView);
        RecyclerView courses = room.findViewById(R.id.mRecyclerView);
        // Categories are counted as laid-out child views, and courses by adapter item count.
        assertTrue(AppLauncher.idleUntil(() -> categories.getChildCount() == 3 && courses.getAdapter().getItemCount() == 2, 5000));
        // Emptying the queue of started activities means the next getNextStartedActivity returns
        // only what the taps below start.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drop what the start opened
        }

        assertEquals("基础护理学", text(courses.getChildAt(0), R.id.title));
        assertEquals("药学", text(categories.getChildAt(1), R.id.tvName));

        // The second category is 药学, which the stub seeds with id "2".
        categories.getChildAt(1).performClick();
        Intent grid = shadowOf(main).getNextStartedActivity();
        assertEquals(GridActivity.class.getName(), grid.getComponent().getClassName());
        assertEquals("药学", grid.getStringExtra("name"));
        assertEquals("2", grid.getStringExtra("id"));

        courses.getChildAt(0).performClick();
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(CourseDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("101", details.getStringExtra("id"));
        // The price travels as the string "199", not as a number.
        assertEquals("199", details.getStringExtra("price"));
        assertEquals("基础护理学", details.getStringExtra("title"));
    }
}
