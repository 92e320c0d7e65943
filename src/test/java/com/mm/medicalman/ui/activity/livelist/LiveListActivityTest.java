/*
 * Opens the live list the way the class room tab does and checks what the list shows. A helper
 * starts MainActivity, switches to the class room tab, clicks its live button and returns the
 * intent that click produced. Each test starts LiveListActivity with that intent and waits for the
 * stub's list request to be answered. One test lays the list out to read its rows and click the
 * first; the other empties the stub's data and expects a "no data" toast.
 */
package com.mm.medicalman.ui.activity.livelist;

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
import com.mm.medicalman.ui.activity.livecode.LiveCodeActivity;
import com.mm.medicalman.ui.activity.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LiveListActivityTest {
    private BackendStub server;

    @Before
    public void setUp() throws Exception {
        AppLauncher.resetAppState();
        server = BackendStub.startForApp();
        UserInfo.getInstance().setUserId("1001");
        UserSessionStore.getInstance().setLoggedIn(true);
    }

    /**
     * Reads a TextView's text inside a list row; it fails with a ClassCastException if the id is
     * not a TextView.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The class room tab's live button, as the app opens the list. */
    private static Intent openFromClassRoom() {
        // A full MainActivity is built so the live list intent carries whatever the class room tab
        // puts in it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) main.findViewById(R.id.rb_classRoom)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        // Draws every intent started so far until the queue is empty, so the intent read after the
        // click below is the live list's and not one from MainActivity's start-up.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drop what the start opened
        }
        // The fragment is found by the "classroom" tag; its view only exists after the tab was
        // checked and the looper idled.
        main.getSupportFragmentManager().findFragmentByTag("classroom").getView().findViewById(R.id.ivLiveBtn).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LiveListActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void classRoomLiveButtonListsTheLiveSessionsAndARowOpensTheCodeScreen() throws Exception {
        LiveListActivity activity = Robolectric.buildActivity(LiveListActivity.class, openFromClassRoom()).setup().get();
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        // Polls the looper for up to 5000 ms until the adapter holds the two sessions the stub
        // serves; false means the list never filled.
        assertTrue(AppLauncher.idleUntil(() -> list.getAdapter().getItemCount() == 2, 5000));
        // Exactly one list request means opening the screen does not load the list twice.
        assertEquals(1, server.requestsTo("live/liveList").size());

        // A RecyclerView that was never measured and laid out creates no view holders, so
        // findViewHolderForAdapterPosition would return null; 480 by 1600 pixels gives the rows
        // room to be bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("护理操作技能直播课", text(row, R.id.tvTitleName));
        assertEquals("2026.12.05 19:00-21:00", text(row, R.id.tvStartEndDate));
        // The duration agrees with the date range above: 19:00 to 21:00 is 120 minutes.
        assertEquals("120分钟", text(row, R.id.tvTime));
        assertEquals("授课老师: 李老师", text(row, R.id.tvName));
        // on air now, the second one played back
        assertEquals(View.VISIBLE, row.findViewById(R.id.tvLiving).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.tvPlayBack).getVisibility());
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvPlayBack).getVisibility());

        // Clicking the row itself, not a child view, is what must start the code screen.
        row.performClick();
        Intent code = shadowOf(activity).getNextStartedActivity();
        assertEquals(LiveCodeActivity.class.getName(), code.getComponent().getClassName());
    }

    @Test
    public void anEmptyListSaysThereIsNoData() throws Exception {
        // Replacing the "lives" entry with an empty array before the screen opens makes the list
        // request return no sessions.
        server.store.add("lives", new com.google.gson.JsonArray());
        LiveListActivity activity = Robolectric.buildActivity(LiveListActivity.class, openFromClassRoom()).setup().get();
        // The toast is waited for, not read at once, because it follows the async answer.
        assertTrue(AppLauncher.idleUntil(() -> "没有数据".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.mRecyclerView)).getAdapter().getItemCount());
    }
}
