/*
 * Shows the top card of a chat as a list row. Binding stores the message's session id. It then
 * fills the card's signature, gender code and nickname from the shared ChatInviteHelper instance,
 * not from the message, so every card shows whatever values the helper holds at bind time.
 */
package app.chat.holder;

import android.view.View;

import app.chat.invite.ChatInviteHelper;
import app.ui.binding.ItemChatTopBinding;

import com.dallenia.star.game.chat.data.SimpleMsg;
import com.dallenia.star.game.chat.data.SimpleMsgItem;

public final class CardMessageHolder extends BaseMessageViewHolder {

    public final ItemChatTopBinding binding;
    public String sessionId;

    public CardMessageHolder(ItemChatTopBinding binding) {
        super(binding.getRoot(), true);
        this.binding = binding;

        // The whole row is clickable, but onClick below does nothing, so taps are taken with no
        // action.
        itemView.setOnClickListener(this);
    }

    @Override
    public void refresh(SimpleMsgItem iMsgItem) {
        // refresh passes true as the sticky flag, though bindContent does not read that flag.
        bindContent(iMsgItem.getImMessage(), true);
    }

    @Override
    public void onClick(View v) {
    }


    @Override
    public void bindContent(SimpleMsg imMessage, boolean sticky) {
        sessionId = imMessage.sessionId;

        ItemChatTopBinding localBinding = binding;
        ChatInviteHelper chatInviteHelper = ChatInviteHelper.INSTANCE;

        localBinding.setSignature(chatInviteHelper.getSessionSource());
        binding.setGenderCode(chatInviteHelper.getSessionType());
        binding.setNickname(chatInviteHelper.getSessionGameId());
    }
}
