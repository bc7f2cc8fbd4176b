/*
 * Holds two optional text values of a chat-room message; both getters turn a null field into an
 * empty string, so they never return null.
 */
package com.dallenia.chatroomsignal.model;

public class ChatRoomMsgExt {

    private String at;
    private String from;

    public String getAt() {
        return at == null ? "" : at;
    }

    public String getFrom() {
        return from == null ? "" : from;
    }

    public void setAt(String at) {
        this.at = at;
    }

    public void setFrom(String from) {
        this.from = from;
    }
}
