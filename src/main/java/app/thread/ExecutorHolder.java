/*
 * Lazily creates one shared background pool sized from the processor count.
 */
package app.thread;

import com.dallenia.star.baselib.utils.thread.BackgroundExecutors;

public class ExecutorHolder {

  public static final int CORE_COUNT = Runtime.getRuntime().availableProcessors();

  public static volatile BackgroundExecutors.PoolExecutor executor;

  public static BackgroundExecutors.PoolExecutor getExecutor() {
    // Double-checked locking on the volatile field builds the pool only once, even when the first
    // calls run concurrently; with 8 processors the pool gets 9 and 16.
    if (executor == null) {
      synchronized (BackgroundExecutors.class) {
        if (executor == null) {
          executor = new BackgroundExecutors.PoolExecutor(CORE_COUNT + 1, CORE_COUNT * 2);
        }
      }
    }
    return executor;
  }
}
