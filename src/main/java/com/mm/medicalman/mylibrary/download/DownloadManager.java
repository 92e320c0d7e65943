/*
 * Runs each download as an asynchronous OkHttp call and streams the body into the callback's file
 * on OkHttp's thread. Progress and results are posted to the main thread through one Handler. An
 * unparsable URL, a network error, a non-2xx status or a write error each end in fail, which calls
 * onFailure then onFinish. A completed save calls onSuccess then onFinish. One shared instance
 * holds one client for all downloads.
 */
package com.mm.medicalman.mylibrary.download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a URL with OkHttp into the callback's file, reporting progress and the result on the
 * main thread.
 */
public class DownloadManager {

    /**
     * Volatile, so the double-checked lock in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile DownloadManager instance;

    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private DownloadManager() {
    }

    public static DownloadManager getInstance() {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager();
                }
            }
        }
        return instance;
    }

    public void download(String url, final DownloadCallback callback) {
        Request request;
        try {
            // Builder.url throws IllegalArgumentException for a URL it cannot parse; that failure
            // is still delivered later, on the main thread.
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            fail(callback, e);
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callback, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        // Turns a non-2xx status into an IOException so it takes the same failure
                        // path as a network error.
                        throw new IOException("HTTP " + response.code());
                    }
                    save(response.body(), callback);
                } catch (IOException e) {
                    fail(callback, e);
                    // Skips the success post; the finally block still closes the response.
                    return;
                } finally {
                    // Releases the connection whether the save succeeded or failed.
                    response.close();
                }
                final File file = callback.getFile();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(file);
                        callback.onFinish();
                    }
                });
            }
        });
    }

    private void save(ResponseBody body, final DownloadCallback callback) throws IOException {
        File file = callback.getFile();
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        // OkHttp gives -1 when the length is unknown, and the total > 0 check then suppresses all
        // progress reports.
        final long total = body.contentLength();
        InputStream in = body.byteStream();
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            long written = 0;
            long lastPercent = -1;
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                written += read;
                // Reported once per whole percent, so the main thread is not flooded.
                if (total > 0 && written * 100 / total != lastPercent) {
                    // Example: with total 200000, the first 8192-byte read gives 819200 / 200000 =
                    // 4, which differs from -1, so onProgress(8192, 200000) is posted.
                    lastPercent = written * 100 / total;
                    // Copied to a final local because the Runnable runs later while written keeps
                    // growing.
                    final long current = written;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onProgress(current, total);
                        }
                    });
                }
            }
            out.flush();
        } finally {
            // The finally block closes both streams even when a read or write throws.
            out.close();
            in.close();
        }
    }

    /**
     * Called from the caller's thread or OkHttp's; posting keeps both callbacks on the main
     * thread, onFailure before onFinish.
     */
    private void fail(final DownloadCallback callback, final Exception e) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(e);
                callback.onFinish();
            }
        });
    }
}
