/*
 * Orders game users by ascending one-based seat number, comparing the boxed values through
 * compareValues, so getUserList can return a seat-ordered copy.
 */
package com.dallenia.star.game.ui;

import com.common.data.game.data.GameUserInfo;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class SeatComparator<T> implements Comparator<GameUserInfo> {

  @Override
  public final int compare(GameUserInfo comparison1, GameUserInfo comparison2) {
    int seatPos1 = comparison1.getSeatPos();
    int seatPos2 = comparison2.getSeatPos();
    Integer boxedSeatPos1 = seatPos1;
    Integer boxedSeatPos2 = seatPos2;
    return ComparisonsKt.compareValues(boxedSeatPos1, boxedSeatPos2);
  }
}
