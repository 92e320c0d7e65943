/*
 * Robolectric tests of the cart tab against the stub backend. setUp opens HomeActivity for user
 * "1001", switches to the cart tab and waits for one store header, two goods rows and four "like"
 * goods. Row prices of ¥199.00 at quantity 2 and ¥128.00 at quantity 1 give the totals checked
 * below. The tests cover selection and totals, settlement extras, deleting behind a confirmation
 * dialog, and paging the like list and adding its goods. They also read the stub's cart table and
 * requests to see what the app sent.
 */
package com.mm.medicalman.shoppinglibrary.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import com.mm.medicalman.AppLauncher;
import com.mm.medicalman.shoppinglibrary.R;
import com.mm.medicalman.shoppinglibrary.entity.ShoppingCarDataBean;
import com.mm.medicalman.shoppinglibrary.entity.UserInfo;
import com.mm.medicalman.shoppinglibrary.ui.activity.ConfirmOrderActivity;
import com.mm.medicalman.shoppinglibrary.ui.activity.GoodsDetailActivity;
import com.mm.medicalman.shoppinglibrary.ui.activity.HomeActivity;
import com.mm.medicalman.stubserver.BackendStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShoppingCartFragmentTest {
    private BackendStub server;
    private HomeActivity shop;
    private ShoppingCartFragment cart;

    @Before
    public void setUp() throws Exception {
        AppLauncher.resetAppState();
        server = BackendStub.startForApp();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra("User", new UserInfo("1001", "王芳", ""));
        shop = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        ((RadioButton) shop.findViewById(R.id.shopping_lib_rb_shopping_cart)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        cart = (ShoppingCartFragment) shop.getSupportFragmentManager().findFragmentByTag("shoppingCart");
        // 3 children are the store header plus the two goods rows.
        assertTrue(AppLauncher.idleUntil(() -> cart.expandableListView.getChildCount() == 3
                && cart.rvLike.getChildCount() == 4, 5000));
    }

    /** The row of the i-th goods (the store's header is the list's first row). */
    private View row(int i) {
        // The offset of 1 assumes one store; with a second store its header would take a slot
        // among these indices.
        return cart.expandableListView.getChildAt(1 + i);
    }

    private String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private void tap(View view) {
        view.performClick();
        // The 100 ms idle lets click handlers and anything they post run before the caller checks
        // the result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private String total() {
        return cart.tvTotalPrice.getText().toString();
    }

    private int num(String cartId) {
        // This reads the quantity stored by the stub, so it shows what the app sent, not what the
        // row displays.
        return server.find("shopCart", "cart_id", cartId).get("num").getAsInt();
    }

    @Test
    public void theCartShowsItsRowsAndSettlesTheSelectedOnesAtTheirTotal() throws Exception {
        assertEquals("示例旗舰店", text(cart.expandableListView.getChildAt(0), R.id.tvStoreName));
        assertEquals("电子血压计", text(row(0), R.id.tvGoodsName));
        assertEquals("2", text(row(0), R.id.tvGoodsNumber));
        assertEquals("¥199.00", text(row(0), R.id.tvGoodsPrice));
        assertEquals("颜色:白色 尺码:37", text(row(1), R.id.tvSpec));
        assertEquals("合计：¥0.00", total());

        tap(row(0).findViewById(R.id.cbGoodsSelect));
        // Row 0 is 2 × ¥199.00 = ¥398.00.
        assertEquals("合计：¥398.00", total());
        tap(row(1).findViewById(R.id.tvAdd));
        assertEquals("2", text(row(1), R.id.tvGoodsNumber));
        // Waits until the stub has stored the new quantity for cart_id 2.
        assertTrue(AppLauncher.idleUntil(() -> num("2") == 2, 5000));
        tap(cart.cbAllSelect);
        // Selecting all adds row 1 at 2 × ¥128.00: 398 + 256 = ¥654.00.
        assertEquals("合计：¥654.00", total());

        tap(cart.tvSettlement);
        Intent confirm = shadowOf(shop).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        List<ShoppingCarDataBean.DatasBean> data = (List<ShoppingCarDataBean.DatasBean>) confirm.getSerializableExtra("goods_data");
        assertEquals(2, data.get(0).getGoods().size());
        assertEquals("31_42", data.get(0).getGoods().get(1).getSku_id());
        assertEquals("654.00", confirm.getStringExtra("total_price"));
    }

    @Test
    public void deletingAsksFirstAndRemovesOnlyTheSelectedRows() throws Exception {
        // The title bar's right button switches to edit mode, which turns the settlement button
        // into delete.
        tap(cart.getView().findViewById(R.id.lib_title_bar_right));
        assertEquals("删除", cart.tvSettlement.getText().toString());
        tap(cart.tvSettlement);
        assertEquals("请选择要删除的商品", ShadowToast.getTextOfLatestToast());

        tap(row(0).findViewById(R.id.cbGoodsSelect));
        tap(cart.tvSettlement);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定要删除选中的商品吗？", text(dialog.findViewById(android.R.id.content), R.id.tv_message));
        // Cancelling closes the dialog, and the stub still holds both cart rows.
        tap(dialog.findViewById(R.id.tv_logout_cancel));
        assertFalse(dialog.isShowing());
        assertEquals(2, server.table("shopCart").size());

        tap(cart.tvSettlement);
        // Confirming sends cart_id 1 to shop/delCart and then reloads the cart, a second shop/cart
        // request, leaving the header and one row.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_logout_confirm));
        assertTrue(AppLauncher.idleUntil(() -> server.find("shopCart", "cart_id", "1") == null, 5000));
        assertEquals("[1]", server.requestsTo("shop/delCart").get(0).getAll("cart_id").toString());
        assertTrue(AppLauncher.idleUntil(() -> server.requestsTo("shop/cart").size() == 2
                && cart.expandableListView.getChildCount() == 2, 5000));
        assertEquals("护士鞋 软底", text(row(0), R.id.tvGoodsName));
        assertEquals(1, server.table("shopCart").size());
    }

    @Test
    public void theLikeListPagesOnAndAddsItsGoodsToTheCart() throws Exception {
        assertEquals("双面听诊器", text(cart.rvLike.getChildAt(0), R.id.tvGoodsName));
        assertEquals("¥89.00", text(cart.rvLike.getChildAt(0), R.id.tvPrice));
        cart.rvLike.getChildAt(0).performClick();
        Intent detail = shadowOf(shop).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2, detail.getIntExtra("goods_id", 0));

        // The like list grows from 4 to 7 and reaches no-more-data.
        cart.refreshLayout.autoLoadMore(true, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(AppLauncher.idleUntil(() -> cart.rvLike.getAdapter().getItemCount() == 7, 5000));
        assertTrue(cart.refreshLayout.isEnabledNoMoreData());

        // Adding the second like goods adds a cart row stored with gid 3 and sku_id 21, and the
        // like list falls back to 4 items.
        tap(cart.rvLike.getChildAt(1).findViewById(R.id.tvAddCar));
        assertTrue(AppLauncher.idleUntil(() -> cart.expandableListView.getChildCount() == 4, 5000));
        assertEquals("护士挂表", text(row(2), R.id.tvGoodsName));
        assertEquals("颜色:白色", text(row(2), R.id.tvSpec));
        assertEquals("21", server.find("shopCart", "gid", "3").get("sku_id").getAsString());
        assertEquals(4, cart.rvLike.getAdapter().getItemCount());
    }

    @Test
    public void selectionFollowsTheGoodsAndTheTotalCountsOnlySelectedOnes() throws Exception {
        tap(cart.tvSettlement);
        // With nothing selected, settling shows a toast instead of starting the order screen.
        assertEquals("请选择要结算的商品", ShadowToast.getTextOfLatestToast());

        // Selecting both goods also checks the store box and the all box: 398 + 128 = ¥526.00.
        tap(row(0).findViewById(R.id.cbGoodsSelect));
        tap(row(1).findViewById(R.id.cbGoodsSelect));
        assertTrue(((CheckBox) cart.expandableListView.getChildAt(0).findViewById(R.id.cbStoreSelect)).isChecked());
        assertTrue(cart.cbAllSelect.isChecked());
        assertEquals("合计：¥526.00", total());

        // Clearing one goods clears both boxes and leaves ¥398.00.
        tap(row(1).findViewById(R.id.cbGoodsSelect));
        assertFalse(((CheckBox) cart.expandableListView.getChildAt(0).findViewById(R.id.cbStoreSelect)).isChecked());
        assertFalse(cart.cbAllSelect.isChecked());
        assertEquals("合计：¥398.00", total());

        // The store box selects all its goods again (¥526.00), and since the all box is then
        // checked, tapping it clears everything to ¥0.00.
        tap(cart.expandableListView.getChildAt(0).findViewById(R.id.cbStoreSelect));
        assertTrue(((CheckBox) row(1).findViewById(R.id.cbGoodsSelect)).isChecked());
        assertEquals("合计：¥526.00", total());
        tap(cart.cbAllSelect);
        assertEquals("合计：¥0.00", total());

        // Minus at quantity 1 keeps 1 and sends no updateCartNum request.
        tap(row(1).findViewById(R.id.tvMinus));
        assertEquals("1", text(row(1), R.id.tvGoodsNumber));
        assertTrue(server.requestsTo("shop/updateCartNum").isEmpty());
    }
}
