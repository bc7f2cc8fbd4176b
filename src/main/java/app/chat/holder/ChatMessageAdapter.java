/*
 * Feeds a paged list of chat messages into a RecyclerView, with one holder type per message kind
 * and direction. A view type is always a layout resource id. getBaseItemViewType derives it from
 * the message type, direction and subtype, onCreateItemViewHolder maps it back to a holder, and
 * both bind paths switch on it again to cast the holder and bind the item. The listener set on the
 * adapter is handed to each holder when that holder is made.
 */
package app.chat.holder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.chat.invite.ChatActionListener;
import app.chat.adapter.MessageDiffCallback;
import app.ui.binding.ItemChatTopBinding;

import com.zalrivo.model.pb.PushMsg;
import com.dallenia.refresh.adapter.BasePagingDataAdapter;
import com.dallenia.star.chat.adapter.ChatRoomShareViewHolder;
import com.dallenia.star.game.chat.adapter.GameChatRoomShareViewHolder;
import com.dallenia.star.game.chat.data.SimpleMsg;
import com.dallenia.star.game.chat.data.SimpleMsgItem;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

import java.util.List;

import org.json.JSONObject;

public final class ChatMessageAdapter extends BasePagingDataAdapter<SimpleMsgItem, BaseMessageViewHolder> {
    /**
     * Handed to each holder only inside onCreateItemViewHolder, so set it before rows are first
     * created.
     */
    public ChatActionListener callback;

    @Override
    public int getBaseItemViewType(final int position) {
        // The placeholder type is used for a missing item and for any message type the switch does
        // not handle.
        int viewType = PlaceholderMessageHolder.factory.getViewType();
        SimpleMsgItem item = getItem(position);
        if (null != item) {
            viewType = PlaceholderMessageHolder.factory.getViewType();
            boolean isMine = isOutgoing(item.getImMessage());
            MsgTypeEnum msgTypeEnum = item.getImMessage().msgTypeEnum;
            if (null != msgTypeEnum) {
                switch (msgTypeEnum) {
                    case audio:
                        viewType = AudioMessageViewHolder.Companion.getViewType(isMine);
                        break;
                    case text:
                        viewType = TextMessageHolder.factory.getViewType(isMine);
                        break;
                    case custom:
                        String cmd;
                        try {
                            // Custom messages carry a JSON attachment whose "cmd" field picks the
                            // row. An attachment that fails to parse gives an empty cmd and ends
                            // on the system notify layout.
                            JSONObject json = new JSONObject(item.getImMessage().attachStr);
                            cmd = json.optString("cmd");
                        } catch (Exception ignore) {
                            cmd = "";
                        }
                        if (TextUtils.equals(cmd, PushMsg.PushCmd.ROOM_SHARE_MESSAGE.name())) {
                            viewType = ChatRoomShareViewHolder.Companion.getLayoutRes(isMine);
                        } else {
                            // onCreateItemViewHolder has no case for this layout, so such rows get
                            // a placeholder holder. Neither bind method has a case for this type
                            // either, so those rows stay as inflated.
                            viewType = R.layout.item_chat_system_notify;
                        }
                        break;
                    case tip:
                        viewType = R.layout.item_chat_top;
                        break;
                    default:
                        break;
                }
            }
            // The subtype checks run after the type switch, so they override it. Subtype 101
            // always gives the top card, and 102 gives the family invite for the message's
            // direction. For example, an incoming text message with subtype 102 gets
            // item_chat_other_invite_family instead of item_chat_other_text.
            if (101 == item.getImMessage().subtype) {
                viewType = R.layout.item_chat_top;
            } else if (102 == item.getImMessage().subtype) {
                viewType = InviteFamilyHolder.factory.getViewType(isMine);
            }
        }
        return viewType;
    }

    public ChatMessageAdapter() {
        super(new MessageDiffCallback(), false);
    }

    public final ChatActionListener getCallback() {
        return callback;
    }

    public final void setCallback(ChatActionListener chatActionListener) {
        callback = chatActionListener;
    }

    /**
     * Only Out returns true. A null direction, In, or any other value counts as incoming.
     */
    public final boolean isOutgoing(SimpleMsg imMessage) {
        boolean isOut = false;
        if (null != imMessage.msgDirectionEnum) {
            MsgDirectionEnum directionEnum = imMessage.msgDirectionEnum;
            switch (directionEnum) {
                case Out:
                    isOut = true;
                    break;
                case In:
                    isOut = false;
                    break;
            }
        }
        return isOut;
    }

