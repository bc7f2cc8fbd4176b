/*
 * Abstract base for the chat text row inflated from item_chat_other_text. It has the same eight
 * view fields and the same constructor order as BubbleMessageBinding. A subclass receives the
 * views and stores each one once in a final field. Callers get an instance through inflate, and
 * the binding mapper picks which subclass is built for the layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dallenia.chatroom.widget.RoomMessageBubbleMessageChildLinearLayout;
import com.dallenia.chatroomsignal.widgets.textview.FixedTextView;
import com.dallenia.star.R;
import com.opensource.svgaplayer.SVGAImageView;

public abstract class BubbleMessageItemBinding extends ViewDataBinding {
   public final SimpleDraweeView avatarView;
   public final ImageView badgeImage;
   public final RoomMessageBubbleMessageChildLinearLayout bubbleLayout;
   public final TextView contentText;
   public final SVGAImageView giftSvgaView;
   public final FixedTextView nameText;
   public final ProgressBar sendProgress;
   public final TextView timeText;

   /**
    * The view arguments arrive in a different order from the field declarations, so match them by
    * name, not by position, when editing.
    */
   public BubbleMessageItemBinding(Object bindingComponent, View view, int localFieldCount, SimpleDraweeView avatarView, SVGAImageView giftSvgaView, FixedTextView nameText, ImageView badgeImage, TextView timeText, ProgressBar sendProgress, TextView contentText, RoomMessageBubbleMessageChildLinearLayout bubbleLayout) {
      super(bindingComponent, view, localFieldCount);
      this.avatarView = avatarView;
      this.giftSvgaView = giftSvgaView;
      this.nameText = nameText;
      this.badgeImage = badgeImage;
      this.timeText = timeText;
      this.sendProgress = sendProgress;
      this.contentText = contentText;
      this.bubbleLayout = bubbleLayout;
   }

   /**
    * Delegates with DataBindingUtil's default component, which is null unless the app has set one.
    */
   public static BubbleMessageItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static BubbleMessageItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
      // With attachToRoot true the inflated row is added to root at once; with false, root only
      // supplies layout params. The cast assumes the layout's binding extends this class.
      return (BubbleMessageItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_chat_other_text, root, attachToRoot, component);
   }
}
