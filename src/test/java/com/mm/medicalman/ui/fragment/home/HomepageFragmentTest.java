/*
 * Tests the home tab of the main screen against the stub backend with user 1001 signed in. setUp
 * builds the screen, waits until three courses, at least one news page and three banners have
 * loaded, then empties the queue of started activities. After that, click returns only what one
 * tap starts. The tests cover the news pages, course rows and details, banner targets, buying an
 * owned or a new course, and the shortcut icons. The news flipper puts three titles on a page, so
 * the seed's two news items fill one page and leave its third slot invisible.
 */
package com.mm.medicalman.ui.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.mm.medicalman.AppLauncher;
import com.mm.medicalman.R;
import com.mm.medicalman.api.local.UserSessionStore;
import com.mm.medicalman.entity.UserInfo;
import com.mm.medicalman.stubserver.BackendStub;
import com.mm.medicalman.ui.activity.coursedetails.CourseDetailsActivity;
import com.mm.medicalman.ui.activity.enroll.EnrollActivity;
import com.mm.medicalman.ui.activity.enrolldetails.EnrollDetailsActivity;
import com.mm.medicalman.ui.activity.famousteacher.FamousTeacherActivity;
import com.mm.medicalman.ui.activity.grid.GridActivity;
import com.mm.medicalman.ui.activity.main.MainActivity;
import com.mm.medicalman.ui.activity.news.NewsActivity;
import com.mm.medicalman.ui.activity.search.SearchActivity;
import com.mm.medicalman.ui.activity.userinfo.SetUserInfoActivity;
import com.mm.medicalman.ui.activity.web.WebActivity1;
import com.mm.medicalman.xbannerlibrary.banner.XBanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HomepageFragmentTest {
    private BackendStub server;
    private MainActivity main;
    private View home;
    private RecyclerView courses;

    @Before
    public void setUp() throws Exception {
        AppLauncher.resetAppState();
        server = BackendStub.startForApp();
        UserInfo.getInstance().setUserId("1001");
        UserSessionStore.getInstance().setLoggedIn(true);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        home = main.getSupportFragmentManager().findFragmentByTag("home").getView();
        courses = home.findViewById(R.id.mRecyclerView);
        // Courses are counted by adapter item count, news by flipper pages and banners by the
        // pager's adapter count.
        assertTrue(AppLauncher.idleUntil(() -> courses.getAdapter().getItemCount() == 3
                && ((ViewFlipper) home.findViewById(R.id.mNotice)).getChildCount() > 0
                && banners().getAdapter().getCount() == 3, 5000));
        // Drops the starts made while the screen launched, so click returns only what a tap opens.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drop what the start opened
        }
    }

    private ViewPager banners() {
        // XBanner's first child is the ViewPager that holds the banner pages.
        return (ViewPager) ((XBanner) home.findViewById(R.id.mBanner)).getChildAt(0);
    }

    /**
     * Only rows already laid out are searched; fails when none has the title.
     */
    private View row(String title) {
        for (int i = 0; i < courses.getChildCount(); i++) {
            View row = courses.getChildAt(i);
            if (title.equals(((TextView) row.findViewById(R.id.title)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row " + title);
    }

    /** ButterKnife's click listener ignores clicks until the main looper runs its re-enable task. */
    private Intent click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Returns null when the tap started no activity.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void homeShowsTheSeedsBannersNewsAndCourses() {
        ViewFlipper notice = home.findViewById(R.id.mNotice);
        assertEquals(1, notice.getChildCount());
        View page = notice.getChildAt(0);
        assertEquals("2026年护士执业资格考试时间公布", ((TextView) page.findViewById(R.id.tvNews1)).getText().toString());
        assertEquals("2026.11.20", ((TextView) page.findViewById(R.id.tvTime1)).getText().toString());
        assertEquals("药学专业新课程上线", ((TextView) page.findViewById(R.id.tvNews2)).getText().toString());
        // With two seeded news items the third slot on the page is hidden.
        assertEquals(View.INVISIBLE, page.findViewById(R.id.tvNews3).getVisibility());

        View row = row("内科护理学");
        assertEquals("¥299", ((TextView) row.findViewById(R.id.price)).getText().toString());
        // The price is shown with a ¥ sign and the lesson count as 共N节课, for course 102 at 299
        // with 16 lessons.
        assertEquals("共16节课", ((TextView) row.findViewById(R.id.period)).getText().toString());
        // The banner list was requested only once, during setup.
        assertEquals(1, server.requestsTo("homepage/wheel").size());

        Intent details = click(row);
        assertEquals(CourseDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("102", details.getStringExtra("id"));
        assertEquals("299", details.getStringExtra("price"));
        assertEquals("内科护理学", details.getStringExtra("title"));
    }

    @Test
    public void backOnTheHomeTabTheNewsPagesAreBuiltAgainThreeItemsAPage() throws Exception {
        // Adding two news items raises the total from 2 to 4, which needs two pages of three, and
        // the fourth item starts page two.
        for (String title : new String[]{"执业药师报名开始", "护理学新版教材发布"}) {
            JsonObject news = new JsonObject();
            news.addProperty("title", title);
            news.addProperty("addtime", "1795867200");
            server.table("news").add(news);
        }
        ((RadioButton) main.findViewById(R.id.rb_classRoom)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        ((RadioButton) main.findViewById(R.id.rb_home)).setChecked(true);
        ViewFlipper notice = home.findViewById(R.id.mNotice);
        assertTrue(AppLauncher.idleUntil(() -> server.requestsTo("homepage/newsList").size() == 2
                && notice.getChildCount() != 1, 5000));
        assertEquals(2, notice.getChildCount());
        assertEquals("护理学新版教材发布", ((TextView) notice.getChildAt(1).findViewById(R.id.tvNews1)).getText().toString());
    }

    @Test
    public void aBannerTapOpensTheScreenOfItsKind() {
        ViewPager pager = banners();
        // Moves the pager to item 1 without animation, so the pages around it are laid out before
        // they are tapped.
        pager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        // Started intents are keyed by class name, so each banner kind is checked whatever order
        // the pages have.
        Map<String, Intent> started = new HashMap<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            Intent next = click(pager.getChildAt(i));
            started.put(next.getComponent().getClassName(), next);
        }
        assertEquals("1", started.get(GridActivity.class.getName()).getStringExtra("id"));
        // The enroll banner passes its id under the key "enrollId", not "id".
        assertEquals("11", started.get(EnrollDetailsActivity.class.getName()).getStringExtra("enrollId"));
        Intent web = started.get(WebActivity1.class.getName());
        assertEquals("资讯", web.getStringExtra("title"));
        assertEquals("https://portal.example/news/1", web.getStringExtra("url"));
    }

    @Test
    public void buyingAnOwnedCourseShowsTheMessageAndANewOneOpensPayment() throws Exception {
        // An owned course starts nothing, and the message arrives as a toast after the server
        // replies.
        assertNull(click(row("基础护理学").findViewById(R.id.purchase)));
        assertTrue(AppLauncher.idleUntil(() -> "您已购买该课程".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertNull(shadowOf(main).getNextStartedActivity());

        row("内科护理学").findViewById(R.id.purchase).performClick();
        // A course not owned leads, after the buy request, to SetUserInfoActivity with type "pay"
        // and the course's vid and price.
        Intent pay = AppLauncher.awaitNextActivity(main, 5000);
        assertEquals(SetUserInfoActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("102", pay.getStringExtra("vid"));
        assertEquals("pay", pay.getStringExtra("type"));
        assertEquals("299", pay.getStringExtra("price"));
        // Index 1 is the second course/buy request; the first came from the tap on the owned
        // course.
        assertEquals("1001", server.requestsTo("course/buy").get(1).get("uid"));
    }

    @Test
    public void shortcutsOpenTheirScreens() {
        // Each shortcut opens its screen: the title bar icon opens search, then enroll, teachers
        // and news.
        assertEquals(SearchActivity.class.getName(),
                click(home.findViewById(R.id.lib_title_bar_right_image)).getComponent().getClassName());
        assertEquals(EnrollActivity.class.getName(), click(home.findViewById(R.id.imgEnroll)).getComponent().getClassName());
        assertEquals(FamousTeacherActivity.class.getName(), click(home.findViewById(R.id.imgIntroduce)).getComponent().getClassName());
        assertEquals(NewsActivity.class.getName(), click(home.findViewById(R.id.ll1)).getComponent().getClassName());
    }
}
