/*
 * Exposes a family-membership check to the UI as LiveData. checkJoinFamily builds a protobuf
 * request for the given user id and hands it, with a method name and the response parser, to the
 * shared request helper. The helper's result is delivered into a LiveData that the caller
 * observes.
 */
package app.feature;

import androidx.lifecycle.MutableLiveData;

import com.zalrivo.model.pb.Family;
import com.dallenia.chatroomsignal.model.DataResult;

import app.network.ProtoRequests;
import app.network.RxUtils;
import app.ui.adapter2.UiStateViewModel;

public class FamilyRepository extends UiStateViewModel {

    /**
     * 检查用户家族相关信息
     */
    public MutableLiveData<DataResult<Family.CheckJoinFamilyRsp>> checkJoinFamily(long uid){
        MutableLiveData<DataResult<Family.CheckJoinFamilyRsp>> observable = new MutableLiveData<>();
        // Each call creates its own LiveData, so a caller sees only its own request's outcome,
        // wrapped in DataResult.
        RxUtils.subscribeToLiveData(ProtoRequests.request(Family.CheckJoinFamilyReq.newBuilder()
                .setUid(uid)
                .build(),"zalrivo.family.checkjoinfamily",Family.CheckJoinFamilyRsp.PARSER),observable);
        return observable;
    }
}
