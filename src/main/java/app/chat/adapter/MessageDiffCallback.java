package app.chat.adapter;

import com.dallenia.star.game.chat.data.SimpleMsgItem;

import c.x.a.h_2.f_2;

import g.x.c.t;

/**
 * Identity requires sameItem plus equal progress, so a progress change counts as a different item
 * rather than a content change. Contents check progress and uuid.
 */
public final class MessageDiffCallback extends f_2<SimpleMsgItem> {

  @Override
  public boolean areItemsTheSame(SimpleMsgItem oldItem, SimpleMsgItem newItem) {
    t.e(oldItem, "oldItem");
    t.e(newItem, "newItem");
    return oldItem.getImMessage().sameItem(newItem.getImMessage())
        && oldItem.getProgress() == newItem.getProgress();
  }

  @Override
  public boolean areContentsTheSame(SimpleMsgItem oldItem, SimpleMsgItem newItem) {
    t.e(oldItem, "oldItem");
    t.e(newItem, "newItem");
    return oldItem.getProgress() == newItem.getProgress()
        && t.a(oldItem.getImMessage().uuid, newItem.getImMessage().uuid);
  }
}
