/*
 * Reads a string from a named SharedPreferences file in private mode (0).
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsUtils {
    public static String getPrefString(Context context,String pref,String key,String defautlt) {
        // A null context gives null, not the caller's default.
        if (context == null) {
            return null;
        } else {
            SharedPreferences sharedata = context.getSharedPreferences(pref, 0);
            return sharedata.getString(key,defautlt);
        }
    }
}
