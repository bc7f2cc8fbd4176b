/*
 * Gives the current time in milliseconds, taken from ServerClock once it is initialized and from
 * the device clock until then.
 */
package app.util;

import android.app.Application;

import app.time.ServerClock;

public final class AppUtilsKt {
   public static final void initApplication(Application application) {
      // No setup needed.
   }

   public static final long getServerTime() {
      return ServerClock.isInitialized() ? ServerClock.now().getTime() : System.currentTimeMillis();
   }
}
