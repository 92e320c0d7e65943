/*
 * Robolectric test of the category tab against the stub backend. It opens HomeActivity for user
 * "1001", switches to the classification tab and waits for 4 menu categories and some goods rows.
 * It then checks the first category's goods and what choosing another category does. Finally it
 * checks that the search field opens SearchGoodsActivity and that tapping a goods opens its detail
 * with the gid the stub stores for that name.
 */
package com.mm.medicalman.shoppinglibrary.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.TextView;

import com.mm.medicalman.AppLauncher;
import com.mm.medicalman.shoppinglibrary.R;
import com.mm.medicalman.shoppinglibrary.entity.UserInfo;
import com.mm.medicalman.shoppinglibrary.ui.activity.GoodsDetailActivity;
import com.mm.medicalman.shoppinglibrary.ui.activity.HomeActivity;
import com.mm.medicalman.shoppinglibrary.ui.activity.SearchGoodsActivity;
import com.mm.medicalman.stubserver.BackendStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ItemizeFragmentTest {

    @Before
    public void setUp() throws Exception {
        AppLauncher.resetAppState();
        // The stub reference is not kept; the test calls startForApp() again later to look up a
        // goods record.
        BackendStub.startForApp();
    }

    private static String name(androidx.recyclerview.widget.RecyclerView list, int position, int id) {
        // position counts laid-out children only; a row outside them gives null.
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    /** The goods names shown in the goods list's row of this category, or null while it is not laid out. */
    private static java.util.List<String> goodsShown(androidx.recyclerview.widget.RecyclerView list, String category) {
        // Only laid-out category rows and their laid-out goods are read, so goods scrolled out of
        // view are left out of the returned names.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (category.equals(name(list, i, R.id.tvClassificationName))) {
                androidx.recyclerview.widget.RecyclerView goods = list.getChildAt(i).findViewById(R.id.rvGoods);
                java.util.List<String> names = new java.util.ArrayList<>();
                for (int j = 0; j < goods.getChildCount(); j++) {
                    names.add(name(goods, j, R.id.tvGoodsName));
                }
                return names;
            }
        }
        return null;
    }

    @Test
    public void theCategoryTabListsTheCategoriesWithTheirGoodsAndOpensSearchAndDetails() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra("User", new UserInfo("1001", "王芳", ""));
        HomeActivity shop = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        ((RadioButton) shop.findViewById(R.id.shopping_lib_rb_classification)).setChecked(true);
        // Checking the radio button switches tabs, and the idle lets that fragment change finish
        // before the fragment is looked up by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        ItemizeFragment itemize = (ItemizeFragment) shop.getSupportFragmentManager().findFragmentByTag("classification");
        assertTrue(AppLauncher.idleUntil(() -> itemize.menuRecyclerView.getAdapter().getItemCount() == 4
                && itemize.shoppingRecyclerView.getChildCount() > 0, 5000));
        assertEquals("医疗器械", name(itemize.menuRecyclerView, 0, R.id.menuName));
        assertEquals(java.util.Arrays.asList("电子血压计", "双面听诊器", "指夹式血氧仪"), goodsShown(itemize.shoppingRecyclerView, "医疗器械"));

        itemize.menuRecyclerView.getChildAt(2).performClick();
        // The 2 s idle lets the list move to the chosen category, whose name then shows as the
        // title while its menu item turns white.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals("防护用品", itemize.tvTitleName.getText().toString());
        assertEquals(java.util.Arrays.asList("医用外科口罩 50只"), goodsShown(itemize.shoppingRecyclerView, "防护用品"));
        assertEquals(Color.WHITE, ((TextView) itemize.menuRecyclerView.getChildAt(2).findViewById(R.id.menuName)).getCurrentTextColor());

        // Clicking the search field starts the search screen instead of taking typed text here.
        itemize.getView().findViewById(R.id.etSearch).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SearchGoodsActivity.class.getName(), shadowOf(shop).getNextStartedActivity().getComponent().getClassName());

        androidx.recyclerview.widget.RecyclerView goods = itemize.shoppingRecyclerView.getChildAt(0).findViewById(R.id.rvGoods);
        // The name is read before the click so that the expected gid can be looked up by that name
        // in the stub's shopGoods table.
        String tapped = name(goods, 0, R.id.tvGoodsName);
        goods.getChildAt(0).performClick();
        Intent detail = shadowOf(shop).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(BackendStub.startForApp().find("shopGoods", "goodsName", tapped).get("gid").getAsInt(), detail.getIntExtra("goods_id", 0));
    }
}
