/*
 * Abstract holder for nine NewMicSeatItemLayout views, each kept under two final fields. The
 * constructor stores each seat as seatN and again under the matching alias, so both names always
 * point to the same view. A concrete binding such as LayoutNewmicSeatlayoutBinding finds the views
 * and passes them in seat order.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.dallenia.chatroom.room.seatmanager.NewMicSeatItemLayout;

public abstract class MicSeatsBinding extends ViewDataBinding {
  @NonNull
  public final NewMicSeatItemLayout seat0;

  @NonNull
  public final NewMicSeatItemLayout seat1;

  @NonNull
  public final NewMicSeatItemLayout seat2;

  @NonNull
  public final NewMicSeatItemLayout seat3;

  @NonNull
  public final NewMicSeatItemLayout seat4;

  @NonNull
  public final NewMicSeatItemLayout seat5;

  @NonNull
  public final NewMicSeatItemLayout seat6;

  @NonNull
  public final NewMicSeatItemLayout seat7;

  @NonNull
  public final NewMicSeatItemLayout seat8;

  // The names NewMicSeatManagerLayout reads the nine seats under.
  public final NewMicSeatItemLayout seatLayout, seatOneLayout, seatTwoLayout, seatThreeLayout, seatFourLayout,
      seatFiveLayout, seatSixLayout, seatSevenLayout, seatEightLayout;

  /**
   * Parameters are taken in seat order 0 to 8; the caller decides which view becomes which seat.
   */
  public MicSeatsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NewMicSeatItemLayout seat0, NewMicSeatItemLayout seat1, NewMicSeatItemLayout seat2,
      NewMicSeatItemLayout seat3, NewMicSeatItemLayout seat4, NewMicSeatItemLayout seat5,
      NewMicSeatItemLayout seat6, NewMicSeatItemLayout seat7, NewMicSeatItemLayout seat8) {
    super(_bindingComponent, _root, _localFieldCount);
    this.seat0 = seat0;
    this.seat1 = seat1;
    this.seat2 = seat2;
    this.seat3 = seat3;
    this.seat4 = seat4;
    this.seat5 = seat5;
    this.seat6 = seat6;
    this.seat7 = seat7;
    this.seat8 = seat8;
    // Each alias is assigned the same object as its seatN field, so changes to a seat view show
    // under either name.
    this.seatLayout = seat0;
    this.seatOneLayout = seat1;
    this.seatTwoLayout = seat2;
    this.seatThreeLayout = seat3;
    this.seatFourLayout = seat4;
    this.seatFiveLayout = seat5;
    this.seatSixLayout = seat6;
    this.seatSevenLayout = seat7;
    this.seatEightLayout = seat8;
  }
}
