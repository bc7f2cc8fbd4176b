/*
 * Abstract holder for one RoomEmojiView, stored by the constructor in a final field;
 * FragmentEmojiBinding supplies it from slot 1.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.dallenia.chatroomsignal.emoji.room.RoomEmojiView;

public abstract class RoomEmojiBinding extends ViewDataBinding {
  @NonNull
  public final RoomEmojiView emojiView;

  public RoomEmojiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoomEmojiView emojiView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emojiView = emojiView;
  }
}
