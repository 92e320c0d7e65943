/*
 * Runs the major editor end to end: the profile is reached through Main as a saved login reaches
 * it, the major row opens the editor, the clear icon empties the field and a new value is saved.
 * The assertions then follow that value to each place it has to land: the person/edit request and
 * the stub's account, the profile screen that opened the editor, the session store, and a profile
 * opened again from scratch.
 */
package com.mm.medicalman.ui.activity.major;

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

@RunWith(RobolectricTestRunner.class)
public class UpdateMajorActivityTest {
    private BackendStub server;

    @Before
    public void setUp() throws Exception {
        AppLauncher.resetAppState();
        server = BackendStub.startForApp();
    }

    @Test
    public void newMajorIsSavedAndShownOnTheProfile() throws Exception {
        MineInfoActivity profile = openProfile();
        UpdateMajorActivity editor = openEditor(profile, R.id.llMajor, UpdateMajorActivity.class);
        EditText major = editor.findViewById(R.id.tvMajor);
        // The empty check proves the clear icon ran before new text is typed, so the value saved
        // below cannot still hold the old major in front of it.
        click(editor.findViewById(R.id.ivClear));
        assertEquals("", major.getText().toString());

        major.setText("助产学");
        // save returns only once the editor is finishing, which happens after the server's answer,
        // so the recorded person/edit request already exists for the next assertion.
        save(editor);

        assertSavedWith(server, "major", "助产学");
        // profile is the screen opened before the edit and is not restarted, so the editor's
        // result must reach the screen that is already open.
        assertEquals("助产学", text(profile, R.id.tvMajor));
        assertEquals("助产学", UserSessionStore.getInstance().getUserInfo().getMajor());
        // openProfile clears UserInfo and loads person/userInfo again, so the new major here comes
        // from the stub's stored account and not from the earlier local copy.
        assertEquals("助产学", text(openProfile(), R.id.tvMajor));
    }
}
