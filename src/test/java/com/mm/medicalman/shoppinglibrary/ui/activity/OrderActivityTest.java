/*
 * Exercises OrderActivity's tabbed order lists against the stub: paging, cancelling with a reason,
 * paying, confirming receipt and viewing the waybill detail. Each tab is an OrderFragment in a
 * ViewPager, found by the FragmentPagerAdapter tag the fragment helper builds.
 * GoodsPayActivityTest reuses the package-visible tab helper. Tests act on rows through the
 * ShopOrderScreens helpers, then check the stub's order status, messages and request log.
 */
package com.mm.medicalman.shoppinglibrary.ui.activity;

import static com.mm.medicalman.shoppinglibrary.ShopOrderScreens.awaitRows;
import static com.mm.medicalman.shoppinglibrary.ShopOrderScreens.click;
import static com.mm.medicalman.shoppinglibrary.ShopOrderScreens.next;
import static com.mm.medicalman.shoppinglibrary.ShopOrderScreens.row;
import static com.mm.medicalman.shoppinglibrary.ShopOrderScreens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.mm.medicalman.AppLauncher;
import com.mm.medicalman.shoppinglibrary.R;
import com.mm.medicalman.shoppinglibrary.ShopOrderScreens;
import com.mm.medicalman.shoppinglibrary.ui.fragment.OrderFragment;
import com.mm.medicalman.stubserver.BackendStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OrderActivityTest {
    private BackendStub server;

    @Before
    public void setUp() throws Exception {
        AppLauncher.resetAppState();
        server = BackendStub.startForApp();
        ShopOrderScreens.signIn();
    }

    /** As the Me tab's order row opens it: order_type is the tab to show. */
    private static OrderActivity orders(int tab) {
        // order_type is the tab index. In these tests 0 lists every order and 5 is the after-sale
        // tab.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class);
        intent.putExtra("order_type", tab);
        return start(OrderActivity.class, intent);
    }

    /**
     * Switches the pager to index, then waits up to 5 s for the fragment to exist and have a view.
     * The tag follows FragmentPagerAdapter naming, android:switcher: then the pager id, a colon
     * and the position.
     */
    static OrderFragment fragment(OrderActivity orders, int index) throws InterruptedException {
        ViewPager pager = orders.findViewById(R.id.mViewPager);
        // false skips the scroll animation, so the page is chosen at once.
        pager.setCurrentItem(index, false);
        String tag = "android:switcher:" + R.id.mViewPager + ":" + index;
        assertTrue(AppLauncher.idleUntil(() -> orders.getSupportFragmentManager().findFragmentByTag(tag) != null
                && orders.getSupportFragmentManager().findFragmentByTag(tag).getView() != null, 5000));
        return (OrderFragment) orders.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** The order list of a tab. */
    static RecyclerView tab(OrderActivity orders, int index) throws InterruptedException {
        // getView is non-null here because fragment has already waited for it.
        return fragment(orders, index).getView().findViewById(R.id.mRecyclerView);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private int status(String orderNo) {
        synchronized (server) { // a handler may be changing the row
            return server.find("shopOrders", "order_no", orderNo).get("order_status").getAsInt();
        }
    }

    /**
     * Collects one field from each request sent to path, in the order requestsTo returns them.
     */
    private List<String> sent(String path, String field) {
        List<String> values = new ArrayList<>();
        for (BackendStub.Request r : server.requestsTo(path)) {
            values.add(r.get(field));
        }
        return values;
    }

    /**
     * The all tab shows 3 rows, and two onLoadingMore calls raise it to 6 and then 7. So a page
     * holds three orders, the last page is partial, and row 6, the oldest, is 20240101.
     */
    @Test
    public void eachTabListsItsStatusNewestFirstAndLoadsMorePages() throws Exception {
        OrderActivity orders = orders(0);
        RecyclerView all = tab(orders, 0);
        awaitRows(all, 3);
        assertEquals("20240107 待付款", text(row(all, 0), R.id.tvOrderNumber) + " " + text(row(all, 0), R.id.tvOrderState));
        assertEquals("已取消", text(row(all, 1), R.id.tvOrderState));
        fragment(orders, 0).onLoadingMore();
        awaitRows(all, 6);
        fragment(orders, 0).onLoadingMore();
        awaitRows(all, 7);
        assertEquals("20240101", text(row(all, 6), R.id.tvOrderNumber));

        RecyclerView toPay = tab(orders, 1);
        awaitRows(toPay, 2);
        // A to-pay row shows the pay button and hides confirm-receipt.
        assertEquals(View.VISIBLE, row(toPay, 0).findViewById(R.id.tvToPay).getVisibility());
        assertEquals(View.GONE, row(toPay, 0).findViewById(R.id.tvConfirmReceipt).getVisibility());
        OrderFragment afterSale = fragment(orders, 5);
        // The after-sale tab has no orders, so the test waits for its empty view.
        assertTrue(AppLauncher.idleUntil(() -> afterSale.getView().findViewById(R.id.llNotData).getVisibility() == View.VISIBLE, 5000));
        // The tabs visited sent status 0, 2 and 64; containsAll ignores order and any extra
        // values.
        assertTrue(sent("order/list", "status").containsAll(java.util.Arrays.asList("0", "2", "64")));
    }

    /**
     * A reason must be chosen: confirming without one gives a toast and the dialog stays open. An
     * unpaid order cancelled with a reason moves to status 32 with that reason stored and leaves
     * the to-pay list; a to-ship order moves to 64.
     */
    @Test
    public void cancellingTakesAReasonAndCancelsAnUnpaidOrderOrSendsAPaidOneToAfterSale() throws Exception {
        OrderActivity orders = orders(1);
        RecyclerView toPay = tab(orders, 1);
        awaitRows(toPay, 2);
        click(row(toPay, 0).findViewById(R.id.tvDeleteOrder));
        assertTrue(AppLauncher.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog, 5000));
        AlertDialog reasons = (AlertDialog) ShadowDialog.getLatestDialog();
        click(reasons.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("请选择取消订单的原因", ShadowToast.getTextOfLatestToast());
        assertTrue(reasons.isShowing());
        // Picks the reason option whose view id is 2; the reason text stored for it is checked
        // below.
        click(reasons.findViewById(2));
        click(reasons.getButton(AlertDialog.BUTTON_POSITIVE));

        assertTrue(AppLauncher.idleUntil(() -> "订单已取消".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(32, status("20240107"));
        assertEquals("信息填写错误，重新下单", server.find("shopOrders", "order_no", "20240107").get("cancel_reason").getAsString());
        // The cancelled order drops out, so the tab goes from 2 rows to 1.
        awaitRows(toPay, 1);

        RecyclerView toShip = tab(orders, 2);
        awaitRows(toShip, 1);
        click(row(toShip, 0).findViewById(R.id.tvDeleteOrder));
        // getLatestDialog keeps returning the first dialog until a new one opens, so the test
        // waits for a different one.
        assertTrue(AppLauncher.idleUntil(() -> ShadowDialog.getLatestDialog() != reasons
                && ShadowDialog.getLatestDialog() instanceof AlertDialog, 5000));
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        click(again.findViewById(1));
        click(again.getButton(AlertDialog.BUTTON_POSITIVE));
        // The status changes later, so it is polled; the status helper reads it inside the stub's
        // lock.
        assertTrue(AppLauncher.idleUntil(() -> status("20240104") == 64, 5000));
    }

    @Test
    public void aPendingOrderIsPaidFromItsRow() throws Exception {
        OrderActivity orders = orders(1);
        RecyclerView toPay = tab(orders, 1);
        awaitRows(toPay, 2);
        // The second to-pay row is 20240105. Its number and total reach GoodsPayActivity as
        // strings.
        click(row(toPay, 1).findViewById(R.id.tvToPay));
        Intent pay = next(orders, GoodsPayActivity.class);
        assertEquals("20240105 39.80", pay.getStringExtra("order_id") + " " + pay.getStringExtra("total_price"));
    }

    /**
     * Confirming receipt sets 20240103 to status 16, leaves five rows in shopMessages and removes
     * the order from the shipped tab.
     */
    @Test
    public void confirmingReceiptMovesAShippedOrderToReceivedAndTellsTheUser() throws Exception {
        OrderActivity orders = orders(3);
        RecyclerView shipped = tab(orders, 3);
        awaitRows(shipped, 2);
        // Shipped rows have no cancel button.
        assertEquals(View.GONE, row(shipped, 0).findViewById(R.id.tvDeleteOrder).getVisibility());
        click(row(shipped, 0).findViewById(R.id.tvConfirmReceipt));

        assertTrue(AppLauncher.idleUntil(() -> "确认收货成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(16, status("20240103"));
        assertEquals(5, server.table("shopMessages").size());
        awaitRows(shipped, 1);
    }

    /**
     * The second shipped row's waybill shows 3 traces, newest first, with the goods below. An
     * unshipped to-pay order shows the no-logistics view instead of the logistics block.
     */
    @Test
    public void theDetailShowsTheWaybillNewestTraceFirstOrThatThereIsNone() throws Exception {
        OrderActivity orders = orders(3);
        RecyclerView shipped = tab(orders, 3);
        awaitRows(shipped, 2);
        click(row(shipped, 1).findViewById(R.id.tvLookLogistics));
        OrderDetailActivity detail = start(OrderDetailActivity.class, next(orders, OrderDetailActivity.class));
        RecyclerView traces = detail.findViewById(R.id.mRecyclerView);
        awaitRows(traces, 3);
        assertEquals("待收货", ((TextView) detail.findViewById(R.id.tvOrderState)).getText().toString());
        assertEquals("运单编号：YT2000000002 物流公司：圆通速递 物流状态：未签收",
                ((TextView) detail.findViewById(R.id.tvOrderNumber)).getText() + " "
                        + ((TextView) detail.findViewById(R.id.tvTripartiteCompany)).getText() + " "
                        + ((TextView) detail.findViewById(R.id.tvLogisticsMsgState)).getText());
        assertEquals("【北京市】快件已到达 北京转运中心", text(row(traces, 0), R.id.tvTitle));
        RecyclerView goods = detail.findViewById(R.id.mGoodsRecyclerView);
        awaitRows(goods, 1);

        RecyclerView toPay = tab(orders, 1);
        awaitRows(toPay, 2);
        // Clicking the row itself, not a button, also opens the detail.
        click(row(toPay, 0));
        OrderDetailActivity unshipped = start(OrderDetailActivity.class, next(orders, OrderDetailActivity.class));
        assertTrue(AppLauncher.idleUntil(() -> unshipped.findViewById(R.id.tvNotLogistics).getVisibility() == View.VISIBLE, 5000));
        assertEquals(View.GONE, unshipped.findViewById(R.id.clLogistics).getVisibility());
    }
}
