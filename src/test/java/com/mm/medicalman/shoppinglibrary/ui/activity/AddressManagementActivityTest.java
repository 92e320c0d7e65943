/*
 * Robolectric tests of the shop's address screens, driven through the real activities against the
 * BackendStub server. Each test resets static app state, starts the stub and signs in the seed
 * shop user (uid 1001). It then clicks through views and waits on the main looper with
 * AppLauncher.idleUntil or awaitRows. Finally it checks both the shown text and the rows the stub
 * stored in its shopAddresses table. The expected values (two seed addresses for the user, the
 * region levels, the toast messages) come from the stub's data and the screens, so changing either
 * means changing these assertions.
 */
package com.mm.medicalman.shoppinglibrary.ui.activity;

import static com.mm.medicalman.shoppinglibrary.ShopOrderScreens.awaitRows;
import static com.mm.medicalman.shoppinglibrary.ShopOrderScreens.click;
import static com.mm.medicalman.shoppinglibrary.ShopOrderScreens.next;
import static com.mm.medicalman.shoppinglibrary.ShopOrderScreens.recyclerIn;
import static com.mm.medicalman.shoppinglibrary.ShopOrderScreens.row;
import static com.mm.medicalman.shoppinglibrary.ShopOrderScreens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.mm.medicalman.AppLauncher;
import com.mm.medicalman.shoppinglibrary.R;
import com.mm.medicalman.shoppinglibrary.ShopOrderScreens;
import com.mm.medicalman.shoppinglibrary.entity.AddressManagementListEntity;



