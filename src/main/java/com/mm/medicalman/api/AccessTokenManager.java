/*
 * Keeps one lazily created instance that hands setup and client-credentials token requests to
 * AccessTokenClient, which reports through the caller's ResultCallback.
 */
package com.mm.medicalman.api;

import android.content.Context;

import com.mm.medicalman.ResultCallback;
import com.mm.medicalman.entity.AccessToken;
import com.mm.medicalman.util.AccessTokenClient;

/**
 * Access Token流程管理类，必须确保在使用前初始化
 */

public class AccessTokenManager {
    /**
     * Volatile so a thread reading it outside the lock in getInstance sees a fully constructed
     * object.
     */
    private static volatile AccessTokenManager instance;
    private String accessToken;

    private AccessTokenManager() {
        // 私有构造函数
    }

    /**
     * Double-checked locking: the second null test inside the lock stops two racing threads from
     * each creating an instance.
     */
    public static AccessTokenManager getInstance() {
        if (instance == null) {
            synchronized (AccessTokenManager.class) {
                if (instance == null) {
                    instance = new AccessTokenManager();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        AccessTokenClient.getInstance().init();
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void requestToken(ResultCallback<AccessToken> callback, String ak, String sk) {
        // 获取鉴权地址
        String url = System.getProperty("medicalman.baiduTokenUrl", "https://aip.baidubce.com/oauth/2.0/token?");
        // With ak "a" and sk "b" this builds
        // client_id=a&client_secret=b&grant_type=client_credentials; a set system property
        // replaces the default endpoint.
        String param = "client_id=" + ak
                + "&client_secret=" + sk
                + "&grant_type=client_credentials";
        AccessTokenClient.getInstance().requestToken(callback, url, param);
    }
}
