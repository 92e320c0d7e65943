/*
 * Checks how the main app enters the shop. MainActivity loads the user's name from the stub, and
 * its home fragment's shopping button starts HomeActivity. HomeActivity puts the user's id and
 * name into the shop library's own UserInfo singleton and shows HomeFragment. Each bottom radio
 * button is then checked in turn and the visible fragment's class compared.
 */
package com.mm.medicalman.shoppinglibrary.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;

import com.mm.medicalman.AppLauncher;
import com.mm.medicalman.R;
import com.mm.medicalman.api.local.UserSessionStore;
import com.mm.medicalman.entity.UserInfo;
import com.mm.medicalman.shoppinglibrary.ui.fragment.HomeFragment;
import com.mm.medicalman.shoppinglibrary.ui.fragment.ItemizeFragment;
import com.mm.medicalman.shoppinglibrary.ui.fragment.MeFragment;
import com.mm.medicalman.shoppinglibrary.ui.fragment.ShoppingCartFragment;
import com.mm.medicalman.stubserver.BackendStub;
import com.mm.medicalman.ui.activity.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Before
    public void setUp() throws Exception {
        AppLauncher.resetAppState();
        BackendStub.startForApp();
        // Only the id and the logged-in flag are set here; the test polls for the name, which is
        // expected to come from the stub.
        UserInfo.getInstance().setUserId("1001");
        UserSessionStore.getInstance().setLoggedIn(true);
    }

    /**
     * Returns the first visible fragment in the manager's list, or null if none is visible, in
     * which case the caller's getClass throws.
     */
    private static Fragment visible(HomeActivity shop) {
        for (Fragment f : shop.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void theMainHomePageOpensTheShopWithTheUserAndItsTabsSwitch() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(AppLauncher.idleUntil(() -> "王芳".equals(UserInfo.getInstance().getName()), 5000));
        // Drains the started-activity queue so the next read returns the intent from the click,
        // not ones queued during startup.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drop what the start opened
        }
        main.getSupportFragmentManager().findFragmentByTag("home").getView().findViewById(R.id.tvGoShopping).performClick();
        // Runs the work the click posted on the main looper, so the started intent is recorded.
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), open.getComponent().getClassName());

        HomeActivity shop = Robolectric.buildActivity(HomeActivity.class, open).setup().get();
        com.mm.medicalman.shoppinglibrary.entity.UserInfo user = com.mm.medicalman.shoppinglibrary.entity.UserInfo.getInstance();
        assertEquals("1001", user.getUserId());
        assertEquals("王芳", user.getName());
        assertTrue(visible(shop) instanceof HomeFragment);

        // Parallel arrays: checking tabs[i] must show shown[i]. Home comes last, so switching back
        // from another tab is also covered.
        int[] tabs = {R.id.shopping_lib_rb_classification, R.id.shopping_lib_rb_shopping_cart, R.id.shopping_lib_rb_me, R.id.shopping_lib_rb_home};
        Class<?>[] shown = {ItemizeFragment.class, ShoppingCartFragment.class, MeFragment.class, HomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            ((RadioButton) shop.findViewById(tabs[i])).setChecked(true);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(shown[i], visible(shop).getClass());
        }
    }
}
