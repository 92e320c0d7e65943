/*
 * Checks UnpaidActivity, which lists user 1001's unpaid orders from person/nopay. It turns checked
 * rows into a PayOrderActivity launch carrying the order ids and a total with two decimals. It
 * also checks select-all, cancel, and the toast shown when nothing is chosen.
 */
package com.mm.medicalman.ui.activity.unpaid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.medicalman.AppLauncher;
import com.mm.medicalman.R;
import com.mm.medicalman.entity.UserInfo;
import com.mm.medicalman.stubserver.BackendStub;
import com.mm.medicalman.ui.activity.pay.PayOrderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Seed: user 1001 has unpaid orders for 内科护理学 (102, ¥299) and 药理学 (201, ¥99). */
@RunWith(RobolectricTestRunner.class)
public class UnpaidActivityTest {
    private BackendStub server;

    @Before
    public void setUp() throws Exception {
        AppLauncher.resetAppState();
        server = BackendStub.startForApp();
        UserInfo.getInstance().setUserId("1001");
    }

    /**
     * Lays the list out at a fixed 480 by 1600 size so the row at the given position has a bound
     * view holder to return; rows outside that area would yield null.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Running the main looper after the click lets the started activity or toast be recorded
     * before the assertions.
     */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void selectsCoursesAndBuysThemForTheirTotal() throws Exception {
        // MineFragment's "to pay" row starts the screen with no extras.
        UnpaidActivity activity = Robolectric.buildActivity(UnpaidActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        assertTrue(AppLauncher.idleUntil(() -> list.getAdapter().getItemCount() == 2, 5000));
        assertEquals("1001", server.requestsTo("person/nopay").get(0).get("uid"));
        View first = row(list, 0);
        assertEquals("内科护理学", ((TextView) first.findViewById(R.id.title)).getText().toString());
        assertEquals("¥299", ((TextView) first.findViewById(R.id.price)).getText().toString());

        // Checking row 0's box selects order 102 alone, so the purchase carries just that id and
        // its price 299 as 299.00.
        first.findViewById(R.id.cbIsChecked).performClick();
        click(activity.findViewById(R.id.tvNowBuy));
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayOrderActivity.class.getName(), pay.getComponent().getClassName());
        // A type of 1 is how this screen marks a payment of existing orders for PayOrderActivity.
        assertEquals(1, pay.getIntExtra("type", -1));
        assertEquals(Arrays.asList("102"), pay.getStringArrayListExtra("orders"));
        assertEquals("299.00", pay.getStringExtra("price"));

        click(activity.findViewById(R.id.tvAllElection));
        click(activity.findViewById(R.id.tvNowBuy));
        // getNextStartedActivity consumes each recorded launch, so this read returns only the
        // launch made by the latest buy tap.
        pay = shadowOf(activity).getNextStartedActivity();
        // Select-all adds 201, and the total is 299 + 99 = 398, sent as 398.00.
        assertEquals(Arrays.asList("102", "201"), pay.getStringArrayListExtra("orders"));
        assertEquals("398.00", pay.getStringExtra("price"));

        click(activity.findViewById(R.id.tvCancel));
        click(activity.findViewById(R.id.tvNowBuy));
        assertEquals("请选择要购买的课程", ShadowToast.getTextOfLatestToast());
        // After cancel clears every selection, buy only shows a toast, and no new launch is
        // recorded.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