import com.mm.medicalman.stubserver.BackendStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddressManagementActivityTest {
    /**
     * Handle used after each action to look up stored rows with find and recorded calls with
     * requestsTo.
     */
    private BackendStub server;

    @Before
    public void setUp() throws Exception {
        // Must run first: it clears the preference caches, user singletons and event buses left by
        // earlier tests, and already calls BackendStub.startForApp before any screen is built.
        AppLauncher.resetAppState();
        // Called again only to get the handle; the app was already pointed at the stub by
        // resetAppState.
        server = BackendStub.startForApp();
        // resetAppState just cleared the shop user, so signing in has to come after it.
        ShopOrderScreens.signIn();
    }

    /**
     * Sets the text directly, with no focus or key events.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Opens the region picker and taps one place per level. */
    private static void pickRegion(AddAddressActivity add, int... positions) throws Exception {
        // Clicking the region field opens the picker dialog, which getLatestDialog returns as the
        // most recently shown one.
        click(add.findViewById(R.id.tvCityChange));
        Dialog picker = ShadowDialog.getLatestDialog();
        // The picker's list is found by searching the dialog's view tree for its first
        // RecyclerView.
        RecyclerView places = recyclerIn(picker.getWindow().getDecorView());
        for (int position : positions) {
            // The same list serves every level, so before each tap it is only laid out again at
            // whatever count it now has. For example, positions 2, 1, 2 tap the third entry, then
            // the second, then the third of each following level.
            awaitRows(places, places.getAdapter().getItemCount());
            click(row(places, position));
        }
        // After the last level's tap the dialog must have closed by itself.
        assertTrue(!picker.isShowing());
    }

    @Test
    public void settingListsTheAddressesAndAddsOneWithThePickedRegionAsTheDefault() throws Exception {
        // Started with no intent, so the whole path from settings to the list to the add form is
        // exercised.
        SettingActivity setting = start(SettingActivity.class, null);
        click(setting.findViewById(R.id.tvAddress));
        // Built from the intent settings really started; the controller is kept so the list can be
        // paused and resumed at the end.
        ActivityController<AddressManagementActivity> shown =
                Robolectric.buildActivity(AddressManagementActivity.class, next(setting, AddressManagementActivity.class)).setup();
        AddressManagementActivity list = shown.get();
        RecyclerView rows = list.findViewById(R.id.mRecyclerView);
        // The user's two seed addresses; row 0 joins province, city, district and detail with no
        // separator.
        awaitRows(rows, 2);
        assertEquals("北京市北京市东城区东长安街1号", ((TextView) row(rows, 0).findViewById(R.id.tvAddress)).getText().toString());

        click(list.findViewById(R.id.tvAddAddress));
        AddAddressActivity add = start(AddAddressActivity.class, next(list, AddAddressActivity.class));
        type(add, R.id.tvUserName, "李雷");
        type(add, R.id.etCall, "13900000002");
        type(add, R.id.etAddress, "科技园1栋");
        pickRegion(add, 2, 1, 2);
        assertEquals("广东省-深圳市-南山区", ((TextView) add.findViewById(R.id.tvCityChange)).getText().toString());
        // Child 1 of labelView is the second label, which the stored row expects as 公司.
        click(((android.view.ViewGroup) add.findViewById(R.id.labelView)).getChildAt(1));
        ((CheckBox) add.findViewById(R.id.cbDefaultAddress)).setChecked(true);
        click(add.findViewById(R.id.tvSave));

        // Finishing is the sign that the save request has been answered.
        assertTrue(AppLauncher.idleUntil(add::isFinishing, 5000));
        JsonObject stored = server.find("shopAddresses", "name", "李雷");
        // Joined with |: uid of the signed-in user, phone, the three picked region levels, detail,
        // label and default flag 1.
        assertEquals("1001|13900000002|广东省|深圳市|南山区|科技园1栋|公司|1", String.join("|", stored.get("uid").getAsString(),
                stored.get("phone").getAsString(), stored.get("province").getAsString(), stored.get("city").getAsString(),
                stored.get("region").getAsString(), stored.get("detail").getAsString(), stored.get("label").getAsString(),
                stored.get("default").getAsString()));
        // Address 1 must have its default flag reset to 0 once the new address becomes the
        // default.
        assertEquals("the old default gave way", 0, server.find("shopAddresses", "address_id", "1").get("default").getAsInt());
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        // The new address comes back as a Serializable "data" extra together with RESULT_OK.
        assertEquals("李雷", ((AddressManagementListEntity) shadowOf(add).getResultIntent().getSerializableExtra("data")).getName());

        // Pausing and resuming the list makes it load again, and it now shows three rows.
        shown.pause().resume();
        awaitRows(rows, 3);
    }

    @Test
    public void editingKeepsTheRegionAndDeleteRemovesTheAddress() throws Exception {
        AddressManagementActivity list = start(AddressManagementActivity.class, null);
        RecyclerView rows = list.findViewById(R.id.mRecyclerView);
        awaitRows(rows, 2);
        // The edit icon of the second row opens the form with that address in the intent.
        click(row(rows, 1).findViewById(R.id.ivEdit));
        android.content.Intent editIntent = next(list, AddAddressActivity.class);

        AddAddressActivity edit = start(AddAddressActivity.class, editIntent);
        // The form opens with the edited address's region already filled in.
        assertEquals("上海市-上海市-黄浦区", ((TextView) edit.findViewById(R.id.tvCityChange)).getText().toString());
        type(edit, R.id.etAddress, "南京东路200号");
        click(edit.findViewById(R.id.tvSave));
        assertTrue(AppLauncher.idleUntil(edit::isFinishing, 5000));
        JsonObject stored = server.find("shopAddresses", "address_id", "2");
        // City and district stay unchanged; only the detail was edited.
        assertEquals("上海市黄浦区南京东路200号", stored.get("city").getAsString() + stored.get("region").getAsString()
                + stored.get("detail").getAsString());

        // The same intent opens a second form for the delete, because the first one has already
        // finished.
        AddAddressActivity delete = start(AddAddressActivity.class, editIntent);
        click(delete.findViewById(R.id.tvDeleteAddress));
        assertTrue(AppLauncher.idleUntil(delete::isFinishing, 5000));
        // find returns null once the row is gone from the table.
        assertNull(server.find("shopAddresses", "address_id", "2"));
        assertEquals("删除地址成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void incompleteFormsAreRefusedBeforeAnyRequest() throws Exception {
        // A null intent gives an empty form.
        AddAddressActivity add = start(AddAddressActivity.class, null);
        click(add.findViewById(R.id.tvSave));
        // Each Save shows only the first failing check, in this order: name, phone format (the
        // 7-digit number is refused), region, detail.
        assertEquals("请输入收货人姓名", ShadowToast.getTextOfLatestToast());
        type(add, R.id.tvUserName, "李雷");
        type(add, R.id.etCall, "1390000");
        click(add.findViewById(R.id.tvSave));
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
        type(add, R.id.etCall, "13900000002");
        click(add.findViewById(R.id.tvSave));
        assertEquals("请选择所在地区", ShadowToast.getTextOfLatestToast());
        pickRegion(add, 0, 0, 0);
        click(add.findViewById(R.id.tvSave));
        assertEquals("请填写详细地址", ShadowToast.getTextOfLatestToast());

        // The result is ignored; this just runs the looper for about 200 ms so that any request
        // sent would have reached the stub.
        AppLauncher.idleUntil(() -> false, 200);
        assertTrue(server.requestsTo("address/add").isEmpty());
    }
}
