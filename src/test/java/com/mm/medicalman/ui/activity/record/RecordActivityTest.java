/*
 * Checks that the exam-records screen asks the stub backend for the signed-in user's records and
 * binds the single returned row's name, subject, score and time. setUp sets the user id and marks
 * the session logged in before the screen starts, because the test expects that id in the record
 * request.
 */
package com.mm.medicalman.ui.activity.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.medicalman.AppLauncher;
import com.mm.medicalman.R;
import com.mm.medicalman.api.local.UserSessionStore;
import com.mm.medicalman.entity.UserInfo;
import com.mm.medicalman.stubserver.BackendStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecordActivityTest {
    private BackendStub server;

    @Before
    public void setUp() throws Exception {
        AppLauncher.resetAppState();
        server = BackendStub.startForApp();
        UserInfo.getInstance().setUserId("1001");
        UserSessionStore.getInstance().setLoggedIn(true);
    }

    @Test
    public void listsTheUsersExamRecords() throws Exception {
        // The exam tab's "records" entry starts the screen with no extras.
        RecordActivity activity = Robolectric.buildActivity(RecordActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        // Records load asynchronously, so the test polls the adapter's item count for up to five
        // seconds.
        assertTrue(AppLauncher.idleUntil(() -> list.getAdapter().getItemCount() == 1, 5000));
        assertEquals("1001", server.requestsTo("topic/record").get(0).get("uid"));

        // Robolectric does no real layout, so the list is measured and laid out by hand. Without
        // this, findViewHolderForAdapterPosition(0) has no view holder to return.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        View record = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("护理模拟考试一", ((TextView) record.findViewById(R.id.tvName)).getText().toString());
        assertEquals("基础护理", ((TextView) record.findViewById(R.id.tvSubject)).getText().toString());
        assertEquals("86分", ((TextView) record.findViewById(R.id.tvFraction)).getText().toString());
        assertEquals("2026-12-01", ((TextView) record.findViewById(R.id.tvTime)).getText().toString());
    }
}
