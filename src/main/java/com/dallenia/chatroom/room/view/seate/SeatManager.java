/*
 * Adds room behaviour on top of the seat grid. It registers itself as the click callback of every
 * seat and turns clicks into seat requests on the shared MicRoomManager. It also turns that
 * manager's push events back into calls on a SeatManagerCallback supplied by the owner. init must
 * run first, because it sets the manager, ids and callback that the other methods use;
 * updateRoomInfo then registers the signal listener and caches the room and owner strings used by
 * the invite dialog. release detaches the listener before the seats are torn down.
 */
package com.dallenia.chatroom.room.view.seate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.zalrivo.model.pb.Constant.ApplyResult;
import com.zalrivo.model.pb.Constant.RoomPlayType;
import com.zalrivo.model.pb.Constant.SeatState;
import com.zalrivo.model.pb.PushMsg.AttractionMessage;
import com.zalrivo.model.pb.PushMsg.InviteSeat;
import com.zalrivo.model.pb.PushMsg.SeatApplyResult;
import com.zalrivo.model.pb.PushMsg.UserCommandSetting;
import com.zalrivo.model.pb.Room.RoomInfo;
import com.zalrivo.model.pb.Seat.GetSeatStatusRsp;
import com.zalrivo.model.pb.Seat.SeatStatus;
import com.zalrivo.model.pb.User.UserInfo;
import com.dallenia.chatroom.R;
import com.dallenia.chatroom.room.view.UserListType;
import com.dallenia.chatroom.room.view.dialog.InviteListDialogFragment;
import com.dallenia.chatroom.room.view.popview.RoomPopManager;
import com.dallenia.chatroomsignal.RoomUserStatus;

import app.room.chat.callback.UserListListener;
import app.chatroom.mic.SeatCallback;
import app.chatroom.mic.MicRoomManager;
import app.util.ToastUtils;

public class SeatManager extends SeatLayout implements SeatViewAdapter.SeatViewCallback {

  private MicRoomManager mRoomManager;
  private RoomPopManager mRoomPopManager;
  private long mRoomId;
  private long mUid;
  private View mRootView;
  /**
   * Holds the most recent invite received; the invite popup's buttons read this field when
   * clicked, so a newer invite replaces the one they answer.
   */
  private InviteSeat mInviteSeat;
  private String roomName;
  private String roomPoster;
  private String ownerName;
  private String ownerAvatar;
  private FragmentActivity context;
  private SeatManagerCallback seatManagerCallback;
  /**
   * Set by init and replaced by updateRoomInfo only when a non-null room is given; receiveInvite
   * reads its play type, so it must be non-null by then.
   */
  private RoomInfo mRoomInfo;

  public SeatManager(Context context) {
    super(context);
  }

