/*
 * A Parcelable holding a single chat id. writeToParcel writes one long, and ChatIdCreator reads it
 * back into a new instance.
 */
package com.dallenia.chatroomweb.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class GameChatIdRemoteData(
    val chat_id: Long,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(chat_id)
    }

    /**
     * CREATOR exposes this creator to the Parcel framework.
     */
    private class ChatIdCreator : Parcelable.Creator<GameChatIdRemoteData> {
        override fun createFromParcel(parcel: Parcel): GameChatIdRemoteData {
            return GameChatIdRemoteData(parcel.readLong())
        }

        override fun newArray(size: Int): Array<GameChatIdRemoteData?> {
            // The framework fills this array of nulls itself.
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GameChatIdRemoteData> = ChatIdCreator()
    }
}
