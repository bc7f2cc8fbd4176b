/*
 * Builds protobuf requests to create a family, to pre-check a create or update, and to update a
 * family, and sends each through ProtoRequests under a named service. Each call returns its own
 * new MutableLiveData, which RxUtils.subscribeToLiveData fills with a DataResult when the reply
 * arrives. Callers therefore observe each returned object rather than any shared field.
 * Separately, avatar upload results from the base class are republished through avatarResult.
 */
package app.family.request;

import androidx.lifecycle.MutableLiveData;

import app.network.ProtoRequests;
import app.network.RxUtils;
import app.user.info.UserManager;

import com.zalrivo.model.pb.Family;
import com.dallenia.chatroomsignal.model.DataResult;
import com.dallenia.star.user.state.BaseAvatarUploadViewModel;

public class FamilyManageViewModel extends BaseAvatarUploadViewModel {

    /**
     * After every upload result this holds a value: the image URL on success, otherwise an empty
     * string.
     */
    public MutableLiveData<String> avatarResult = new MutableLiveData<>();


    @Override
    public void onUploadResult(String imageUrl, int code) {
        super.onUploadResult(imageUrl, code);
        // Only code 1 counts as success; any other code, for example 0 or -1, publishes "".
        if (code == 1) {
            // setValue must run on the main thread, so this relies on the upload result arriving
            // there.
            avatarResult.setValue(imageUrl);
        } else {
            avatarResult.setValue("");
        }
    }

    /**
     * The uid always comes from UserManager, not from familyInfo. goldPrice is sent as the
     * pay-gold field next to the family fields. familyInfo's id is not sent.
     */
    public MutableLiveData<DataResult<Family.CreateFamilyRsp>> createFamily(Family.FamilyInfo familyInfo, int goldPrice) {
        MutableLiveData<DataResult<Family.CreateFamilyRsp>> data = new MutableLiveData<>();
        Family.CreateFamilyReq req = Family.CreateFamilyReq.newBuilder()
            .setUid(UserManager.getInstance().getUserId())
            .setAvatar(familyInfo.getAvatar())
            .setFamilyName(familyInfo.getFamilyName())
            .setDescription(familyInfo.getDescription())
            .setTag(familyInfo.getTag())
            .setPayGold(goldPrice)
            .setRes(familyInfo.getRes())
            .build();
        RxUtils.subscribeToLiveData(ProtoRequests.request(req, "zalrivo.family.createfamily",
            Family.CreateFamilyRsp.PARSER), data);
        return data;
    }

    //familyId为0表示创建
    public MutableLiveData<DataResult<Family.PreCreateOrUpdateFamilyRsp>> preCreateFamily(
        long familyId) {
        MutableLiveData<DataResult<Family.PreCreateOrUpdateFamilyRsp>> data = new MutableLiveData<>();
        Family.PreCreateOrUpdateFamilyReq.Builder builder = Family.PreCreateOrUpdateFamilyReq
            .newBuilder()
            .setUid(UserManager.getInstance().getUserId());
        // Zero or any negative id leaves the field unset, which yields the creation form of the
        // request.
        if (familyId > 0) {
            builder.setFamilyId(familyId);
        }
        Family.PreCreateOrUpdateFamilyReq req = builder.build();
        RxUtils.subscribeToLiveData(ProtoRequests.request(req, "zalrivo.family.precfamily",
            Family.PreCreateOrUpdateFamilyRsp.PARSER), data);
        return data;
    }

    public MutableLiveData<DataResult<Family.UpdateFamilyRsp>> updateFamily(
        Family.FamilyInfo familyInfo) {
        MutableLiveData<DataResult<Family.UpdateFamilyRsp>> data = new MutableLiveData<>();
        // Unlike createFamily, this sends familyInfo's id as the target family and carries no gold
        // price.
        Family.UpdateFamilyReq req = Family.UpdateFamilyReq.newBuilder()
            .setUid(UserManager.getInstance().getUserId())
                .setFamilyId(familyInfo.getId())
                .setFamilyName(familyInfo.getFamilyName())
                .setAvatar(familyInfo.getAvatar())
                .setDescription(familyInfo.getDescription())
                .setTag(familyInfo.getTag())
                .setRes(familyInfo.getRes()).build();
        RxUtils.subscribeToLiveData(ProtoRequests.request(req, "zalrivo.family.updatefamily",
            Family.UpdateFamilyRsp.PARSER), data);
        return data;
    }
}
