// Stand-in for the NetEase NIM SDK (StatusBarNotificationConfig): in-process IM, called members only; see com.netease.nimlib.NimCore.
package com.netease.nimlib.sdk;

public class StatusBarNotificationConfig {
    public boolean notificationFolded;
    public int ledARGB;
    public int ledOnMs;
    public int ledOffMs;
    public boolean showBadge;
}
