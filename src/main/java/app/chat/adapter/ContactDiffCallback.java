/*
 * Tells DiffUtil how to compare contact rows: two contacts are the same row when their contactId
 * matches, and the row is redrawn only when its recent message id or unread count differs.
 */
package app.chat.adapter;

import com.dallenia.star.game.chat.data.SimpleContact;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

public final class ContactDiffCallback extends DiffUtil.ItemCallback<SimpleContact> {

  @Override
  public boolean areItemsTheSame(SimpleContact oldItem, SimpleContact newItem) {
    Intrinsics.checkNotNullParameter(oldItem, "oldItem");
    Intrinsics.checkNotNullParameter(newItem, "newItem");
    // Intrinsics.areEqual accepts nulls, so two contacts that both have a null contactId count as
    // the same item.
    return Intrinsics.areEqual(oldItem.contactId, newItem.contactId);
  }

  @Override
  public boolean areContentsTheSame(SimpleContact oldItem, SimpleContact newItem) {
    Intrinsics.checkNotNullParameter(oldItem, "oldItem");
    Intrinsics.checkNotNullParameter(newItem, "newItem");
    // No other field is compared, so a change elsewhere in the contact does not count as new
    // content.
    return Intrinsics.areEqual(oldItem.recentMessageId, newItem.recentMessageId)
        && oldItem.unreadCount == newItem.unreadCount;
  }
}
