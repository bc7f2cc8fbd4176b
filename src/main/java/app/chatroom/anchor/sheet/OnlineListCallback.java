/*
 * Listens to the online-user dialogs that RoomInfoCallback.showOnlinePop opens, and reaches the
 * fragment through callback.roomFragment. A report opens ReportActivity with the full report list
 * and source 2, and a follow change updates the info layout. An avatar tap opens the user card,
 * because showGift is false.
 */
package app.chatroom.anchor.sheet;

import com.dallenia.chatroom.report.ReportActivity;
import com.dallenia.chatroom.report.ReportChatRecordBean;
import com.dallenia.chatroom.room.view.UserListType;

import app.room.chat.callback.UserListListener;

public class OnlineListCallback implements UserListListener {

  public final RoomInfoCallback callback;

  public OnlineListCallback(RoomInfoCallback callback) {
    this.callback = callback;
  }

  @Override
  public void onReport(long uid) {
    ReportActivity.start(callback.roomFragment.getHostActivity(), callback.roomFragment.roomId, new ReportChatRecordBean(
            callback.roomFragment.getMessageLayout().getReportLists(null, -1L),String.valueOf(callback.roomFragment.roomId)),
        2);
  }

  @Override
  public void onRoomFollow(boolean following) {
    callback.roomFragment.isFollowing = following;
    if (callback.roomFragment.getInfoLayout() != null) {
      callback.roomFragment.getInfoLayout().updateFollow(callback.roomFragment.isFollowing);
    }
  }

  @Override
  public void onUserAvatarClick(UserListType type,
      com.zalrivo.model.pb.User.UserInfo userInfo) {
    callback.roomFragment.showUserPopWindow(userInfo, false, "");
  }

  @Override
  public void onUserOptionItemClick(UserListType type,
      com.zalrivo.model.pb.User.UserInfo userInfo, long position) {
    // Only the ONLINE list opens gifting. It closes the online pop first, then opens the gift
    // window with a profile click.
    if (type == UserListType.ONLINE) {
      callback.roomFragment.roomPopManager.dismissOnlinePop();
      callback.roomFragment.showGiftPopup(userInfo, true, "roominformation", false);
    }
  }
}
