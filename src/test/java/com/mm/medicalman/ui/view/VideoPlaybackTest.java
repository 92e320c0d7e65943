/*
 * Robolectric tests of the player on the course details screen, driven the way a user would drive
 * it. Each test signs in to get a fresh BackendStub and opens CourseDetailsActivity against it
 * through CourseScreen.open. Taps, seek-bar drags and back presses drive the screen, and
 * CourseScreen.play moves playback time forward. The checks read the player position in whole
 * seconds, the latest toast, view visibility and parents, and the requests the stub recorded.
 */
package com.mm.medicalman.ui.view;

import static com.mm.medicalman.ui.activity.coursedetails.CourseScreen.click;
import static com.mm.medicalman.ui.activity.coursedetails.CourseScreen.open;
import static com.mm.medicalman.ui.activity.coursedetails.CourseScreen.play;
import static com.mm.medicalman.ui.activity.coursedetails.CourseScreen.player;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.mm.medicalman.AppLauncher;
import com.mm.medicalman.R;
import com.mm.medicalman.media.NetworkTipDialog;
import com.mm.medicalman.stubserver.BackendStub;
import com.mm.medicalman.ui.activity.coursedetails.CourseDetailsActivity;
import com.mm.medicalman.ui.activity.coursedetails.CourseScreen;
import com.pili.pldroid.player.widget.PLVideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The player on the course details screen: resume, the watched share, the trial, progress, full screen, network. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlaybackTest {
    /**
     * Made by CourseScreen.signIn before each test; open, reports and find all read from or write
     * to this same stub.
     */
    private BackendStub server;

    @Before
    public void setUp() throws Exception {
        server = CourseScreen.signIn();
    }

    /** Drags the controller's seek bar to a share of the video, as a finger does. */
    private static void drag(CourseDetailsActivity screen, int percent) {
        SeekBar bar = screen.findViewById(R.id.seekbar);
        // Robolectric gives the bar no size until it is measured and laid out, so it is forced to
        // 1000 by 40 px; touch positions only map to progress on a bar that has a width.
        bar.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 1000, 40);
        // The x position falls inside the track between the paddings; with no padding, 90 % gives
        // x = 900, and with 20 px on each side it gives 20 + 960 × 0.9 = 884.
        float x = bar.getPaddingLeft() + (1000 - bar.getPaddingLeft() - bar.getPaddingRight()) * percent / 100f;
        long t = SystemClock.uptimeMillis();
        // A DOWN then an UP at the same time and place make a tap at x, which moves the bar there;
        // each event is recycled once it has been dispatched.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(t, t, action, x, 20, 0);
            bar.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    private static long seconds(PLVideoView player) {
        // Integer division drops the fraction, so 125.9 s reads as 125 and the assertions compare
        // whole seconds.
        return player.getCurrentPosition() / 1000;
    }

    @Test
    public void theCoverPlaysTheFirstLessonFromWhereTheUserLeftAndSeeksOnlyInTheWatchedShare() throws Exception {
        CourseDetailsActivity screen = open(server, "101", "199", "基础护理学").get();
        click(screen.findViewById(R.id.image_defult));

        PLVideoView player = player(screen);
        assertTrue(player.isPlaying());
        // The stub's saved position for this course is 125 s, and playback starts there rather
        // than at 0.
        assertEquals(125, seconds(player));
        assertEquals(View.GONE, screen.findViewById(R.id.image_defult).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.img_play).getVisibility());

        // 40 % of 600 s watched: a drag to 90 % stops at 240 s
        drag(screen, 90);
        assertEquals(240, seconds(player));
        assertEquals("未观看的部分不能快进", ShadowToast.getTextOfLatestToast());
        // 10 % of 600 s is 60 s, which is inside the watched share, so this seek goes through; up
        // to 6 s either way is accepted, which means 54 to 66 s.
        drag(screen, 10);
        assertTrue(Math.abs(seconds(player) - 60) <= 6);
        // Neither the refused seek nor the allowed one pauses the video.
        assertTrue(player.isPlaying());
    }

    @Test
    public void aCourseNotOwnedPlaysSixMinutesOnTrial() throws Exception {
        CourseDetailsActivity screen = open(server, "102", "299", "内科护理学").get();
        click(screen.findViewById(R.id.image_defult));
        assertEquals("您未购买该课程，正在试看", ShadowToast.getTextOfLatestToast());
        PLVideoView player = player(screen);
        // A trial starts at 0 s, not at a saved position.
        assertEquals(0, seconds(player));

        // After 350 s the video is still under the 360 s limit; 15 s more would reach 365 s, so it
        // stops, and the stop may land up to 3 s past 360.
        play(350);
        assertTrue(player.isPlaying());
        play(15);
        assertFalse(player.isPlaying());
        assertTrue(seconds(player) >= 360 && seconds(player) <= 363);
        assertEquals("试看结束,请购买课程继续学习", ShadowToast.getTextOfLatestToast());

        // play again: the trial starts over from the beginning
        click(screen.findViewById(R.id.player_btn));
        assertTrue(player.isPlaying());
        assertEquals(0, seconds(player));
        // The restarted trial runs into the same 360 s limit after 370 s of play.
        play(370);
        assertFalse(player.isPlaying());

        // a drag after the trial does not get past it either
        drag(screen, 30);
        // The drag leaves the position at 0 s, and the next 370 s still stops at the limit.
        assertEquals(0, seconds(player));
        play(370);
        assertFalse(player.isPlaying());
    }

    private static void back(CourseDetailsActivity screen) {
        // A full press with a DOWN and an UP reaches the activity's key handling, and idling then
        // runs any finish or orientation work it posted.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void progressGoesToTheServerEveryThreeSecondsAndOnPauseAndBack() throws Exception {
        CourseDetailsActivity screen = open(server, "101", "199", "基础护理学").get();
        click(screen.findViewById(R.id.tvChapter));
        // the chapter tab's own request must be back before playing, or it lands inside the 7 s
        assertTrue(AppLauncher.idleUntil(() -> CourseScreen.list(screen) != null
                && CourseScreen.list(screen).getAdapter() != null && CourseScreen.list(screen).getAdapter().getItemCount() > 0, 5000));
        click(screen.findViewById(R.id.image_defult));

        // one report at a time: two sent in one go may reach the server in either order
        play(4);
        // The count argument goes 1, 2, 3, 3, 4 through this test, following the number of reports
        // the test expects the stub to hold at each point.
        CourseScreen.reports(server, 1);
        play(3);
        List<BackendStub.Request> sent = CourseScreen.reports(server, 2);
        assertEquals("301", sent.get(1).get("mid"));
        assertEquals("1001", sent.get(1).get("uid"));
        assertEquals("101", sent.get(1).get("vid"));
        // Reports go out 3 s and 6 s into the 7 s of play, so the second one carries 125 + 6 =
        // 131, not 132.
        assertEquals("131", sent.get(1).get("currentTime"));
        assertEquals("600", sent.get(1).get("duration"));
        // The stub stores the reported time as its watch record for mid 301, and this is the
        // record the next visit reads.
        assertEquals("131", server.find("watches", "mid", "301").get("currentTime").getAsString());
        View lesson = CourseScreen.row(CourseScreen.list(screen), R.id.tvName2, "1.1 护理学的发展");
        assertEquals("已学习40%", CourseScreen.text(lesson, R.id.tvProgress));

        // A pause sends the third report at once.
        click(screen.findViewById(R.id.player_btn));
        assertFalse(player(screen).isPlaying());
        CourseScreen.reports(server, 3);
        // While paused, 9 s on the play clock sends nothing, so the count stays at 3.
        play(9);
        CourseScreen.reports(server, 3);

        // A back press in portrait sends the fourth report and finishes the screen.
        back(screen);
        CourseScreen.reports(server, 4);
        assertTrue(screen.isFinishing());

        // the next visit resumes where the server says the user is
        CourseDetailsActivity again = open(server, "101", "199", "基础护理学").get();
        click(again.findViewById(R.id.image_defult));
        // The new screen resumes at 131 s, the time of the last timer report.
        assertEquals(131, seconds(player(again)));
    }

    @Test
    public void fullScreenTurnsTheScreenAndTheVideoFillsIt() throws Exception {
        // The controller is kept so that configuration changes can be delivered to this same
        // screen.
        ActivityController<CourseDetailsActivity> controller = open(server, "101", "199", "基础护理学");
        CourseDetailsActivity screen = controller.get();
        click(screen.findViewById(R.id.image_defult));
        View video = screen.findViewById(R.id.videoItemView);

        click(screen.findViewById(R.id.full));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.getRequestedOrientation());
        // Robolectric does not rotate by itself after a requested orientation, so the test sets
        // the landscape qualifier and then sends the configuration change.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        // The same video view is now a child of the full-screen container, so the screen must
        // handle the change in place rather than being built again.
        assertSame(screen.findViewById(R.id.layout_video_full), video.getParent());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_video_full).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.rl).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.fl).getVisibility());
        assertTrue(player(screen).isPlaying());

        // back in full screen turns the screen back instead of leaving
        back(screen);
        // In full screen, back asks for portrait and leaves the screen open; the test then applies
        // the portrait configuration itself.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, screen.getRequestedOrientation());
        assertFalse(screen.isFinishing());
        RuntimeEnvironment.setQualifiers("+port");
        controller.configurationChange();
        assertSame(screen.findViewById(R.id.layout_video_normal), video.getParent());
        assertEquals(View.GONE, screen.findViewById(R.id.layout_video_full).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl).getVisibility());
        assertTrue(player(screen).isPlaying());
    }

    @Test
    public void withoutWiFiThePlayerAsksOrSaysWhy() throws Exception {
        CourseDetailsActivity screen = open(server, "101", "199", "基础护理学").get();
        PLVideoView player = player(screen);
        // With network(-1), a tap on the cover shows the error layout and its message instead of
        // playing.
        CourseScreen.network(-1);
        click(screen.findViewById(R.id.image_defult));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_error).getVisibility());
        assertEquals("网络连接失败，请检查网络设置", CourseScreen.text(screen, R.id.text_error));
        assertFalse(player.isPlaying());

        // on a mobile network retrying asks first; "stop" gives the cover back
        CourseScreen.network(ConnectivityManager.TYPE_MOBILE);
        click(screen.findViewById(R.id.img_error));
        // getLatestDialog returns the most recent dialog shown, which must be a NetworkTipDialog
        // that is on screen.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof NetworkTipDialog && ask.isShowing());
        click(ask.findViewById(R.id.tvStop));
        assertFalse(ask.isShowing());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.image_defult).getVisibility());
        assertFalse(player.isPlaying());

        // "continue" plays, from where the user left
        click(screen.findViewById(R.id.image_defult));
        // Tapping the cover again shows the very same dialog object again.
        assertTrue(ask.isShowing());
        click(ask.findViewById(R.id.tvContinue));
        assertTrue(player.isPlaying());
        // Continue plays from the saved 125 s and hides the error layout.
        assertEquals(125, seconds(player));
        assertEquals(View.GONE, screen.findViewById(R.id.layout_error).getVisibility());
    }
}
