/*
 * Sends dispatch-order requests for the order dialog: one creates an order from optional form
 * values, and one fetches the lists of choices for the form. Each method makes a new LiveData and
 * subscribes the request through RxUtils.subscribeMain with an observer built on the view model's
 * CompositeDisposable. It then returns the LiveData at once, and the result arrives later when the
 * observer sets it.
 */
package com.dallenia.chatroom.room.view.dialog.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.zalrivo.model.pb.DispatchOrder;
import com.dallenia.chatroomsignal.model.DataResult;

import app.chatroom.mic.base.BaseObservableViewModel;
import app.network.ProtoRequests;
import app.network.RxUtils;
import app.user.info.UserManager;
import app.util.Logger;

import order.model.OrderSkillItem;

import io.reactivex.Observable;

import java.util.List;

import kotlin.Triple;

public final class OrderRoomDialogViewModel extends BaseObservableViewModel {
    /**
     * Each null argument falls back to a default: project 0, zone NO, gender 0, price "0", room 0
     * and remark "". The request is always for the current user.
     */
    public final MutableLiveData<DataResult<DispatchOrder.DispatchOrderRsp>> createOrder(Long orderProjectId, DispatchOrder.ServiceZone serviceZone, Integer orderGender, String priceText, Long orderRoomId, String remark) {
        final MutableLiveData mutableLiveData = new MutableLiveData();
        DispatchOrder.DispatchOrderReq.Builder uid = DispatchOrder.DispatchOrderReq.newBuilder().setUid(UserManager.getInstance().getUserId());
        if (orderProjectId == null) {
            orderProjectId = 0L;
        }
        DispatchOrder.DispatchOrderReq.Builder projectId = uid.setProjectId(orderProjectId.longValue());
        if (serviceZone == null) {
            serviceZone = DispatchOrder.ServiceZone.NO;
        }
        DispatchOrder.DispatchOrderReq.Builder serviceZone2 = projectId.setServiceZone(serviceZone);
        if (orderGender == null) {
            orderGender = 0;
        }
        DispatchOrder.DispatchOrderReq.Builder gender = serviceZone2.setGender(orderGender.intValue());
        long roomIdValue = 0;
        if (priceText == null) {
            priceText = "0";
        }
        // The price text must hold a whole number: text such as "12.5" or "" makes Long.parseLong
        // throw NumberFormatException from createOrder itself, before any request is sent.
        DispatchOrder.DispatchOrderReq.Builder price = gender.setPrice(Long.parseLong(priceText));
        if (orderRoomId != null) {
            roomIdValue = orderRoomId.longValue();
        }
        DispatchOrder.DispatchOrderReq.Builder roomId = price.setRoomId(roomIdValue);
        if (remark == null) {
            remark = "";
        }
        DispatchOrder.DispatchOrderReq request = roomId.setRemark(remark).build();
        // Logs the complete request, including the remark text.
        Logger.logDefault("DispatchOrderReq:" + request);
        Observable request2 = ProtoRequests.request(request, "zalrivo.dispatchOrder.create", DispatchOrder.DispatchOrderRsp.PARSER);
        // The observer is built with the view model's CompositeDisposable, which ties the
        // subscription to this view model.
        io.reactivex.disposables.CompositeDisposable rxDisposable = getRxDisposable();
        RxUtils.subscribeMain(request2, new CreateOrderObserver(mutableLiveData, rxDisposable));
        return mutableLiveData;
    }

    /**
     * The request carries only the user id; SkillInfoObserver turns the response into three option
     * lists.
     */
    public final MutableLiveData<DataResult<Triple<List<OrderSkillItem>, List<OrderSkillItem>, List<OrderSkillItem>>>> getSkillInfo() {
        final MutableLiveData mutableLiveData = new MutableLiveData();
        DispatchOrder.GetDispatchOrderSkillReq request = DispatchOrder.GetDispatchOrderSkillReq.newBuilder().setUid(UserManager.getInstance().getUserId()).build();
        Observable request2 = ProtoRequests.request(request, "zalrivo.dispatchOrder.getDispatchOrderSkill", DispatchOrder.GetDispatchOrderSkillRsp.PARSER);
        io.reactivex.disposables.CompositeDisposable rxDisposable = getRxDisposable();
        RxUtils.subscribeMain(request2, new SkillInfoObserver(mutableLiveData, rxDisposable));
        return mutableLiveData;
    }
}
