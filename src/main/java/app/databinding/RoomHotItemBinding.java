/*
 * Holds the views of a hot room item as final fields set once by the constructor: three icons, a
 * count, a divider, a copyable text, a scrolling text, a tags row, a background image and a
 * RoomHotLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dallenia.chatroom.room.view.RoomHotLayout;
import com.dallenia.chatroomsignal.widgets.ScrollingTextView;
import com.dallenia.star.baselib.ui.view.CopyTextView;

public abstract class RoomHotItemBinding extends ViewDataBinding {
  // views
  public final ImageView iconLeft;
  public final ImageView iconCenter;
  public final TextView countText;
  public final ImageView iconRight;
  public final View divider;
  public final CopyTextView copyText;
  public final ScrollingTextView scrollText;
  public final LinearLayout tagsLayout;
  public final RoomHotLayout hotLayout;
  public final SimpleDraweeView bgView;

  /**
   * Parameter names differ from field names, so check the mapping before reordering: mRoot goes to
   * hotLayout, mFrame to bgView, mText to scrollText and mCopy to copyText.
   */
  public RoomHotItemBinding(Object component, View root, int localFieldCount, ImageView mLeft,
      ImageView mCenter, ImageView mRight, ScrollingTextView mText, LinearLayout mTags, TextView mCount,
      RoomHotLayout mRoot, CopyTextView mCopy, SimpleDraweeView mFrame, View mDivider) {
    super(component, root, localFieldCount);
    this.iconLeft = mLeft;
    this.iconCenter = mCenter;
    this.iconRight = mRight;
    this.scrollText = mText;
    this.tagsLayout = mTags;
    this.countText = mCount;
    this.hotLayout = mRoot;
    this.copyText = mCopy;
    this.bgView = mFrame;
    this.divider = mDivider;
  }
}
