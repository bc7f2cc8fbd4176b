/*
 * Wraps the family join and lookup requests: applying, checking whether the user has joined,
 * reading family info, the access TTL, the apply list and the room list, and quitting. Most
 * methods build a protobuf request, send it through ProtoRequests.request with a service name and
 * parser, and return a fresh MutableLiveData that RxUtils.subscribeToLiveData fills with a
 * DataResult. applyFamilyAsync sends the same application request but delivers the outcome through
 * a DataResultCallback. It maps each ApiObserver outcome (success, exception, failure, HTTP
 * failure) to a DataResult. Its observer is built with the view model's getRxDisposable().
 */
package app.family.request;

import androidx.lifecycle.MutableLiveData;

import app.chatroom.mic.base.BaseObservableViewModel;
import app.network.ApiObserver;
import app.network.ProtoRequests;
import app.network.RxUtils;
import app.user.info.UserManager;

import com.zalrivo.model.pb.Family;
import com.zalrivo.model.pb.FamilyMembers;
import com.dallenia.chatroomsignal.model.DataResult;

public class FamilyMembersRepository extends BaseObservableViewModel {

    /**
     * Each call returns a new LiveData, and observers see nothing until the reply is parsed.
     */
    public MutableLiveData<DataResult<FamilyMembers.ApplyFamilyRsp>> applyFamily(long uid,
        long familyid) {
        MutableLiveData<DataResult<FamilyMembers.ApplyFamilyRsp>> data = new MutableLiveData<>();

        FamilyMembers.ApplyFamilyReq req = FamilyMembers.ApplyFamilyReq.newBuilder()
            .setFamilyid(familyid)
            .setUid(uid)
            .build();
        RxUtils.subscribeToLiveData(ProtoRequests
            .request(req, "zalrivo.familymembers.applyfamily",
                FamilyMembers.ApplyFamilyRsp.PARSER), data);
        return data;
    }

    /**
     * Same request as applyFamily with callback delivery. A null callback is allowed: the request
     * is still sent, and every outcome is dropped.
     */
    public void applyFamilyAsync(long uid,
        long familyid, DataResultCallback<FamilyMembers.ApplyFamilyRsp> resultCallback) {
        FamilyMembers.ApplyFamilyReq req = FamilyMembers.ApplyFamilyReq.newBuilder()
            .setFamilyid(familyid)
            .setUid(uid)
            .build();
        RxUtils.subscribeMain(ProtoRequests
            .request(req, "zalrivo.familymembers.applyfamily",
                FamilyMembers.ApplyFamilyRsp.PARSER), new ApiObserver<FamilyMembers.ApplyFamilyRsp>(getRxDisposable()) {
            @Override
            public int getRetCode(FamilyMembers.ApplyFamilyRsp response) {
                return response.getRetCode();
            }

            @Override
            public void onSuccess(FamilyMembers.ApplyFamilyRsp response) {
                if (resultCallback == null) {
                    return;
                }
                // Success wraps the parsed response with an empty message.
                resultCallback.onResult(new DataResult<>(true, response, ""));
            }

            @Override
            public void onException(Throwable e) {
                if (resultCallback == null) {
                    return;
                }
                // An exception becomes a failure whose message is e.toString(), which combines the
                // exception class and its message.
                resultCallback.onResult(new DataResult<>(false, null, e.toString()));
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (resultCallback == null) {
                    return;
                }
                // On a failed ret code, only the message is kept; errorCode is not passed on.
                resultCallback.onResult(new DataResult<>(false, null, errorMsg));
            }

            @Override
            public void onFailWithHttpErrorMsg(int code, String errorMsg) {
                // The base handler runs first, and it runs even when no callback was given.
                super.onFailWithHttpErrorMsg(code, errorMsg);
                if (resultCallback == null) {
                    return;
                }
                // Only this path keeps the numeric code, through the four-argument DataResult
                // constructor.
                resultCallback.onResult(new DataResult<>(false, null, code, errorMsg));
            }
        });
    }

