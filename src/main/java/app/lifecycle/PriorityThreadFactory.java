/*
 * Creates named threads that set their own Android scheduling priority when they start and swallow
 * any Throwable thrown by their task.
 */
package app.lifecycle;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class PriorityThreadFactory implements ThreadFactory {

    public final String namePrefix;
    /**
     * Because the field is not final and is read when each thread starts, a change affects threads
     * that have not yet started.
     */
    public int priority;
    public final AtomicInteger threadCounter = new AtomicInteger();

    public PriorityThreadFactory(String namePrefix, int priority) {
        this.namePrefix = namePrefix;
        this.priority = priority;
    }

    @Override
    public Thread newThread(final Runnable runnable) {
        // Names are numbered from 0 in creation order. For example, the prefix "io" gives
        // "PriorityThreadFactory-io-0".
        return new Thread(runnable, "PriorityThreadFactory-" + namePrefix + "-"
                + threadCounter.getAndIncrement()) {

            @Override
            public void run() {
                // setThreadPriority applies to the calling thread, so it has to run inside run on
                // the new thread rather than in newThread.
                android.os.Process.setThreadPriority(PriorityThreadFactory.this.priority);
                try {
                    super.run();
                } catch (Throwable e) {
                    // Errors thrown by the task are printed and end the thread normally, so the
                    // thread's uncaught exception handler is not called.
                    e.printStackTrace();
                }
            }
        };
    }

}
