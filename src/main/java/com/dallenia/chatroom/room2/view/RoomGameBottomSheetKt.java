/*
 * Provides a shared DiffUtil callback for lists of HomeGameConfig, so a RecyclerView adapter can
 * tell which game entries changed.
 */
package com.dallenia.chatroom.room2.view;

import android.text.TextUtils;

import androidx.recyclerview.widget.DiffUtil;

import com.common.data.game.data.HomeGameConfig;

import kotlin.jvm.internal.Intrinsics;

public final class RoomGameBottomSheetKt {

    /**
     * Items match when Kotlin's null-safe equality says so, which rests on HomeGameConfig.equals;
     * contents match only on name and cover, compared null-safely, so changes to other fields
     * trigger no rebind.
     */
    static final DiffUtil.ItemCallback<HomeGameConfig> roomGameConfigDiffCallback =
            new DiffUtil.ItemCallback<HomeGameConfig>() {
                @Override
                public boolean areItemsTheSame(HomeGameConfig oldItem, HomeGameConfig newItem) {
                    return Intrinsics.areEqual(oldItem, newItem);
                }

                @Override
                public boolean areContentsTheSame(HomeGameConfig oldItem,
                        HomeGameConfig newItem) {
                    return TextUtils.equals(oldItem.getName(), newItem.getName())
                            && TextUtils.equals(oldItem.getCover(), newItem.getCover());
                }
            };
}
