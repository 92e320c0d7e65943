package com.mm.medicalman.base;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the application instance for code that has no Context of its own.
 */
public class BaseApplication extends Application {
    private static BaseApplication instance;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        instance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static Context getInstance() {
        return instance;
    }
}
