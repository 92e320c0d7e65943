/*
 * Checks the news list reached with no extras: once the stub answers it lists two items, and
 * tapping the second starts WebActivity1 with that item's title and page URL. The stub is started
 * but no reference is kept, because only the screen and the started intent are checked. The row
 * helper lays the list out so view holders exist before one is read.
 */
package com.mm.medicalman.ui.activity.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.medicalman.AppLauncher;
import com.mm.medicalman.R;
import com.mm.medicalman.stubserver.BackendStub;
import com.mm.medicalman.ui.activity.web.WebActivity1;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewsActivityTest {

    @Before
    public void setUp() throws Exception {
        AppLauncher.resetAppState();
        // No recorded request is inspected in this test, so the returned stub is not stored.
        BackendStub.startForApp();
    }

    /**
     * Measures the list at 480 by 1600 px and lays it out so RecyclerView binds the rows that fit;
     * without that, findViewHolderForAdapterPosition returns null and itemView throws.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void listsTheNewsAndARowOpensItsPage() throws Exception {
        // HomepageFragment's news shortcut starts the screen with no extras.
        NewsActivity activity = Robolectric.buildActivity(NewsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        // Polls up to 5000 ms for both news items to reach the adapter before any row is laid out.
        assertTrue(AppLauncher.idleUntil(() -> list.getAdapter().getItemCount() == 2, 5000));

        View second = row(list, 1);
        assertEquals("药学专业新课程上线", ((TextView) second.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("药理学课程已上线。", ((TextView) second.findViewById(R.id.tvMsg)).getText().toString());
        // The row's click listener starts the next screen at once, so getNextStartedActivity
        // already holds its intent.
        second.performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity1.class.getName(), next.getComponent().getClassName());
        // Title and url are taken from the clicked item, the second in the list, not from the
        // first.
        assertEquals("药学专业新课程上线", next.getStringExtra("title"));
        assertEquals("https://portal.example/news/2", next.getStringExtra("url"));
    }
}
