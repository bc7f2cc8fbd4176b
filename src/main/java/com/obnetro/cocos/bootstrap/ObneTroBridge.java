/*
 * Passes game events between Java and the JavaScript engine using static state only. sendGameEvent
 * escapes the data and evaluates an onAppEvent call in the engine. callBackGameEvent hands an
 * incoming event to the registered listener and, when mock mode is on, replies by sending back the
 * canned pairs that setupMockEventData stored for that event.
 */
package com.obnetro.cocos.bootstrap;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

import com.obnetro.cocos.bootstrap.util.LogUtil;

public class ObneTroBridge {
    private static boolean mockMode = false;
    private static ObneTroListener gameEventListener;
    /**
     * Maps an event name to a map from reply event name to reply data; each entry becomes one
     * sendGameEvent call in mock mode.
     */
    public static Map mockEventData = new HashMap();

    // Used by the singleton holder.
    public ObneTroBridge(BridgeMarker marker) {
        this();
    }

    private ObneTroBridge() {
    }

    public static void callBackGameEvent(final String event, final String dataString) {
        // Without a listener the event is dropped entirely, including any mock replay.
        if (null != gameEventListener) {
            gameEventListener.onGameEvent(event, dataString);

            if (mockEventData != null && mockEventData.size() > 0) {
                if (!mockMode) {
                    LogUtil.debug("mockMode: " + mockMode);
                    return;
                }

                boolean containsEvent = mockEventData.containsKey(event);
                if (containsEvent) {
                    Map eventMap = (Map) mockEventData.get(event);
                    Iterator iter = eventMap.keySet().iterator();
                    while (iter.hasNext()) {
                        Object key = iter.next();
                        Object val = eventMap.get(key);
                        sendGameEvent((String) key, (String) val);
                    }
                }
            }
        }
    }

    public static void enableMockMode(boolean isMock) {
        LogUtil.debug("ObneTroManager enableMockMode isMock: " + isMock);
        mockMode = isMock;
    }

    public static ObneTroBridge getInstence() {
        return ObneTroBridgeHolder.getInstance();
    }

    public static void sendGameEvent(String key_event, String data) {
        // Backslashes are escaped first so the ones added for quotes and line breaks are not
        // doubled. For example, event "pause" with data a'b gives onAppEvent('pause','a\'b'), and
        // null data gives onAppEvent('pause',null).
        String format = "window.HippoCCEngineProxy.onAppEvent('%s',%s);";

        // Escape the data so it stays a single-quoted JavaScript string literal
        String str_data = data == null ? "null" : String.format("'%s'", data.replace("\\", "\\\\")
                .replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r"));

        String evalStr = String.format(format, key_event, str_data);
        LogUtil.debug("sendGameEvent, eventName: " + key_event + ", dataString: " + evalStr);

        Cocos2dxJavascriptJavaBridge.evalString(evalStr);
    }

    public static void setGameEventListener(ObneTroListener listener) {
        gameEventListener = listener;
    }

    public static void setupMockEventData(String event, String key, String value) {
        if (event != null && key != null) {
            // Each call replaces the event's whole map, so an event keeps only the last key and
            // value set for it; a null event or key changes nothing.
            Map valueMap = new HashMap();
            valueMap.put(key, value);

            mockEventData.put(event, valueMap);
        }

        LogUtil.debug("ObneTroManager setupMockEventData mockEventData: " + mockEventData.toString());
    }
}
