package app.chat.adapter;

import com.dallenia.star.game.chat.data.SimpleContact;

import c.x.a.h_2.f_2;

import g.x.c.t;

/**
 * A row's identity is contactId. Contents look only at recentMessageId and unreadCount, so a name
 * or avatar change alone does not refresh the row.
 */
public final class ContactDiffCallback extends f_2<SimpleContact> {

  @Override
  public boolean areItemsTheSame(SimpleContact oldItem, SimpleContact newItem) {
    t.e(oldItem, "oldItem");
    t.e(newItem, "newItem");
    return t.a(oldItem.contactId, newItem.contactId);
  }

  @Override
  public boolean areContentsTheSame(SimpleContact oldItem, SimpleContact newItem) {
    t.e(oldItem, "oldItem");
    t.e(newItem, "newItem");
    return t.a(oldItem.recentMessageId, newItem.recentMessageId)
        && oldItem.unreadCount == newItem.unreadCount;
  }
}
