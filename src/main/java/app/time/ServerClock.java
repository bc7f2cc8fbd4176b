package app.time;

import java.util.Date;

/**
 * The server's clock for request time stamps. Nothing in the app takes the server's time yet, so it
 * reports itself uninitialized and callers use the device clock.
 */
public final class ServerClock {
    public static boolean isInitialized() {
        return false;
    }

    public static Date now() {
        return new Date();
    }
}
