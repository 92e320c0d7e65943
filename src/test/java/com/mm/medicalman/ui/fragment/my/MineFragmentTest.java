/*
 * Robolectric tests of the "me" tab on the main screen: the VIP badge, the unread-message dot, and
 * which screen each row opens. Each test starts MainActivity through startMain and clicks views on
 * it. Started screens are read back from Robolectric's shadow of the activity, whose
 * getNextStartedActivity hands out the started intents in order.
 */
package com.mm.medicalman.ui.fragment.my;

import static com.mm.medicalman.ui.activity.mineinfo.ProfileScreens.click;
import static com.mm.medicalman.ui.activity.mineinfo.ProfileScreens.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;

import com.mm.medicalman.AppLauncher;
import com.mm.medicalman.R;
import com.mm.medicalman.api.local.UserSessionStore;
import com.mm.medicalman.bus.NoticeBus;
import com.mm.medicalman.stubserver.BackendStub;
import com.mm.medicalman.ui.activity.about.AboutActivity;
import com.mm.medicalman.ui.activity.agreement.AgreementActivity;
import com.mm.medicalman.ui.activity.feedback.UserFeedbackActivity;
import com.mm.medicalman.ui.activity.main.MainActivity;
import com.mm.medicalman.ui.activity.mineinfo.MineInfoActivity;
import com.mm.medicalman.ui.activity.msg.MessageActivity;
import com.mm.medicalman.ui.activity.mycourse.MyCourseActivity;
import com.mm.medicalman.ui.activity.myenroll.MyEnrollActivity;
import com.mm.medicalman.ui.activity.setting.SettingActivity;
import com.mm.medicalman.ui.activity.unpaid.UnpaidActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    /**
     * Runs before every test, so each test gets what resetAppState leaves and a BackendStub
     * started again for the app.
     */
    @Before
    public void setUp() throws Exception {
        AppLauncher.resetAppState();
        BackendStub.startForApp();
    }

    /**
     * Checking a tab's radio button only posts the tab switch, so the main looper is idled to run
     * that queued work before the caller asserts on views.
     */
    private static void showTab(MainActivity main, int tab) {
        ((RadioButton) main.findViewById(tab)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheVipBadgeAndTheUnreadDotUntilMessagesAreOpened() throws Exception {
        MainActivity main = startMain();
        View dot = main.findViewById(R.id.isNewMsg);
        // Right after start the badge shows and the dot is hidden; the dot view is looked up once
        // and that same view is checked after each later step.
        assertEquals(View.VISIBLE, main.findViewById(R.id.ivIsVip).getVisibility());
        assertEquals(View.GONE, dot.getVisibility());

        EventBus.getDefault().post(new NoticeBus()); // what a pushed message brings
        // The test switches to home and back to the me tab before it expects the dot; it does not
        // check the dot straight after the post.
        showTab(main, R.id.rb_home);
        showTab(main, R.id.rb_me);
        assertEquals(View.VISIBLE, dot.getVisibility());

        // The myMistake row is the one expected to start MessageActivity, and opening it must hide
        // the dot and clear the session's new-message flag.
        click(main.findViewById(R.id.myMistake));
        assertEquals(MessageActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.GONE, dot.getVisibility());
        assertFalse(UserSessionStore.getInstance().hasNewMessage());
    }

    @Test
    public void eachRowOpensItsScreen() throws Exception {
        MainActivity main = startMain();
        Object[][] rows = {{R.id.myEnroll, MyEnrollActivity.class}, {R.id.myCourse, MyCourseActivity.class},
                {R.id.tvMineInfo, MineInfoActivity.class}, {R.id.tvToPay, UnpaidActivity.class},
                {R.id.tvAbout, AboutActivity.class}, {R.id.tvSetting, SettingActivity.class},
                {R.id.tvAgreement, AgreementActivity.class}, {R.id.llUserFeedback, UserFeedbackActivity.class}};
        // getNextStartedActivity removes the intent it returns, so each check sees only the intent
        // from its own click; a row that starts nothing fails on a null intent.
        for (Object[] row : rows) {
            click(main.findViewById((Integer) row[0]));
            assertEquals(((Class<?>) row[1]).getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
