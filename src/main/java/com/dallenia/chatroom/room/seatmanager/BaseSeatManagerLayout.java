/*
 * Manages the seat item views of a voice room. It stores the server seat list and a map from
 * seated user id to position, and routes snapshots, emojis, roles and realtime status to the item
 * at the matching position. setup must run first, because fetches use its ids, lifecycle owner and
 * room model. fetchSeatStatus is the loop: each response rebinds all seats, queries realtime
 * status once and reschedules itself after 60 s. It then reconciles the shared RoomUserStatus
 * on-seat state with the server, calling onSeatStateChanged on change; ret code 6005 closes the
 * activity.
 */
package com.dallenia.chatroom.room.seatmanager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.zalrivo.model.pb.Constant;
import com.zalrivo.model.pb.PushMsg;
import com.zalrivo.model.pb.Room;
import com.zalrivo.model.pb.Seat;
import com.dallenia.chatroom.R;
import com.dallenia.chatroom.RoomService;
import com.dallenia.chatroom.room.view.popview.InvitePopWindow;
import com.dallenia.chatroom.room.view.seate.SeatViewAdapter;
import com.dallenia.chatroomsignal.RoomUserStatus;
import com.dallenia.chatroomsignal.model.room.EmojiBean;

import app.chatroom.seat.RoomModel;
import app.chatroom.seat.RoomUserStatusRepository;
import seat.callback.SeatRectProvider;
import app.chatroom.mic.MicRoomManager;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 这里只管理布局 不管理动画
 */
public abstract class BaseSeatManagerLayout<T extends BaseSeatItemLayout, S extends ViewDataBinding> extends LinearLayout implements SeatRectProvider {
    public S dataBinding;
    /*
    所有的麦位
     */
    public List<T> items = new ArrayList<>();
    /*
    服务器返回的麦位
     */
    public List<Seat.SeatStatus> seats = new ArrayList<>();
    /*
    KEY:user_id  VALUE：position 用户目前的位置
    这里存储user_id 是为了在消息过来的时候 方便处理
     */
    public ArrayMap<Long, Long> seatPositions = new ArrayMap<>();
    /*
    房间信息
     */
    public Room.RoomInfo roomInfo;
    /*
    房间ID
     */
    public long roomId;
    /*
    谁用用户的ID  这个主要用在查询房间的用户身份之类的接口  用户登录成功后都会有
     */
    public long userId;
    /*
    座位的类型
     */
    public int seatType;
    /*
    生命周期
     */
    public LifecycleOwner lifecycleOwner;
    public RoomModel roomViewModel;
    /**
     * Created lazily on the first showInvitePopup call and reused afterwards.
     */
    public InvitePopWindow invitePopWindow;
    /**
     * Main-looper handler that carries refreshTask, the 60 s seat poll.
     */
    public Handler h = new Handler(Looper.getMainLooper());
    /**
     * Created per layout. It supplies the LiveData for the room-wide realtime status and for a
     * single user's status.
     */
    public RoomUserStatusRepository statusViewModel = new RoomUserStatusRepository();

