/*
 * Tells RecyclerView's DiffUtil how to compare chat message items; both checks need equal progress
 * as well as matching IM messages.
 */
package app.chat.remote;

import androidx.recyclerview.widget.DiffUtil;

import com.dallenia.imlib.chat.message.IMsgItem;

import kotlin.jvm.internal.Intrinsics;

/**
 * Diff callback comparing chat message items by message and progress.
 */
public final class MessageDiffCallback extends DiffUtil.ItemCallback<IMsgItem> {
    public boolean areContentsTheSame(IMsgItem oldItem, IMsgItem newItem) {
        if (oldItem.getImMessage().isTheSame(newItem.getImMessage())) {
            if (oldItem.getProgress() == newItem.getProgress()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Uses null-safe equality on the messages; because progress is part of identity, an item whose
     * progress changes counts as a different item.
     */
    public boolean areItemsTheSame(IMsgItem oldItem, IMsgItem newItem) {
        if (Intrinsics.areEqual(oldItem.getImMessage(), newItem.getImMessage())) {
            if (oldItem.getProgress() == newItem.getProgress()) {
                return true;
            }
        }

        return false;
    }
}
