/*
 * Edits the ID number through UpdateIDCardActivity, opened from the profile with the
 * ProfileScreens helpers. A valid 18-character number is saved through the stub. It then appears
 * on the profile that is still open, in the cached user info of UserSessionStore, and on a newly
 * opened profile. An empty field, a 17-character number and a 19-character number each give a
 * toast, leave the editor open and send no person/edit request.
 */
package com.mm.medicalman.ui.activity.idcard;

import static com.mm.medicalman.ui.activity.mineinfo.ProfileScreens.assertSavedWith;
import static com.mm.medicalman.ui.activity.mineinfo.ProfileScreens.click;
import static com.mm.medicalman.ui.activity.mineinfo.ProfileScreens.openEditor;
import static com.mm.medicalman.ui.activity.mineinfo.ProfileScreens.openProfile;
import static com.mm.medicalman.ui.activity.mineinfo.ProfileScreens.save;
import static com.mm.medicalman.ui.activity.mineinfo.ProfileScreens.tapSave;
import static com.mm.medicalman.ui.activity.mineinfo.ProfileScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UpdateIDCardActivityTest {
    /**
     * 18 characters with a final X, the length the editor accepts.
     */
    private static final String ID = "11010119920304567X";
    private BackendStub server;

    @Before
    public void setUp() throws Exception {
        AppLauncher.resetAppState();
        server = BackendStub.startForApp();
    }

    @Test
    public void newIdNumberIsSavedAndShownOnTheProfile() throws Exception {
        MineInfoActivity profile = openProfile();
        UpdateIDCardActivity editor = openEditor(profile, R.id.llIDCard, UpdateIDCardActivity.class);

        ((EditText) editor.findViewById(R.id.tvIDCard)).setText(ID);
        save(editor);

        assertSavedWith(server, "IDcard", ID);
        assertEquals(ID, text(profile, R.id.tvIDCard));
        assertEquals(ID, UserSessionStore.getInstance().getUserInfo().getIDCard());
        // A freshly opened profile shows the new number too, so the value does not live only in
        // the profile screen that was already open.
        assertEquals(ID, text(openProfile(), R.id.tvIDCard));
    }

    @Test
    public void onlyEighteenCharactersAreSent() throws Exception {
        UpdateIDCardActivity editor = openEditor(openProfile(), R.id.llIDCard, UpdateIDCardActivity.class);
        EditText id = editor.findViewById(R.id.tvIDCard);

        // The clear icon empties the field, so the first save attempt has no input.
        click(editor.findViewById(R.id.ivClear));
        tapSave(editor);
        assertEquals("身份证号不能为空", ShadowToast.getTextOfLatestToast());

        // ID.substring(1) is 17 characters and ID + "1" is 19, so both fail the 18-character rule
        // with the same toast.
        for (String wrong : new String[]{ID.substring(1), ID + "1"}) {
            id.setText(wrong);
            tapSave(editor);
            assertEquals("身份证号不合法", ShadowToast.getTextOfLatestToast());
        }
        // The condition never holds, so this runs the loopers for 200 ms, letting any stray
        // request reach the stub before the check.
        AppLauncher.idleUntil(() -> false, 200);
        assertTrue(server.requestsTo("person/edit").isEmpty());
        assertFalse(editor.isFinishing());
    }
}
