/*
 * Converts the dispatch-order skill response into three option lists for the order form and sets
 * them as one kotlin Triple. Projects and service zones are copied from the response in the order
 * given. Genders are always the same three entries, built from string resources and Gender codes.
 * Failures and exceptions set a failed result that carries only a message.
 */
package com.dallenia.chatroom.room.view.dialog.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.zalrivo.model.pb.DispatchOrder;
import com.zalrivo.model.pb.Skill;
import com.dallenia.chatroom.R;
import com.dallenia.chatroomsignal.model.DataResult;
import com.dallenia.chatroomsignal.model.Gender;

import app.context.AppContext;
import app.network.ApiObserver;

import order.model.OrderSkillItem;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Triple;

public final class SkillInfoObserver extends ApiObserver<DispatchOrder.GetDispatchOrderSkillRsp> {
    /**
     * LiveData returned by getSkillInfo; it receives either the Triple or a failure message.
     */
    public final MutableLiveData<DataResult<Triple<List<OrderSkillItem>, List<OrderSkillItem>, List<OrderSkillItem>>>> $this_apply;

    public SkillInfoObserver(MutableLiveData<DataResult<Triple<List<OrderSkillItem>, List<OrderSkillItem>, List<OrderSkillItem>>>> mutableLiveData, CompositeDisposable disposable) {
        super(disposable);
        this.$this_apply = mutableLiveData;
    }

    @Override
    public void onException(Throwable e) {
        this.$this_apply.setValue(DataResult.failed(e.getMessage()));
    }

    @Override
    public void onFail(int retCode, String msg) {
        this.$this_apply.setValue(DataResult.failed(msg));
    }

    @Override
    public int getRetCode(DispatchOrder.GetDispatchOrderSkillRsp rsp) {
        return rsp.getRetCode();
    }

    @Override
    public void onSuccess(DispatchOrder.GetDispatchOrderSkillRsp rsp) {
        // Raw lists, so the items are added as plain objects and typed only by the Triple's
        // declared type.
        List projectList = new ArrayList();
        List zoneList = new ArrayList();
        List genderList = new ArrayList();
        Iterator<Skill.SkillInfo> it = rsp.getSkillInfoList().iterator();
        while (it.hasNext()) {
            Skill.SkillInfo skill = it.next();
            String projectTitle = skill.getProjectTitle();
            long projectId = skill.getProjectId();
            // Each project becomes a label and id pair made from its title and project id.
            projectList.add(new OrderSkillItem(projectTitle, projectId));
        }
        Iterator<DispatchOrder.SkillServiceZone> it2 = rsp.getSkillServiceZoneList().iterator();
        while (it2.hasNext()) {
            DispatchOrder.SkillServiceZone zone = it2.next();
            String serviceZoneName = zone.getServiceZoneName();
            // The zone id is the protobuf enum number of the service zone, paired with its display
            // name.
            long number = zone.getServiceZone().getNumber();
            zoneList.add(new OrderSkillItem(serviceZoneName, number));
        }
        // Fixed gender choices: female, male and unlimited
        String femaleLabel = AppContext.getApp().getString(R.string.cr_female);
        // Each gender label is paired with that Gender's code, and "unlimited" uses the UNKNOWN
        // code.
        long femaleCode = Gender.FEMALE.getCode();
        genderList.add(new OrderSkillItem(femaleLabel, femaleCode));
        String maleLabel = AppContext.getApp().getString(R.string.cr_male);
        long maleCode = Gender.MALE.getCode();
        genderList.add(new OrderSkillItem(maleLabel, maleCode));
        String unlimitedLabel = AppContext.getApp().getString(R.string.crs_unlimited);
        long unlimitedCode = Gender.UNKNOWN.getCode();
        genderList.add(new OrderSkillItem(unlimitedLabel, unlimitedCode));
        // The order is fixed as projects first, zones second and genders third. For example, a
        // response with two skills and no zones gives two projects, an empty zone list and the
        // three genders.
        Triple data = new Triple(projectList, zoneList, genderList);
        this.$this_apply.setValue(DataResult.success(data));
    }
}
