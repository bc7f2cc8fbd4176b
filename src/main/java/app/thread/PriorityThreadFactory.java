/*
 * Creates named threads that set their own Android process priority when they start and swallow
 * any exception their task throws.
 */
package app.thread;

import android.os.Process;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class PriorityThreadFactory implements ThreadFactory {

  public final String name;
  public final AtomicInteger threadCounter = new AtomicInteger();
  public int priority;

  public PriorityThreadFactory(String name, int priority) {
    this.name = name;
    this.priority = priority;
  }

  @Override
  public Thread newThread(final Runnable runnable) {
    // Names run PriorityThreadFactory-<name>-0, -1 and so on, and the counter is atomic so
    // concurrent calls get distinct numbers.
    Thread result = new Thread(runnable, "PriorityThreadFactory-" + name + "-" + threadCounter.getAndIncrement()) {
      @Override
      public void run() {
        // This runs on the new thread itself, so the priority applies to that thread, and the
        // field is read at start, so changing it affects only threads not yet started.
        Process.setThreadPriority(priority);
        try {
          super.run();
        } catch (Throwable e) {
          e.printStackTrace();
        }
      }
    };
    return result;
  }
}
