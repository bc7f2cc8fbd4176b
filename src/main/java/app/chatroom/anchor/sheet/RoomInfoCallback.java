/*
 * Handles the room info layout's actions for one BaseRoomFragment, using its public fields and
 * methods directly. The settings pop routes report, leave, destroy, minimize, host list and income
 * choices. Follow and income changes run through the fragment's models and report back with
 * toasts. Online-list and share requests open dialogs on the fragment's child fragment manager,
 * with OnlineListCallback and ShareSheetCallback carrying their replies back to the fragment.
 */
package app.chatroom.anchor.sheet;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dallenia.chatroom.R;
import com.dallenia.chatroom.report.ReportActivity;
import com.dallenia.chatroom.report.ReportChatRecordBean;
import com.dallenia.chatroom.room.view.dialog.InviteListDialogFragment;
import com.dallenia.chatroom.room.view.dialog.OwerOnlineListDialogFragment;
import com.dallenia.chatroom.room.view.popview.RoomSettingsPop;
import com.dallenia.chatroom.room2.view.RoomInfoLayout;
import com.dallenia.chatroom.room2.view.RoomShareBottomSheet;
import com.dallenia.chatroomsignal.RoomUserStatus;
import com.dallenia.chatroomsignal.model.DataResult;
import com.dallenia.stat.StatEntity;

import app.util.Logger;
import app.util.RoomStatusUtils;
import app.util.ToastUtils;
import app.room.FloatRoomManager;
import app.room.chat.callback.UserListListener;
import app.stat2.StatManager;

public class RoomInfoCallback implements RoomInfoLayout.RoomInfoPopCallback {

  public final BaseRoomFragment roomFragment;

  public RoomInfoCallback(BaseRoomFragment roomFragment) {
    this.roomFragment = roomFragment;
  }

  @Override
  public void showClosePop(View view) {
    // The settings pop does not open while a game web view blocks leaving.
    if (!roomFragment.canLeaveRoom()) {
      return;
    }
    roomFragment.roomPopManager
            .showSettingsPop(roomFragment.roomInfo.getPlayType(),view, roomFragment.isOnHostSeat(),
                    roomFragment.isIncomeOpened(),
                    type -> onSettingsSelected(type));
  }

  private void onSettingsSelected(RoomSettingsPop.SettingsCallbackType type) {
    switch (type) {
      case REPORT:
        ReportActivity.start(roomFragment.getContext(), roomFragment.roomId, new ReportChatRecordBean(
                roomFragment.getMessageLayout().getReportLists(null, -1L),String.valueOf(roomFragment.roomId)),
            2);
        break;
      case LEAVE:
        roomFragment.onExitClick();
        break;
      case DESTROY:
        roomFragment.showDestroyConfirm();
        break;
      case MINIMIZE:
        roomFragment.minimize();
        break;
      case HOST_LIST:
        ARouter.getInstance().build("/chatmoduler/hostsettings")
                .withLong("roomId", roomFragment.roomId)
                .navigation();
        break;
      case INCOME_OPEN:
        // When income is already open, closing it waits for confirmation. Opening it is requested
        // at once, and the reply's Boolean picks the toast.
        if (roomFragment.isIncomeOpened()) {
          roomFragment.roomPopManager.showCloseIncomePop(roomFragment.getActivity(), () -> onCloseIncome());
        } else {
          roomFragment.roomModel.openAttraction(roomFragment.userId, roomFragment.roomId).observe(roomFragment.getActivity(), aBoolean -> {
            if (aBoolean) {
              ToastUtils.showShortToast(R.string.room_income_open_success);
            } else {
              ToastUtils.showShortToast(R.string.room_income_open_failed);
            }
          });
        }
        break;
      default:
        break;
    }
  }

  private void onCloseIncome() {
    roomFragment.roomModel.closeAttraction(roomFragment.userId, roomFragment.roomId).observe(roomFragment.getActivity(), closed -> {
      if (closed) {
        ToastUtils.showShortToast(R.string.room_income_close_success);
      } else {
        ToastUtils.showShortToast(R.string.room_income_close_failed);
      }
    });
  }

