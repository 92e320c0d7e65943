/*
 * Checks the shop's MessageActivity after sign-in. The message list loads 3 rows newest first, and
 * each row holds a nested goods list with the item name and waybill number. onLoadingMore then
 * asks for page 2, which adds a fourth row.
 */
package com.mm.medicalman.shoppinglibrary.ui.activity;

import static com.mm.medicalman.shoppinglibrary.ShopOrderScreens.awaitRows;
import static com.mm.medicalman.shoppinglibrary.ShopOrderScreens.row;
import static com.mm.medicalman.shoppinglibrary.ShopOrderScreens.start;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.medicalman.AppLauncher;
import com.mm.medicalman.shoppinglibrary.R;
import com.mm.medicalman.shoppinglibrary.ShopOrderScreens;
import com.mm.medicalman.stubserver.BackendStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The shop's MessageActivity: the user's order news. */
@RunWith(RobolectricTestRunner.class)
public class ShopMessageActivityTest {
    private BackendStub server;

    @Before
    public void setUp() throws Exception {
        AppLauncher.resetAppState();
        server = BackendStub.startForApp();
        ShopOrderScreens.signIn();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void orderNewsPagesNewestFirstWithEachWaybill() throws Exception {
        // Started with a null intent, so the activity gets no extras.
        MessageActivity messages = start(MessageActivity.class, null);
        RecyclerView list = messages.findViewById(R.id.mRecyclerView);
        awaitRows(list, 3);
        assertEquals("您购买的商品已发货", text(row(list, 0), R.id.tvTypeMessage));
        assertEquals("您购买的商品已签收", text(row(list, 1), R.id.tvTypeMessage));
        // Each message row has its own RecyclerView of goods, looked up inside that row.
        RecyclerView goods = row(list, 0).findViewById(R.id.mRecyclerView);
        awaitRows(goods, 1);
        assertEquals("医用外科口罩 50只 快递单号：ZT3000000003",
                text(row(goods, 0), R.id.tvGoodsName) + " " + text(row(goods, 0), R.id.tvExpressNumber));

        messages.onLoadingMore();
        awaitRows(list, 4);
        assertEquals("您购买的商品已发货", text(row(list, 3), R.id.tvTypeMessage));
        // The second message/list request asks for page 2.
        assertEquals("2", server.requestsTo("message/list").get(1).get("page"));
    }
}
