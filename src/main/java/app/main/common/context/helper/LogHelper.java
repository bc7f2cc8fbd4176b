/*
 * Forwards debug messages unchanged to android.util.Log.d under the given tag.
 */
package app.main.common.context.helper;

import android.util.Log;

public class LogHelper {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
