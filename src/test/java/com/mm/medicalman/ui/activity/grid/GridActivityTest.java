/*
 * Opens GridActivity as the class room's category grid does and checks it against the stub's
 * course list. The course list request must carry cid and uid, the title bar must show the
 * category name, and each row must show or hide its teacher label according to the course's type
 * field. A pull-up drag played with raw touch events shows the footer refresher and fetches the
 * list again, replacing the rows. A new category with no courses shows the empty image instead of
 * the list frame. Course rows in the stub are edited between loads, so the next response carries
 * the change.
 */
package com.mm.medicalman.ui.activity.grid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.mm.medicalman.AppLauncher;
import com.mm.medicalman.R;
import com.mm.medicalman.entity.UserInfo;
import com.mm.medicalman.stubserver.BackendStub;
import com.mm.medicalman.ui.activity.coursedetails.CourseDetailsActivity;
import com.mm.medicalman.ui.view.TitleBars;
import com.syvaren.library.RefreshRelativeLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GridActivityTest {
    private BackendStub server;

    @Before
    public void setUp() throws Exception {
        AppLauncher.resetAppState();
        server = BackendStub.startForApp();
        // The course list request is expected to carry this uid.
        UserInfo.getInstance().setUserId("1001");
    }

    /** Opened as the class room's category grid opens it. */
    private static GridActivity open(String name, String id) {
        // name is shown in the title bar and id is sent as cid, e.g. "护理" and "1" in the first
        // test.
        Intent intent = new Intent().putExtra("name", name).putExtra("id", id);
        return Robolectric.buildActivity(GridActivity.class, intent).setup().get();
    }

    /**
     * Sends a single MotionEvent at x 50 and the given y straight to the view, then recycles it
     * back to the event pool.
     */
    private static void touch(View view, int action, float y) {
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 50, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void categoryListsItsCoursesAndPullingUpReloadsThem() throws Exception {
        // Both courses get type 0 before the first load, so neither row shows the teacher label.
        server.find("courses", "vid", "101").addProperty("type", "0");
        server.find("courses", "vid", "102").addProperty("type", "0");
        GridActivity grid = open("护理", "1");
        RecyclerView list = grid.findViewById(R.id.mRecyclerView);
        RefreshRelativeLayout refresh = grid.findViewById(R.id.refresh);
        // Two children means both course rows have been laid out, not just that the data has
        // arrived.
        assertTrue(AppLauncher.idleUntil(() -> list.getChildCount() == 2, 5000));
        assertEquals("1", server.requestsTo("course/courseList").get(0).get("cid"));
        assertEquals("1001", server.requestsTo("course/courseList").get(0).get("uid"));
        TitleBars bars = grid.findViewById(R.id.titleBars);
        // Child 1 of the title bar's layout holds the title text.
        assertEquals("护理", ((TextView) bars.getRl_title().getChildAt(1)).getText().toString());
        // The header refresher is hidden, since no pull-down took place.
        assertEquals(View.GONE, grid.positiveRefresher.getView(refresh).getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.tvTeacher).getVisibility());

        // Course 102 is changed after the first load, so only the reload can show its teacher
        // label.
        server.find("courses", "vid", "102").addProperty("type", "1");
        // The finger goes down at y 400, moves 30 px up, then on to 200, and is released at 100:
        // an upward drag of 300 px in all. Right after it the footer refresher must be visible.
        touch(refresh, MotionEvent.ACTION_DOWN, 400);
        touch(refresh, MotionEvent.ACTION_MOVE, 370);
        touch(refresh, MotionEvent.ACTION_MOVE, 200);
        touch(refresh, MotionEvent.ACTION_UP, 100);
        View footer = grid.negativeRefresher.getView(refresh);
        assertEquals(View.VISIBLE, footer.getVisibility());
        // Loading is over once a second request is recorded and the footer is hidden again.
        assertTrue(AppLauncher.idleUntil(() -> server.requestsTo("course/courseList").size() == 2
                && footer.getVisibility() == View.GONE, 5000));
        // Two items after the reload means the new page replaced the old rows rather than being
        // added to them.
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(AppLauncher.idleUntil(() -> list.getChildCount() == 2, 5000));
        // Course 102 now has type 1, so its row shows the teacher label.
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.tvTeacher).getVisibility());

        list.getChildAt(1).performClick();
        Intent details = shadowOf(grid).getNextStartedActivity();
        assertEquals(CourseDetailsActivity.class.getName(), details.getComponent().getClassName());
        // Clicking row 1 passes course 102's id, price and title to CourseDetailsActivity.
        assertEquals("102", details.getStringExtra("id"));
        assertEquals("299", details.getStringExtra("price"));
        assertEquals("内科护理学", details.getStringExtra("title"));
    }

    @Test
    public void aCategoryWithoutCoursesShowsTheEmptyImage() throws Exception {
        // A new category with cid 4 is added, and no course in the stub belongs to it.
        JsonObject category = new JsonObject();
        category.addProperty("cid", "4");
        category.addProperty("classname", "中医");
        category.addProperty("imgpath", "");
        server.table("categories").add(category);

        GridActivity grid = open("中医", "4");
        assertTrue(AppLauncher.idleUntil(() -> grid.findViewById(R.id.ivNotData).getVisibility() == View.VISIBLE, 5000));
        // The list frame fl is hidden when the empty image shows.
        assertEquals(View.GONE, grid.findViewById(R.id.fl).getVisibility());
    }
}
