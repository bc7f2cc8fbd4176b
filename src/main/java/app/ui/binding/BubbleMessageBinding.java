/*
 * Abstract base for a chat text row inflated from item_chat_me_text that keeps eight view
 * references: avatar, gift animation, name, badge, time, send progress, content and bubble
 * container. A subclass passes the views to the constructor, which stores them once in final
 * fields. Callers create a row with inflate, which returns the subclass that the binding mapper
 * builds for the layout.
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

public abstract class BubbleMessageBinding extends ViewDataBinding {
   public final SimpleDraweeView avatarView;
   public final ImageView badgeImage;
   public final RoomMessageBubbleMessageChildLinearLayout bubbleLayout;
   public final TextView contentText;
   public final SVGAImageView giftSvgaView;
   public final FixedTextView nameText;
   public final ProgressBar sendProgress;
   public final TextView timeText;

   /**
    * The parameter order differs from the field declaration order, so a subclass must pass views
    * in this order (avatar, gift, name, badge, time, progress, content, bubble) or they land in
    * the wrong fields.
    */
   public BubbleMessageBinding(Object bindingComponent, View view, int localFieldCount, SimpleDraweeView avatarView, SVGAImageView giftSvgaView, FixedTextView nameText, ImageView badgeImage, TextView timeText, ProgressBar sendProgress, TextView contentText, RoomMessageBubbleMessageChildLinearLayout bubbleLayout) {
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
    * Uses DataBindingUtil's default component, which is null unless the app has set one; the
    * four-argument overload does the actual inflation.
    */
   public static BubbleMessageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static BubbleMessageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
      // attachToRoot behaves as in LayoutInflater: when true the row is added to root at once, and
      // when false root only supplies layout params.
      return (BubbleMessageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_chat_me_text, root, attachToRoot, component);
   }
}
