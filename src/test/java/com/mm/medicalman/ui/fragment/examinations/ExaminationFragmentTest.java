/*
 * Tests the third tab of the main screen against the stub backend with user 1001 signed in. The
 * test waits for the user's name to load and switches to the examination tab. It checks the
 * header's exam count and the uid sent with the topic list request. It then waits for the
 * mock-exam and online-exam child lists to match their stub tables and checks the first mock
 * exam's row. Clicks on that row and on the mistake and record links are verified through started,
 * which returns the class of the next started activity.
 */
package com.mm.medicalman.ui.fragment.examinations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.medicalman.AppLauncher;
import com.mm.medicalman.R;
import com.mm.medicalman.api.local.UserSessionStore;
import com.mm.medicalman.entity.UserInfo;
import com.mm.medicalman.stubserver.BackendStub;
import com.mm.medicalman.ui.activity.examination.ExaminationActivity;
import com.mm.medicalman.ui.activity.main.MainActivity;
import com.mm.medicalman.ui.activity.mymistake.MyMistakeActivity;
import com.mm.medicalman.ui.activity.record.RecordActivity;
import com.mm.medicalman.ui.fragment.examonline.OnLineExaminationFragment;
import com.mm.medicalman.ui.fragment.mocktest.MockExaminationFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExaminationFragmentTest {
    private BackendStub server;

    @Before
    public void setUp() throws Exception {
        AppLauncher.resetAppState();
        server = BackendStub.startForApp();
        UserInfo.getInstance().setUserId("1001");
        UserSessionStore.getInstance().setLoggedIn(true);
    }

    /**
     * Searches the tab's child fragments for one of the given class and returns its list, or fails
     * if none is attached.
     */
    private static RecyclerView listOf(ExaminationFragment tab, Class<? extends Fragment> page) {
        for (Fragment f : tab.getChildFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return f.getView().findViewById(R.id.mRecyclerView);
            }
        }
        throw new AssertionError("no page " + page.getSimpleName());
    }

    private static String started(MainActivity main) {
        // Idling first lets the queued click handling run, so the start it makes has been
        // recorded.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        // Appends the id extra when present, so the first mock exam gives the class name plus "
        // id=1".
        return next.getComponent().getClassName() + (next.hasExtra("id") ? " id=" + next.getStringExtra("id") : "");
    }

    @Test
    public void thirdTabShowsTheHeaderBothListsAndItsLinks() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tab's header shows the user's name, so the test waits until the profile has loaded
        // "王芳".
        assertTrue(AppLauncher.idleUntil(() -> "王芳".equals(UserInfo.getInstance().getName()), 5000));
        ((RadioButton) main.findViewById(R.id.rb_examination)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        ExaminationFragment tab = null;
        // Keeps the last ExaminationFragment among the attached fragments.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            tab = f instanceof ExaminationFragment ? (ExaminationFragment) f : tab;
        }
        View header = tab.getView();
        TextView count = header.findViewById(R.id.tvExamNumber);
        // one exam record in the seed
        assertTrue(AppLauncher.idleUntil(() -> "已考试1次".equals(count.getText().toString()), 5000));
        // The first topic/topicList request carries the signed-in uid.
        assertEquals("1001", server.requestsTo("topic/topicList").get(0).get("uid"));
        assertEquals("王芳", ((TextView) header.findViewById(R.id.tvName)).getText().toString());

        RecyclerView mock = listOf(tab, MockExaminationFragment.class);
        RecyclerView online = listOf(tab, OnLineExaminationFragment.class);
        assertTrue(AppLauncher.idleUntil(() -> mock.getAdapter().getItemCount() == server.table("banks").size()
                && online.getAdapter().getItemCount() == server.table("onlinePapers").size(), 5000));
        // Robolectric does not lay the list out on its own, so it is measured with unspecified
        // specs and laid out at 1000x2000, which creates the view holder for position 0.
        mock.measure(0, 0);
        mock.layout(0, 0, 1000, 2000);
        View first = mock.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("护理模拟考试一", ((TextView) first.findViewById(R.id.title)).getText().toString());
        assertEquals("考试时间：90分钟", ((TextView) first.findViewById(R.id.time)).getText().toString());

        first.performClick();
        // The first mock exam opens ExaminationActivity with id "1".
        assertEquals(ExaminationActivity.class.getName() + " id=1", started(main));
        header.findViewById(R.id.tvMistake).performClick();
        assertEquals(MyMistakeActivity.class.getName(), started(main));
        header.findViewById(R.id.tvRecord).performClick();
        assertEquals(RecordActivity.class.getName(), started(main));
    }
}
