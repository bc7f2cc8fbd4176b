/*
 * Sends two family requests over different paths. applyFamily goes through the proto request
 * helper and returns a new LiveData on each call. queryOperationList sends a raw packet over the
 * link client and posts the parsed response to the shared operationLiveData. Every failure path of
 * the operation query posts null, so null on that LiveData means the query failed.
 */
package app.room.viewmodel;

import androidx.lifecycle.MutableLiveData;

import app.chatroom.mic.base.BaseObservableViewModel;
import app.link.LinkFactory;
import app.link.SendCallback;
import app.network.ProtoRequests;
import app.network.RxUtils;

import com.zalrivo.model.pb.Family;
import com.zalrivo.model.pb.FamilyMembers;
import com.dallenia.chatroomsignal.link.PacketData;
import com.dallenia.chatroomsignal.model.DataResult;

public final class FamilyViewModel extends BaseObservableViewModel {
    /**
     * Shared across calls, so each query's result replaces the one before it. A null value marks a
     * failed query.
     */
    public final MutableLiveData<Family.FamilyOperationRsp> operationLiveData = new MutableLiveData<>();

    public final MutableLiveData<DataResult<FamilyMembers.ApplyFamilyRsp>> applyFamily(long uid, long familyId) {
        MutableLiveData<DataResult<FamilyMembers.ApplyFamilyRsp>> mutableLiveData = new MutableLiveData<>();
        // Each call gets its own LiveData, so two applications sent close together cannot
        // overwrite each other's result.
        RxUtils.subscribeToLiveData(ProtoRequests.request(FamilyMembers.ApplyFamilyReq.newBuilder().setFamilyid(familyId).setUid(uid).build(), "zalrivo.familymembers.applyfamily", FamilyMembers.ApplyFamilyRsp.PARSER), mutableLiveData);
        return mutableLiveData;
    }

    public final MutableLiveData<Family.FamilyOperationRsp> getOperationLiveData() {
        return this.operationLiveData;
    }

    public final void queryOperationList(long uid) {
        // The request is serialized by hand into the packet's data and tagged with its command
        // string, because the link client sends raw packets.
        Family.FamilyOperationReq build = Family.FamilyOperationReq.newBuilder().setUid(uid).build();
        PacketData packetData = new PacketData();
        packetData.setCommand("zalrivo.family.operation.list");
        packetData.setData(build.toByteArray());
        LinkFactory.getLinkClient().sendPacket(packetData, new SendCallback() {
            @Override // app.link.SendCallback
            public void onDataSendFailed(int i, String s) {
                // postValue works from any thread, so the thread the callback runs on does not
                // matter.
                FamilyViewModel.this.getOperationLiveData().postValue(null);
            }

            @Override // app.link.SendCallback
            public void onDataSendSuccess(int i, PacketData data) {
                // Only a zero code is parsed; any other code posts null.
                if (i == 0) {
                    try {
                        Family.FamilyOperationRsp parseFrom = Family.FamilyOperationRsp.parseFrom(data.getData());
                        // The response is treated as a failure, and null is posted, if parsing
                        // returns null or if the retCode is not zero.
                        if (parseFrom == null || parseFrom.getRetCode() != 0) {
                            FamilyViewModel.this.getOperationLiveData().postValue(null);
                        } else {
                            // Wrapping the response in DataResult.success and then calling getData
                            // hands on the parsed response object itself.
                            FamilyViewModel.this.getOperationLiveData().postValue(DataResult.success(parseFrom).getData());
                        }
                    } catch (Exception e) {
                        // A parse error, such as malformed bytes, prints its stack trace and posts
                        // null, so observers are not left waiting.
                        e.printStackTrace();
                        FamilyViewModel.this.getOperationLiveData().postValue(null);
                    }
                } else {
                    FamilyViewModel.this.getOperationLiveData().postValue(null);
                }
            }
        });
    }
}
