/*
 * Holds the main room screen's views: a room info area, a seat area kept behind a ViewStubProxy, a
 * notice text, a message layout, the bottom bar with its buttons, and the speak text and emoji
 * icon. It has no bindable variables. RoomBindingImpl builds it and runs the stub's bindings
 * during its own rebinds.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.dallenia.chatroom.baseview.RoomRelativeLayout;
import com.dallenia.chatroom.room.view.RoomBottomBtns;
import com.dallenia.chatroom.room.view.message.RoomMessageLayout;
import com.dallenia.chatroom.room2.view.RoomInfoLayout;

public abstract class RoomBinding extends ViewDataBinding {
  public final LinearLayout bottomLayout;

  public final RoomBottomBtns bottomButtons;

  public final RoomMessageLayout messageLayout;

  public final TextView noticeText;

  public final RoomInfoLayout roomInfoLayout;

  public final RoomRelativeLayout roomRootLayout;

  /**
   * A proxy rather than a view: the seat layout exists only once the stub is inflated, and until
   * then the proxy's binding is null.
   */
  @NonNull
  public final ViewStubProxy seatViewStub;

  public final ImageView speakEmojiIcon;

  public final TextView speakSomethingText;

  public RoomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomLayout, RoomBottomBtns bottomButtons, RoomMessageLayout messageLayout,
      TextView noticeText, RoomInfoLayout roomInfoLayout, RoomRelativeLayout roomRootLayout,
      ViewStubProxy seatViewStub, ImageView speakEmojiIcon, TextView speakSomethingText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.bottomButtons = bottomButtons;
    this.messageLayout = messageLayout;
    this.noticeText = noticeText;
    this.roomInfoLayout = roomInfoLayout;
    this.roomRootLayout = roomRootLayout;
    this.seatViewStub = seatViewStub;
    this.speakEmojiIcon = speakEmojiIcon;
    this.speakSomethingText = speakSomethingText;
  }
}
