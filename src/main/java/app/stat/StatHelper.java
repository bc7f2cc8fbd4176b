/*
 * Entry points for stat events: newEvent starts an EventBuilder, and EventBuilder.send passes its
 * name and parameters to report.
 */
package app.stat;

import android.text.TextUtils;

import org.json.JSONObject;

public class StatHelper {
    public static void report(String eventName, JSONObject params){
        if(params != null && TextUtils.isEmpty(eventName)){

        }
    }

    public static EventBuilder newEvent(String eventName){
        return new EventBuilder(eventName);
    }
}
