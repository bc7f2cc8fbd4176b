/*
 * Shows a chat room's header strip (name, id number, online count, label icon, follow, share and
 * close icons, and a hot-list entry) and passes taps to a RoomInfoPopCallback or to in-app routes.
 * The views are inflated once in the constructors. Callers then push data in through the update
 * methods. updateRoomInfo stores the RoomInfo that roomHotClick and updateFollow later read, so it
 * must run before either. Whenever the label or follow icon changes visibility, updateNumLength
 * adjusts the divider and the count margin. Under a pull strategy, updateRoomStrategy starts a
 * Timer that re-queries the room every 30 seconds and refreshes only the online count, and release
 * stops it.
 */
package com.dallenia.chatroom.room2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zalrivo.model.pb.Constant;
import com.zalrivo.model.pb.PageData;
import com.zalrivo.model.pb.Room;
import com.dallenia.chatroom.R;
import com.dallenia.stat.StatEntity;

import app.databinding.RoomHotItemBinding;
import app.chatroom.seat.RoomModel;
import app.router.AppRouter;
import app.user.info.UserManager;
import app.util.NumberFormatter;
import app.util.ToastUtils;
import app.stat2.StatManager;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Timer;
import java.util.TimerTask;

public class RoomInfoLayout extends LinearLayout {
  /**
   * The current user's id, read once at construction and compared with the room owner's uid in
   * updateFollow.
   */
  private long mUserId;
  private Context mContext;
  private RoomHotItemBinding viewBinding;
  /**
   * Non-null only while pull polling runs; it also stops updateRoomStrategy from starting a second
   * poller.
   */
  private Timer timer;
  private RoomInfoPopCallback mCallback;
  private Room.RoomInfo mRoomInfo;
  /**
   * The LiveData and observer from the latest poll tick, kept so the next tick can detach them
   * before subscribing again.
   */
  private LiveData<Room.GetRoomRsp> mRoomData;
  private Observer<Room.GetRoomRsp> mRoomObserver;

  public RoomInfoLayout(Context context) {
    super(context);
    updateUI(context);
  }

