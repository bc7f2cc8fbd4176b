/*
 * Wraps the outcome of an operation as a success flag, an optional payload, a return code and
 * error text. success(data) sets the flag and leaves the error text null. The failed variants
 * clear the flag and carry data only when it is passed in. originErrorMessage is filled only
 * through its setter, and no other field has a setter.
 */
package com.dallenia.chatroomsignal.model;

public class DataResult<T> {

    private boolean isSucceed;

    private T data;

    /**
     * Stays -2 unless the four-argument constructor sets it, so success(...), failed(msg) and
     * failed(data, msg) all report -2.
     */
    private int retCode = -2;

    private String errorMessage;

    private String originErrorMessage;

    public DataResult(boolean isSucceed, T data, String errorMessage) {
        this.isSucceed = isSucceed;
        this.data = data;
        this.errorMessage = errorMessage;
    }

    public static <T> DataResult<T> failed(String errorMessage) {
        return new DataResult<T>(false, null, errorMessage);
    }

    public static <T> DataResult<T> success(T data) {
        return new DataResult<T>(true, data, null);
    }

    public T getData() {
        return data;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getOriginErrorMessage() {
        return originErrorMessage;
    }

    public int getRetCode() {
        return retCode;
    }

    public boolean isSucceed() {
        return isSucceed;
    }

    public void setOriginErrorMessage(String originErrorMessage) {
        this.originErrorMessage = originErrorMessage;
    }

    public static <T> DataResult<T> failed(int retCode, String errorMessage) {
        return new DataResult<T>(false, null, retCode, errorMessage);
    }

    public static <T> DataResult<T> failed(int retCode, String errorMessage, T data) {
        return new DataResult<T>(false, data, retCode, errorMessage);
    }

    public static <T> DataResult<T> failed(T data, String errorMessage) {
        return new DataResult<T>(false, data, errorMessage);
    }

    public DataResult(boolean isSucceed, T data, int retCode, String errorMessage) {
        this.data = data;
        this.retCode = retCode;
        this.isSucceed = isSucceed;
        this.errorMessage = errorMessage;
    }
}
