/*
 * Sets up app-wide services when the process starts. Multidex is installed in attachBaseContext,
 * which runs before onCreate. onCreate then separates WebView data for processes other than the
 * main one, starts the streaming helper, the crash screen, the context provider, a shared Handler
 * and JPush. A single Logger.debug flag, set to false here, drives both the crash screen choice
 * and JPush's debug mode.
 */
package com.mm.medicalman.app;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.webkit.WebView;

import androidx.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.mm.medicalman.R;
import com.mm.medicalman.base.BaseApplication;
import cat.ereza.customactivityoncrash.config.CaocConfig;
import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import com.mm.medicalman.crash.DefaultErrorActivity;
import com.mm.medicalman.examsdk.StreamingHelper;
import com.mm.medicalman.mylibrary.util.AppContextProvider;
import com.mm.medicalman.mylibrary.util.Logger;
import com.mm.medicalman.ui.activity.err.AppErrorActivity;
import com.mm.medicalman.ui.activity.welcome.WelcomeActivity;

import java.util.List;

public class AppApplication extends BaseApplication {


    /**
     * Created in onCreate, which runs on the main thread, so posts go to the main looper. It is
     * null until onCreate has run.
     */
    private static Handler mainHandler;
    private String packageName = "com.mm.medicalman";
    /**
     * 程序入口
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // Runs first because WebView only accepts a data directory suffix before any WebView is
        // created in the process.
        fixWebViewDataDirectory();
        StreamingHelper.init(this);

        // Set before both consumers below read it. With false, the crash screen is
        // AppErrorActivity and JPush logging is off.
        Logger.debug = false;
        configureCrashHandler(Logger.debug);

        AppContextProvider.init(this);
        mainHandler = new Handler();
        JPushInterface.setDebugMode(Logger.debug);
        JPushInterface.init(this);
    }

    private void configureCrashHandler(boolean isDebugJpush) {
         CaocConfig.Builder.create()
                .backgroundMode(0)
                .enabled(true)
                .showErrorDetails(true)
                .showRestartButton(true)
                .logErrorOnRestart(true)
                .minTimeBetweenCrashesMs(2000)
                .errorDrawable(Integer.valueOf(R.mipmap.ic_launcher))
                .restartActivity(WelcomeActivity.class)
                .errorActivity(isDebugJpush ? DefaultErrorActivity.class : AppErrorActivity.class)
                .apply();
        // Installed after the builder's apply, so the settings above are in force for the first
        // crash.
        CustomActivityOnCrash.install(this);
    }

    /**
     * 兼容 android 9.0 WebView
     */
    private void fixWebViewDataDirectory() {
        if (Build.VERSION.SDK_INT >= 28) {
            String processName = getCurrentProcessName(this);
            // The main process, whose name equals the package name, keeps the default WebView
            // directory. Every other process gets its own name as the suffix, so processes do not
            // share one data directory.
            if (!packageName.equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }

    private String getCurrentProcessName(Context appContext) {
        if(appContext == null){
            return null;
        }

        ActivityManager activityManager = (ActivityManager)appContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> procInfos = activityManager.getRunningAppProcesses();
        // Finds this process by matching its pid. If no entry matches, the result is null.
        for(ActivityManager.RunningAppProcessInfo procInfo : procInfos){
            if(procInfo.pid == android.os.Process.myPid())
                return procInfo.processName;
        }
        return null;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }
}
