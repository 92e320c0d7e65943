/*
 * Builds, once per process, the Retrofit instance used for API calls, backed by an OkHttp client
 * with a 10 MB (10*1024*1024 = 10,485,760 bytes) disk cache under the app cache directory. Two
 * interceptors make that cache useful: one rewrites requests to be answered only from cache when
 * the network is down, and the other gives cacheable headers to responses the server sent without
 * Cache-Control. Responses are parsed by a lenient Gson converter and returned as RxJava
 * Observables. The instance lives in a static field set under double-checked locking, so every
 * later call returns it unchanged.
 */
package com.mm.medicalman.network;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mm.medicalman.mylibrary.util.NetworkUtils2;
import com.mm.medicalman.util.SslUtils;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitFactory {

    private RetrofitFactory() {
    }

    /**
     * Shared Retrofit instance, volatile for the double-checked locking in createRetrofit.
     */
    private static volatile Retrofit retrofit;

    /**
     * Builds the client and Retrofit on the first call only; the offline interceptor keeps the
     * context from that call for every later request, and contexts passed on later calls are
     * ignored.
     */
    public static Retrofit createRetrofit(final Context context) {
        if (retrofit == null) {
            synchronized (RetrofitFactory.class) {
                if (retrofit == null) {
                    //日志拦截器
                    HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
                    //获得缓存目录
                    File httpCacheDirectory = new File(context.getCacheDir(), "responses");
                    //设置缓存大小10M
                    int cacheSize = 10 * 1024 * 1024;
                    //创建cache对象
                    Cache cache = new Cache(httpCacheDirectory, cacheSize);
                    //创建网络拦截器
                    Interceptor REWRITE_CACHE_CONTROL_INTERCEPTOR = new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Request request = chain.request();
                            Response originalResponse = chain.proceed(request);
                            // Only responses that arrived without a Cache-Control header are
                            // rewritten; a server-supplied header is kept as is, so the server's
                            // own caching rules take precedence.
                            if (TextUtils.isEmpty(originalResponse.header("Cache-Control"))) {
                                String cacheControl = request.cacheControl().toString();
                                // With no request directive either, the response is marked public
                                // with max-age 60, so a repeat of the same request within a minute
                                // can be answered from the disk cache without a network call.
                                if (TextUtils.isEmpty(cacheControl)) {
                                    int maxAge = 60;
                                    return originalResponse.newBuilder()
                                            .removeHeader("Pragma")
                                            .removeHeader("Cache-Control")
                                            .header("Cache-Control", "public, max-age=" + maxAge)
                                            .build();
                                } else {
                                    return originalResponse.newBuilder()
                                            .addHeader("Cache-Control", cacheControl)
                                            .removeHeader("Pragma")
                                            .build();
                                }
                            } else {
                                return originalResponse;
                            }
                        }
                    };

                    //创建离线缓存拦截器
                    Interceptor REWRITE_CACHE_CONTROL_INTERCEPTOR2 = new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Request request = chain.request();
                            // Runs as an application interceptor, before the cache. With no
                            // network, the request is rewritten to be served only from cache and
                            // accepts entries up to 28 days stale (60*60*24*28 = 2,419,200
                            // seconds); if nothing usable is cached, OkHttp answers with a 504
                            // instead of calling the server.
                            if (!NetworkUtils2.isNetworkAvailable(context)) {
                                int maxStale = 60 * 60 * 24 * 28; // tolerate 4-weeks stale
                                CacheControl tempCacheControl = new CacheControl.Builder()
                                        .onlyIfCached()
                                        .maxStale(maxStale, TimeUnit.SECONDS)
                                        .build();
                                request = request.newBuilder()
                                        .cacheControl(tempCacheControl)
                                        .build();
                            }
                            return chain.proceed(request);
                        }
                    };
                    //设置日志级别
                    loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
                    // Application interceptors (logging, then offline) see every call, including
                    // cache hits, while the network interceptor runs only when a request really
                    // goes to the server, which is why the header rewrite is registered there.
                    OkHttpClient httpClient = new OkHttpClient.Builder()
                            .addInterceptor(loggingInterceptor)
                            .addInterceptor(REWRITE_CACHE_CONTROL_INTERCEPTOR2)
                            .addNetworkInterceptor(REWRITE_CACHE_CONTROL_INTERCEPTOR)
                            .retryOnConnectionFailure(true)
                            .connectTimeout(10, TimeUnit.SECONDS)
                            .readTimeout(10, TimeUnit.SECONDS)
                            .writeTimeout(10, TimeUnit.SECONDS)
                            .cache(cache)
                            .sslSocketFactory(SslUtils.getSslSocketFactory(), SslUtils.getTrustManager())
                            .hostnameVerifier(SslUtils.getHostnameVerifier())
                            .build();

                    // Lenient Gson accepts slightly malformed JSON instead of failing the parse.
                    Gson gson = new GsonBuilder().setLenient().create();
                    // The base URL can be overridden with the medicalman.baseUrl system property,
                    // which is read once, when this instance is built.
                    retrofit = new Retrofit.Builder()
                            .baseUrl(System.getProperty("medicalman.baseUrl", " https://service.example/api/"))
                            .client(httpClient)
                            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                            .addConverterFactory(GsonConverterFactory.create(gson))
                            .build();
                }
            }
        }
        return retrofit;
    }
}
