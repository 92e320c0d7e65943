package com.mm.medicalman;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;

import com.mm.medicalman.ui.activity.welcome.WelcomeActivity;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.Map;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app the way the launcher does: WelcomeActivity with ACTION_MAIN, CATEGORY_LAUNCHER and
 * the icon's source bounds. Shared by the tests and by AppStart.
 */
public final class AppLauncher {
    private AppLauncher() {
    }

    /**
     * Robolectric gives every test a new application but keeps static state: the app's preference
     * caches (util.SpUtils, mylibrary.util.SpUtils) would still hold the last test's preferences, and
     * UserInfo the last user. A fresh install has neither.
     */
    public static void resetAppState() throws Exception {
        // the app keeps its first Retrofit (and base URL) for the JVM: point it at the stand-in before anything
        com.mm.medicalman.stubserver.BackendStub.startForApp();
        for (Class<?> c : new Class<?>[]{com.mm.medicalman.util.SpUtils.class,
                com.mm.medicalman.mylibrary.util.SpUtils.class}) {
            Field f = c.getDeclaredField("instances");
            f.setAccessible(true);
            ((Map<?, ?>) f.get(null)).clear();
        }
        Field user = com.mm.medicalman.entity.UserInfo.class.getDeclaredField("instance");
        user.setAccessible(true);
        user.set(null, null);
        // the shop's user, and its request helper with the unread-count store that keeps old preferences
        for (Class<?> c : new Class<?>[]{com.mm.medicalman.shoppinglibrary.entity.UserInfo.class,
                com.mm.medicalman.shoppinglibrary.data.local.MessageCountStore.class,
                com.mm.medicalman.shoppinglibrary.base.RequestHelper.class}) {
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        // the shop's own event bus keeps the observers of earlier tests' screens: give it a new subject
        Field shopBus = com.mm.medicalman.shoppinglibrary.bus.EventBus.class.getDeclaredField("bus");
        shopBus.setAccessible(true);
        shopBus.set(com.mm.medicalman.shoppinglibrary.bus.EventBus.getInstance(), io.reactivex.subjects.PublishSubject.create().toSerialized());
        // ButterKnife lets one click through, then waits for the main looper to open its gate again;
        // a test that ends right after a click leaves it shut for the next one.
        Field gate = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        gate.setAccessible(true);
        gate.set(null, true);
        com.mm.medicalman.mylibrary.util.ToastUtils.getInstance().reset();
        // screens of earlier tests stay registered on the default EventBus: start a new one
        Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // FileProvider keeps the folders it maps (of an earlier test's app data dir) per authority
        Field paths = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        paths.setAccessible(true);
        ((Map<?, ?>) paths.get(null)).clear();
    }

    public static Intent launcherIntent() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setSourceBounds(new Rect(10, 10, 110, 110));
        return intent;
    }

    public static ActivityController<WelcomeActivity> launch(Intent intent) {
        return Robolectric.buildActivity(WelcomeActivity.class, intent).setup();
    }

    /**
     * Runs the main looper while requests go to the backend stand-in on other threads, until the
     * condition holds or the time is up. Returns whether it holds.
     */
    public static boolean idleUntil(java.util.function.BooleanSupplier condition, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() >= end) {
                return false;
            }
            Thread.sleep(20);
        }
    }

    /**
     * Runs the main looper while the activity's timers tick in real time, until it starts another
     * screen or the time is up. Returns the started intent, or null.
     */
    public static Intent awaitNextActivity(Activity activity, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        return null;
    }
}
