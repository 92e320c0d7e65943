/*
 * Robolectric test of the about screen: with user id "1001" set, it starts AboutActivity and waits
 * until the phone text arrives from the stub. It checks each contact line with its label, that the
 * synopsis ends with the stub's about content, and that the person/about request carried the uid.
 */
package com.mm.medicalman.ui.activity.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.mm.medicalman.AppLauncher;
import com.mm.medicalman.R;
import com.mm.medicalman.entity.UserInfo;
import com.mm.medicalman.stubserver.BackendStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
    private BackendStub server;

    @Before
    public void setUp() throws Exception {
        AppLauncher.resetAppState();
        server = BackendStub.startForApp();
        // The id is set before the activity starts, so the request made during setup carries
        // "1001".
        UserInfo.getInstance().setUserId("1001");
    }

    @Test
    public void showsTheServersTexts() throws Exception {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        TextView phone = about.findViewById(R.id.tvPhone);

        // Only the phone text is awaited; the other fields are expected to come from the same
        // response.
        assertTrue(AppLauncher.idleUntil(() -> phone.getText().length() > 0, 5000));
        assertEquals("联系电话：400-000-0000", phone.getText().toString());
        assertEquals("联系微信：medicalman", ((TextView) about.findViewById(R.id.tvWeChar)).getText().toString());
        assertEquals("联系邮箱：service@example.com", ((TextView) about.findViewById(R.id.tvEmail)).getText().toString());
        assertEquals("课程支持：技术支持：医学在线", ((TextView) about.findViewById(R.id.tvSupport)).getText().toString());
        assertTrue(((TextView) about.findViewById(R.id.tvSynopsis)).getText().toString()
                .endsWith(server.store.getAsJsonObject("about").get("content").getAsString()));
        assertEquals("1001", server.requestsTo("person/about").get(0).get("uid"));
    }
}
