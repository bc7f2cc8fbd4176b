/*
 * Opens magic boxes on the server and hands the outcome back as LiveData. openMagicBox builds an
 * OpenMagicBoxReq, sends it on the openmagicbox path with RxUtils.subscribeMain, and returns a
 * fresh MutableLiveData at once. The observer later fills it with one DataResult: success when
 * retCode is 0, otherwise a failure that carries the code and message, or the exception text.
 */
package app.gift.presenter;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zalrivo.model.pb.MagicBox;
import com.dallenia.chatroomsignal.model.DataResult;

import app.ui.adapter2.UiStateViewModel;
import app.network.ApiObserver;
import app.network.ProtoRequests;
import app.network.RxUtils;

public class MagicBoxRepository extends UiStateViewModel {
    public final String tag = MagicBoxRepository.class.getName();


    public LiveData<DataResult<MagicBox.OpenMagicBoxRsp>> openMagicBox(long uid, int count, MagicBox.LotteryType lotteryType) {
        MutableLiveData<DataResult<MagicBox.OpenMagicBoxRsp>> result = new MutableLiveData<>();
        // The count argument is sent in the request's code field.
        MagicBox.OpenMagicBoxReq req = MagicBox.OpenMagicBoxReq.newBuilder().setUid(uid).setCode(count).setType(lotteryType).build();
        RxUtils.subscribeMain(
                ProtoRequests.request(req, "zalrivo.magicbox.openmagicbox", MagicBox.OpenMagicBoxRsp.PARSER),
                new ApiObserver<MagicBox.OpenMagicBoxRsp>() {
                    @Override
                    public int getRetCode(MagicBox.OpenMagicBoxRsp response) {
                        return response.getRetCode();
                    }

                    @Override
                    public void onSuccess(MagicBox.OpenMagicBoxRsp response) {
                        // Success is published with postValue and failures with setValue, which
                        // LiveData allows only on the main thread.
                        if (response!= null && response.getRetCode() == 0) {
                            result.postValue(DataResult.success(response));
                        } else {
                            result.setValue(DataResult.failed(response.getRetCode(), response.getMsg()));
                        }
                    }

                    @Override
                    public void onException(Throwable e) {
                        // An exception produces a failure that holds only its message.
                        result.setValue(DataResult.failed(e.getMessage()));
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        result.setValue(DataResult.failed(code, msg));
                    }

                    @Override
                    public boolean checkRetCode(int retCode) {
                        return true;
                    }
                }
        );
        return result;
    }
}
