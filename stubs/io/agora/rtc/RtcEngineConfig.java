// Stand-in for Agora RTC SDK 3.x (io.agora.rtc.RtcEngineConfig): the fields the app sets.
package io.agora.rtc;

import android.content.Context;

public class RtcEngineConfig {
    public Context mContext;
    public String mAppId;
    public int mAreaCode;
    public IRtcEngineEventHandler mEventHandler;
}
