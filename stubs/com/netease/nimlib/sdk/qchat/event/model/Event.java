// Stand-in for the NetEase NIM SDK (Event): in-process IM, called members only; see com.netease.nimlib.NimCore.
package com.netease.nimlib.sdk.qchat.event.model;

import java.io.Serializable;

public class Event implements Serializable {
    private final String publisherAccount;
    private final int eventType;
    private final int eventValue;

    public Event(String publisherAccount, int eventType, int eventValue) {
        this.publisherAccount = publisherAccount;
        this.eventType = eventType;
        this.eventValue = eventValue;
    }

    public String getPublisherAccount() {
        return publisherAccount;
    }

    public int getEventType() {
        return eventType;
    }

    public int getEventValue() {
        return eventValue;
    }
}
