/*
 * Stand-in for the Alipay SDK's AuthTask (com.alipay.sdk.app), which is not served here. It never
 * signs in: every call answers resultStatus "6001" (the user cancelled) unless a test has set the
 * next result with setNextResult, which stands for what the Alipay app would have answered.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {

    private static Map<String, String> nextResult;

    public AuthTask(Activity activity) {
    }

    /**
     * The answer of the next authV2 call only; later calls are cancelled again.
     */
    public static synchronized void setNextResult(Map<String, String> result) {
        nextResult = result == null ? null : new HashMap<>(result);
    }

    /**
     * Blocks the calling thread in the real SDK while the user signs in; here it answers at once.
     */
    public Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        synchronized (AuthTask.class) {
            if (nextResult != null) {
                Map<String, String> result = nextResult;
                nextResult = null;
                return result;
            }
        }
        Map<String, String> cancelled = new HashMap<>();
        cancelled.put("resultStatus", "6001");
        cancelled.put("result", "");
        cancelled.put("memo", "用户取消");
        return cancelled;
    }
}
