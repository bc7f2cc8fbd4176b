/*
 * Turns each emitted response into a success or failure callback by reading a numeric return code
 * from it. Transport errors become either a failure callback or an exception callback. onnext asks
 * the subclass for the code through getRetCode and tests it with checkRetCode. It then calls
 * onSuccess, or maps the code to a localized message through getErrorMsg and reports it.
 * Subclasses must supply getRetCode, onSuccess, onFail and onException. The other hooks have no-op
 * or default bodies and can be overridden. Every message string is read from
 * BaseApplication.context.
 */
package app.network;

import com.dallenia.chatroomsignal.R;
import com.dallenia.chatroomsignal.link.NetworkErrorException;

import app.base.BaseApplication;
import app.util.Logger;

import io.reactivex.disposables.CompositeDisposable;

public abstract class ApiObserver<T> extends BaseObserver<T> {
    //无网络
    public static final int RET_NO_CONNECTION = -1;
    //快速连续操作
    public static final int RET_DUPLICATE_NOT_ALLOW = 4006;

    public ApiObserver() {

    }

    public ApiObserver(CompositeDisposable rxDisposable) {
        super(rxDisposable);
    }

    /**
     * Final, so the code check cannot be skipped. On failure, onFail or onFailWithHttpErrorMsg
     * runs first, then onFailData always runs, with errMsg from getErrorMsg even when the
     * response's own message was reported.
     */
    @Override
    public final void onnext(T bean) {
        int retCode = getRetCode(bean);

        if (checkRetCode(retCode)) {
            onSuccess(bean);
        } else {
            Logger.logDefault("code  = " + retCode + ", message = " + getErrorMsg(retCode));
            String errMsg = getErrorMsg(retCode);
            // these codes report the message carried by the response itself
            if ((retCode > 19000 && retCode < 19100) ||
                    retCode == 1005) {
                onFailWithHttpErrorMsg(retCode, getHttpReturnError(bean));
            } else {
                onFail(retCode, errMsg);
            }
            onFailData(bean, retCode, errMsg);
        }

    }

    /**
     * By default only 0 is success; any other code, including -1, is a failure.
     */
    public boolean checkRetCode(int retCode) {
        return retCode == 0;
    }

    /**
     * 获取错误信息
     */
    public String getErrorMsg(int retCode) {
        // An override of getSpecialErrorMsg takes priority over every built-in mapping. Codes not
        // listed below get the same connection_error text as -1.
        String specialError = getSpecialErrorMsg(retCode);
        if (specialError != null) {
            return specialError;
        } else if (retCode == RET_NO_CONNECTION) {
            return BaseApplication.context.getString(R.string.connection_error);
        } else if (retCode == RET_DUPLICATE_NOT_ALLOW) {
            return BaseApplication.context.getString(R.string.netdefault_quick);
        } else if (retCode == 1) {
            return BaseApplication.context.getString(R.string.netdefault_requesterror);
        } else if (retCode == 1001) {
            return BaseApplication.context.getString(R.string.netdefault_systemerror);
        } else if (retCode == 7001) {
            return BaseApplication.context.getString(R.string.netdefault_warnword);
        } else if (retCode == 4052) {
            return BaseApplication.context.getString(R.string.netdefault_soquick);
        } else if (retCode == 4050) {
            return BaseApplication.context.getString(R.string.cr_no_mic);
        } else if (retCode == 4023) {
            return BaseApplication.context.getString(R.string.netdefault_noseat);
        } else {
            return BaseApplication.context.getString(R.string.connection_error);
        }
    }

    public abstract void onFail(int retCode, String msg);

    /**
     * Runs after the failure callback for every failed response, and with a null bean on the
     * network-error path in onThrowable.
     */
    public void onFailData(T bean, int retCode, String msg) {
        return;
    }

    public abstract void onSuccess(T bean);

    public abstract int getRetCode(T bean);

    public void onFailWithHttpErrorMsg(int retCode, String msg) {return;}

    public String getHttpReturnError(T bean) {
        return BaseApplication.context.getString(R.string.connection_error);
    }

    public String getSpecialErrorMsg(int retCode) {
        return null;
    }

    /**
     * A NetworkErrorException is reported as code -1 through onFail and onFailData, using the
     * exception's own message rather than getErrorMsg. Any other throwable goes only to
     * onException, so onFailData is not called for it.
     */
    @Override
    public void onThrowable(Throwable throwable) {
        if (throwable instanceof NetworkErrorException) {
            onFail(RET_NO_CONNECTION, throwable.getMessage());
            onFailData(null, RET_NO_CONNECTION, throwable.getMessage());
        } else {
            onException(throwable);
        }
    }

    public abstract void onException(Throwable e);


}
