/*
 * Shows a plain text chat message as a bubble. The factory inflates one of two layouts by
 * direction, and the constructor finds the text and bubble views and caps the text width. Each
 * bind sets the text and then restyles the bubble according to the holder's own direction.
 */
package app.chat.holder;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.context.DensityUtils;
import app.context.ScreenUtils;
import app.ui.binding.BubbleMessageBinding;
import app.ui.binding.ItemChatOtherTextBinding;

import com.dallenia.chatroom.widget.RoomMessageBubbleMessageChildLinearLayout;
import com.dallenia.star.game.chat.data.SimpleMsg;

import org.cocos2dx.lib.R;

public final class TextMessageHolder extends BaseMessageViewHolder {
    public boolean isMine;
    public TextView messageText;
    public RoomMessageBubbleMessageChildLinearLayout bubbleLayout;

    @Override
    public void bindContent(SimpleMsg message, boolean isMine) {
        messageText.setText(message.content);
        // Styling uses the isMine field set at creation, not the argument passed in.
        updateBubbleStyle();
    }

    public final void updateBubbleStyle() {
        if (isMine) {
            bubbleLayout.setBackgroundResource(2131231861);
            // Own bubbles get white text, since -1 is opaque white as an ARGB int.
            messageText.setTextColor(-1);
        } else {
            bubbleLayout.setBackgroundResource(2131232078);
            messageText.setTextColor(Color.parseColor("#474A57"));
        }
    }

    public TextMessageHolder(View view, boolean isMine) {
        super(view, isMine);
        this.isMine = isMine;
        // Both layouts must contain the content and user_item_layout ids, and the casts assume a
        // TextView and the bubble layout class.
        View contentView = view.findViewById(R.id.content);
        messageText = (TextView)contentView;
        View itemLayout = view.findViewById(R.id.user_item_layout);
        bubbleLayout = (RoomMessageBubbleMessageChildLinearLayout)itemLayout;
        // The text width is capped at the screen width minus dpToPx(180f). For example, a
        // 1080-pixel screen where dpToPx(180f) is 540 leaves 540 pixels.
        messageText.setMaxWidth(ScreenUtils.getScreenWidth() - DensityUtils.dpToPx(180f));
    }

    public static final class Factory {
        public final TextMessageHolder create(boolean isMine, ViewGroup parent) {

            ViewDataBinding binding;
            if (isMine) {
                binding=BubbleMessageBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);

            } else {
                binding=ItemChatOtherTextBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
            }

            return new TextMessageHolder(binding.getRoot(),isMine);
        }

        public final int getViewType(boolean isMine) {
            return isMine ? R.layout.item_chat_me_text : R.layout.item_chat_other_text;
        }
    }

    public static final TextMessageHolder.Factory factory = new TextMessageHolder.Factory();
}
