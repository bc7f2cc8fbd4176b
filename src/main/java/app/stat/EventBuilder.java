/*
 * Collects parameters for one named stat event in a JSONObject through chained put calls, then
 * hands the name and parameters to StatHelper.report on send.
 */
package app.stat;

import org.json.JSONObject;

public class EventBuilder {
    public final String eventName;
    public final JSONObject params = new JSONObject();
    public EventBuilder(String name){
        eventName = name;
    }
    public EventBuilder putLong(String key, long value){
        try {
            params.put(key, value);
        }catch (Exception e){

        }
        return this;
    }
    public EventBuilder put(String key, Object value){
        // A JSONException, such as one for a non-finite number, is swallowed, so that key is
        // skipped and the chain goes on.
        try {
            params.put(key, value);
        }catch (Exception e){

        }
        return this;
    }

    public void send(){
        StatHelper.report(eventName, params);
    }
}
