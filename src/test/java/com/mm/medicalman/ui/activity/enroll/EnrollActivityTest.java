/*
 * Checks that the enrolment list, opened with no extras for user 1001, loads three exams with a
 * single exam/examList request. It must show the second exam's title, date, enrolled count and
 * enrolment period, and tapping that row must open EnrollDetailsActivity with the exam's id.
 */
package com.mm.medicalman.ui.activity.enroll;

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
import com.mm.medicalman.ui.activity.enrolldetails.EnrollDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EnrollActivityTest {
    private BackendStub server;

    @Before
    public void setUp() throws Exception {
        AppLauncher.resetAppState();
        server = BackendStub.startForApp();
        // Only the user id is set; the session is not marked as logged in.
        UserInfo.getInstance().setUserId("1001");
    }

    /**
     * Measuring and laying the list out at 480 by 1600 pixels makes it create rows;
     * findViewHolderForAdapterPosition returns null for a position that is not laid out, and then
     * itemView throws.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheExamsAndARowOpensItsDetails() throws Exception {
        // The home page's enrolment entry starts the screen with no extras.
        EnrollActivity activity = Robolectric.buildActivity(EnrollActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        assertTrue(AppLauncher.idleUntil(() -> list.getAdapter().getItemCount() == 3, 5000));
        // Exactly one request must be made: waiting for the items must not cause a second load.
        assertEquals(1, server.requestsTo("exam/examList").size());

        // Position 1 is the second of the three exams.
        View exam = row(list, 1);
        assertEquals("2026年药学专业技术资格考试", text(exam, R.id.title));
        assertEquals("考试时间：2027-05-22", text(exam, R.id.date));
        assertEquals("已 报 名：1", text(exam, R.id.enroll));
        assertEquals("报名时间：2026-01-01/2099-12-31", text(exam, R.id.time));
        exam.performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EnrollDetailsActivity.class.getName(), next.getComponent().getClassName());
        // Row 1 is seed exam 12, the exam that EnrollDetailsActivityTest opens as one user 1001
        // has already enrolled in.
        assertEquals("12", next.getStringExtra("enrollId"));
    }
}