    @Override public BaseMessageViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        BaseMessageViewHolder viewHolder;
        // Each case must match a type that getBaseItemViewType can return; any other type falls
        // through to the placeholder holder.
        switch (viewType) {
            case R.layout.item_chat_me_text:
                viewHolder = TextMessageHolder.factory.create(true, parent);
                break;
            case R.layout.item_chat_me_audio:
                viewHolder = AudioMessageViewHolder.Companion.create(true, parent);
                break;
            case R.layout.item_chat_me_invite_family: {
                viewHolder = InviteFamilyHolder.factory.create(true, parent);
                break;
            }

            case R.layout.item_chat_other_text:
                viewHolder = TextMessageHolder.factory.create(false, parent);
                break;
            case R.layout.item_chat_other_audio:
                viewHolder = AudioMessageViewHolder.Companion.create(false, parent);
                break;
            case R.layout.item_chat_other_invite_family: {
                viewHolder = InviteFamilyHolder.factory.create(false, parent);
                break;
            }
            case R.layout.item_chat_top:
                // The top card has no factory, so its binding is inflated here and wrapped
                // directly.
                ItemChatTopBinding binding = ItemChatTopBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                viewHolder = new CardMessageHolder(binding);
                break;
            case R.layout.item_chat_other_room_share:
                viewHolder = GameChatRoomShareViewHolder.Companion.create(false, parent);
                break;
            case R.layout.item_chat_me_room_share:
                viewHolder = GameChatRoomShareViewHolder.Companion.create(true, parent);
                break;
            default:
                viewHolder = PlaceholderMessageHolder.factory.create(parent);
                break;
        }
        viewHolder.setCallback(callback);
        return viewHolder;
    }

    @Override public void onBindItemWithPayloads(BaseMessageViewHolder holder, int position, List<?> payloads) {
        // -1 matches RecyclerView.NO_POSITION; such a call binds nothing.
        if (position == -1) {
            return;
        }
        // Only the first payload is read, and only a SimpleMsgItem is acted on. Most types pass it
        // to refresh, while room-share rows ignore it and rebind from getItem(position).
        Object msgItem = payloads.get(0);
        if (msgItem instanceof SimpleMsgItem) {
            switch (holder.getItemViewType()) {
                case R.layout.item_chat_me_audio:
                    ((AudioMessageViewHolder)holder).refresh((SimpleMsgItem)msgItem);
                    break;
                case R.layout.item_chat_other_room_share:
                    ((GameChatRoomShareViewHolder)holder).bindItem(getItem(position));
                    break;
                case R.layout.item_chat_me_room_share:
                    ((GameChatRoomShareViewHolder)holder).bindItem(getItem(position));
                    break;
                case R.layout.item_chat_other_audio:
                    ((AudioMessageViewHolder)holder).refresh((SimpleMsgItem)msgItem);
                    break;
                case R.layout.item_chat_me_text:
                    ((TextMessageHolder)holder).refresh((SimpleMsgItem)msgItem);
                    break;
                case R.layout.item_chat_other_text:
                    ((TextMessageHolder)holder).refresh((SimpleMsgItem)msgItem);
                    break;
                case R.layout.item_chat_common:
                    ((PlaceholderMessageHolder)holder).refresh((SimpleMsgItem)msgItem);
                    break;
                case R.layout.item_chat_other_invite_family:
                    ((InviteFamilyHolder)holder).refresh((SimpleMsgItem)msgItem);
                    break;
                case R.layout.item_chat_me_invite_family:
                    ((InviteFamilyHolder)holder).refresh((SimpleMsgItem)msgItem);
                    break;
                case R.layout.item_chat_top:
                    ((CardMessageHolder)holder).refresh((SimpleMsgItem)msgItem);
                    break;
            }
        }
    }

    /**
     * Full bind: each type with a case binds getItem(position) through bindItem. Types with no
     * case, such as item_chat_system_notify, are left as inflated.
     */
    @Override public void onBindItem(BaseMessageViewHolder holder, int position) {
        if (position == -1) {
            return;
        }
        switch (holder.getItemViewType()) {
            case R.layout.item_chat_me_audio:
                ((AudioMessageViewHolder)holder).bindItem(getItem(position));
                break;
            case R.layout.item_chat_other_room_share:
                ((GameChatRoomShareViewHolder)holder).bindItem(getItem(position));
                break;
            case R.layout.item_chat_me_room_share:
                ((GameChatRoomShareViewHolder)holder).bindItem(getItem(position));
                break;
            case R.layout.item_chat_other_audio:
                ((AudioMessageViewHolder)holder).bindItem(getItem(position));
                break;
            case R.layout.item_chat_me_text:
                ((TextMessageHolder)holder).bindItem(getItem(position));
                break;
            case R.layout.item_chat_other_text:
                ((TextMessageHolder)holder).bindItem(getItem(position));
                break;
            case R.layout.item_chat_common:
                ((PlaceholderMessageHolder)holder).bindItem(getItem(position));
                break;
            case R.layout.item_chat_other_invite_family:
                ((InviteFamilyHolder)holder).bindItem(getItem(position));
                break;
            case R.layout.item_chat_me_invite_family:
                ((InviteFamilyHolder)holder).bindItem(getItem(position));
                break;
            case R.layout.item_chat_top:
                ((CardMessageHolder)holder).bindItem(getItem(position));
                break;
        }
    }
}
