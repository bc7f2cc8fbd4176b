/*
 * Starts one country-list request and returns the LiveData it will fill. The LiveData is returned
 * before any result arrives. CountryListCallback later posts a success or failure into it, and it
 * is tied to this view model's Rx disposable.
 */
package app.country;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zalrivo.model.pb.Country;
import com.dallenia.chatroomsignal.model.DataResult;

import app.chatroom.mic.base.BaseObservableViewModel;
import app.network.ProtoRequests;
import app.network.RxUtils;

import io.reactivex.Observable;

public final class CountryRepository extends BaseObservableViewModel {
    public final LiveData<DataResult<Country.GetCountryListRsp>> getCountryList() {
        MutableLiveData data = new MutableLiveData();
        // Asks for a single page: offset 0, up to 300 entries. No later pages are requested, so
        // countries past the first 300 would not be listed.
        Country.GetCountryListReq req = Country.GetCountryListReq.newBuilder().setOffset(0).setSize(300).build();
        CountryListCallback countryListCallback = new CountryListCallback(data, getRxDisposable());
        Observable request = ProtoRequests.request(req, "zalrivo.country.getcountrylist", Country.GetCountryListRsp.PARSER);
        RxUtils.subscribeMain(request, countryListCallback);
        return data;
    }
}
