/*
 * Mutable holder pairing a non-null date string with an int coin count; the constructor and date
 * setter reject null through Kotlin null checks, while the count takes any int, including zero or
 * negatives.
 */
package com.dallenia.chatroom.room2.bean;

import kotlin.jvm.internal.Intrinsics;

public final class GiftDataDayItem {
    private int coinsCount;
    private String date;

    public GiftDataDayItem(String date, int coinsCount) {
        Intrinsics.checkNotNullParameter(date, "date");
        this.date = date;
        this.coinsCount = coinsCount;
    }

    public final int getCoinsCount() {
        return this.coinsCount;
    }

    public final String getDate() {
        return this.date;
    }

    public final void setCoinsCount(int coinsCount) {
        this.coinsCount = coinsCount;
    }

    public final void setDate(String date) {
        Intrinsics.checkNotNullParameter(date, "<set-?>");
        this.date = date;
    }
}
