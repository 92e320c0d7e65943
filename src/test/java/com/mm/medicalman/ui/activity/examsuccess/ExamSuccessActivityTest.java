/*
 * Opens ExamSuccessActivity with the extras used when the answers were saved to a local file
 * instead of submitted. It checks the failure heading, the visible path label with the text passed
 * in, and that the finish button starts MainActivity.
 */
package com.mm.medicalman.ui.activity.examsuccess;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.mm.medicalman.AppLauncher;
import com.mm.medicalman.R;
import com.mm.medicalman.ui.activity.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ExamSuccessActivityTest {

    @Before
    public void setUp() throws Exception {
        // Only the app state is reset; this screen makes no backend request, so no stub is
        // started.
        AppLauncher.resetAppState();
    }

    @Test
    public void aLocallySavedExamShowsWhereTheFileIsAndFinishLeadsHome() {
        // as OnLineTestActivity starts it after saving the answers to a file
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamSuccessActivity.class);
        // type true selects the locally saved variant; the path extra is shown verbatim in tvPath.
        intent.putExtra("type", true);
        intent.putExtra("path", "保存成功！文件路径为：/sdcard/A_cimtn/");
        ExamSuccessActivity done = Robolectric.buildActivity(ExamSuccessActivity.class, intent).setup().get();

        assertEquals("交卷失败，答案已保存到本地", ((TextView) done.findViewById(R.id.tv1)).getText().toString());
        assertEquals(View.VISIBLE, done.findViewById(R.id.tvPath).getVisibility());
        assertEquals("保存成功！文件路径为：/sdcard/A_cimtn/", ((TextView) done.findViewById(R.id.tvPath)).getText().toString());

        // No looper idle is needed: the start of MainActivity is already recorded when
        // performClick returns.
        done.findViewById(R.id.btnFinish).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
    }
}
