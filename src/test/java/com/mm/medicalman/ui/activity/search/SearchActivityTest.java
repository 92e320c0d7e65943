/*
 * Exercises the search screen against the stub backend. search() types the words and fires the
 * keyboard's search action, after which the screen queries course/search and either fills the list
 * or shows the empty panel. The first test edits the stub's course rows between searches to check
 * that tags are rebound on reused rows. The second test taps purchase buttons, which call
 * course/buy and either toast the server's message or open the pay form.
 */
package com.mm.medicalman.ui.activity.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.medicalman.AppLauncher;
import com.mm.medicalman.R;
import com.mm.medicalman.stubserver.BackendStub;
import com.mm.medicalman.ui.activity.coursedetails.CourseDetailsActivity;
import com.mm.medicalman.ui.activity.userinfo.SetUserInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    private BackendStub server;

    @Before
    public void setUp() throws Exception {
        AppLauncher.resetAppState();
        server = BackendStub.startForApp();
    }

    private static void search(EditText box, String words) {
        box.setText(words);
        // Firing IME_ACTION_SEARCH on the box takes the same path as the keyboard's search key.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void searchListsMatchesAndNoMatchShowsTheEmptyPanel() throws Exception {
        SearchActivity screen = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText box = screen.findViewById(R.id.etSearch);
        RecyclerView list = screen.findViewById(R.id.mRecyclerView);
        View empty = screen.findViewById(R.id.flNotData);
        // Both matching courses get type "0", so neither row shows a tag in the first search.
        // Editing the stub's JsonObject changes what the next response carries.
        server.find("courses", "vid", "101").addProperty("type", "0");
        server.find("courses", "vid", "102").addProperty("type", "0");

        search(box, "护理");
        // Child views appear only after the async response is bound, so the test polls the child
        // count.
        assertTrue(AppLauncher.idleUntil(() -> list.getChildCount() == 2, 5000));
        assertEquals("护理", server.requestsTo("course/search").get(0).get("search"));
        assertEquals(View.GONE, empty.getVisibility());
        // Child 1 is the second match, course 102, whose id, price and title the row tap passes to
        // the details screen.
        assertEquals("内科护理学", ((TextView) list.getChildAt(1).findViewById(R.id.title)).getText().toString());
        list.getChildAt(1).performClick();
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(CourseDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("102", details.getStringExtra("id"));
        assertEquals("299", details.getStringExtra("price"));
        assertEquals("内科护理学", details.getStringExtra("title"));

        // a row that showed no tag shows the next search's tag
        server.find("courses", "vid", "102").addProperty("type", "2");
        search(box, "内科");
        assertTrue(AppLauncher.idleUntil(() -> list.getChildCount() == 1, 5000));
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.tvTeacher).getVisibility());
        assertEquals("精选课", ((TextView) list.getChildAt(0).findViewById(R.id.tvTeacher)).getText().toString());

        // With no match, the empty panel is shown, the list is hidden and a toast reports it.
        search(box, "外科");
        assertTrue(AppLauncher.idleUntil(() -> empty.getVisibility() == View.VISIBLE, 5000));
        assertEquals(View.GONE, list.getVisibility());
        assertEquals("无搜索数据", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void buyingFromTheResultsOpensThePayFormOrShowsTheServersMessage() throws Exception {
        // The buy request carries the user id, so it is set before the screen starts.
        com.mm.medicalman.entity.UserInfo.getInstance().setUserId("1001");
        SearchActivity screen = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.mRecyclerView);
        search(screen.findViewById(R.id.etSearch), "护理");
        assertTrue(AppLauncher.idleUntil(() -> list.getChildCount() == 2, 5000));

        // Course 101 is already owned according to the stub, so the server's message is toasted
        // and nothing starts.
        list.getChildAt(0).findViewById(R.id.purchase).performClick();
        assertTrue(AppLauncher.idleUntil(() -> "您已购买该课程".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(null, shadowOf(screen).getNextStartedActivity());

        list.getChildAt(1).findViewById(R.id.purchase).performClick();
        // The pay form opens only after the async buy reply, so the test waits for the next
        // started activity.
        Intent pay = AppLauncher.awaitNextActivity(screen, 5000);
        assertEquals(SetUserInfoActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("102", pay.getStringExtra("vid"));
        assertEquals("pay", pay.getStringExtra("type"));
        assertEquals("299", pay.getStringExtra("price"));
        // Index 1 is the second buy request, since the first came from row 0's tap.
        assertEquals("1001", server.requestsTo("course/buy").get(1).get("uid"));
    }
}
