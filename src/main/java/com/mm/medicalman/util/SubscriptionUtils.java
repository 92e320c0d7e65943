/*
 * Unsubscribes RxJava Subscriptions, skipping nulls: a null array and null elements are ignored.
 */
package com.mm.medicalman.util;

import rx.Subscription;

/**
 * 取消订阅
 */

public class SubscriptionUtils {

    /**
     * 取消订阅
     */
    public static void unsubscribeQuietly(Subscription subscription) {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
    /**
     * 取消订阅
     */
    public static void unsubscribeAll(Subscription ...subscriptions) {
        if (subscriptions != null) {
            for (Subscription s : subscriptions) {
                unsubscribeQuietly(s);
            }
        }
    }
}
