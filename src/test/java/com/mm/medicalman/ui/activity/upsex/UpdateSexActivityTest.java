/*
 * Checks UpdateSexActivity from the profile screen: choosing the male row saves realSex as 男 and
 * updates the open profile, the session user and a new profile. Saving without a choice still
 * sends the current value, 女 from the seed.
 */
package com.mm.medicalman.ui.activity.upsex;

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
public class UpdateSexActivityTest {
    private BackendStub server;

    @Before
    public void setUp() throws Exception {
        AppLauncher.resetAppState();
        server = BackendStub.startForApp();
    }

    @Test
    public void chosenSexIsSavedAndShownOnTheProfile() throws Exception {
        MineInfoActivity profile = openProfile();
        UpdateSexActivity editor = openEditor(profile, R.id.llSex, UpdateSexActivity.class);

        // Tapping the row selects the sex; save then sends whatever value is selected.
        click(editor.findViewById(R.id.llMan));
        save(editor);

        assertSavedWith(server, "realSex", "男");
        assertEquals("男", text(profile, R.id.tvSex));
        assertEquals("男", UserSessionStore.getInstance().getUserInfo().getSex());
        assertEquals("男", text(openProfile(), R.id.tvSex));
    }

    @Test
    public void savingWithoutChoosingKeepsTheSex() throws Exception {
        MineInfoActivity profile = openProfile();
        // No row is tapped, so the editor keeps the seed's 女 and save still sends it rather than
        // skipping the request.
        save(openEditor(profile, R.id.llSex, UpdateSexActivity.class));

        assertSavedWith(server, "realSex", "女");
        assertEquals("女", text(profile, R.id.tvSex));
    }
}
