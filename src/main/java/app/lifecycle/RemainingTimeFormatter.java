/*
 * Formats a remaining duration in seconds as a localized plural string in whole minutes, hours or
 * days.
 */
package app.lifecycle;

import android.content.Context;

import xiaofei.library.hermes.R;

public final class RemainingTimeFormatter {
    public static final RemainingTimeFormatter INSTANCE = new RemainingTimeFormatter();

    public final String formatRemaining(Context context, long seconds) {
        // Each unit is chosen by threshold and then truncated. For example, 59 seconds shows 0
        // minutes, 5400 shows 1 hour, and 90000 shows 1 day. Negative input falls into the minutes
        // branch.
        if (seconds < 3600) {
            long minutes = seconds / ((long) 60);
            // The same int count selects the plural form and fills the format argument.
            String quantityString = context.getResources().getQuantityString(R.plurals.backpack_gift_validtime_min, (int) minutes, Integer.valueOf((int) minutes));
            return quantityString;
        } else if (seconds < 86400) {
            long hours = seconds / ((long) 3600);
            String quantityString = context.getResources().getQuantityString(R.plurals.backpack_gift_validtime_hour, (int) hours, Integer.valueOf((int) hours));
            return quantityString;
        } else {
            long days = seconds / 86400;
            String quantityString = context.getResources().getQuantityString(R.plurals.backpack_gift_validtime_day, (int) days, Integer.valueOf((int) days));
            return quantityString;
        }
    }
}
