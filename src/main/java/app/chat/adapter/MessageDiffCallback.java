/*
 * DiffUtil rules for chat message rows. The same row needs the IM message's sameItem to hold and
 * an equal progress. The same content needs an equal progress and an equal message uuid.
 */
package app.chat.adapter;

import com.dallenia.star.game.chat.data.SimpleMsgItem;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

public final class MessageDiffCallback extends DiffUtil.ItemCallback<SimpleMsgItem> {

  @Override
  public boolean areItemsTheSame(SimpleMsgItem oldItem, SimpleMsgItem newItem) {
    Intrinsics.checkNotNullParameter(oldItem, "oldItem");
    Intrinsics.checkNotNullParameter(newItem, "newItem");
    return oldItem.getImMessage().sameItem(newItem.getImMessage())
        && oldItem.getProgress() == newItem.getProgress();
  }

  @Override
  public boolean areContentsTheSame(SimpleMsgItem oldItem, SimpleMsgItem newItem) {
    Intrinsics.checkNotNullParameter(oldItem, "oldItem");
    Intrinsics.checkNotNullParameter(newItem, "newItem");
    // uuid is compared with a null-accepting equality, so two messages that both lack a uuid count
    // as equal when their progress matches.
    return oldItem.getProgress() == newItem.getProgress()
        && Intrinsics.areEqual(oldItem.getImMessage().uuid, newItem.getImMessage().uuid);
  }
}
