/*
 * Shows nine seat views, index 0 for the host and 1 to 8 for the others, inflated from one layout
 * and held in fields, and passes calls to them by index. updateList replaces the seat statuses and
 * rebuilds the map from seated uid to position, which emojiOnSeat, onSeat, onSeatPosition and
 * getSeat then read. Seat button rectangles are captured after inflation into a nine-slot array
 * exposed through SeatRectProvider. Bulk operations such as cleanIncome, setCallback and release
 * loop over positions 0 to 8 in order.
 */
package com.dallenia.chatroom.room.view.seate;

import android.content.Context;
import android.graphics.Rect;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.zalrivo.model.pb.Constant.SeatState;
import com.zalrivo.model.pb.PushMsg.AttractionItem;
import com.zalrivo.model.pb.PushMsg.AttractionMessage;
import com.zalrivo.model.pb.Seat.SeatStatus;
import com.dallenia.chatroom.R;
import com.dallenia.chatroomsignal.model.User;
import com.dallenia.chatroomsignal.model.room.EmojiBean;

import app.room.chat.model.SortableItem;
import seat.callback.SeatRectProvider;

import java.util.ArrayList;
import java.util.List;

public class SeatLayout extends RelativeLayout implements SeatRectProvider {

  private SeatItemLayout mHostLayout;
  private SeatItemLayout mSeat1Layout;
  private SeatItemLayout mSeat2Layout;
  private SeatItemLayout mSeat3Layout;
  private SeatItemLayout mSeat4Layout;
  private SeatItemLayout mSeat5Layout;
  private SeatItemLayout mSeat6Layout;
  private SeatItemLayout mSeat7Layout;
  private SeatItemLayout mSeat8Layout;
  /**
   * The last list given to updateList, kept as the same reference; it is empty until the first
   * update.
   */
  private List<SeatStatus> seatStatuses = new ArrayList<>();
  /**
   * Maps a seated user's uid to the position id of their seat; only BUSY seats get an entry, and
   * if one uid appears on two busy seats the later one wins.
   */
  private ArrayMap<Long, Long> onSeat = new ArrayMap<>();
  /**
   * Holds one rectangle per position, indexed like getSeatLayout; the slots stay null until the
   * runnable posted by initRect runs.
   */
  private Rect[] rects = new Rect[9];

  public SeatLayout(Context context) {
    super(context);
    initUI(context);
  }

