package com.mm.medicalman.ui.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.RadioButton;

import androidx.fragment.app.Fragment;

import com.mm.medicalman.AppLauncher;
import com.mm.medicalman.R;
import com.mm.medicalman.api.local.UserSessionStore;
import com.mm.medicalman.entity.UserInfo;
import com.mm.medicalman.stubserver.BackendStub;
import com.mm.medicalman.ui.fragment.clazz.ClassRoomFragment;
import com.mm.medicalman.ui.fragment.home.HomepageFragment;
import com.mm.medicalman.ui.fragment.my.MineFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private BackendStub server;

    @Before
    public void setUp() throws Exception {
        AppLauncher.resetAppState();
        server = BackendStub.startForApp();
        UserInfo.getInstance().setUserId("1001");
        UserSessionStore.getInstance().setLoggedIn(true);
    }

    @Test
    public void startLoadsTheUserAndTheTabsSwitch() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertTrue(AppLauncher.idleUntil(() -> "王芳".equals(UserInfo.getInstance().getName()), 5000));
        assertEquals("13800000001", UserInfo.getInstance().getPhoneNumber());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("home") instanceof HomepageFragment);

        ((RadioButton) main.findViewById(R.id.rb_classRoom)).setChecked(true);
        AppLauncher.idleUntil(() -> false, 300);
        ((RadioButton) main.findViewById(R.id.rb_me)).setChecked(true);
        AppLauncher.idleUntil(() -> false, 300);
        boolean classRoom = false, mine = false;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            classRoom |= f instanceof ClassRoomFragment;
            mine |= f instanceof MineFragment && f.isVisible();
        }
        assertTrue(classRoom);
        assertTrue(mine);
    }
}
