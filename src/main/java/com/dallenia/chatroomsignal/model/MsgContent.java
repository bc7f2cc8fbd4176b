/*
 * Holds one message's command string, type number, payload and text. getCmd() and getMessage()
 * return an empty string in place of null, while getData() may return null.
 */
package com.dallenia.chatroomsignal.model;

import com.common.data.user.data.CommonMessage;

public class MsgContent {
    private String cmd;
    /**
     * Reads -1 until setNimType is called.
     */
    private int nimType = -1;
    private CommonMessage data;
    private String message;

    public String getCmd() {
        return cmd == null ? "" : cmd;
    }

    public CommonMessage getData() {
        return data;
    }

    public String getMessage() {
        return message == null ? "" : message;
    }

    public int getNimType() {
        return nimType;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public void setData(CommonMessage data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNimType(int nimType) {
        this.nimType = nimType;
    }
}
