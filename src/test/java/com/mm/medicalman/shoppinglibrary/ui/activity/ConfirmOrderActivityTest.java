/*
 * Robolectric tests of the order confirmation screen, opened with the intent a cart settlement
 * gives it. The screen loads the user's default address from BackendStub. Submitting an order
 * finishes the screen and starts GoodsPayActivity with the order id and total. The tests check the
 * shown address and totals and the order the stub stored in shopOrders. They also cover choosing
 * another address through AddressManagementActivity's result, and that no order/submit request is
 * made when the user has no address.
 */
package com.mm.medicalman.shoppinglibrary.ui.activity;

import static com.mm.medicalman.shoppinglibrary.ShopOrderScreens.awaitRows;
import static com.mm.medicalman.shoppinglibrary.ShopOrderScreens.click;
import static com.mm.medicalman.shoppinglibrary.ShopOrderScreens.next;
import static com.mm.medicalman.shoppinglibrary.ShopOrderScreens.row;
import static com.mm.medicalman.shoppinglibrary.ShopOrderScreens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.mm.medicalman.AppLauncher;
import com.mm.medicalman.shoppinglibrary.R;
import com.mm.medicalman.shoppinglibrary.ShopOrderScreens;
import com.mm.medicalman.shoppinglibrary.entity.ShoppingCarDataBean;
import com.mm.medicalman.shoppinglibrary.entity.UserInfo;
import com.mm.medicalman.stubserver.BackendStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ConfirmOrderActivityTest {
    private BackendStub server;

    @Before
    public void setUp() throws Exception {
        AppLauncher.resetAppState();
        server = BackendStub.startForApp();
        ShopOrderScreens.signIn();
    }

    /**
     * Builds one cart goods entry; price and count stay strings as the bean keeps them, while
     * postage is an int.
     */
    private static ShoppingCarDataBean.DatasBean.GoodsBean goods(String gid, String name, String price, String num, int postage) {
        ShoppingCarDataBean.DatasBean.GoodsBean goods = new ShoppingCarDataBean.DatasBean.GoodsBean();
        goods.setGoods_id(gid);
        goods.setGoods_name(name);
        goods.setGoods_price(price);
        goods.setGoods_num(num);
        goods.setPostage(postage);
        return goods;
    }

    /** As the cart settles: one store with two goods, one of them with postage. */
    private static ConfirmOrderActivity confirm() {
        ShoppingCarDataBean.DatasBean store = new ShoppingCarDataBean.DatasBean();
        // Totals: 2 × 199.00 + 1 × 68.00 = 466.00, plus postage 8, gives the 474.00 passed as
        // total_price.
        store.setGoods(new ArrayList<>(Arrays.asList(goods("1", "电子血压计", "199.00", "2", 0),
                goods("7", "护士资格考试教材", "68.00", "1", 8))));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmOrderActivity.class);
        // goods_data is a Serializable list of stores, each holding its goods.
        intent.putExtra("goods_data", new ArrayList<>(Arrays.asList(store)));
        intent.putExtra("total_price", "474.00");
        return start(ConfirmOrderActivity.class, intent);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheDefaultAddressAndTotalsAndSubmitsAnUnpaidOrder() throws Exception {
        ConfirmOrderActivity confirm = confirm();
        // The address block becomes visible only once the address request has answered.
        assertTrue(AppLauncher.idleUntil(() -> confirm.findViewById(R.id.clAddress).getVisibility() == View.VISIBLE, 5000));
        assertEquals("王芳", text(confirm, R.id.tvUserName));
        assertEquals("北京市北京市东城区东长安街1号", text(confirm, R.id.tvAddress));
        // The count is 2 because there are two goods entries, although they add up to three
        // pieces.
        assertEquals("共2件商品 小计：¥474.00", text(confirm, R.id.tvTotalMsg));
        assertEquals("合计：¥474.00", text(confirm, R.id.tvPrice));

        click(confirm.findViewById(R.id.tvConfirmOrder));

        assertTrue(AppLauncher.idleUntil(confirm::isFinishing, 5000));
        // The pay screen receives the new order's number as order_id, which is then looked up in
        // the stub's table.
        Intent pay = next(confirm, GoodsPayActivity.class);
        JsonObject order = server.find("shopOrders", "order_no", pay.getStringExtra("order_id"));
        assertEquals("474.00", pay.getStringExtra("total_price"));
        // Joined with |: uid, order_status 2, the total, and address 1, the default shown above.
        assertEquals("1001|2|474.00|1", String.join("|", order.get("uid").getAsString(), order.get("order_status").getAsString(),
                order.get("total_price").getAsString(), order.getAsJsonObject("address").get("address_id").getAsString()));
        // Two elements, matching the two goods entries.
        assertEquals(2, order.getAsJsonArray("shop").size());
    }

    @Test
    public void theAddressPickedFromTheListIsTheOneOrderedTo() throws Exception {
        ConfirmOrderActivity confirm = confirm();
        assertTrue(AppLauncher.idleUntil(() -> confirm.findViewById(R.id.clAddress).getVisibility() == View.VISIBLE, 5000));
        click(confirm.findViewById(R.id.clAddress));
        Intent select = next(confirm, AddressManagementActivity.class);
        // The list is opened with type 256; in that mode tapping a row finishes the list, as
        // checked below, instead of opening anything.
        assertEquals(256, select.getIntExtra("type", 0));

        AddressManagementActivity list = start(AddressManagementActivity.class, select);
        RecyclerView rows = list.findViewById(R.id.mRecyclerView);
        awaitRows(rows, 2);
        click(row(rows, 1));
        assertTrue(list.isFinishing());
        // The two activities were built separately, so the list's result is handed back by hand,
        // with the same request intent.
        shadowOf(confirm).receiveResult(select, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());

        assertEquals("上海市上海市黄浦区南京东路100号", text(confirm, R.id.tvAddress));
        click(confirm.findViewById(R.id.tvConfirmOrder));
        assertTrue(AppLauncher.idleUntil(confirm::isFinishing, 5000));
        JsonObject order = server.find("shopOrders", "order_no", next(confirm, GoodsPayActivity.class).getStringExtra("order_id"));
        // The order carries address 2, the picked one, and not the default 1.
        assertEquals(2, order.getAsJsonObject("address").get("address_id").getAsInt());
    }

    @Test
    public void withoutAnAddressNoOrderIsSent() throws Exception {
        // uid 1002 has no addresses in the stub, so the form falls back to the add-address prompt.
        UserInfo.setInstance(new UserInfo("1002", "李雷", ""));
        ConfirmOrderActivity confirm = confirm();
        // The closing of the latest dialog marks the end of the address request.
        assertTrue(AppLauncher.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing(), 5000));
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.tvAddAddress).getVisibility());
        assertEquals(View.GONE, confirm.findViewById(R.id.clAddress).getVisibility());

        click(confirm.findViewById(R.id.tvConfirmOrder));
        assertEquals("请先添加收货地址", ShadowToast.getTextOfLatestToast());
        // The missing address is caught before any submit request is sent.
        assertTrue(server.requestsTo("order/submit").isEmpty());
    }
}
