/*
 * Tests UpdatePhoneActivity, opened from the phone row of MineInfoActivity through the shared
 * ProfileScreens helpers. A saved number reaches the server as "telphone" and is shown by the same
 * profile screen, held in the session store, and shown again by a newly opened profile. A number
 * that belongs to another account gets the conflict toast, and the editor stays open with both the
 * local and the server number unchanged.
 */
package com.mm.medicalman.ui.activity.phone;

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

import com.google.gson.JsonObject;
import com.mm.medicalman.AppLauncher;
import com.mm.medicalman.R;
import com.mm.medicalman.api.local.UserSessionStore;
import com.mm.medicalman.entity.UserInfo;
import com.mm.medicalman.stubserver.BackendStub;
import com.mm.medicalman.ui.activity.mineinfo.MineInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UpdatePhoneActivityTest {
    private BackendStub server;

    @Before
    public void setUp() throws Exception {
        AppLauncher.resetAppState();
        server = BackendStub.startForApp();
    }

    @Test
    public void phoneRowOpensTheEditorAndTheNewNumberIsShown() throws Exception {
        MineInfoActivity profile = openProfile();
        UpdatePhoneActivity editor = openEditor(profile, R.id.llPhoneNumber, UpdatePhoneActivity.class);

        ((EditText) editor.findViewById(R.id.tvPhoneNumber)).setText("13900000009");
        save(editor);

        assertSavedWith(server, "telphone", "13900000009");
        assertEquals("13900000009", text(profile, R.id.tvPhoneNumber));
        assertEquals("13900000009", UserSessionStore.getInstance().getUserInfo().getPhoneNumber());
        // A newly opened profile reads the number again, so the change lasts beyond the screens
        // already open.
        assertEquals("13900000009", text(openProfile(), R.id.tvPhoneNumber));
    }

    @Test
    public void aNumberOfAnotherAccountIsRefusedAndTheScreenStays() throws Exception {
        // deepCopy keeps the added account separate from the row for 1001.
        JsonObject other = server.find("accounts", "uid", "1001").deepCopy();
        other.addProperty("uid", "1002");
        other.addProperty("telphone", "13800000002");
        // Added straight to the stub's accounts table, so the server sees the number as taken.
        server.table("accounts").add(other);
        UpdatePhoneActivity editor = openEditor(openProfile(), R.id.llPhoneNumber, UpdatePhoneActivity.class);

        ((EditText) editor.findViewById(R.id.tvPhoneNumber)).setText("13800000002");
        // tapSave is used here because the editor is expected to stay open.
        tapSave(editor);

        assertTrue(AppLauncher.idleUntil(() -> "该手机号已被使用".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertFalse(editor.isFinishing());
        assertEquals("13800000001", UserInfo.getInstance().getPhoneNumber());
        // The server row for 1001 still holds the seed number.
        assertEquals("13800000001", server.find("accounts", "uid", "1001").get("telphone").getAsString());
    }
}