  public RoomInfoLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    updateUI(context);
  }

  public RoomInfoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    updateUI(context);
  }

  private void onlineClick() {
    // Sends the name currently shown, so a name set through updateRoomName is the one the popup
    // receives.
    String title = viewBinding.scrollText.getText().toString();
    if (mCallback != null) {
      mCallback.showOnlinePop(title);
    }
  }

  private void roomCloseClick() {
    if (mCallback != null) {
      mCallback.showClosePop(viewBinding.iconLeft);
    }
  }

  private void roomHotClick() {
    if (mRoomInfo == null) {
      return;
    }
    // A room with top-list info opens the link it carries. Otherwise a rank_show event is tracked
    // and the rank web page opens with the room id as a string, rank_type 0 and from 1.
    if (mRoomInfo.hasTopListInfo()) {
      AppRouter.handleLink(getContext(), mRoomInfo.getTopListInfo().getUrl());
    } else {
      StatEntity entity = new StatEntity();
      entity.setRefer("room");
      StatManager.INSTANCE.trackEvent("rank_show", entity);
      ARouter.getInstance().build("/webview/enterrank")
        .withInt("rank_type", 0)
        .withString("roomId", mRoomInfo.getRoomId() + "")
        .withInt("from", 1)
        .navigation();
    }
  }

  private void roomShare() {
    if (mCallback != null) {
      mCallback.showShare();
    }
  }

  private void roomFollow() {
    if (mCallback != null) {
      mCallback.roomFollow();
    }
  }

  private void updateNumLength() {
    // If the label icon or the follow icon is visible, the divider shows and the count gets the
    // smaller view_dimen_20 end margin; otherwise the divider hides and the margin widens to
    // view_dimen_50. Call this after any change to those two views' visibility.
    LayoutParams layoutParams = (LayoutParams) viewBinding.countText.getLayoutParams();
    if (viewBinding.bgView.getVisibility() == View.VISIBLE || viewBinding.iconCenter.getVisibility() == View.VISIBLE) {
      viewBinding.divider.setVisibility(View.VISIBLE);
      layoutParams.setMarginEnd(mContext.getResources().getDimensionPixelSize(R.dimen.view_dimen_20));
    } else {
      viewBinding.divider.setVisibility(View.GONE);
      layoutParams.setMarginEnd(mContext.getResources().getDimensionPixelSize(R.dimen.view_dimen_50));
    }
  }

  private void updateUI(Context context) {
    mContext = context;
    // Attaching to this view makes the inflated layout a child of this LinearLayout.
    viewBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.room_info_layout, this, true);

    viewBinding.tagsLayout.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        onlineClick();
      }
    });
    mUserId = UserManager.getInstance().getUserId();
    viewBinding.hotLayout.setListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        roomHotClick();
      }
    });
    viewBinding.iconLeft.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        roomCloseClick();
      }
    });
    viewBinding.iconRight.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        roomShare();
      }
    });
    viewBinding.iconCenter.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        roomFollow();
      }
    });
    // The copied id is ignored; a tap only shows the copy-success toast.
    viewBinding.copyText.setCopyCallback(id -> ToastUtils.showText(context.getString(R.string.copy_success)));
  }


  public RoomInfoPopCallback getCallback() {
    return mCallback;
  }

  public void release() {
    // Setting timer back to null lets a later pull call to updateRoomStrategy start a fresh
    // poller.
    if (timer != null) {
      timer.cancel();
      timer = null;
    }
  }

  public void updateFollow(boolean followed) {
    // The follow icon shows only when the room is not followed and the user is not its owner. For
    // example, mUserId 42 with owner uid 42 hides the icon even when followed is false. This reads
    // mRoomInfo, so updateRoomInfo must have run first.
    viewBinding.iconCenter.setVisibility(followed ? View.GONE : View.VISIBLE);
    if (mUserId > 0
      && mRoomInfo.getOwner() != null
      && mUserId == mRoomInfo.getOwner().getUid()
    ) {
      viewBinding.iconCenter.setVisibility(View.GONE);
    }
    updateNumLength();
  }

  public void updateHot(PageData.GetTopListRsp rsp) {
    viewBinding.hotLayout.updateData(rsp);
  }

  public void updateRoomIdNumber(Room.RoomInfo info) {
    // With a liang number, that number is shown in color_e784ff; without one, the room id is shown
    // in color_white_p40.
    long number = info.hasLiangNumber() ? info.getLiangNumber() : info.getRoomId();
    int color = info.hasLiangNumber() ? getContext().getColor(R.color.color_e784ff) : getContext().getColor(R.color.color_white_p40);
    viewBinding.copyText.setText(getContext().getString(R.string.cr_room_ids, String.valueOf(number)));
    viewBinding.copyText.setTextColor(color);
  }

  public void updateRoomInfo(Room.RoomInfo info, RoomInfoPopCallback callback) {
    mCallback = callback;
    updateRoomInfo(info);
  }

  public void updateRoomName(String roomName) {
    viewBinding.scrollText.setText(roomName);
  }

  public void updateRoomOnlineNumber(long number) {
    viewBinding.countText.setText(NumberFormatter.formatWan(number));
  }

  /**
   * pull实现方法.
   *
   * @param pushStrategy 获取到指定的推送方式 (push/pull)
   */
  public void updateRoomStrategy(Constant.RoomPushStrategy pushStrategy, long roomId, RoomModel roomModel, LifecycleOwner owner) {
    // Only RPS_PULL starts polling; a null strategy or any other strategy stops it.
    if (pushStrategy != null && pushStrategy == Constant.RoomPushStrategy.RPS_PULL) {
      // While a poller is already running, repeat calls keep it along with its original room id,
      // model and owner.
      if (timer != null) {
        return;
      }
      timer = new Timer();
      final Observer<Room.GetRoomRsp> observer = new Observer<Room.GetRoomRsp>() {
        @Override
        public void onChanged(Room.GetRoomRsp rsp) {
          // Only a response with retCode 0 and a room updates the count; other responses leave it
          // unchanged.
          if (rsp != null && rsp.getRetCode() == 0 && rsp.getRoom() != null) {
            updateRoomOnlineNumber(rsp.getRoom().getOnlineNumber());
          }
        }
      };
      // The first tick fires after 100 ms and the rest every 30000 ms on the Timer's thread. Each
      // tick hops to the main thread because LiveData.observe must be called there.
      timer.schedule(new TimerTask() {
        @Override
        public void run() {
          AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
            @Override
            public void run() {
              // A null roomModel turns every tick into a no-op.
              if (roomModel != null) {
                if (mRoomData != null && mRoomObserver != null) {
                  // Detaching the previous tick's observer keeps observers from piling up on the
                  // LiveData of earlier ticks.
                  mRoomData.removeObserver(mRoomObserver);
                }
                mRoomObserver = observer;
                mRoomData = roomModel.getRoom(roomId);
                mRoomData.observe(owner, observer);
              }
            }
          });
        }
      }, 100, 30000);
    } else {
      release();
    }
  }

  public void updateRoomTypeIcon(String icon) {
    viewBinding.bgView.setImageURI(icon);
  }

  public void updateRoomInfo(Room.RoomInfo roomInfo) {
    // Unlike the two-argument overload, this leaves the current callback as it is.
    mRoomInfo = roomInfo;
    viewBinding.scrollText.setText(mRoomInfo.getName());
    updateRoomIdNumber(roomInfo);
    viewBinding.countText.setText(NumberFormatter.formatWan(mRoomInfo.getOnlineNumber()));
    // A missing or empty label icon hides bgView, and that in turn feeds the divider decision in
    // updateNumLength.
    if (roomInfo.getRoomLabel() == null || roomInfo.getRoomLabel().getRoomLabelIcon() == null || roomInfo.getRoomLabel().getRoomLabelIcon().isEmpty()) {

      viewBinding.bgView.setVisibility(GONE);
    } else {
      viewBinding.bgView.setVisibility(VISIBLE);
      viewBinding.bgView.setImageURI(roomInfo.getRoomLabel().getRoomLabelIcon());
    }
    updateNumLength();
  }

  public interface RoomInfoPopCallback {
    void showOnlinePop(String title);

    void showClosePop(View anchorView);

    void roomFollow();

    void showShare();
  }
}
