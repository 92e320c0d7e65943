/*
 * Checks the my-enrolments screen with the seeded enrolment and with none. With data it asks
 * person/examRecord for uid 1001, shows one row, and a tap on that row starts
 * EnrollOrderDetailsActivity with the enrolment's id. With the stub's enrolments table emptied
 * before the activity is built, the empty image shows and the list is hidden. setUp sets the uid
 * but not the logged-in flag that the neighbouring list tests set.
 */
package com.mm.medicalman.ui.activity.myenroll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.medicalman.AppLauncher;
import com.mm.medicalman.R;
import com.mm.medicalman.entity.UserInfo;
import com.mm.medicalman.stubserver.BackendStub;
import com.mm.medicalman.ui.activity.orderdetail.EnrollOrderDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyEnrollActivityTest {
    private BackendStub server;

    @Before
    public void setUp() throws Exception {
        AppLauncher.resetAppState();
        server = BackendStub.startForApp();
        // The uid set here is the one the person/examRecord request must carry below.
        UserInfo.getInstance().setUserId("1001");
    }

    @Test
    public void listsTheUsersEnrolmentsAndARowOpensItsDetails() throws Exception {
        // MineFragment's "my enrolments" row starts the screen with no extras.
        MyEnrollActivity activity = Robolectric.buildActivity(MyEnrollActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        // Waits up to 5000 ms for the single seeded enrolment to reach the adapter before the
        // request is inspected.
        assertTrue(AppLauncher.idleUntil(() -> list.getAdapter().getItemCount() == 1, 5000));
        assertEquals("1001", server.requestsTo("person/examRecord").get(0).get("uid"));
        assertEquals(View.GONE, activity.findViewById(R.id.ivNotData).getVisibility());

        // Forces a measure and layout so row 0 is bound; without it
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        View enrolment = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("2026年药学专业技术资格考试", ((TextView) enrolment.findViewById(R.id.title)).getText().toString());
        enrolment.performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EnrollOrderDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The enrolment's id, "12" in the seed, goes to the details screen as a string extra.
        assertEquals("12", next.getStringExtra("id"));
    }

    @Test
    public void showsTheEmptyImageWithoutEnrolments() throws Exception {
        // Removing index 0 empties the table because the seed holds a single enrolment, as the
        // first test's count of 1 shows; it has to happen before the activity is built, since
        // building it is what sets off the fetch.
        server.table("enrolments").remove(0);
        MyEnrollActivity activity = Robolectric.buildActivity(MyEnrollActivity.class).setup().get();
        View empty = activity.findViewById(R.id.ivNotData);
        // The image becomes visible only after the empty answer has arrived, so the test polls for
        // it rather than checking once; in that same state the list is hidden.
        assertTrue(AppLauncher.idleUntil(() -> empty.getVisibility() == View.VISIBLE, 5000));
        assertEquals(View.GONE, activity.findViewById(R.id.mRecyclerView).getVisibility());
    }
}
