/*
 * Checks that the message screen, started with no extras, asks person/mymsg for user 1001's
 * messages and lists them. setUp resets app state, starts the stub and marks the session as logged
 * in with that uid before the activity is built, so the request carries it. The list is then
 * measured and laid out at a fixed size so that its second row is bound and its title can be read.
 */
package com.mm.medicalman.ui.activity.msg;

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
public class MessageActivityTest {
    private BackendStub server;

    @Before
    public void setUp() throws Exception {
        AppLauncher.resetAppState();
        server = BackendStub.startForApp();
        UserInfo.getInstance().setUserId("1001");
        UserSessionStore.getInstance().setLoggedIn(true);
    }

    @Test
    public void listsTheUsersMessages() throws Exception {
        // MineFragment's message row starts the screen with no extras.
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        // Waits up to 5000 ms for the two messages the stub holds for this user; the request is
        // inspected only after this, so it has certainly been sent.
        assertTrue(AppLauncher.idleUntil(() -> list.getAdapter().getItemCount() == 2, 5000));
        assertEquals("1001", server.requestsTo("person/mymsg").get(0).get("uid"));
        // With messages present, the "no messages" text stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.tvNotMessage).getVisibility());

        // Until the list is measured and laid out, no view holders are bound and
        // findViewHolderForAdapterPosition returns null; 1600 px of height gives both rows room to
        // be bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("新课程《药理学》已上线", ((TextView) second.findViewById(R.id.titleName)).getText().toString());
    }
}