  public SeatManager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public SeatManager(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public void apply(int position) {
    if (RoomUserStatus.INSTANCE.isForbidden()) {
      ToastUtils.showShortToast(R.string.forbidden);
      return;
    }
    mRoomManager.applyForSeat(mRoomId, mUid, position);
  }

  @Override
  public void hostSeatClick(SeatStatus status) {
    // An idle host seat can be taken only by a user who is not forbidden and is a manager; a busy
    // one opens the occupant's popup, and any other state is ignored.
    switch (status.getSeatState()) {
      case IDLE:
        if (RoomUserStatus.INSTANCE.isForbidden()) {
          ToastUtils.showShortToast(R.string.forbidden);
          return;
        }
        if (RoomUserStatus.INSTANCE.isManager()) {
          mRoomManager.applyForSeat(mRoomId, mUid, status.getPositionId());
        }
        break;
      case BUSY:
        seatManagerCallback.showUserPop(status.getUserinfo());
        break;
    }
  }

  public void init(FragmentActivity context, RoomPopManager roomPopManager,
      long roomId, long uid, SeatManagerCallback seatManagerCallback, View rootView,
      RoomInfo roomInfo) {
    mRoomPopManager = roomPopManager;
    mRoomManager = MicRoomManager.getInstance();
    this.mRoomId = roomId;
    this.mUid = uid;
    this.seatManagerCallback = seatManagerCallback;
    this.mRootView = rootView;
    // Hands this object to all nine seat views; until init runs, no seat view has a callback.
    setCallback(this);
    this.context = context;
    this.mRoomInfo = roomInfo;
  }

  @Override
  public void inviteCallback(int position) {
    // The room and owner strings come from the last updateRoomInfo call and are null if it never
    // ran; the list listener only handles avatar clicks.
    InviteListDialogFragment inviteListDialogFragment = mRoomPopManager
        .showInviteUsersPop(mRoomId, mUid, position, roomName,
            roomPoster, ownerName, ownerAvatar, mRootView, mRoomInfo, new UserListListener() {
          @Override
          public void onUserOptionItemClick(UserListType type, UserInfo data, long source) {

          }

          @Override
          public void onUserAvatarClick(UserListType type, UserInfo data) {
            if (seatManagerCallback != null) {
              seatManagerCallback.showUserPop(data);
            }
          }

          @Override
          public void onRoomFollow(boolean follow) {

          }

          @Override
          public void onReport(long toUid) {

          }
        });

    // Skips showing the dialog when the returned fragment is already attached, so a repeated tap
    // does not add it twice.
    if (!inviteListDialogFragment.isAdded()) {
      inviteListDialogFragment.show(context.getSupportFragmentManager());
    }
  }

  @Override
  public void lockedCallback(int position, boolean lock) {
    mRoomManager.setSeatLock(mRoomId, mUid, position, lock, true);
  }

  @Override
  public void release() {
    mRoomManager.removeSeatListener();
    super.release();
  }

  @Override
  public void seatCallback(int position) {
    if (RoomUserStatus.INSTANCE.isForbidden()) {
      ToastUtils.showShortToast(R.string.forbidden);
      return;
    }
    mRoomManager.applyForSeat(mRoomId, mUid, position);
  }

  @Override
  public void seateBusyClick(SeatStatus status, int position) {
    if (seatManagerCallback != null) {
      seatManagerCallback.showUserPop(status.getUserinfo());
    }
  }

  public void updateRoomInfo(RoomInfo roomInfo) {
    // Registers iRoomSignalCallback with the manager on every call, even when roomInfo is null;
    // each cached string falls back to an empty string when its field is missing.
    mRoomManager.initRoomInfo(roomInfo, mUid, iRoomSignalCallback);
    if (roomInfo != null) {
      mRoomInfo = roomInfo;
    }
    roomName = roomInfo != null && roomInfo.hasName() ? roomInfo.getName() : "";
    roomPoster = roomInfo != null && roomInfo.hasPoster() ? roomInfo.getPoster() : "";
    ownerName = roomInfo != null && roomInfo.hasOwner() && roomInfo.getOwner().hasNickname()
        ? roomInfo.getOwner().getNickname() : "";
    ownerAvatar = roomInfo != null && roomInfo.hasOwner() && roomInfo.getOwner().hasAvatar()
        ? roomInfo.getOwner().getAvatar() : "";
  }

  public void updateSeat(GetSeatStatusRsp rsp) {
    // A nonzero return code or an empty list leaves the current seats and the seated-user map
    // untouched.
    if (rsp.getRetCode() == 0 && !rsp.getStatusList().isEmpty()) {
      updateList(rsp.getStatusList());
    }
  }

  /**
   * Receives seat events from MicRoomManager and passes them to seatManagerCallback or to the
   * hosting activity.
   */
  private SeatCallback iRoomSignalCallback = new SeatCallback() {

    @Override
    public void failure(int code) {
      // Only the two codes below react, each showing a toast and finishing the activity; other
      // codes are ignored.
      switch (code) {
        case 5003: {
          ToastUtils.showShortToast(R.string.room_destroy);
          context.finish();
          break;
        }
        case 6005: {
          ToastUtils.showShortToast(R.string.net_work_error_leave_room);
          context.finish();
          break;
        }
      }
    }

    @Override
    public void receiveInvite(InviteSeat inviteSeat) {
      // Invites in disco-type rooms are dropped without a popup.
      if (mRoomInfo.getPlayType() == RoomPlayType.ROOM_TYPE_DISCO) {
        return;
      }
      mInviteSeat = inviteSeat;
      mRoomPopManager.inviteWheat(context, false, null, ownerName,
          new RoomPopManager.PopWindowCallback() {
            @Override
            public void onNegativeClick() {
              mRoomManager.respondToInvite(mInviteSeat.getTransactionId(), mUid, false, mInviteSeat);
            }

            @Override
            public void onPositiveClick() {
              mRoomManager
                  .respondToInvite(mInviteSeat.getTransactionId(), mUid, true, mInviteSeat);
            }
          });
    }

    @Override
    public void seatedSuccess(long postion) {
      if (seatManagerCallback != null) {
        seatManagerCallback.seatedSuccess(postion);
      }
    }

    @Override
    public void leaveSeatedSuccess() {
      if (seatManagerCallback != null) {
        seatManagerCallback.leaveSeatSuccess();
      }
    }

    @Override
    public void applyResult(SeatApplyResult message) {
      // Only refusals are forwarded; other apply results produce no callback.
      if (message.getResult().getNumber() ==
          ApplyResult.SAS_REFUSE.getNumber()) {
        if (seatManagerCallback != null) {
          seatManagerCallback.refuseApplyQueue();
        }
      }
    }

    @Override
    public void applyQueue(long postion) {
      if (seatManagerCallback != null) {
        seatManagerCallback.applyQueue(postion);
      }
    }

    @Override
    public void lockResult(boolean lock, SeatState state) {
      if (seatManagerCallback != null) {
        seatManagerCallback.updateSeat();
      }
    }

    @Override
    public void updateSeat(SeatStatus status) {
      if (seatManagerCallback != null) {
        seatManagerCallback.updateSeat();
      }
    }

    @Override
    public void destroyRoomSuccess() {
      context.finish();
    }

    @Override
    public void updateUserSettings(UserCommandSetting data) {
      if (seatManagerCallback != null) {
        seatManagerCallback.updateUserSettings(data);
      }
    }

    @Override
    public void seatInfoChange() {
      if (seatManagerCallback != null) {
        seatManagerCallback.updateSeat();
      }
    }

    @Override
    public void seatAttraction(AttractionMessage message) {
      // Pushes for another room are ignored; when any seat rejects an item, updateAttraction
      // returns false and a seat refresh is requested.
      if (message.getRoomId() == mRoomId) {
        boolean miss = updateAttraction(message);
        if (!miss) {
          seatManagerCallback.updateSeat();
        }
      }
    }
  };

  /**
   * Implemented by the owner of this view to react to seat events raised by the signal callback
   * and by seat clicks.
   */
  public interface SeatManagerCallback {

    void showUserPop(UserInfo data);

    void seatedSuccess(long postion);

    void leaveSeatSuccess();

    void updateSeat();

    void updateUserSettings(UserCommandSetting data);

    void applyQueue(long inviterId);

    void refuseApplyQueue();
  }

}
