// Stand-in for the NetEase NIM SDK (ResponseCode): in-process IM, called members only; see com.netease.nimlib.MsgCore.
package com.netease.nimlib.sdk;

public class ResponseCode {
    public static final short RES_SUCCESS = 200;
    public static final short RES_IN_BLACK_LIST = 7101;
}
