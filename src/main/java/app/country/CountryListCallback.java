/*
 * Turns the outcome of the country-list request into a DataResult posted on a caller-supplied
 * LiveData. getRetCode hands the response's return code to ApiObserver. Each outcome callback
 * posts one value: success wraps the response, onFail keeps the server's code and message, and
 * onException posts a localized generic error.
 */
package app.country;

import androidx.lifecycle.MutableLiveData;

import com.zalrivo.model.pb.Country;
import com.dallenia.chatroom.R;
import com.dallenia.chatroomsignal.model.DataResult;

import app.room.ResourceUtils;
import app.network.ApiObserver;

import io.reactivex.disposables.CompositeDisposable;

public final class CountryListCallback extends ApiObserver<Country.GetCountryListRsp> {
    private final MutableLiveData<DataResult<Country.GetCountryListRsp>> data;
    public CountryListCallback(MutableLiveData<DataResult<Country.GetCountryListRsp>> data, CompositeDisposable disposable) {
        super(disposable);
        this.data = data;
    }

    @Override
    public int getRetCode(Country.GetCountryListRsp response) {
        return response.getRetCode();
    }

    @Override
    public void onSuccess(Country.GetCountryListRsp response) {
        data.setValue(DataResult.success(response));
    }

    @Override
    public void onException(Throwable throwable) {
        // The Throwable is dropped. Observers only get the error_toast_error string, with no code,
        // so they cannot tell which exception happened.
        data.setValue(DataResult.failed(ResourceUtils.companion.getString(R.string.error_toast_error)));
    }

    @Override
    public void onFail(int code, String message) {
        data.setValue(DataResult.failed(code, message));
    }
}
