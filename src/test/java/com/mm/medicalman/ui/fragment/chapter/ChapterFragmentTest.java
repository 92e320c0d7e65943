/*
 * Tests the chapter tab of the course-details screen through CourseScreen helpers: signIn prepares
 * the stub and user, open builds the screen for a course id, price and title, and row finds a list
 * row by the text of one of its views. For an owned course, lessons sit under chapters. Switching
 * lessons sends a progress report for the lesson left and plays the new one from the start. For a
 * course not owned, lessons are listed flat, and a tap shows a toast and does not play. Row state
 * is read through text colours compared against two constants.
 */
package com.mm.medicalman.ui.fragment.chapter;

import static com.mm.medicalman.ui.activity.coursedetails.CourseScreen.click;
import static com.mm.medicalman.ui.activity.coursedetails.CourseScreen.list;
import static com.mm.medicalman.ui.activity.coursedetails.CourseScreen.open;
import static com.mm.medicalman.ui.activity.coursedetails.CourseScreen.play;
import static com.mm.medicalman.ui.activity.coursedetails.CourseScreen.player;
import static com.mm.medicalman.ui.activity.coursedetails.CourseScreen.reports;
import static com.mm.medicalman.ui.activity.coursedetails.CourseScreen.row;
import static com.mm.medicalman.ui.activity.coursedetails.CourseScreen.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.mm.medicalman.R;
import com.mm.medicalman.stubserver.BackendStub;
import com.mm.medicalman.ui.activity.coursedetails.CourseDetailsActivity;
import com.mm.medicalman.ui.activity.coursedetails.CourseScreen;
import com.pili.pldroid.player.widget.PLVideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChapterFragmentTest {
    /**
     * Text colour of the lesson that is playing.
     */
    private static final int PLAYING = 0xFF01A79B;
    /**
     * Text colour of every other lesson.
     */
    private static final int OTHER = 0xFFB3B3B3;
    private BackendStub server;

    @Before
    public void setUp() throws Exception {
        server = CourseScreen.signIn();
    }

    /**
     * Returns null when no row shows the name, which the test uses to prove a lesson is hidden.
     */
    private static View lesson(CourseDetailsActivity screen, int nameId, String name) {
        return row(list(screen), nameId, name);
    }

    private static int colour(View row, int id) {
        return ((TextView) row.findViewById(id)).getCurrentTextColor();
    }

    @Test
    public void anOwnedCoursesTreeSwitchesLessonsAndReportsTheOneLeft() throws Exception {
        CourseDetailsActivity screen = open(server, "101", "199", "基础护理学").get();
        click(screen.findViewById(R.id.tvChapter));
        // Tapping the cover image starts playback of the first lesson.
        click(screen.findViewById(R.id.image_defult));
        play(4);
        reports(server, 1);
        assertEquals(PLAYING, colour(lesson(screen, R.id.tvName2, "1.1 护理学的发展"), R.id.tvName2));
        // Chapter two is still closed, so its lessons have no rows.
        assertNull(lesson(screen, R.id.tvName2, "2.1 体温的评估"));

        click(lesson(screen, R.id.tvName2, "1.2 护理的基本概念"));
        // reports returns the stub's recorded progress requests, and index 1 is the one sent on
        // leaving lesson 1.1: mid 301 at currentTime 128.
        BackendStub.Request left = reports(server, 2).get(1);
        assertEquals("301", left.get("mid"));
        assertEquals("128", left.get("currentTime"));
        PLVideoView player = player(screen);
        assertTrue(player.isPlaying());
        // The new lesson starts at position 0 s.
        assertEquals(0, player.getCurrentPosition() / 1000);
        // The highlight moves to the new lesson's progress text and leaves the old one.
        assertEquals(PLAYING, colour(lesson(screen, R.id.tvName2, "1.2 护理的基本概念"), R.id.tvProgress));
        assertEquals(OTHER, colour(lesson(screen, R.id.tvName2, "1.1 护理学的发展"), R.id.tvProgress));
        play(3);
        assertEquals("302", reports(server, 3).get(2).get("mid"));
        // pausing the new lesson reports it too
        click(screen.findViewById(R.id.player_btn));
        assertEquals("302", reports(server, 4).get(3).get("mid"));

        // a closed chapter opens on a tap, and its lesson plays
        click(lesson(screen, R.id.tvName1, "第二章 生命体征的评估"));
        click(lesson(screen, R.id.tvName2, "2.1 体温的评估"));
        play(3);
        assertEquals("303", reports(server, 6).get(5).get("mid"));
    }

    @Test
    public void aCourseNotOwnedListsItsLessonsFlatAndDoesNotSwitch() throws Exception {
        // Course 102 is not among the user's owned courses.
        CourseDetailsActivity screen = open(server, "102", "299", "内科护理学").get();
        click(screen.findViewById(R.id.tvChapter));
        View first = lesson(screen, R.id.tvName, "第1课 呼吸系统疾病的护理");
        View second = lesson(screen, R.id.tvName, "第2课 循环系统疾病的护理");
        assertEquals("已学习0%", text(second, R.id.tvProgress));
        // The first lesson is highlighted by default even though nothing plays.
        assertEquals(PLAYING, colour(first, R.id.tvName));
        assertEquals(OTHER, colour(second, R.id.tvName));

        click(second);
        assertEquals("您还未购买该课程", ShadowToast.getTextOfLatestToast());
        assertFalse(player(screen).isPlaying());
        // The row is looked up again after the tap and still has the other colour, so the
        // highlight did not move.
        assertEquals(OTHER, colour(lesson(screen, R.id.tvName, "第2课 循环系统疾病的护理"), R.id.tvName));
        // The cover image stays up because playback never started.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.image_defult).getVisibility());
    }
}
