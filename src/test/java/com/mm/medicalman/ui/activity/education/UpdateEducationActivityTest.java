/*
 * Checks that picking an education level in UpdateEducationActivity's list dialog, opened from the
 * profile's education row, first shows the choice in the editor. It must then be sent to the stub
 * backend under "edu" and appear on the open profile, in the user session store and on a newly
 * opened profile.
 */
package com.mm.medicalman.ui.activity.education;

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

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.mm.medicalman.AppLauncher;
import com.mm.medicalman.R;
import com.mm.medicalman.api.local.UserSessionStore;
import com.mm.medicalman.stubserver.BackendStub;
import com.mm.medicalman.ui.activity.mineinfo.MineInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class UpdateEducationActivityTest {
    private BackendStub server;

    @Before
    public void setUp() throws Exception {
        AppLauncher.resetAppState();
        server = BackendStub.startForApp();
    }

    @Test
    public void pickedEducationIsSavedAndShownOnTheProfile() throws Exception {
        MineInfoActivity profile = openProfile();
        UpdateEducationActivity editor = openEditor(profile, R.id.llEducation, UpdateEducationActivity.class);

        click(editor.findViewById(R.id.tvEducation));
        // The newest alert dialog is taken as the picker the tap just opened, so nothing else may
        // show a dialog between these two steps.
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(picker).clickOnItem(5); // R.array.app_edu_array: 硕士
        // The choice reaches the editor's text once the positive button is pressed, which the next
        // assertion checks before saving.
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("硕士", text(editor, R.id.tvEducation));
        save(editor);

        assertSavedWith(server, "edu", "硕士");
        assertEquals("硕士", text(profile, R.id.tvEducation));
        assertEquals("硕士", UserSessionStore.getInstance().getUserInfo().getEdu());
        // A freshly opened profile must show the value too, so it has to come from stored state
        // rather than from the view updated above.
        assertEquals("硕士", text(openProfile(), R.id.tvEducation));
    }
}
