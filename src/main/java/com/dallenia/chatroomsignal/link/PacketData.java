package com.dallenia.chatroomsignal.link;

import com.common.data.user.data.CommonMessage;

/**
 * One link packet: the command, the raw protobuf bytes, and the IM data of a push.
 */
public class PacketData {
    public String mCommand;
    public byte[] mData;
    public CommonMessage commonMessage;
    /** The packet's sequence number, as its sender sets it. */
    public int seqNo;

    public void setSeqNo(int seqNo) {
        this.seqNo = seqNo;
    }

    public String getCommand() {
        return mCommand;
    }

    public void setCommand(String command) {
        mCommand = command;
    }

    public byte[] getData() {
        return mData;
    }

    public void setData(byte[] data) {
        mData = data;
    }

    public CommonMessage getCommonMessage() {
        return commonMessage;
    }

    public void setCommonMessage(CommonMessage commonMessage) {
        this.commonMessage = commonMessage;
    }
}
