/*
 * Loads the withdraw configuration: RxUtils.subscribeIo runs an observable that fetches the config
 * string for a fixed key, parses it with Gson into WithDrawData and emits either the result or an
 * error. The observer turns that into a success or failed DataResult posted to a LiveData created
 * per call and returned at once, before the result arrives. Every call starts a new load and
 * returns its own LiveData, so callers must observe the returned object.
 */
package app.withdraw.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.dallenia.chatroom.withdraw.bean.WithDrawData;
import com.dallenia.chatroomsignal.model.DataResult;

import app.link.LinkFactory;
import app.network.RxUtils;
import app.ui.adapter2.UiStateViewModel;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class WithdrawViewModel extends UiStateViewModel {
    public MutableLiveData<DataResult<WithDrawData>> loadWithdrawConfig() {
        final MutableLiveData<DataResult<WithDrawData>> liveData = new MutableLiveData<>();
        RxUtils.subscribeIo(new Observable<WithDrawData>() {
            @Override
            public void subscribeActual(Observer<? super WithDrawData> observer) {
                String withdrawConfig = LinkFactory.getLinkClient().getConfig("ludo.home.withdraw.config");

                Gson gson = new Gson();
                try {
                    WithDrawData withDrawData = gson.fromJson(withdrawConfig,
                            WithDrawData.class);

                    // Gson returns null for null or empty input, so a missing config is reported
                    // as an error rather than a null success.
                    if (withDrawData == null) {
                        observer.onError(new Exception("parse data error"));
                    } else {
                        observer.onNext(withDrawData);
                    }
                } catch (Exception exception) {
                    // Malformed JSON throws from fromJson and ends up here as an error.
                    observer.onError(exception);
                }
            }
        }, new Observer<WithDrawData>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(WithDrawData withDrawBean) {
                // postValue lets this run off the main thread while observers still receive the
                // value on it.
                liveData.postValue(DataResult.success(withDrawBean));
            }

            @Override
            public void onError(Throwable e) {
                // The failure message is the exception's toString, which includes its class name.
                liveData.postValue(DataResult.failed(e.toString()));
            }

            @Override
            public void onComplete() {
            }
        });

        return liveData;
    }
}
