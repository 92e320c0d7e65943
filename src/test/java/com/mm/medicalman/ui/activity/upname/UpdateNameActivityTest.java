/*
 * Checks UpdateNameActivity through the shared profile helpers. A typed name is saved as realName
 * and then shown on the open profile, in the session's user info and on a newly opened profile. An
 * emptied name sends no person/edit request.
 */
package com.mm.medicalman.ui.activity.upname;

import static com.mm.medicalman.ui.activity.mineinfo.ProfileScreens.assertSavedWith;
import static com.mm.medicalman.ui.activity.mineinfo.ProfileScreens.openEditor;
import static com.mm.medicalman.ui.activity.mineinfo.ProfileScreens.openProfile;
import static com.mm.medicalman.ui.activity.mineinfo.ProfileScreens.save;
import static com.mm.medicalman.ui.activity.mineinfo.ProfileScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.mm.medicalman.AppLauncher;
import com.mm.medicalman.R;
import com.mm.medicalman.api.local.UserSessionStore;
import com.mm.medicalman.stubserver.BackendStub;
import com.mm.medicalman.ui.activity.mineinfo.MineInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UpdateNameActivityTest {
    private BackendStub server;

    @Before
    public void setUp() throws Exception {
        AppLauncher.resetAppState();
        server = BackendStub.startForApp();
    }

    @Test
    public void newNameIsSavedAndShownOnTheProfile() throws Exception {
        MineInfoActivity profile = openProfile();
        UpdateNameActivity editor = openEditor(profile, R.id.llName, UpdateNameActivity.class);
        EditText name = editor.findViewById(R.id.tvUserName);
        // The editor starts filled with the signed-in user's current name from the seed.
        assertEquals("王芳", name.getText().toString());

        name.setText("李雷");
        save(editor);

        // Besides the request, the test expects three places to agree: the profile still open
        // behind the editor, the cached session user, and a profile built anew.
        assertSavedWith(server, "realName", "李雷");
        assertEquals("李雷", text(profile, R.id.tvName));
        assertEquals("李雷", UserSessionStore.getInstance().getUserInfo().getName());
        assertEquals("李雷", text(openProfile(), R.id.tvName));
    }

    @Test
    public void emptyNameClosesWithoutARequest() throws Exception {
        UpdateNameActivity editor = openEditor(openProfile(), R.id.llName, UpdateNameActivity.class);
        // The clear icon empties the field, so save meets an empty name and must not call
        // person/edit.
        editor.findViewById(R.id.ivClear).performClick();

        save(editor);
        assertTrue(server.requestsTo("person/edit").isEmpty());
    }
}
