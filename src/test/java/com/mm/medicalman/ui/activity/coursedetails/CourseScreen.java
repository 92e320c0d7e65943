package com.mm.medicalman.ui.activity.coursedetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.medicalman.AppLauncher;
import com.mm.medicalman.R;
import com.mm.medicalman.api.local.UserSessionStore;
import com.mm.medicalman.entity.UserInfo;
import com.mm.medicalman.stubserver.BackendStub;
import com.mm.medicalman.ui.view.VideoItemView;
import com.pili.pldroid.player.widget.PLVideoView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.List;

/**
 * The course details screen as the course lists open it (extras id, price, title), for the seed user
 * 1001, who owns course 101 (book tree; its first lesson 301, on the cover, watched to 125 s of 600 s,
 * 40 %) and not course 102 (flat lesson list).
 */
public final class CourseScreen {
    public static final String VIDEOS = "https://video.course-host.example/class/";

    private CourseScreen() {
    }

    /** Signs the seed user in; every seed video is ten minutes long; the device is on Wi-Fi. */
    public static BackendStub signIn() throws Exception {
        AppLauncher.resetAppState();
        BackendStub server = BackendStub.startForApp();
        UserInfo.getInstance().setUserId("1001");
        UserSessionStore.getInstance().setLoggedIn(true);
        ShadowMediaMetadataRetriever.reset();
        for (String video : new String[]{"101/301", "101/302", "101/303", "102/401", "102/402"}) {
            ShadowMediaMetadataRetriever.addMetadata(VIDEOS + video + ".mp4",
                    MediaMetadataRetriever.METADATA_KEY_DURATION, "600000");
        }
        network(ConnectivityManager.TYPE_WIFI);
        return server;
    }

    /** The active network: a ConnectivityManager.TYPE_, or -1 for none. */
    public static void network(int type) {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    public static ActivityController<CourseDetailsActivity> open(BackendStub server, String id, String price, String title)
            throws InterruptedException {
        Intent intent = new Intent().putExtra("id", id).putExtra("price", price).putExtra("title", title);
        ActivityController<CourseDetailsActivity> controller =
                Robolectric.buildActivity(CourseDetailsActivity.class, intent).setup();
        // the screen's loading dialog closes when course/courseInfo has answered; the details tab asks too
        Dialog loading = ShadowDialog.getLatestDialog();
        TextView detail = controller.get().findViewById(R.id.tvCourseDetail);
        assertTrue(AppLauncher.idleUntil(() -> !loading.isShowing() && detail.getText().length() > 0
                && !detail.getText().toString().equals(controller.get().getString(R.string.video_details_empty)), 5000));
        return controller;
    }

    /** The progress reports (course/watch) once there are n of them; fails if there are more. */
    public static List<BackendStub.Request> reports(BackendStub server, int n) throws InterruptedException {
        AppLauncher.idleUntil(() -> server.requestsTo("course/watch").size() >= n, 5000);
        AppLauncher.idleUntil(() -> false, 200);
        assertEquals(n, server.requestsTo("course/watch").size());
        return server.requestsTo("course/watch");
    }

    /** ButterKnife's click listener lets the next click through only after the main looper ran. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the clock run (the player's position, the controller's timers). */
    public static void play(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    public static PLVideoView player(CourseDetailsActivity activity) {
        VideoItemView item = activity.findViewById(R.id.videoItemView);
        return item.findViewById(R.id.main_video);
    }

    /** The list of the fragment shown in the tab container, or null. */
    public static RecyclerView list(CourseDetailsActivity activity) {
        ArrayDeque<View> views = new ArrayDeque<>();
        views.add(activity.findViewById(R.id.fragments));
        while (!views.isEmpty()) {
            View v = views.poll();
            if (v instanceof RecyclerView && v.getId() == R.id.mRecyclerView && v.isShown()) {
                return (RecyclerView) v;
            }
            if (v instanceof ViewGroup && !(v instanceof RecyclerView)) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    views.add(((ViewGroup) v).getChildAt(i));
                }
            }
        }
        return null;
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 4000);
    }

    /** The row of a list whose text view shows the text. */
    public static View row(RecyclerView list, int textId, String text) {
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(textId);
            if (t != null && t.isShown() && text.equals(t.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
