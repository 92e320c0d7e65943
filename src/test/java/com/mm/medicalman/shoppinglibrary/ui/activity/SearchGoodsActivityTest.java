/*
 * Tests SearchGoodsActivity reached the way a user reaches it. setUp opens HomeActivity with a
 * UserInfo extra, taps the home fragment's search box and builds the activity from the intent that
 * tap started. Helpers use the activity's own fields directly: keywords go in through the editor's
 * search action, and more pages load through refreshLayout. Tests then compare the adapter count,
 * row texts and the shop/search request log.
 */
package com.mm.medicalman.shoppinglibrary.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.mm.medicalman.AppLauncher;
import com.mm.medicalman.shoppinglibrary.R;
import com.mm.medicalman.shoppinglibrary.entity.UserInfo;
import com.mm.medicalman.shoppinglibrary.ui.fragment.HomeFragment;
import com.mm.medicalman.stubserver.BackendStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SearchGoodsActivityTest {
    private BackendStub server;
    /**
     * Built fresh in setUp for each test; the helpers below work on its fields.
     */
    private SearchGoodsActivity search;

    @Before
    public void setUp() throws Exception {
        AppLauncher.resetAppState();
        server = BackendStub.startForApp();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra("User", new UserInfo("1001", "王芳", ""));
        HomeActivity shop = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        HomeFragment home = (HomeFragment) shop.getSupportFragmentManager().findFragmentByTag("home");
        home.getView().findViewById(R.id.etSearch).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Built from the intent the tap queued, so the extras HomeFragment put on it are carried
        // over.
        search = Robolectric.buildActivity(SearchGoodsActivity.class, shadowOf(shop).getNextStartedActivity()).setup().get();
    }

    private void searchFor(String keyword) {
        search.etSearch.setText(keyword);
        // IME_ACTION_SEARCH mimics pressing search on the keyboard.
        search.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private void loadMore() {
        search.refreshLayout.autoLoadMore(true, false);
        // Advances the main looper by 500 ms so the load-more work that was posted gets to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** The row of this position, scrolled into view. */
    private View row(int position) {
        // Rows off screen have no view holder, so scroll first, otherwise
        // findViewHolderForAdapterPosition returns null.
        search.mRecyclerView.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return search.mRecyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private String name(int position) {
        return ((TextView) row(position).findViewById(R.id.tvGoodsName)).getText().toString();
    }

    /**
     * 护士 gives 4 goods on page 1, and page 2 adds a fifth and sets no-more-data. Clicking that
     * fifth row opens GoodsDetailActivity for goods id 8.
     */
    @Test
    public void aSearchShowsItsGoodsPageByPageAndOpensOne() throws Exception {
        // Before any search, the empty view shows.
        assertEquals(View.VISIBLE, search.flNotData.getVisibility());
        searchFor("护士");
        assertTrue(AppLauncher.idleUntil(() -> search.mRecyclerView.getAdapter().getItemCount() == 4, 5000));
        assertEquals(View.GONE, search.flNotData.getVisibility());
        assertEquals("护士挂表", name(0));
        assertEquals("¥39.90", ((TextView) row(0).findViewById(R.id.tvOnePrice)).getText().toString());

        loadMore();
        assertTrue(AppLauncher.idleUntil(() -> search.mRecyclerView.getAdapter().getItemCount() == 5, 5000));
        assertEquals("护士帽", name(4));
        assertTrue(search.refreshLayout.isEnabledNoMoreData());
        assertEquals("2", server.requestsTo("shop/search").get(1).get("page"));

        row(4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(8, detail.getIntExtra("goods_id", 0));
    }

    /**
     * A new keyword asks for page 1 and replaces the list rather than adding to it. A keyword with
     * no match gives a toast and the empty view, and an empty keyword only gives a toast and sends
     * no request.
     */
    @Test
    public void aNewKeywordStartsAtPageOneAndNoMatchOrNoKeywordShowTheirMessages() throws Exception {
        searchFor("护士");
        assertTrue(AppLauncher.idleUntil(() -> search.mRecyclerView.getAdapter().getItemCount() == 4, 5000));
        loadMore();
        assertTrue(AppLauncher.idleUntil(() -> search.mRecyclerView.getAdapter().getItemCount() == 5, 5000));

        searchFor("血压");
        // Three requests by now: two for 护士, then one for 血压.
        assertTrue(AppLauncher.idleUntil(() -> server.requestsTo("shop/search").size() == 3, 5000));
        assertTrue(AppLauncher.idleUntil(() -> search.mRecyclerView.getAdapter().getItemCount() == 1, 5000));
        assertEquals("电子血压计", name(0));
        assertEquals("1", server.requestsTo("shop/search").get(2).get("page"));

        searchFor("呼吸机");
        assertTrue(AppLauncher.idleUntil(() -> "没有找到相关商品".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(View.VISIBLE, search.flNotData.getVisibility());
        assertEquals(View.GONE, search.refreshLayout.getVisibility());

        searchFor("");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        // Still 4 requests: two for 护士, one for 血压 and one for 呼吸机. The empty keyword added none.
        assertEquals(4, server.requestsTo("shop/search").size());
    }
}
