package com.mm.medicalman.mylibrary.download;

import android.content.Context;

import java.io.File;

/**
 * Receives a download's progress and result on the main thread. The download is written to the
 * file given here; onFinish follows onSuccess or onFailure.
 */
public abstract class DownloadCallback {

    private final Context context;
    private final File file;

    public DownloadCallback(Context context, File file) {
        this.context = context;
        this.file = file;
    }

    public Context getContext() {
        return context;
    }

    public File getFile() {
        return file;
    }

    /** Bytes written so far and the total size; only called when the size is known. */
    public abstract void onProgress(long current, long total);

    public abstract void onSuccess(File file);

    public abstract void onFailure(Exception e);

    public abstract void onFinish();
}