    public BaseSeatManagerLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(attributeSet);
    }

    public BaseSeatManagerLayout(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        init(attributeSet);
    }

    public void init(AttributeSet attributeSet) {
        // Inflated with attach set to true while the base constructor runs, so getLayoutId must
        // not rely on subclass field initialisers.
        dataBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), getLayoutId(),
          this, true);
    }

    /*
    设置布局需要的东西
     */
    public void setup(long roomId, long userId,
                      int seatType, LifecycleOwner lifecycleOwner,
                      RoomModel viewModel) {
        // Must run before fetchSeatStatus or observeUserStatus, which observe with lifecycleOwner
        // and call roomViewModel. The binding gets the lifecycle owner only when both the owner
        // and the binding are present.
        this.roomId = roomId;
        this.userId = userId;
        this.seatType = seatType;
        this.lifecycleOwner = lifecycleOwner;
        this.roomViewModel = viewModel;
        if (this.lifecycleOwner != null && this.dataBinding != null) {
            this.dataBinding.setLifecycleOwner(lifecycleOwner);
        }
    }

    public abstract int getLayoutId();


    public abstract void onOnSeatChanged(boolean isOnSeat);

    public abstract void onHostSeatChanged(boolean isHostSeat);

    public abstract void onAttractionMessage(PushMsg.AttractionMessage message);

    public abstract void onAttractionState(boolean hasAttraction);

    public abstract void onRealtimeRoomStatus(Room.GetRealtimeRoomUserStatusRsp status);

    public abstract void onApplySeat(int position);

    public abstract void onInviteSeat(int position);

    public abstract void onSeatLocked(int position, boolean isLocked);

    public abstract void onReset();

    public abstract void onRoomLeft();

    public abstract void onSeatStateChanged(boolean isOnSeat, boolean isHostSeat);

    /**
     * 获取某个麦位
     */
    public abstract T getItemByPosition(long position);

    public void showInvitePopup(View v, long position, boolean isLocked, boolean isHostSeat) {
        // The popup and its callback are built once. Later calls only update the position, the
        // lock state and the join flag, which comes from isHostSeat. Apply, invite and lock
        // forward to the abstract hooks; the other callbacks do nothing.
        if (invitePopWindow == null) {
            invitePopWindow = new InvitePopWindow(getContext());
            invitePopWindow.seatViewCallback(new SeatViewAdapter.SeatViewCallback() {
                @Override
                public void seatCallback(int position) {

                }

                @Override
                public void apply(int position) {
                    onApplySeat(position);
                }

                @Override
                public void inviteCallback(int position) {
                    onInviteSeat(position);
                }

                @Override
                public void lockedCallback(int position, boolean isLocked) {
                    onSeatLocked(position, isLocked);
                }

                @Override
                public void seateBusyClick(Seat.SeatStatus seat, int position) {

                }

                @Override
                public void hostSeatClick(Seat.SeatStatus seat) {

                }
            });
        }
        invitePopWindow.setPosition((int) position).setLockedStatus(isLocked).setShowJoin(isHostSeat);
        invitePopWindow.showPopupWindow(v);
    }

    public final void stopRoomService(Activity activity) {
        // Stops the foreground room service by delivering an action intent through startService
        // rather than stopService.
        Intent stopIntent = new Intent(activity, RoomService.class);
        stopIntent.setAction("ACTION_STOP_FOREGROUND_SERVICE");
        activity.startService(stopIntent);
    }

    /**
     * 将麦位数据设置到麦位上去
     */
    public void bindSeat(T item, Seat.SeatStatus seat) {
        // Subclasses can override this to add work around item.setSeat.
        item.setSeat(seat);
    }

    public void applyRoomInfo(Room.RoomInfo roomInfo) {
        this.roomInfo = roomInfo;
        // roomId follows the room info and replaces any value given to setup.
        this.roomId = this.roomInfo.getRoomId();
    }

    /**
     * 设置麦位状态
     *
     * @param seats 麦位信息
     */
    public void setSeatStatuses(List<Seat.SeatStatus> seats) {
        // A null list is treated as empty, which removes every user from the position map.
        if (seats == null) {
            seats = new ArrayList<>();
        }
        this.seats = seats;
        // The map is rebuilt in full before any item is bound. Only BUSY seats enter it, keyed by
        // the user's uid. Example: position 0 BUSY with uid 7 and position 1 IDLE give {7 → 0}.
        this.seatPositions.clear();
        for (Seat.SeatStatus seat : this.seats) {
            if (seat.getSeatState() == Constant.SeatState.BUSY) {
                this.seatPositions.put(seat.getUserinfo().getUid(), seat.getPositionId());
            }
        }
        // Items whose position is missing from the list are not rebound and keep their previous
        // seat.
        for (Seat.SeatStatus seat : this.seats) {
            T item = getItemByPosition((int) seat.getPositionId());
            if (item != null) {
                //调用此方法将麦位信息 设置到各个麦位上去
                bindSeat(item, seat);
            }
        }
        // Each rebind also queries the realtime status once.
        observeRealtimeStatus();
    }


    public void updateUserRole(long userId, Constant.RoomUserRole role) {
        // No-op when the user is not in the position map or the subclass has no item at that
        // position.
        T item = getItemByUser(userId);
        if (item != null) {
            item.onRoomUserRoleChanged(role);
        }
    }

    public void setSeatType(int seatType) {
        this.seatType = seatType;
    }

    @Override
    public abstract Rect[] getRects();

    @Override
    public abstract ArrayMap<Long, Long> getSeat();

    public void addItem(T item) {
        items.add(item);
    }

    public void setRoomInfo(Room.RoomInfo roomInfo) {
        applyRoomInfo(roomInfo);
    }

    public void release() {
        for (T item : items) {
            item.release();
        }
        // Removing refreshTask stops the 60 s polling. removeCallbacksAndMessages then drops
        // anything else still posted on h.
        if (h != null) {
            h.removeCallbacks(refreshTask);
            h.removeCallbacksAndMessages(null);
        }
    }

    public void dismissInvitePopup() {
        if (invitePopWindow != null && invitePopWindow.isShowing()) {
            invitePopWindow.dismiss();
        }
    }

    public S getDataBind() {
        return dataBinding;
    }

    public boolean isUserOnSeat(long userId) {
        if (seatPositions == null) {
            return false;
        }
        return seatPositions.containsKey(userId);
    }

    public List<T> getItems() {
        return items;
    }

    /**
     * Returns null rather than a default position for a user who is not seated.
     */
    public Long getSeatPosition(long userId) {
        if (seatPositions.containsKey(userId)) {
            return seatPositions.get(userId);
        }
        return null;
    }


    /**
     * Resolves through the map from the last setSeatStatuses call, so it finds only users seated
     * in the latest server list.
     */
    public T getItemByUser(long userId) {
        if (!seatPositions.containsKey(userId)) {
            return null;
        }

        long position = seatPositions.get(userId);

        T item = getItemByPosition(position);
        return item;
    }

    public Room.RoomInfo getRoomInfo() {
        return roomInfo;
    }

    public boolean showEmojiForUser(long userId, EmojiBean emojiBean) {
        // Returns true whenever the user is mapped, even if no item exists there and the emoji
        // goes nowhere. False tells the caller the user is not seated.
        if (seatPositions.containsKey(userId)) {
            T T = getItemByPosition((int) seatPositions.get(userId).longValue());
            if (T != null) {
                T.addEmoji(emojiBean);
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Only IDLE seats count; every other state is left out. Null or empty seats give an empty
     * list.
     */
    public List<Seat.SeatStatus> getUnlockEmptySeats() {
        List<Seat.SeatStatus> list = new ArrayList<>();
        if (seats != null && seats.size() > 0) {
            for (Seat.SeatStatus item : seats) {
                if (item.getSeatState() == Constant.SeatState.IDLE) {
                    list.add(item);
                }
            }
        }
        return list;
    }

    public List<Seat.SeatStatus> getBusySeats() {
        List<Seat.SeatStatus> list = new ArrayList<>();
        if (seats != null && seats.size() > 0) {
            for (Seat.SeatStatus item : seats) {
                if (item.getSeatState() == Constant.SeatState.BUSY) {
                    list.add(item);
                }
            }
        }
        return list;
    }

    //目前获取真实用户状态的方法
    public final void observeRealtimeStatus() {
        // One-shot: the observer detaches after the first value, and the next setSeatStatuses call
        // asks again.
        observeOnce(statusViewModel.getRoomUserStatus(userId, roomId), this::applyRealtimeStatus);
    }

    private <V> void observeOnce(LiveData<V> data, Observer<V> observer) {
        // The wrapper removes itself before passing the value on, so each LiveData delivers at
        // most one value here even if it emits again.
        data.observe(lifecycleOwner, new Observer<V>() {
            @Override
            public void onChanged(V value) {
                data.removeObserver(this);
                observer.onChanged(value);
            }
        });
    }

    private void applyRealtimeStatus(Room.GetRealtimeRoomUserStatusRsp seatStatuses) {
        // A null or empty response returns before any item update and without calling
        // onRealtimeRoomStatus.
        if (seatStatuses == null) {
            return;
        }
        int count = seatStatuses.getStatusCount();
        if (count <= 0) {
            return;
        }
        for (int i = 0; i < count; i++) {
            Room.RealtimeRoomUserStatus status = seatStatuses.getStatus(i);
            // Statuses are routed by their positionId, not by user id, so each reaches whatever
            // item sits at that position.
            T item = getItemByPosition(status.getPositionId());
            if (item != null) {
                item.updateRoomUserStatus(status);
            }
        }
        onRealtimeRoomStatus(seatStatuses);
    }

    public Runnable refreshTask = this::runRefresh;

    private void runRefresh() {
        fetchSeatStatus();
    }

    //获取麦位信息的方法
    public void fetchSeatStatus() {
        // Cancelling a pending refresh first keeps manual calls from stacking a second 60 s timer.
        h.removeCallbacks(refreshTask);
        observeOnce(roomViewModel.getSeatStatus(userId, roomId), rsp -> {
              // Rescheduled as soon as any response arrives, whatever its ret code, so polling
              // continues every 60000 ms until release removes it.
              h.postDelayed(refreshTask, 60000);
              if (rsp.hasRetCode() && rsp.getRetCode() == 0) {
                  // Captured from the map before setSeatStatuses replaces it. Position 0 is
                  // treated as the host seat, as in handleUserStatus.
                  boolean onSeatBefore = isUserOnSeat(userId);
                  boolean hostSeatBefore = false;
                  if (onSeatBefore) {
                      Long position = getSeatPosition(userId);
                      if (position != null && position == 0L) {
                          hostSeatBefore = true;
                      }
                  }
                  setSeatStatuses(rsp.getStatusList());
                  // Stops at the first BUSY seat with an attraction. onAttractionState is called
                  // only for a non-empty list, so an empty response leaves the previous state in
                  // place.
                  boolean hasAttraction = false;
                  if (rsp.getStatusCount() > 0) {
                      for (int i = 0; i < rsp.getStatusCount(); i++) {
                          Seat.SeatStatus status = rsp.getStatusList().get(i);
                          if (status == null) {
                              continue;
                          }
                          if (status.getSeatState() == Constant.SeatState.BUSY) {
                              if (status.getRoomUserStatus() != null && status.getRoomUserStatus().hasAttraction()) {
                                  hasAttraction = true;
                                  break;
                              }
                          }
                      }

                      onAttractionState(hasAttraction);
                  }

                  // The server lists the user as seated. If the local flag says otherwise, the
                  // single user status is fetched to settle it; otherwise the local position is
                  // synced from the matching server entry.
                  if (isUserOnSeat(userId)) {
                      if (!RoomUserStatus.INSTANCE.isOnSeat()) {
                          observeUserStatus();
                      } else {
                          if (rsp.getStatusCount() > 0) {
                              for (int i = 0; i < rsp.getStatusCount(); i++) {
                                  Seat.SeatStatus status = rsp.getStatusList().get(i);
                                  if (status != null && status.getSeatState() == Constant.SeatState.BUSY) {
                                      if (status.getUserinfo() != null && status.getUserinfo().getUid() == userId) {
                                          // The value passed is the seat's positionId.
                                          RoomUserStatus.INSTANCE.updateSeatStatus(RoomUserStatus.INSTANCE.isOnSeat(), (int) status.getPositionId());
                                          break;
                                      }
                                  }
                              }
                          }
                          // Fires only when the local on-seat or host flag differs from the state
                          // captured from the map before this refresh.
                          if (onSeatBefore != RoomUserStatus.INSTANCE.isOnSeat()
                            || hostSeatBefore != RoomUserStatus.INSTANCE.isOnHostSeat()) {
                              onSeatStateChanged(RoomUserStatus.INSTANCE.isOnSeat(), RoomUserStatus.INSTANCE.isOnHostSeat());
                          }
                      }

                  } else {
                      //本地为上麦状态 与接口返回不一致 重新请求真实状态
                      if (RoomUserStatus.INSTANCE.isOnSeat()) {
                          //获取真实的user status
                          observeUserStatus();
                      } else if (onSeatBefore != RoomUserStatus.INSTANCE.isOnSeat() ||
                        hostSeatBefore != RoomUserStatus.INSTANCE.isOnHostSeat()) {
                          onSeatStateChanged(RoomUserStatus.INSTANCE.isOnSeat(), RoomUserStatus.INSTANCE.isOnHostSeat());
                      }
                  }
              } else if (rsp.hasRetCode() && rsp.getRetCode() == 6005) {
                  // Ret code 6005 shows a toast, stops the room service and finishes the activity,
                  // but only while the activity is neither finishing nor destroyed.
                  if (getContext() instanceof Activity) {
                      if (!((Activity) getContext()).isFinishing() && !((Activity) getContext()).isDestroyed()) {
                          ToastUtils.showShortToast(R.string.crs_user_leaved_room);
                          stopRoomService((Activity) getContext());
                          ((Activity) getContext()).finish();
                      }
                  }
              }
          });
    }

    /**
     * 观察用户状态 回来后 将相关的信息设置到麦位上去
     */
    public void observeUserStatus() {
        // Uses a plain observer rather than observeOnce, so it stays registered for the owner's
        // lifecycle and handles later values as well.
        statusViewModel.getTargetUserStatus(userId, userId, roomId)
          .observe(lifecycleOwner, this::handleUserStatus);
    }

    private void handleUserStatus(Room.RealtimeRoomUserStatus status) {
        if (status != null) {
            // The role is stored first, then the seat state. Mute status is updated for every
            // non-null status.
            RoomUserStatus.INSTANCE.updateRoleType(status.getRole().getNumber());
            // 状态值 2、3 为在麦状态
            int state = status.getRoomUserState().getNumber();
            if (state != 2 && state != 3) {
                // Off seat is recorded with position -1 and reported as neither seated nor host.
                RoomUserStatus.INSTANCE.updateSeatStatus(false, -1);
                onSeatStateChanged(false, false);
            } else {
                RoomUserStatus.INSTANCE.updateSeatStatus(true, (int) status.getPositionId());
                // Position 0 is reported as the host seat.
                if (status.getPositionId() == 0) {
                    onSeatStateChanged(true, true);
                } else {
                    onSeatStateChanged(true, false);
                }
            }
            MicRoomManager.getInstance().updateMuteStatus(status);
        }
    }
}
