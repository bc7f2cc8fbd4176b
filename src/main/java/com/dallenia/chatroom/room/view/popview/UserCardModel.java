/*
 * ViewModel behind a user card that sends three protobuf requests: follow a user, record a profile
 * visit, and load card info for a user in a room. attentionTo and getUserCardModel each return a
 * new LiveData that starts empty and is filled once when the request completes, as a DataResult
 * success or failure. addVisitor returns nothing and ignores its outcome. Every subscription is
 * registered with getRxDisposable(), so all share the ViewModel's disposable.
 */
package com.dallenia.chatroom.room.view.popview;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zalrivo.model.pb.RelationC2S;
import com.zalrivo.model.pb.Room;
import com.dallenia.chatroom.R;
import com.dallenia.chatroomsignal.model.DataResult;

import app.chatroom.mic.base.BaseObservableViewModel;
import app.network.ApiObserver;
import app.network.ProtoRequests;
import app.network.RxUtils;
import app.util.Logger;
import app.context.AppContext;

public class UserCardModel extends BaseObservableViewModel {

  private final String TAG = UserCardModel.class.getName();

  public LiveData<DataResult<RelationC2S.FollowRsp>> attentionTo(final long uid, final long targetUid) {
    final MutableLiveData<DataResult<RelationC2S.FollowRsp>> response = new MutableLiveData<>();
    // Follows targetUid on behalf of uid, sending follow source type 3 as a fixed value.
    RelationC2S.FollowReq followReq = RelationC2S.FollowReq.newBuilder()
        .setUid(uid)
        .setTargetUid(targetUid)
        .setFollowSourceType(3)
        .build();

    RxUtils.subscribeMain(ProtoRequests.request(followReq, "zalrivo.relation.follow", RelationC2S.FollowRsp.PARSER),
        new ApiObserver<RelationC2S.FollowRsp>(getRxDisposable()) {

      @Override
      public int getRetCode(RelationC2S.FollowRsp rsp) {
        return rsp.getRetCode();
      }

      // checkRetCode accepts every code, and onSuccess sorts them itself: 0 posts success, 5605
      // posts the follow-failed text, and any other code posts the blocked-by-user text and is
      // logged.
      @Override
      public void onSuccess(RelationC2S.FollowRsp result) {
        if (result != null && result.getRetCode() == 0) {
          response.postValue(DataResult.success(result));
        } else if (result.getRetCode() == 5605) {
          response.postValue(DataResult.failed(AppContext.get().getString(R.string.user_followtoast_fail)));
        } else {
          response.postValue(DataResult.failed(AppContext.get().getString(R.string.account_blocked_by_user_tips)));
          Logger.logInternal(TAG, "用户卡片关注调用失败 ： " + result.getRetCode());
        }
      }

      @Override
      public boolean checkRetCode(int rtnCode) {
        return true;
      }

      // Unlike the posted results, these use setValue, which LiveData allows only on the main
      // thread; an exception reports its message, a failure its code and message.
      @Override
      public void onException(Throwable e) {
        response.setValue(DataResult.failed(e.getMessage()));
      }

      @Override
      public void onFail(int rtnCode, String message) {
        response.setValue(DataResult.failed(rtnCode, message));
      }
    });
    return response;
  }

  /**
   * Records that uid viewed targetId's card; viewing one's own card sends nothing. The reply is
   * only logged, and errors are dropped.
   */
  public void addVisitor(long uid, long targetId) {
    if (uid == targetId) {
      return;
    }
    RelationC2S.AddVisitReq addVisitReq = RelationC2S.AddVisitReq.newBuilder()
        .setUid(uid)
        .setTargetUid(targetId)
        .build();

    RxUtils.subscribeMain(ProtoRequests.request(addVisitReq, "zalrivo.relation.addvisit", RelationC2S.AddVisitRsp.PARSER),
        new ApiObserver<RelationC2S.AddVisitRsp>(getRxDisposable()) {
      @Override
      public int getRetCode(RelationC2S.AddVisitRsp rsp) {
        return rsp.getRetCode();
      }

      @Override
      public void onSuccess(RelationC2S.AddVisitRsp addVisitRsp) {
        Logger.logInternal(TAG, "用户访客返回 ： " + addVisitRsp.getRetCode());
      }

      @Override
      public boolean checkRetCode(int rtnCode) {
        return true;
      }

      @Override
      public void onException(Throwable e) {

      }

      @Override
      public void onFail(int rtnCode, String message) {

      }
    });
  }

  public LiveData<DataResult<Room.RoomUserCardInfoRsp>> getUserCardModel(final long roomId,
      final long uid, final long targetId, final boolean needSkillApply) {
    final MutableLiveData<DataResult<Room.RoomUserCardInfoRsp>> response = new MutableLiveData<>();
    // Follow info is always requested; needSkillApply only decides whether skill-apply display
    // data is asked for.
    Room.RoomUserCardInfoReq userCardInfoReq = Room.RoomUserCardInfoReq.newBuilder()
        .setRoomId(roomId)
        .setUid(uid)
        .setTargetId(targetId)
        .setNeedDisplaySkillApply(needSkillApply)
        .setNeedFollowInfo(true)
        .build();
    RxUtils.subscribeMain(ProtoRequests.request(userCardInfoReq, "zalrivo.room.getroomusercardinfo", Room.RoomUserCardInfoRsp.PARSER),
        new ApiObserver<Room.RoomUserCardInfoRsp>(getRxDisposable()) {

      @Override
      public int getRetCode(Room.RoomUserCardInfoRsp rsp) {
        return rsp.getRetCode();
      }

      // Only ret code 0 counts as success; any other code posts the generic request-failure text
      // and logs the code.
      @Override
      public void onSuccess(Room.RoomUserCardInfoRsp result) {
        if (result != null && result.getRetCode() == 0) {
          response.postValue(DataResult.success(result));
        } else {
          response.postValue(DataResult.failed(AppContext.get().getString(R.string.request_failure)));
          Logger.logInternal(TAG, "用户卡片调用失败 ： " + result.getRetCode());
        }
      }

      @Override
      public boolean checkRetCode(int rtnCode) {
        return true;
      }

      @Override
      public void onException(Throwable e) {
        response.setValue(DataResult.failed(e.getMessage()));
      }

      @Override
      public void onFail(int rtnCode, String message) {
        response.setValue(DataResult.failed(rtnCode, message));
      }
    });
    return response;
  }
}