    /**
     * A single-method interface, so callers can pass a lambda.
     */
    public interface DataResultCallback<T> {
        void onResult(DataResult<T> result);
    }

    public MutableLiveData<DataResult<Family.CheckJoinFamilyRsp>> checkJoinFamily(long uid) {
        MutableLiveData<DataResult<Family.CheckJoinFamilyRsp>> data = new MutableLiveData<>();

        Family.CheckJoinFamilyReq req = Family.CheckJoinFamilyReq.newBuilder()
                .setUid(uid)
                .build();
        RxUtils.subscribeToLiveData(ProtoRequests
                .request(req, "zalrivo.family.checkjoinfamily",
                        Family.CheckJoinFamilyRsp.PARSER), data);
        return data;
    }


    /**
     * Sends both the caller's uid and the family id.
     */
    public MutableLiveData<DataResult<Family.GetFamilyRsp>> getFamily(long uid, long familyid) {
        MutableLiveData<DataResult<Family.GetFamilyRsp>> data = new MutableLiveData<>();

        Family.GetFamilyReq req = Family.GetFamilyReq.newBuilder()
                .setFamilyId(familyid)
                .setUid(uid)
                .build();
        RxUtils.subscribeToLiveData(ProtoRequests
                .request(req, "zalrivo.family.getfamilyinfo",
                        Family.GetFamilyRsp.PARSER), data);
        return data;
    }

    //检查家族立刻加入权限 input:{uid}
    public MutableLiveData<DataResult<FamilyMembers.GetAccessTTLRsp>> getAccessTtl(long uid) {
        MutableLiveData<DataResult<FamilyMembers.GetAccessTTLRsp>> data = new MutableLiveData<>();

        FamilyMembers.GetAccessTTLReq req = FamilyMembers.GetAccessTTLReq.newBuilder()
            .setUid(uid)
            .build();
        RxUtils.subscribeToLiveData(ProtoRequests
                .request(req, "zalrivo.familymembers.getaccessttl",
                        FamilyMembers.GetAccessTTLRsp.PARSER), data);
        return data;
    }

    public MutableLiveData<DataResult<FamilyMembers.GetApplyListRsp>> getApplyList(long uid,
        long familyid) {
        MutableLiveData<DataResult<FamilyMembers.GetApplyListRsp>> data = new MutableLiveData<>();

        FamilyMembers.GetApplyListReq req = FamilyMembers.GetApplyListReq.newBuilder()
            .setFamilyid(familyid)
            .setUid(uid)
            .build();
        RxUtils.subscribeToLiveData(ProtoRequests
            .request(req, "zalrivo.familymembers.getapplylist",
                FamilyMembers.GetApplyListRsp.PARSER), data);
        return data;
    }

    public MutableLiveData<DataResult<Family.GetFamilyRoomListRsp>> getFamilyRoomList(long uid,
        long familyid) {
        MutableLiveData<DataResult<Family.GetFamilyRoomListRsp>> data = new MutableLiveData<>();
        Family.GetFamilyRoomListReq req = Family.GetFamilyRoomListReq.newBuilder()
            .setUid(uid).setFamilyId(familyid)
            .build();
        RxUtils.subscribeToLiveData(ProtoRequests
                .request(req, "zalrivo.family.getfamilyroomlist",
                        Family.GetFamilyRoomListRsp.PARSER), data);
        return data;
    }


    public MutableLiveData<DataResult<FamilyMembers.QuitFamilyRsp>> quitFamily(
        long uid,
        long familyid) {
        MutableLiveData<DataResult<FamilyMembers.QuitFamilyRsp>> data = new MutableLiveData<>();

        // The uid sent comes from UserManager, not from the uid argument.
        FamilyMembers.QuitFamilyReq req = FamilyMembers.QuitFamilyReq.newBuilder()
            .setFamilyid(familyid)
            .setUid(UserManager.getInstance().getUserId())
            .build();
        RxUtils.subscribeToLiveData(ProtoRequests
            .request(req, "zalrivo.familymembers.quitfamily",
                FamilyMembers.QuitFamilyRsp.PARSER), data);
        return data;
    }
}
