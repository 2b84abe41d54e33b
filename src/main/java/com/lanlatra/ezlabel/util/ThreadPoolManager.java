/*
 * Holds one cached thread pool for the whole process behind an enum singleton and runs submitted
 * tasks on it.
 */
package com.lanlatra.ezlabel.util;

import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;

public enum  ThreadPoolManager {
    INSTANCE;

    private ExecutorService threadPool;

    ThreadPoolManager() {

        threadPool = Executors.newCachedThreadPool();
    }

    public void executeRunnable(Runnable runnable) {
        try {
            // After shutdown, tasks are dropped without a log; the pool is created only in the
            // constructor, so shutdown is final for the process.
            if (threadPool != null && !threadPool.isShutdown()) {
                threadPool.execute(runnable);
            }
        } catch (RejectedExecutionException e) {
            // The cast holds because Executors.newCachedThreadPool returns a ThreadPoolExecutor.
            Log.d("ThreadPoolManager", "[executeRunnable]: current alive thread count = " + ((ThreadPoolExecutor) threadPool).getActiveCount()   );
            e.printStackTrace();
        }
    }

    public void shutdown() {
        threadPool.shutdown();
    }
}
