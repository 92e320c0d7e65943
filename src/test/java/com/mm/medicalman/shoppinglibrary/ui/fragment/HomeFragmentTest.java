/*
 * Robolectric tests of the shop home tab, run against a stub backend that is started fresh for
 * each test. open() launches HomeActivity for user "1001" and waits until the goods list, banner,
 * golden area and flash-sale list reach their expected sizes. It stores those views in fields, so
 * calling it twice points them at the newer activity. The helpers read row text, pull to refresh,
 * load more, list the pages that were requested and click views. Each click returns the activity
 * it started, so the tests can check both the screen and the requests the stub received.
 */
package com.mm.medicalman.shoppinglibrary.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.mm.medicalman.AppLauncher;
import com.mm.medicalman.shoppinglibrary.R;
import com.mm.medicalman.shoppinglibrary.entity.UserInfo;
import com.mm.medicalman.shoppinglibrary.ui.activity.GoodsDetailActivity;
import com.mm.medicalman.shoppinglibrary.ui.activity.HomeActivity;
import com.mm.medicalman.shoppinglibrary.ui.activity.MessageActivity;
import com.mm.medicalman.stubserver.BackendStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * Kept so that tests can edit the stub's JSON store before open() and read back the requests
     * it received.
     */
    private BackendStub server;
    private HomeActivity shop;
    private HomeFragment home;
    private RecyclerView golden;
    private RecyclerView flashSale;
    private TextView countDown;

    @Before
    public void setUp() throws Exception {
        // App state is reset before the stub starts so that nothing from an earlier test reaches
        // this one.
        AppLauncher.resetAppState();
        server = BackendStub.startForApp();
    }

    /**
     * Waits for 4 goods, 3 banner pages, 4 golden-area icons and 2 flash-sale rows; if any count
     * is not reached within the timeout, the assertion fails the test.
     */
    private void open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra("User", new UserInfo("1001", "王芳", ""));
        shop = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        // The fragment is found by its tag "home"; the cast fails if that tag holds some other
        // fragment.
        home = (HomeFragment) shop.getSupportFragmentManager().findFragmentByTag("home");
        golden = home.flGoldenArea.findViewById(R.id.mHorizontalRecyclerView);
        flashSale = home.flLimitBuy.findViewById(R.id.mRecyclerView);
        countDown = home.flLimitBuy.findViewById(R.id.mCountDownTextView);
        assertTrue(AppLauncher.idleUntil(() -> home.mRecyclerView.getAdapter().getItemCount() == 4
                && banners().getAdapter().getCount() == 3 && golden.getAdapter().getItemCount() == 4
                && flashSale.getAdapter().getItemCount() == 2, 5000));
    }

    private ViewPager banners() {
        // The banner's first child is taken to be its ViewPager, and the cast fails if it is not.
        return (ViewPager) home.mBanner.getChildAt(0);
    }

    private static String text(RecyclerView list, int position, int id) {
        // position is an index among the laid-out children, not an adapter position, so a row that
        // is not laid out gives null and a NullPointerException.
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    /** A pull on the refresh layout, once it has been laid out. */
    private void pull() {
        // The first idle lets pending layout run so that forceRefresh can return true; the second
        // gives the started refresh time to run on the main looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(home.refreshLayout.forceRefresh());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private void loadMore() {
        home.refreshLayout.autoLoadMore(true, false);
        // The 500 ms idle lets the load-more trigger run before the caller polls for the grown
        // item count.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private List<String> pages() {
        List<String> pages = new ArrayList<>();
        // The "page" parameters appear in the order the stub received the shop/home requests, so a
        // paging sequence such as 1, 2, 3, then 1 again can be checked.
        for (BackendStub.Request r : server.requestsTo("shop/home")) {
            pages.add(r.get("page"));
        }
        return pages;
    }

    private Intent click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity consumes the intent it returns and gives null when nothing was
        // started, so each click's intent can be read only once.
        return shadowOf(shop).getNextStartedActivity();
    }

    @Test
    public void homeShowsBannersGoodsGoldenAreaAndTheRunningFlashSale() throws Exception {
        open();
        assertEquals("电子血压计", text(home.mRecyclerView, 0, R.id.tvGoodsName));
        assertEquals("¥199.00", text(home.mRecyclerView, 0, R.id.tvPrice));
        assertEquals("¥259.00", text(home.mRecyclerView, 0, R.id.tvDiscount));
        assertEquals("已售320件", text(home.mRecyclerView, 0, R.id.tvSalesQuantity));
        assertEquals("领券中心", text(golden, 3, R.id.tvIconName));
        assertEquals("指夹式血氧仪", text(flashSale, 1, R.id.tvGoodsName));
        // The hours part needs at least two digits, while minutes and seconds need exactly two
        // each.
        assertTrue(countDown.getText().toString(), countDown.getText().toString().matches("距结束还剩 \\d{2,}:\\d\\d:\\d\\d"));

        // The badge is not among open()'s conditions, so it is awaited on its own.
        assertTrue(AppLauncher.idleUntil(() -> home.tvMessageCount.getVisibility() == View.VISIBLE, 5000));
        assertTrue(home.tvMessageCount.getText().toString().matches("[1-9]\\d*"));
        assertEquals(MessageActivity.class.getName(), click(home.flMessage).getComponent().getClassName());
        // Opening the messages hides the badge as INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, home.tvMessageCount.getVisibility());

        // The third goods row opens detail for goods 3, and the second flash-sale row opens goods
        // 9.
        Intent detail = click(home.mRecyclerView.getChildAt(2));
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(3, detail.getIntExtra("goods_id", 0));
        assertEquals(9, click(flashSale.getChildAt(1)).getIntExtra("goods_id", 0));
        // The banner is moved to item 1 without animation so that its neighbouring pages are laid
        // out. The ids are sorted because child order need not follow page order, and the array of
        // 3 assumes no more than three children.
        banners().setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        int[] gids = new int[3];
        for (int i = 0; i < banners().getChildCount(); i++) {
            gids[i] = click(banners().getChildAt(i)).getIntExtra("goods_id", 0);
        }
        Arrays.sort(gids);
        assertEquals("[1, 4, 9]", Arrays.toString(gids));
    }

    @Test
    public void goodsLoadPageByPageUntilTheLastAndAPullStartsAgain() throws Exception {
        open();
        // Pages hold up to 4 goods: 4, then 8, then 9, and the one-item third page switches on
        // no-more-data.
        loadMore();
        assertTrue(AppLauncher.idleUntil(() -> home.mRecyclerView.getAdapter().getItemCount() == 8, 5000));
        loadMore();
        assertTrue(AppLauncher.idleUntil(() -> home.mRecyclerView.getAdapter().getItemCount() == 9, 5000));
        assertEquals("指夹式血氧仪", text(home.mRecyclerView, 8, R.id.tvGoodsName));
        assertTrue(home.refreshLayout.isEnabledNoMoreData());

        // The pull reloads page 1, dropping the list back to 4 goods, fetches the golden area a
        // second time and clears no-more-data.
        pull();
        assertTrue(AppLauncher.idleUntil(() -> home.mRecyclerView.getAdapter().getItemCount() == 4
                && server.requestsTo("shop/golden").size() == 2, 5000));
        assertFalse(home.refreshLayout.isEnabledNoMoreData());
        assertEquals(Arrays.asList("1", "2", "3", "1"), pages());
    }

    @Test
    public void theBadgeCountsOnlyMessagesNotCountedBefore() throws Exception {
        open();
        assertTrue(AppLauncher.idleUntil(() -> home.tvMessageCount.getVisibility() == View.VISIBLE, 5000));
        // The second open() builds a new HomeActivity, whose badge stays hidden because the first
        // visit already counted the messages.
        open();
        assertTrue(AppLauncher.idleUntil(() -> server.requestsTo("message/list").size() == 2, 5000));
        // Draining the looper lets the second message/list response be applied before the
        // visibility check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1001", server.requestsTo("message/list").get(1).get("uid"));
        assertEquals(View.INVISIBLE, home.tvMessageCount.getVisibility());
    }

    @Test
    public void theFlashSaleCountsDownToItsStartThenToItsEndAndShowsWhenItIsOver() throws Exception {
        long now = System.currentTimeMillis();
        JsonObject sale = server.store.getAsJsonObject("shopFlashSale");
        // Start two hours ago and end one hour ago, so the first open() shows the ended notice.
        sale.addProperty("stime", now - 7_200_000);
        sale.addProperty("etime", now - 3_600_000);
        open();
        assertEquals("本场限时购已结束", countDown.getText().toString());

        // The start is 30 s ahead, so once setup has taken a few seconds the countdown reads
        // 00:00:2x or 00:00:30. Idling 31 s crosses the start, and with the end one hour after the
        // start the countdown to end reads 00:59:5x.
        long start = System.currentTimeMillis() + 30_000;
        sale.addProperty("stime", start);
        sale.addProperty("etime", start + 3_600_000);
        open();
        assertTrue(countDown.getText().toString(), countDown.getText().toString().matches("距开始还剩 00:00:[23]\\d"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        // from the start the sale runs its whole hour
        assertTrue(countDown.getText().toString(), countDown.getText().toString().matches("距结束还剩 00:59:5\\d"));
    }
}
