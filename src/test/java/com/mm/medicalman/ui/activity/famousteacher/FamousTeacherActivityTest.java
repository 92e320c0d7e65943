/*
 * Loads FamousTeacherActivity against the stub, whose data gives two teachers. The test opens the
 * category list, filters by its second category, clears the filter, and taps a teacher row to
 * check that TeacherDetailsActivity gets the teacher's tid. row() forces a measure and layout
 * pass, so the RecyclerViews create the view holders that the test then looks up and clicks.
 */
package com.mm.medicalman.ui.activity.famousteacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.medicalman.AppLauncher;
import com.mm.medicalman.R;
import com.mm.medicalman.stubserver.BackendStub;
import com.mm.medicalman.ui.activity.teacherdetails.TeacherDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FamousTeacherActivityTest {

    @Before
    public void setUp() throws Exception {
        AppLauncher.resetAppState();
        BackendStub.startForApp();
    }

    /** ButterKnife's click listener ignores clicks until the main looper runs its re-enable task. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Without a layout pass the RecyclerView has no view holders, and
     * findViewHolderForAdapterPosition would return null. A fixed 480 by 1600 pixel box is
     * measured exactly so that the rows used here are laid out.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void aCategoryNarrowsTheListAndATeacherOpensTheDetails() throws Exception {
        // HomepageFragment's "introduce" shortcut starts the screen with no extras.
        FamousTeacherActivity activity = Robolectric.buildActivity(FamousTeacherActivity.class).setup().get();
        RecyclerView teachers = activity.findViewById(R.id.mRecyclerView);
        RecyclerView categories = activity.findViewById(R.id.mRecyclerViewSort);
        // The teacher list loads asynchronously; two items means the stub's whole list has
        // arrived.
        assertTrue(AppLauncher.idleUntil(() -> teachers.getAdapter().getItemCount() == 2, 5000));

        // flCourse shows the category list, which the next line checks is visible.
        click(activity.findViewById(R.id.flCourse));
        assertEquals(View.VISIBLE, categories.getVisibility());
        // Position 1 is the second category; its title is checked before it is clicked.
        View pharmacy = row(categories, 1);
        assertEquals("药学", ((TextView) pharmacy.findViewById(R.id.tvTitle)).getText().toString());
        click(pharmacy);
        // Filtering to that category leaves one teacher, and the test checks its name on row 0.
        assertEquals(1, teachers.getAdapter().getItemCount());
        View teacher = row(teachers, 0);
        assertEquals("赵老师", ((TextView) teacher.findViewById(R.id.tvName)).getText().toString());

        // flAll drops the filter and restores both teachers.
        click(activity.findViewById(R.id.flAll));
        assertEquals(2, teachers.getAdapter().getItemCount());

        // Row 1 is the second teacher, whose tid the details intent must carry as "2".
        click(row(teachers, 1));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TeacherDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("tid"));
    }
}
