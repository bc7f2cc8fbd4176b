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

/**
 * Paged list adapter for chat messages. Every view type below must map to one holder class,
 * because binding casts the holder by its view type.
 */
public final class ChatMessageAdapter extends BasePagingDataAdapter<SimpleMsgItem, BaseMessageViewHolder> {
    /**
     * Handed to each holder when it is created, so setting it later does not reach holders that
     * already exist.
     */
    public ChatActionListener callback;

    @Override
    public int getBaseItemViewType(final int position) {
        // A null item keeps the placeholder type.
        int viewType = PlaceholderMessageHolder.factory.getViewType();
        SimpleMsgItem item = getItem(position);
        if (null != item) {
            viewType = PlaceholderMessageHolder.factory.getViewType();
            // Computed before the switch so the subtype overrides below get the same direction.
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
                            // Any parse failure, or a missing "cmd", leaves cmd empty, which takes
                            // the non-share branch.
                            JSONObject json = new JSONObject(item.getImMessage().attachStr);
                            cmd = json.optString("cmd");
                        } catch (Exception ignore) {
                            cmd = "";
                        }
                        if (TextUtils.equals(cmd, PushMsg.PushCmd.ROOM_SHARE_MESSAGE.name())) {
                            viewType = ChatRoomShareViewHolder.Companion.getLayoutRes(isMine);
                        } else {
                            // onCreateItemViewHolder has no case for this type, so these custom
                            // messages get the default placeholder holder.
                            viewType = 2131493160;
                        }
                        break;
                    case tip:
                        viewType = 2131493161;
                        break;
                    default:
                        break;
                }
            }
            // Subtype is checked after the message type and wins over it: 101 gives the card type
            // and 102 gives the invite type.
            if (101 == item.getImMessage().subtype) {
                viewType = 2131493161;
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
     * A null direction, or any value other than Out, counts as incoming.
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

    /**
     * Each case value must equal the matching factory's getViewType result. For example,
     * 2131493151 is TextMessageHolder.factory.getViewType(true).
     */
    @Override public BaseMessageViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        BaseMessageViewHolder viewHolder;
        switch (viewType) {
            case 2131493151:
                viewHolder = TextMessageHolder.factory.create(true, parent);
                break;
            case 2131493145:
                viewHolder = AudioMessageViewHolder.Companion.create(true, parent);
                break;
            case 2131493148: {
                viewHolder = InviteFamilyHolder.factory.create(true, parent);
                break;
            }

            case 2131493159:
                viewHolder = TextMessageHolder.factory.create(false, parent);
                break;
            case 2131493152:
                viewHolder = AudioMessageViewHolder.Companion.create(false, parent);
                break;
            case 2131493155: {
                viewHolder = InviteFamilyHolder.factory.create(false, parent);
                break;
            }
            case 2131493161:
                ItemChatTopBinding binding = ItemChatTopBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                viewHolder = new CardMessageHolder(binding);
                break;
            case 2131493158:
                viewHolder = GameChatRoomShareViewHolder.Companion.create(false, parent);
                break;
            case 2131493150:
                viewHolder = GameChatRoomShareViewHolder.Companion.create(true, parent);
                break;
            default:
                viewHolder = PlaceholderMessageHolder.factory.create(parent);
                break;
        }
        viewHolder.setCallback(callback);
        return viewHolder;
    }

    /**
     * Only the first payload is read. Types with no case here are not refreshed.
     */
    @Override public void onBindItemWithPayloads(BaseMessageViewHolder holder, int position, List<?> payloads) {
        // Guards against RecyclerView.NO_POSITION before getItem is called.
        if (position == -1) {
            return;
        }
        // An empty payload list would throw here.
        Object msgItem = payloads.get(0);
        if (msgItem instanceof SimpleMsgItem) {
            switch (holder.getItemViewType()) {
                case 2131493145:
                    ((AudioMessageViewHolder)holder).refresh((SimpleMsgItem)msgItem);
                    break;
                // Room share holders rebind from the current item instead of the payload.
                case 2131493158:
                    ((GameChatRoomShareViewHolder)holder).bindItem(getItem(position));
                    break;
                case 2131493150:
                    ((GameChatRoomShareViewHolder)holder).bindItem(getItem(position));
                    break;
                case 2131493152:
                    ((AudioMessageViewHolder)holder).refresh((SimpleMsgItem)msgItem);
                    break;
                case 2131493151:
                    ((TextMessageHolder)holder).refresh((SimpleMsgItem)msgItem);
                    break;
                case 2131493159:
                    ((TextMessageHolder)holder).refresh((SimpleMsgItem)msgItem);
                    break;
                case 2131493144:
                    ((PlaceholderMessageHolder)holder).refresh((SimpleMsgItem)msgItem);
                    break;
                case 2131493155:
                    ((InviteFamilyHolder)holder).refresh((SimpleMsgItem)msgItem);
                    break;
                case 2131493148:
                    ((InviteFamilyHolder)holder).refresh((SimpleMsgItem)msgItem);
                    break;
                case 2131493161:
                    ((CardMessageHolder)holder).refresh((SimpleMsgItem)msgItem);
                    break;
            }
        }
    }

    /**
     * Types with no case, such as the placeholder for non-share custom messages, are not bound
     * here.
     */
    @Override public void onBindItem(BaseMessageViewHolder holder, int position) {
        if (position == -1) {
            return;
        }
        switch (holder.getItemViewType()) {
            case 2131493145:
                ((AudioMessageViewHolder)holder).bindItem(getItem(position));
                break;
            case 2131493158:
                ((GameChatRoomShareViewHolder)holder).bindItem(getItem(position));
                break;
            case 2131493150:
                ((GameChatRoomShareViewHolder)holder).bindItem(getItem(position));
                break;
            case 2131493152:
                ((AudioMessageViewHolder)holder).bindItem(getItem(position));
                break;
            case 2131493151:
                ((TextMessageHolder)holder).bindItem(getItem(position));
                break;
            case 2131493159:
                ((TextMessageHolder)holder).bindItem(getItem(position));
                break;
            case 2131493144:
                ((PlaceholderMessageHolder)holder).bindItem(getItem(position));
                break;
            case 2131493155:
                ((InviteFamilyHolder)holder).bindItem(getItem(position));
                break;
            case 2131493148:
                ((InviteFamilyHolder)holder).bindItem(getItem(position));
                break;
            case 2131493161:
                ((CardMessageHolder)holder).bindItem(getItem(position));
                break;
        }
    }
}
