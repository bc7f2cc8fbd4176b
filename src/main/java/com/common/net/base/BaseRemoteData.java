/*
 * Holds one response's integer code, message text and payload of any type T. The code and message
 * are fixed at construction, while the payload alone can be replaced later through setData.
 */
package com.common.net.base;

public class BaseRemoteData<T> {

    private final int code;
    private T data;
    private final String msg;

    public BaseRemoteData(int code, String msg, T data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public final int getCode() {
        return this.code;
    }

    public final T getData() {
        return this.data;
    }

    public final String getMsg() {
        return this.msg;
    }

    public final void setData(T data) {
        this.data = data;
    }
}
