package com.mm.medicalman.examsdk;

import android.app.Application;

import com.qiniu.pili.droid.streaming.StreamingEnv;

/**
 * Start-up of the exam SDK's live streaming: the streaming library must be initialised with the
 * application once, before any LivePublisher creates its MediaStreamingManager.
 */
public class StreamingHelper {

    private StreamingHelper() {
    }

    public static void init(Application application) {
        StreamingEnv.init(application);
    }
}
