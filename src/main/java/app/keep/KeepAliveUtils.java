/*
 * Starts AliveService through the given context, returning early on a null context and swallowing
 * any exception that startService throws.
 */
package app.keep;

import android.content.Context;
import android.content.Intent;

import com.dallenia.star.keep.AliveService;

public class KeepAliveUtils {

    public static void startAliveService(Context context) {
        if (context == null) {
            return;
        }

        try {
            context.startService(new Intent(context, AliveService.class));
        } catch (Exception e) {
        }
    }
}
