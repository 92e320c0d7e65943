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
        BackendStub.startForApp();
    }

    private static String name(androidx.recyclerview.widget.RecyclerView list, int position, int id) {
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    @Test
    public void theCategoryTabListsTheCategoriesAndOpensSearch() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra("User", new UserInfo("1001", "王芳", ""));
        HomeActivity shop = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        ((RadioButton) shop.findViewById(R.id.shopping_lib_rb_classification)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        ItemizeFragment itemize = (ItemizeFragment) shop.getSupportFragmentManager().findFragmentByTag("classification");
        assertTrue(AppLauncher.idleUntil(() -> itemize.menuRecyclerView.getAdapter().getItemCount() == 4
                && itemize.shoppingRecyclerView.getChildCount() == 4, 5000));
        assertEquals("医疗器械", name(itemize.menuRecyclerView, 0, R.id.menuName));
        assertEquals("图书教材", name(itemize.shoppingRecyclerView, 3, R.id.tvClassificationName));

        itemize.menuRecyclerView.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("防护用品", itemize.tvTitleName.getText().toString());
        assertEquals(Color.WHITE, ((TextView) itemize.menuRecyclerView.getChildAt(2).findViewById(R.id.menuName)).getCurrentTextColor());

        itemize.getView().findViewById(R.id.etSearch).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SearchGoodsActivity.class.getName(), shadowOf(shop).getNextStartedActivity().getComponent().getClassName());
    }
}
