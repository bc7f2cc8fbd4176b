/*
 * Wraps one integer countdown as a Parcelable message with value semantics: two messages are equal
 * exactly when their counts match. writeToParcel stores the count as a single int, and
 * CountDownMessageCreator rebuilds the message from that int.
 */
package com.dallenia.room.data;

import android.os.Parcel;
import android.os.Parcelable;

import common.chat.message.base.model.BaseParcelableModel;

public final class CountDownMessage extends BaseParcelableModel implements Parcelable {
  public static final Parcelable.Creator<CountDownMessage> CREATOR = new CountDownMessageCreator();

  private int countDown;

  public CountDownMessage(int countDown) {
    this.countDown = countDown;
  }

  public final int getCountDown() {
    return this.countDown;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof CountDownMessage)) {
      return false;
    } else {
      CountDownMessage message = (CountDownMessage)other;
      return this.countDown == message.countDown;
    }
  }

  @Override
  public int hashCode() {
    // Returning the raw count keeps equal messages on equal hashes; for example, a count of 5
    // hashes to 5.
    return this.countDown;
  }

  @Override
  public String toString() {
    return "CountDownMessage(countDown=" + this.countDown + ")";
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeInt(this.countDown);
  }

  static final class CountDownMessageCreator implements Creator<CountDownMessage> {
    @Override
    public final CountDownMessage createFromParcel(Parcel parcel) {
      // Reads back the single int that writeToParcel wrote.
      return new CountDownMessage(parcel.readInt());
    }

    @Override
    public final CountDownMessage[] newArray(int size) {
      return new CountDownMessage[size];
    }
  }
}
