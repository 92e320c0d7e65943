/*
 * Fetches an access token by POSTing a session JSON string to a given address with OkHttp, then
 * parses the reply with AccessTokenParser. init must be called once before requestToken, because
 * the client and the main-thread Handler are created there. The request runs on OkHttp's threads.
 * Results and errors are posted through the Handler, so ResultCallback always runs on the main
 * thread. A parsed token is saved in AccessTokenManager before the success callback runs.
 */
package com.mm.medicalman.util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.mm.medicalman.ResultCallback;
import com.mm.medicalman.api.AccessTokenManager;
import com.mm.medicalman.entity.AccessToken;
import com.mm.medicalman.exception.FaceException;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class AccessTokenClient {
    private OkHttpClient httpClient;

    /**
     * Bound to the main looper in init. notifyError and the success path both post through it.
     */
    private Handler handler;

    private static volatile AccessTokenClient instance = null;


    private AccessTokenClient() {
    }

    public static AccessTokenClient getInstance() {
        if (instance == null) {
            synchronized (AccessTokenClient.class) {
                if (instance == null) {
                    instance = new AccessTokenClient();
                }
            }
        }
        return instance;
    }

    public void init() {
        this.httpClient = new OkHttpClient();
        this.handler = new Handler(Looper.getMainLooper());
    }

    public void requestToken(final ResultCallback<AccessToken> callback, String hostAddr, String sessionJson) {
        final ResponseParser<AccessToken> parser = new AccessTokenParser();
        // The session JSON is sent as-is as the body, under a "text/html" media type.
        RequestBody requestBody = RequestBody.create(MediaType.parse("text/html"), sessionJson);
        Request request = (new Request.Builder())
                .url(hostAddr)
                .post(requestBody)
                .build();
        this.httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                // Connection-level failures use code 10000. Missing, empty or unparsable responses
                // below use 110.
                notifyError(callback, 10000, "network request error");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response == null || response.body() == null || TextUtils.isEmpty(response.toString())) {
                    notifyError(callback, 110, "token is parse error, please rerequest token");
                    return;
                }
                try {
                    final AccessToken token = parser.parse(response.body().string());
                    // A reply that parses but has an empty access_token counts as a failure,
                    // because the parser turns a missing field into "".
                    if (token != null && !TextUtils.isEmpty(token.getAccessToken())) {
                        AccessTokenManager.getInstance().setAccessToken(token.getAccessToken());
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(token);
                            }
                        });
                    } else {
                        notifyError(callback, 110, "token is parse error, please rerequest token");
                    }
                } catch (FaceException e) {
                    e.printStackTrace();
                    notifyError(callback,110,"token is parse error, please rerequest token");
                }
            }
        });
    }

    /**
     * Wraps the code and message in a FaceException and delivers it to onError on the main thread.
     */
    private void notifyError(final ResultCallback callback, int errorno, String message) {
        final FaceException exception = new FaceException(errorno, message);

        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(exception);
            }
        });
    }
}