  @Override
  public void roomFollow() {
    // The observer is bound to the fragment. Only success reaches onFollowSuccess, which updates
    // the layout and tracks the stat.
    roomFragment.roomViewModel.followRoom(roomFragment.userId, roomFragment.roomId).observe(roomFragment, this::onFollowResult);
  }

  private void onFollowResult(DataResult result) {
    if (result == null) {
      return;
    }
    if (result.isSucceed()) {
      Logger.logDefault("roomFollow  done ");

      roomFragment.onFollowSuccess();
    } else {
      Logger.logDefault("roomFollow failure");
      ToastUtils.showShortToast(R.string.user_followtoast_fail);
    }
  }

  @Override
  public void showOnlinePop(String charmValues) {
    // Also sets the fragment's rootView, which both dialogs take as their anchor.
    if (!roomFragment.checkRoomReady()) {
      return;
    }

    // The home-owner flag picks the owner's online dialog over the invite list.
    boolean isHomeOrHost = RoomUserStatus.INSTANCE.isHomeOwner();
    UserListListener listener = new OnlineListCallback(this);
    if (roomFragment.getFragmentManager() == null) {
      return;
    }
    String owerAvatar = "";
    String owerName = "";
    String owerPoster = "";
    long owerRid = 0;
    // Each owner field stays "" (or 0 for the uid) when roomInfo or that field is missing.
    if (roomFragment.roomInfo != null && roomFragment.roomInfo.hasPoster()) {
      owerPoster = roomFragment.roomInfo.getPoster();
    }
    if (roomFragment.roomInfo != null && roomFragment.roomInfo.hasOwner() && roomFragment.roomInfo.getOwner().hasNickname()) {
      owerName = roomFragment.roomInfo.getOwner().getNickname();
    }
    if (roomFragment.roomInfo != null && roomFragment.roomInfo.hasOwner() && roomFragment.roomInfo.getOwner().hasAvatar()) {
      owerAvatar = roomFragment.roomInfo.getOwner().getAvatar();
    }
    if (roomFragment.roomInfo != null && roomFragment.roomInfo.hasOwner() && roomFragment.roomInfo.getOwner().hasUid()) {
      owerRid = roomFragment.roomInfo.getOwner().getUid();
    }
    if (isHomeOrHost) {
      OwerOnlineListDialogFragment dialog =
          roomFragment.roomPopManager.showOwnerOnlineDialog(roomFragment.userId, roomFragment.roomId, charmValues, owerPoster, owerName, owerAvatar, roomFragment.rootView, roomFragment.roomInfo, listener);
      // Each dialog is shown only if it is not already added, which prevents a second add of the
      // same instance.
      if (!dialog.isAdded()) {
        dialog.show(roomFragment.getChildFragmentManager(), "ower_online");
      }
    } else {
      InviteListDialogFragment dialog =
          roomFragment.roomPopManager.showOnlineUsersDialog(roomFragment.userId, roomFragment.roomId, charmValues, owerPoster, owerName, owerAvatar, roomFragment.rootView, roomFragment.isFollowing, owerRid, roomFragment.roomInfo, listener);
      if (!dialog.isAdded()) {
        dialog.show(roomFragment.getChildFragmentManager(), "online");
      }
    }
  }

  @Override
  public void showShare() {
    // The sheet's listener is given the sheet itself, so the sheet can be dismissed after sharing.
    // A share-click stat is tracked, and the floating hide timer restarts.
    RoomShareBottomSheet sheet = RoomShareBottomSheet.create(roomFragment.roomId + "",
            "room");
    sheet.setRoomPlayType(roomFragment.roomInfo.getPlayType());
    sheet.setListener(new ShareSheetCallback(this, sheet));
    sheet.show(roomFragment.getChildFragmentManager(), "share_sheet");
    StatEntity statEntity = new StatEntity();
    statEntity.setTarget(roomFragment.roomId+"");
    statEntity.setPlayType(RoomStatusUtils.getPlayTypeName(roomFragment.roomInfo.getPlayType()));
    StatManager.INSTANCE.trackEvent("voiceroom_button_share_click", statEntity);
    FloatRoomManager.getInstance().startHideTimer();
  }
}
