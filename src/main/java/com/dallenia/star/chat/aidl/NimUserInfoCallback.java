/*
 * Callback that receives one user's info as a SimpleUserInfo.
 */
package com.dallenia.star.chat.aidl;

import com.dallenia.star.game.chat.data.SimpleUserInfo;

public interface NimUserInfoCallback {
  public void callback(SimpleUserInfo bean);
}
