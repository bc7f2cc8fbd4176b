package common.base.core.app.context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Today as "yyyy_MM_dd" in the device's time zone.
 */
public final class DayUtils {
    private DayUtils() {
    }

    public static String currentDay() {
        return new SimpleDateFormat("yyyy_MM_dd", Locale.US).format(new Date());
    }
}