  public SeatLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    initUI(context);
  }

  public SeatLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initUI(context);
  }

  private SortableItem getImageGiftBean(long sortId, String sortContent, int sortNumber){
    SortableItem sortableItem = new SortableItem();
    sortableItem.sortKey = sortId;
    sortableItem.label = sortContent;
    sortableItem.weight = sortNumber;
    return sortableItem;
  }

  /**
   * Translates a position index to its seat view; any index outside 0 to 8, such as a position id
   * of 9 or -1, falls back to the host seat instead of throwing.
   */
  private SeatItemLayout getSeatLayout(int position) {
    switch (position) {
      case 0:
        return mHostLayout;
      case 1:
        return mSeat1Layout;
      case 2:
        return mSeat2Layout;
      case 3:
        return mSeat3Layout;
      case 4:
        return mSeat4Layout;
      case 5:
        return mSeat5Layout;
      case 6:
        return mSeat6Layout;
      case 7:
        return mSeat7Layout;
      case 8:
        return mSeat8Layout;
      default:
        return mHostLayout;
    }
  }

  private void initRect() {
    // Posted to the view's message queue so the rectangles are read after onFinishInflate returns,
    // not during it; callers of getRects before then see null entries.
    this.post(() -> {
      rects[0] = mHostLayout.getSeatBtnRect();
      rects[1] = mSeat1Layout.getSeatBtnRect();
      rects[2] = mSeat2Layout.getSeatBtnRect();
      rects[3] = mSeat3Layout.getSeatBtnRect();
      rects[4] = mSeat4Layout.getSeatBtnRect();
      rects[5] = mSeat5Layout.getSeatBtnRect();
      rects[6] = mSeat6Layout.getSeatBtnRect();
      rects[7] = mSeat7Layout.getSeatBtnRect();
      rects[8] = mSeat8Layout.getSeatBtnRect();
    });
  }

  /**
   * Runs from every constructor, so all nine seat fields are set before any other method here uses
   * them.
   */
  private void initUI(Context context) {
    inflate(context, R.layout.seat_layout, this);
    mHostLayout = findViewById(R.id.host_layout);
    mSeat1Layout = findViewById(R.id.seat_1_layout);
    mSeat2Layout = findViewById(R.id.seat_2_layout);
    mSeat3Layout = findViewById(R.id.seat_3_layout);
    mSeat4Layout = findViewById(R.id.seat_4_layout);
    mSeat5Layout = findViewById(R.id.seat_5_layout);
    mSeat6Layout = findViewById(R.id.seat_6_layout);
    mSeat7Layout = findViewById(R.id.seat_7_layout);
    mSeat8Layout = findViewById(R.id.seat_8_layout);
  }

  public void cleanIncome() {
    for (int i = 0; i <= 8; i++) {
      getSeatLayout(i).cleanIncome();
    }
  }

  public void dismissPop() {
    for (int i = 0; i <= 8; i++) {
      getSeatLayout(i).dismissPop();
    }
  }

  /**
   * Forwards the emoji and returns true only when the uid has a busy seat in the map; for anyone
   * else it returns false and does nothing.
   */
  public boolean emojiOnSeat(long uid, EmojiBean emojiBean) {
    boolean contain = onSeat.containsKey(uid);
    if (contain) {
      Long lposition = onSeat.get(uid);
      int position = lposition.intValue();
      getSeatLayout(position).addEmoji(emojiBean);
    }
    return contain;
  }

  @Override
  public Rect[] getRects() {
    return rects;
  }

  /**
   * Returns the live map, so later updateList calls change what holders of this reference see.
   */
  @Override
  public ArrayMap<Long, Long> getSeat() {
    return onSeat;
  }

  public List<SeatStatus> getSeatStatuses() {
    return seatStatuses;
  }

  @Override
  public void onFinishInflate() {
    super.onFinishInflate();
    initRect();
  }

  public boolean onSeat(long uid) {
    if (onSeat == null) {
      return false;
    } else {
      return onSeat.containsKey(uid);
    }
  }

  /**
   * Returns the seat position, or -1 when the user holds no busy seat; for example, after a BUSY
   * status at position 3 for uid 42, onSeatPosition(42) returns 3.
   */
  public long onSeatPosition(long uid) {
    return onSeat.containsKey(uid) ? onSeat.get(uid) : -1;
  }

  public void release() {
    for (int i = 0; i <= 8; i++) {
      getSeatLayout(i).destroy();
    }
  }

  public void setCallback(SeatViewAdapter.SeatViewCallback callback) {
    for (int i = 0; i <= 8; i++) {
      getSeatLayout(i).setCallback(callback);
    }
  }

  // Returns false if any seat did not accept the attraction update.
  public boolean updateAttraction(AttractionMessage data) {
    boolean miss = true;
    // Each item is routed by its position id through getSeatLayout; an empty attraction list
    // leaves the result true.
    for (AttractionItem item : data.getAttractionsList()) {
      if (!getSeatLayout((int) item.getPositionId())
          .updateAttraction(data.getUpdateTime(), item)) {
        miss = false;
      }
    }
    return miss;
  }

  public void updateList(List<SeatStatus> statuses) {
    seatStatuses = statuses;
    // Clearing first means a user who is missing from the new list, or whose seat is no longer
    // BUSY, drops out of the map; seats missing from the list keep their previous display.
    onSeat.clear();
    for (SeatStatus status : statuses) {
      getSeatLayout((int) status.getPositionId()).updateSeat(status);
      if (status.getSeatState() == SeatState.BUSY) {
        onSeat.put(status.getUserinfo().getUid(), status.getPositionId());
      }
    }
  }

  public void updateLocalMute(boolean mute) {
    for (int i = 0; i <= 8; i++) {
      getSeatLayout(i).updateLocalMute(mute);
    }
  }

  public void updateOwnUser(User userInfo) {
    for (int i = 0; i <= 8; i++) {
      getSeatLayout(i).updateOwnUser(userInfo);
    }
  }
}
