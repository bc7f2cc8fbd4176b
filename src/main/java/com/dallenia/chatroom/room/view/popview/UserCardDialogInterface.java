package com.dallenia.chatroom.room.view.popview;

import com.zalrivo.model.pb.User;

/**
 * Callbacks raised by the user card. kickOutRoom takes both who kicks and who is kicked.
 */
public interface UserCardDialogInterface {
  // 点击 At 按键的回调
  void atClick(long roomId, String nick);

  // 点击 送礼物 按键的回调
  void sendGift(User.UserInfo userInfo);

  //点击设置房管的回调
  void hostSet(User.UserInfo userInfo, boolean isSetHost);

  //踢出房间
  void kickOutRoom(long roomId, long kickBy, long kickTo);

  void updateButtonStatus();

}
