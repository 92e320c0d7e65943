/*
 * Robolectric test of the Me tab: it opens HomeActivity for user "1001" through the
 * ShopOrderScreens helpers, switches to the mine tab and checks the shown user name. Each header
 * entry and order shortcut must start its screen with the right extras, and the other rows must
 * show the not-open toast. In the tool grid one row opens a WebActivity page that only Back
 * closes.
 */
package com.mm.medicalman.shoppinglibrary.ui.fragment;

import static com.mm.medicalman.shoppinglibrary.ShopOrderScreens.awaitRows;
import static com.mm.medicalman.shoppinglibrary.ShopOrderScreens.click;
import static com.mm.medicalman.shoppinglibrary.ShopOrderScreens.next;
import static com.mm.medicalman.shoppinglibrary.ShopOrderScreens.row;
import static com.mm.medicalman.shoppinglibrary.ShopOrderScreens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.medicalman.AppLauncher;
import com.mm.medicalman.shoppinglibrary.R;
import com.mm.medicalman.shoppinglibrary.entity.UserInfo;
import com.mm.medicalman.shoppinglibrary.ui.activity.HomeActivity;
import com.mm.medicalman.shoppinglibrary.ui.activity.MessageActivity;
import com.mm.medicalman.shoppinglibrary.ui.activity.OrderActivity;
import com.mm.medicalman.shoppinglibrary.ui.activity.SettingActivity;
import com.mm.medicalman.shoppinglibrary.ui.activity.WebActivity;
import com.mm.medicalman.stubserver.BackendStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {

    @Before
    public void setUp() throws Exception {
        AppLauncher.resetAppState();
        BackendStub.startForApp();
    }

    private static void assertNotOpen(View row) {
        // The toast record is reset first so that an earlier toast cannot satisfy the check.
        ShadowToast.reset();
        click(row);
        assertEquals("该功能暂未开放", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theMeTabShowsTheUserAndEachRowAndToolReachesItsScreenOrTheNotOpenNotice() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class);
        intent.putExtra("User", new UserInfo("1001", "王芳", ""));
        HomeActivity shop = start(HomeActivity.class, intent);
        ((RadioButton) shop.findViewById(R.id.shopping_lib_rb_me)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        View me = shop.getSupportFragmentManager().findFragmentByTag("mine").getView();
        assertEquals("王芳", ((TextView) me.findViewById(R.id.tvUserName)).getText().toString());

        click(me.findViewById(R.id.ivSetting));
        next(shop, SettingActivity.class);
        click(me.findViewById(R.id.ivMessage));
        next(shop, MessageActivity.class);
        click(me.findViewById(R.id.tvToBePay));
        // The default of -1 shows whether order_type is missing; to-be-paid sends 1 and
        // after-sales sends 5.
        assertEquals(1, next(shop, OrderActivity.class).getIntExtra("order_type", -1));
        click(me.findViewById(R.id.tvAftermarket));
        assertEquals(5, next(shop, OrderActivity.class).getIntExtra("order_type", -1));
        for (int row : new int[]{R.id.tvAuthentication, R.id.llCollection, R.id.llFollow, R.id.llMark, R.id.llDiscount}) {
            assertNotOpen(me.findViewById(row));
        }

        RecyclerView tools = me.findViewById(R.id.mRecyclerView);
        // The grid is awaited until it has 4 rows so that rows 0, 1 and 3 can be read.
        awaitRows(tools, 4);
        click(row(tools, 1));
        Intent web = next(shop, WebActivity.class);
        assertEquals("客服", web.getStringExtra("title"));
        // Only the first 23 characters, the scheme and host, are compared, so the rest of the
        // address may vary.
        assertEquals("http://p.qiao.baidu.com", web.getStringExtra("url").substring(0, 23));
        // The page is started from the captured intent: a volume key must leave it open, while
        // Back finishes it.
        WebActivity page = start(WebActivity.class, web);
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse("only Back closes the page", page.isFinishing());
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(page.isFinishing());
        assertNotOpen(row(tools, 0));
        assertNotOpen(row(tools, 3));
    }
}
