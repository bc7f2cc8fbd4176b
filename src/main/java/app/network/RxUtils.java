/*
 * Helpers that subscribe an Observable on the io scheduler and deliver its events either on the
 * Android main thread or again on io. subscribeToLiveData wraps the stream in an ApiObserver and
 * writes each outcome into a MutableLiveData as a DataResult. That observer reads the return code
 * and the response message by reflection, through public no-argument methods named getRetCode and
 * getMsg on each response object.
 */
package app.network;

import androidx.lifecycle.MutableLiveData;

import com.dallenia.chatroomsignal.model.DataResult;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Method;

public class RxUtils {
    public static <T> void subscribeMain(Observable<T> observable, Observer<T> subscriber){
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public static <T> void subscribeIo(Observable<T> observable, Observer<T> subscriber){
        observable.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(subscriber);
    }

    /**
     * Results are delivered on the main thread because setValue is only allowed there.
     */
    public static <T> void subscribeToLiveData(Observable<T> observable, final MutableLiveData<DataResult<T>> mutableLiveData){
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<T>() {
                    // Starts at -1, so a response whose getRetCode cannot be read is treated as a
                    // failure (checkRetCode needs 0). The value is kept across calls, and
                    // onException reports the last code seen.
                    private int lastRetCode = -1;

                    @Override
                    public void onException(Throwable throwable) {
                        // The message is always the one for code -1. The code itself is -1 unless
                        // an earlier response set lastRetCode.
                        mutableLiveData.setValue(DataResult.failed(lastRetCode, getErrorMsg(-1)));
                    }

                    @Override
                    public void onFail(int retCode, String msg) {
                        mutableLiveData.setValue(DataResult.failed(retCode, msg));
                    }

                    @Override
                    public void onSuccess(T result) {
                        mutableLiveData.setValue(DataResult.success(result));
                    }

                    @Override
                    public int getRetCode(T bean) {
                        try {
                            // The (int) cast unboxes an Integer. A missing method or a value of
                            // another type throws, and the catch keeps the previous lastRetCode.
                            Method method = bean.getClass().getMethod("getRetCode");
                            Object invokeRet = method.invoke(bean);
                            if (invokeRet != null) {
                                lastRetCode = (int) invokeRet;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return lastRetCode;
                    }

                    @Override
                    public void onFailWithHttpErrorMsg(int retCode, String msg) {
                        mutableLiveData.setValue(DataResult.failed(retCode, msg));
                    }

                    @Override
                    public String getHttpReturnError(T bean) {
                        try {
                            // Used only for codes 19001–19099 and 1005. A missing getMsg method or
                            // a null value falls back to the connection_error text.
                            Method method1 = bean.getClass().getMethod("getMsg");
                            Object invokeValue = method1.invoke(bean);
                            if(invokeValue != null) {
                                return (String)invokeValue;
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                        return super.getHttpReturnError(bean);
                    }
                });
    }


}
