/*
 * Supplies the executors that run bridge AsyncTasks. initExecutor must run before
 * executeAsyncTask, because the pool slot starts out null; WebLogConfig.setDebugEnabled is one
 * caller that fills it. Tasks the main pool rejects are retried on a one-thread executor, and a
 * failure there is only logged.
 */
package app.webview.base;

import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class H5AsyncTaskUtils {
    /**
     * Indexed by getExecutor's pri argument; only slot 0 exists.
     */
    public static ThreadPoolExecutor[] executorPool = new ThreadPoolExecutor[1];
    /**
     * With a SynchronousQueue, a task is taken only if the one thread is free. Otherwise execute
     * throws, and rejectionHandler logs the exception.
     */
    public static final ThreadPoolExecutor syncExecutor = new ThreadPoolExecutor(1, 1, 60, TimeUnit.SECONDS, new SynchronousQueue());
    // Tasks rejected by the main pool fall back to the single-thread executor
    public static final RejectedExecutionHandler rejectionHandler = new RejectedExecutionHandler() {
        public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
            try {
                H5AsyncTaskUtils.getSyncExecutor().execute(r);
            } catch (Throwable e) {
                Log.w("H5CoreAsyncTaskUtils", e);
            }
        }
    };

    public H5AsyncTaskUtils() {
    }

    public static ThreadPoolExecutor getSyncExecutor() {
        return syncExecutor;
    }

    public static <Params, Progress, Result> void executeAsyncTask(AsyncTask<Params, Progress, Result> task, Params... params) {
        try {
            // executeOnExecutor arrived with API level 11; older releases use AsyncTask's default
            // execute.
            if (Build.VERSION.SDK_INT >= 11) {
                task.executeOnExecutor(getExecutor(0), params);
            } else {
                task.execute(params);
            }
        } catch (RejectedExecutionException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    public static Executor getExecutor(int pri) {
        return executorPool[pri];
    }

    public static void initExecutor() {
        // Three core threads share an unbounded queue, so extra tasks wait in line instead of
        // growing the pool toward 15. Idle threads, core ones included, stop after 10 seconds.
        executorPool[0] = new ThreadPoolExecutor(3, 15, 10L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), rejectionHandler);
        executorPool[0].allowCoreThreadTimeOut(true);
    }
}
