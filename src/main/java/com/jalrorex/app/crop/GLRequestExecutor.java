/*
 * Runs Runnables asynchronously on one process-wide fixed pool of 15 threads; tasks beyond 15
 * concurrent ones wait in the pool's queue.
 */
package com.jalrorex.app.crop;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GLRequestExecutor {

    private static final int THREAD_NUMBER = 15;   //线程池的大小

    private static ExecutorService threadPool = Executors.newFixedThreadPool(THREAD_NUMBER);          //创建线程池

    public static void doAsync(Runnable command) {
        threadPool.execute(command);               //通过线程池做异步请求
    }
}
