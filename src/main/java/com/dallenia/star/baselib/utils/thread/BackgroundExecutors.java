package com.dallenia.star.baselib.utils.thread;

import android.os.Process;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.thread.PriorityThreadFactory;

/**
 * Executors for background work.
 */
public final class BackgroundExecutors {

    /**
     * A pool of background-priority threads; idle threads above the core size end after 60 s.
     */
    public static final class PoolExecutor extends ThreadPoolExecutor {
        public PoolExecutor(int corePoolSize, int maximumPoolSize) {
            super(corePoolSize, maximumPoolSize, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<>(),
                    new PriorityThreadFactory("background", Process.THREAD_PRIORITY_BACKGROUND));
        }

        /** Runs the task on the pool once delayMillis have passed (timed on the main looper). */
        public void executeDelayed(Runnable task, long delayMillis) {
            new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(() -> execute(task), delayMillis);
        }
    }
}
