/*
 * Robolectric tests of the goods detail screen and its spec popup, run against BackendStub as seed
 * user 1001. open loads a goods by id and waits until its name is shown. pick and tap drive the
 * popup, where each choice of colour and size selects a SKU with its own price and stock. The
 * tests check the shown details and the goods handed to ConfirmOrderActivity on buy. They also
 * check the rows added to the stub's shopCart table, and the refusals for a missing spec, low
 * stock and no user, by counting shop/addCart requests.
 */
package com.mm.medicalman.shoppinglibrary.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mm.medicalman.AppLauncher;
import com.mm.medicalman.shoppinglibrary.R;
import com.mm.medicalman.shoppinglibrary.entity.ShoppingCarDataBean;
import com.mm.medicalman.shoppinglibrary.entity.UserInfo;
import com.mm.medicalman.stubserver.BackendStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GoodsDetailActivityTest {
    private BackendStub server;
    /**
     * Replaced by each call to open, so the helpers below always act on the most recently opened
     * screen.
     */
    private GoodsDetailActivity detail;

    @Before
    public void setUp() throws Exception {
        AppLauncher.resetAppState();
        server = BackendStub.startForApp();
        // Sets the same user as ShopOrderScreens.signIn, directly.
        UserInfo.setInstance(new UserInfo("1001", "王芳", ""));
    }

    /** The detail as the shop's lists open it: the goods id as an int extra. */
    private void open(int gid) throws Exception {
        // The goods id is passed as an int extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("goods_id", gid);
        detail = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        // A non-empty name marks that the detail response has been shown.
        assertTrue(AppLauncher.idleUntil(() -> detail.tvGoodsName.getText().length() > 0, 5000));
    }

    private View popup() {
        return detail.specPopup.getContentView();
    }

    private String popupText(int id) {
        return ((TextView) popup().findViewById(id)).getText().toString();
    }

    /** Taps the label of this value in the popup's row of this spec. */
    private void pick(int spec, String value) {
        // spec is the row index among the popup list's laid-out children (0 for colour, 1 for
        // size); that row's labels group holds one TextView per value.
        RecyclerView rows = popup().findViewById(R.id.mRecyclerView);
        ViewGroup labels = rows.getChildAt(spec).findViewById(R.id.labels);
        for (int i = 0; i < labels.getChildCount(); i++) {
            if (value.equals(((TextView) labels.getChildAt(i)).getText().toString())) {
                // No looper idle follows, yet the price and stock read right after this already
                // reflect the pick.
                labels.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no label " + value);
    }

    /**
     * Idles after the click so posted work runs, as ShopOrderScreens.click does.
     */
    private void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Scans the whole shopCart table for user 1001's row of this goods and SKU; null when there is
     * none.
     */
    private JsonObject cartRow(String gid, String sku) {
        for (JsonElement e : server.table("shopCart")) {
            JsonObject row = e.getAsJsonObject();
            if (row.get("uid").getAsString().equals("1001") && row.get("gid").getAsString().equals(gid)
                    && row.get("sku_id").getAsString().equals(sku)) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void theDetailShowsImagesAndPricesAndBuysTheChosenSpec() throws Exception {
        open(4);
        assertEquals("¥128.00", detail.tvPrice.getText().toString());
        assertEquals("原价¥168.00", detail.tvOldPrice.getText().toString());
        assertEquals("发货地：福建莆田", detail.tvAddress.getText().toString());
        assertEquals("快递：不包邮", detail.tvExpress.getText().toString());
        assertEquals("已售160件", detail.tvSalesCount.getText().toString());
        // The banner's first child is its ViewPager, which holds two images.
        assertEquals(2, ((ViewPager) detail.mBanner.getChildAt(0)).getAdapter().getCount());
        assertTrue(detail.tvContent.getText().toString().contains("正品保障"));

        tap(detail.tvSpec);
        assertTrue(detail.specPopup.isShowing());
        pick(0, "粉色");
        pick(1, "38");
        // Pink with size 38 costs more than the base price and has only 2 in stock.
        assertEquals("¥138.00", popupText(R.id.tvPrice));
        assertEquals("库存2件", popupText(R.id.tvStock));
        // Each spec name and its chosen value are joined with spaces.
        assertEquals("规格： 颜色 粉色  尺码 38 ", detail.tvSpec.getText().toString());
        // The plus button raises the count from 1 to 2.
        tap(popup().findViewById(R.id.goodsRule_addRelative));
        assertEquals("2", popupText(R.id.tvGoodsRuleNumber));

        tap(popup().findViewById(R.id.tvBuy));
        Intent confirm = shadowOf(detail).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        List<ShoppingCarDataBean.DatasBean> data = (List<ShoppingCarDataBean.DatasBean>) confirm.getSerializableExtra("goods_data");
        ShoppingCarDataBean.DatasBean.GoodsBean goods = data.get(0).getGoods().get(0);
        assertEquals("4", goods.getGoods_id());
        // The SKU id depends on both picked values; elsewhere white with 37 gives 31_42 and pink
        // with 37 gives 32_42.
        assertEquals("32_43", goods.getSku_id());
        assertEquals("2", goods.getGoods_num());
        assertEquals("138.00", goods.getGoods_price());
        // The postage of 10 comes from the goods itself.
        assertEquals(10, goods.getPostage());
    }

    @Test
    public void addToCartPutsTheChosenSkuIntoTheUsersCart() throws Exception {
        open(4);
        tap(detail.tvSpec);
        pick(0, "白色");
        pick(1, "37");
        tap(popup().findViewById(R.id.tvAddCar));
        assertTrue(AppLauncher.idleUntil(() -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // The count is read from the stored row, not from the popup.
        assertEquals(2, cartRow("4", "31_42").get("num").getAsInt());

        // Only the colour changes; size 37 stays chosen, so this adds the pink 37 SKU as a new
        // row.
        pick(0, "粉色");
        tap(popup().findViewById(R.id.tvAddCar));
        assertTrue(AppLauncher.idleUntil(() -> cartRow("4", "32_42") != null, 5000));
        assertEquals(1, cartRow("4", "32_42").get("num").getAsInt());

        open(6);
        // Goods 6 is added from the screen's own button without opening the popup, and is stored
        // with an empty SKU.
        tap(detail.tvAddCar);
        assertTrue(AppLauncher.idleUntil(() -> cartRow("6", "") != null, 5000));
        // The third addCart request (index 2) carried sku_id as the text "null".
        assertEquals("null", server.requestsTo("shop/addCart").get(2).get("sku_id"));
    }

    @Test
    public void eachSpecChoiceFindsItsSkuAndAddingNeedsAUserASpecAndStock() throws Exception {
        open(4);
        // Adding with no spec shows a toast and opens the popup instead of sending a request.
        tap(detail.tvAddCar);
        assertEquals("请选择商品规格", ShadowToast.getTextOfLatestToast());
        assertTrue(detail.specPopup.isShowing());
        assertEquals("请选择规格", popupText(R.id.tvSpec));
        pick(0, "白色");
        pick(1, "36");
        assertEquals("¥128.00", popupText(R.id.tvPrice));
        assertEquals("库存10件", popupText(R.id.tvStock));
        // Changing only the colour finds a new SKU: white 36 is 128.00 with stock 10, pink 36 is
        // 138.00 with stock 6.
        pick(0, "粉色");
        assertEquals("¥138.00", popupText(R.id.tvPrice));
        assertEquals("库存6件", popupText(R.id.tvStock));
        pick(1, "38");
        tap(popup().findViewById(R.id.goodsRule_addRelative));
        tap(popup().findViewById(R.id.goodsRule_addRelative));
        // Pink 38 has stock 2 and two taps ask for 3. The request is sent and refused, so it is
        // the single addCart request counted at the end.
        tap(popup().findViewById(R.id.tvAddCar));
        assertTrue(AppLauncher.idleUntil(() -> "库存不足".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertNull(cartRow("4", "32_43"));

        // An empty UserInfo counts as signed out; this add is refused before any request, which
        // leaves the count at 1.
        UserInfo.setInstance(new UserInfo());
        tap(popup().findViewById(R.id.tvAddCar));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.requestsTo("shop/addCart").size());
    }
}
