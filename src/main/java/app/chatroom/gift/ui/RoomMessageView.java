/*
 * Contract for a view that lists room messages; getAddLayoutParams supplies ConstraintLayout
 * parameters for content it adds.
 */
package app.chatroom.gift.ui;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dallenia.chatroomsignal.model.room.RoomMessage;

/**
 * 房间消息显示的View需要实现的功能：
 * 添加消息，清除消息，获取布局参数
 */
public interface RoomMessageView {
    void addMessage(RoomMessage message);

    void clear();

    ConstraintLayout.LayoutParams getAddLayoutParams();
}
