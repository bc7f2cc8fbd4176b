/*
 * Gift-selection listener for the gift pop window that keeps the owning room fragment in a public
 * field.
 */
package app.chatroom.anchor.sheet;

import com.dallenia.chatroomgift.view.GiftPopWindow;

public final class GiftPopCallback implements GiftPopWindow.GiftSelectListener {
  public final BaseRoomFragment owner;

  public GiftPopCallback(BaseRoomFragment owner) {
    this.owner = owner;
  }
}
