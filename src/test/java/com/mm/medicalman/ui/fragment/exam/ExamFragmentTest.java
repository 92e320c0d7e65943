/*
 * Tests chapter practice on the course-details screen through CourseScreen helpers, for a
 * signed-in user. Book and chapter rows and the exercise row sit in one list, and opening a
 * chapter adds a row that pages through its questions. A wrong answer shows the key and the
 * analysis and locks the options. A right answer shows no key. Answers stay tied to their chapter
 * when other chapters are opened or the chapter is closed and reopened. Removing the course from
 * the stub's owned table shows the closed practice view instead of questions.
 */
package com.mm.medicalman.ui.fragment.exam;

import static com.mm.medicalman.ui.activity.coursedetails.CourseScreen.click;
import static com.mm.medicalman.ui.activity.coursedetails.CourseScreen.list;
import static com.mm.medicalman.ui.activity.coursedetails.CourseScreen.open;
import static com.mm.medicalman.ui.activity.coursedetails.CourseScreen.row;
import static com.mm.medicalman.ui.activity.coursedetails.CourseScreen.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.google.gson.JsonElement;
import com.mm.medicalman.R;
import com.mm.medicalman.stubserver.BackendStub;
import com.mm.medicalman.ui.activity.coursedetails.CourseDetailsActivity;
import com.mm.medicalman.ui.activity.coursedetails.CourseScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Chapter practice: book, chapters, and each chapter's exercises paged in one row. */
@RunWith(RobolectricTestRunner.class)
public class ExamFragmentTest {
    private BackendStub server;

    @Before
    public void setUp() throws Exception {
        server = CourseScreen.signIn();
    }

    private static View chapter(CourseDetailsActivity screen, String name) {
        return row(list(screen), R.id.tvName1, name);
    }

    /** The exercise row now showing the question. */
    private static View exercise(CourseDetailsActivity screen, String title) {
        // Returns null when no exercise row shows that title.
        return row(list(screen), R.id.tvTitleName, title);
    }

    private static RadioButton option(View exercise, int index) {
        // The first child of mLinearLayout holds the option RadioButtons, and index 0 is option A.
        return (RadioButton) ((ViewGroup) ((ViewGroup) exercise.findViewById(R.id.mLinearLayout)).getChildAt(0)).getChildAt(index);
    }

    @Test
    public void aWrongAnswerShowsTheKeyAndAnalysisAndAnswersStayWithTheirChapter() throws Exception {
        CourseDetailsActivity screen = open(server, "101", "199", "基础护理学").get();
        click(screen.findViewById(R.id.tvExamination));
        assertNotNull(row(list(screen), R.id.tvName, "第一篇 护理学基础"));
        // The book row is shown, but no chapter is open yet, so there is no exercise row.
        assertNull(exercise(screen, "现代护理学的创始人是"));

        click(chapter(screen, "第一章 护理学概述"));
        View row = exercise(screen, "现代护理学的创始人是");
        // tvPageNumber reads current/total, so "1/2" is the first of two questions.
        assertEquals("1.", text(row, R.id.tvNumber));
        assertEquals("单选题", text(row, R.id.tvSelect));
        assertEquals("1/2", text(row, R.id.tvPageNumber));
        assertEquals(View.GONE, row.findViewById(R.id.llRightKey).getVisibility());

        // Index 1 is B, while the key is A, so the answer is wrong: the key and the analysis
        // appear, the choice stays checked and the options are disabled.
        click(option(row, 1));
        assertEquals(View.VISIBLE, row.findViewById(R.id.llRightKey).getVisibility());
        assertEquals("A", text(row, R.id.tvRightKey));
        assertEquals("南丁格尔创办了世界上第一所护士学校，被誉为现代护理学的创始人。", text(row, R.id.analysis));
        assertTrue(option(row, 1).isChecked());
        assertFalse(option(row, 0).isEnabled());

        // the second question, answered right (the key A,B,C,D chosen from D back to A), shows no key
        click(row.findViewById(R.id.tvNext));
        assertEquals("2/2", text(row, R.id.tvPageNumber));
        assertEquals("不定项选择题", text(row, R.id.tvSelect));
        // Taps D, C, B, A in that order, then tvOK submits the multiple choice.
        for (int i = 3; i >= 0; i--) {
            click(option(row, i));
        }
        click(row.findViewById(R.id.tvOK));
        assertEquals(View.GONE, row.findViewById(R.id.llRightKey).getVisibility());
        // Options A to D (indexes 0 to 3) are checked and the fifth option, index 4, is not.
        assertTrue(option(row, 3).isChecked() && !option(row, 4).isChecked());
        click(row.findViewById(R.id.tvNext));
        // Going past the last question shows a toast instead of a page.
        assertEquals("该练习题您已经做完了", ShadowToast.getTextOfLatestToast());

        // another chapter has its own answers; closing and opening the first one keeps its answers
        click(chapter(screen, "第二章 生命体征的评估"));
        View other = exercise(screen, "正常成人安静时的脉搏范围是");
        assertEquals(View.GONE, other.findViewById(R.id.llRightKey).getVisibility());
        // The first tap closes chapter one and the second reopens it, and its earlier answers are
        // still shown.
        click(chapter(screen, "第一章 护理学概述"));
        click(chapter(screen, "第一章 护理学概述"));
        row = exercise(screen, "现代护理学的创始人是");
        assertEquals(View.VISIBLE, row.findViewById(R.id.llRightKey).getVisibility());
        assertTrue(option(row, 1).isChecked());
    }

    @Test
    public void aCourseNotOwnedKeepsThePracticeClosed() throws Exception {
        // Removes the user's ownership row for course 101 from the stub before the screen is
        // built.
        for (JsonElement e : server.table("owned")) {
            if (e.getAsJsonObject().get("vid").getAsString().equals("101")) {
                server.table("owned").remove(e);
                // The loop stops right after removing, because changing the JsonArray and then
                // going on with its iterator would throw ConcurrentModificationException.
                break;
            }
        }
        CourseDetailsActivity screen = open(server, "101", "199", "基础护理学").get();
        click(screen.findViewById(R.id.tvExamination));
        click(chapter(screen, "第一章 护理学概述"));

        assertNull(exercise(screen, "现代护理学的创始人是"));
        // The practice counts as closed if any visible row shows its flNotQx view.
        boolean closed = false;
        for (int i = 0; i < list(screen).getChildCount(); i++) {
            closed |= list(screen).getChildAt(i).findViewById(R.id.flNotQx).isShown();
        }
        assertTrue(closed);
    }
}
