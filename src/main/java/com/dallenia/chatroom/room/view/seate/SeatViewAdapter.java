/*
 * Declares the callbacks a seat view raises for clicks on busy, idle and host seats, and for
 * apply, invite and lock actions.
 */
package com.dallenia.chatroom.room.view.seate;

import com.zalrivo.model.pb.Seat.SeatStatus;

public class SeatViewAdapter {

  public interface SeatViewCallback {

    void seateBusyClick(SeatStatus status, int position);

    void seatCallback(int position);

    void hostSeatClick(SeatStatus item);

    void apply(int position);

    void inviteCallback(int position);

    void lockedCallback(int position, boolean lock);

  }
}
