/*
 * Sends family-member requests: a paged member list, a single member action, and forced removal of
 * several members in one batch call. Each method builds a protobuf request, sends it through
 * ProtoRequests, and returns a new MutableLiveData that RxUtils fills with a DataResult. The list
 * cursor is the public field lastUid, which the caller sets before each page. Nothing in the class
 * moves the cursor forward.
 */
package app.family.request;

import androidx.lifecycle.MutableLiveData;

import app.chatroom.mic.base.BaseObservableViewModel;
import app.network.ProtoRequests;
import app.network.RxUtils;

import com.zalrivo.model.pb.Constant.FamilyAction;
import com.zalrivo.model.pb.Constant.FamilyMembersRole;
import com.zalrivo.model.pb.FamilyMembers;
import com.dallenia.chatroomsignal.model.DataResult;

import java.util.ArrayList;
import java.util.List;

public class FamilyMemberOperations extends BaseObservableViewModel {

    //翻页间隔
    public int pageSize = 10;
    /**
     * Cursor sent as lastUid on every list request. It starts at 0 and nothing here changes it, so
     * the caller must advance it between pages.
     */
    public long lastUid;

   // 分页查询, 参数里需要PageSize
   public MutableLiveData<DataResult<FamilyMembers.GetFamilyMembersListRsp>> getFamilyMembersList(long uid, long familyid, int requsetSize) {
        MutableLiveData<DataResult<FamilyMembers.GetFamilyMembersListRsp>> data = new MutableLiveData<>();
        FamilyMembers.GetFamilyMembersListReq req = FamilyMembers.GetFamilyMembersListReq.newBuilder()
            .setFamilyid(familyid).setUid(uid).setLastUid(lastUid).setSize(requsetSize)
            .build();
        RxUtils.subscribeToLiveData(ProtoRequests
            .request(req, "zalrivo.familymembers.getfamilymemberslist",
                FamilyMembers.GetFamilyMembersListRsp.PARSER), data);
        return data;
    }

    //家族成员操作 input:{familyid uid operateid familyaction}
    public MutableLiveData<DataResult<FamilyMembers.FamilyOperateActionRsp>> operateMember(
        long operateUid, long familyid, long memberUid, FamilyAction familyaction) {
        // Passes ORDINARY as the role. That role is sent only when the action is FY_SET_ROLE, so a
        // FY_SET_ROLE call through this method sets the member to ORDINARY.
        return operateMemberWithRole(operateUid, familyid, memberUid, familyaction, FamilyMembersRole.ORDINARY);
    }

    public MutableLiveData<DataResult<FamilyMembers.FamilyOperateActionRsp>> operateMemberWithRole(
        long operateUid, long familyid, long memberUid, FamilyAction familyaction, FamilyMembersRole role) {
        MutableLiveData<DataResult<FamilyMembers.FamilyOperateActionRsp>> data = new MutableLiveData<>();
        // memberUid is the member acted on and goes into uid; operateUid is the member acting and
        // goes into operateid.
        FamilyMembers.FamilyOperateActionReq.Builder builder = FamilyMembers.FamilyOperateActionReq.newBuilder()
            .setFamilyid(familyid)
            .setUid(memberUid)
            .setOperateid(operateUid)
            .setFamilyaction(familyaction);
        // For every action other than FY_SET_ROLE, the role argument is dropped and the field
        // stays unset.
        if (familyaction == FamilyAction.FY_SET_ROLE) {
            builder.setFamilyMembersRole(role);
        }
        FamilyMembers.FamilyOperateActionReq req = builder.build();
        RxUtils.subscribeToLiveData(ProtoRequests
            .request(req, "zalrivo.familymembers.operate",
                FamilyMembers.FamilyOperateActionRsp.PARSER), data);
        return data;
    }

    //FamilyAction.FY_FORCE_QUIT 强制退出
    public MutableLiveData<DataResult<FamilyMembers.BatchFamilyOperateActionRsp>> batchForceQuit(
        long operateUid, long familyid, List<FamilyMembers.FamilyMembersInfo> members
    ) {
        MutableLiveData<DataResult<FamilyMembers.BatchFamilyOperateActionRsp>> data = new MutableLiveData<>();
        List<FamilyMembers.FamilyOperateActionReq> list = new ArrayList<>();
        // One sub-request per member, carrying only that member's uid. An empty list still sends a
        // batch with no entries.
        for (FamilyMembers.FamilyMembersInfo member : members) {
            list.add(FamilyMembers.FamilyOperateActionReq.newBuilder()
                .setFamilyid(familyid)
                .setUid(member.getUid())
                .setOperateid(operateUid)
                .setFamilyaction(FamilyAction.FY_FORCE_QUIT).build());
        }
        // All sub-requests travel in a single call to the batch endpoint, and one response comes
        // back for the whole set.
        FamilyMembers.BatchFamilyOperateActionReq req = FamilyMembers.BatchFamilyOperateActionReq.newBuilder()
            .addAllReqList(list)
            .build();
        RxUtils.subscribeToLiveData(ProtoRequests
            .request(req, "zalrivo.familymembers.batchoperate",
                FamilyMembers.BatchFamilyOperateActionRsp.PARSER), data);
        return data;
    }

}
