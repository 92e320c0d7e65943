/*
 * Shares one pool of 10 threads with an unbounded queue, so extra tasks wait and never add
 * threads.
 */
package com.mm.medicalman.util;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPools {

    public static final ThreadPoolExecutor THREAD_POOL = new ThreadPoolExecutor(10, 10, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
}
