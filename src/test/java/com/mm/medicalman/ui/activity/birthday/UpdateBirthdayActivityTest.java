/*
 * Checks that a birth date set on the date picker of UpdateBirthdayActivity, opened from the
 * profile's birthday row, is sent to the stub backend under "birth" as 1992-03-04. The test then
 * looks for that date in three places: the profile screen that is still open, the user session
 * store, and a profile screen opened afresh.
 */
package com.mm.medicalman.ui.activity.birthday;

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

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class UpdateBirthdayActivityTest {
    private BackendStub server;

    @Before
    public void setUp() throws Exception {
        // Runs before each test: the app state is reset and then a new BackendStub is started,
        // which the test keeps so it can check what the editor sent.
        AppLauncher.resetAppState();
        server = BackendStub.startForApp();
    }

    @Test
    public void pickedDateIsSavedAndShownOnTheProfile() throws Exception {
        MineInfoActivity profile = openProfile();
        UpdateBirthdayActivity editor = openEditor(profile, R.id.llBirthday, UpdateBirthdayActivity.class);

        Calendar date = Calendar.getInstance();
        // Calendar months count from zero, so MARCH with day 4 gives the 1992-03-04 that every
        // assertion expects; the time of day stays as getInstance set it.
        date.set(1992, Calendar.MARCH, 4);
        editor.datePicker.setDate(date); // where the wheels end when the user turns them
        save(editor);

        assertSavedWith(server, "birth", "1992-03-04");
        assertEquals("1992-03-04", text(profile, R.id.tvBirthday));
        assertEquals("1992-03-04", UserSessionStore.getInstance().getUserInfo().getBirth());
        // A second openProfile() builds a new screen, so this checks what a new profile loads
        // rather than the view updated in place above.
        assertEquals("1992-03-04", text(openProfile(), R.id.tvBirthday));
    }
}
