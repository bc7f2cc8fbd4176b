/*
 * One-method callback that receives the target user's info.
 */
package com.dallenia.chatroom.room.view.dialog;

import com.zalrivo.model.pb.User;

/**
 * 向指定用户送便宜礼物
 */
public interface ISendCheapGift {

    void sendGift(User.UserInfo userInfo);
}
