/*
 * Feeds chat messages from a paging source into a RecyclerView and turns each IMsgItem into one of
 * several bubble layouts. A row's view type is itself a layout resource id. getBaseItemViewType
 * works it out from the message type, the cmd field of a custom message's attachment JSON and the
 * subtype; onCreateItemViewHolder builds the holder for that id; onBindItem and
 * onBindItemWithPayloads cast the holder back by the same id. Adding a layout therefore means
 * changing all four switches together. The action listener is handed to each holder when the
 * holder is created.
 */
package app.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.invite.ChatActionListener;
import app.chat.remote.MessageDiffCallback;
import app.context.Logger;
import app.locale.LocaleManager;
import app.ui.binding.ItemChatTopBinding;

import com.zalrivo.model.pb.PushMsg;
import com.dallenia.imlib.IMAssistant;
import com.dallenia.imlib.chat.message.IMsgItem;
import com.dallenia.refresh.adapter.BasePagingDataAdapter;
import com.dallenia.star.chat.adapter.BaseChatViewHolder;
import com.dallenia.star.chat.adapter.ChatLuddyCoinsViewHolder;
import com.dallenia.star.chat.adapter.ChatRoomShareViewHolder;
import com.dallenia.star.chat.adapter.ChatSystemNotifyHolder;
import com.dallenia.star.chat.adapter.ChatTextViewHolder;
import com.dallenia.star.chat.adapter.ChatTopViewHolder;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class ChatMessageAdapter extends BasePagingDataAdapter<IMsgItem, BaseChatViewHolder> {

  /**
   * Adapter-level listener for message actions; it stays null until setListener or a direct
   * assignment gives it a value.
   */
  public ChatActionListener listener;
  /**
   * Read once from the context at construction and passed only to text holders; it is not updated
   * if the locale changes while the adapter is alive.
   */
  public boolean useCompactLayout;

  public ChatMessageAdapter(Context context) {
    super(new MessageDiffCallback(), false);
    Intrinsics.checkNotNullParameter(context, "context");
    this.useCompactLayout = LocaleManager.isArabic(context);
  }

  @Override
  public int getBaseItemViewType(int position) {
    // Starting value that is kept when getItem returns null for this position, so empty slots get
    // the unsupported layout.
    int viewType = UnsupportedChatViewHolder.Companion.getLayoutRes();
    IMsgItem item = this.getItem(position);
    if (item != null) {
      boolean outgoing = IMAssistant.INSTANCE.isOutgoing(item.getImMessage());
      Logger.d("dlmu", item.getImMessage().getContent() + " subType=" + item.getImMessage().getSubtype() + " attachStr=" + item.getImMessage().getAttachStr() +" "+item.getImMessage().getConfig());
      MsgTypeEnum msgType = item.getImMessage().getMsgType();
      // Layout chosen by message type; notification messages keep the system notify layout
      int typeLayout = R.layout.item_chat_system_notify;
      // A null type maps to -1, and enum values that WhenMappings leaves unset read as 0; neither
      // matches a case, so both take the default branch and the unsupported layout.
      switch (msgType == null ? -1 : ChatMessageAdapter.WhenMappings.$EnumSwitchMapping$0[msgType.ordinal()]) {
        case 1:
          typeLayout = ChatTextViewHolder.Companion.getLayoutRes(outgoing);
          break;
        case 2:
          typeLayout = ImageViewHolder.factory.getLayoutRes(outgoing);
          break;
        case 3:
          typeLayout = AudioViewHolder.Companion.getLayoutRes(outgoing);
          break;
        case 5:
          // A custom message picks its layout from the cmd field of its attachment JSON. A cmd
          // that matches none of the three names, a missing field or unparsable text all leave the
          // system notify layout in place.
          String cmd = "";

          try {
            JSONObject json = new JSONObject(item.getImMessage().getAttachStr());
            String value = json.optString("cmd");
            Intrinsics.checkNotNullExpressionValue(value, "json.optString(\"cmd\")");
            cmd = value;
          } catch (Exception ignored) {
            cmd = "";
          }

          // The cmd is compared with enum constant names, so an attachment of
          // {"cmd":"ROOM_SHARE_MESSAGE"} selects the room share layout for the sending or
          // receiving side.
          if (Intrinsics.areEqual(cmd, PushMsg.PushCmd.CMS_PUSH_MESSAGE.name())) {
            typeLayout = PackViewHolder.FACTORY.getLayoutRes(outgoing);
          } else if (Intrinsics.areEqual(cmd, PushMsg.PushCmd.ROOM_SHARE_MESSAGE.name())) {
            typeLayout = ChatRoomShareViewHolder.Companion.getLayoutRes(outgoing);
          } else if (Intrinsics.areEqual(cmd, PushMsg.PushCmd.GAME_COIN_LUDDY_MESSAGE.name())) {
            typeLayout = ChatLuddyCoinsViewHolder.Companion.getLayoutRes(outgoing);
          }
          break;
        case 4:
          break;
        case 6:
          typeLayout = R.layout.item_chat_top;
          break;
        default:
          typeLayout = UnsupportedChatViewHolder.Companion.getLayoutRes();
      }

      // Special subtypes override the layout chosen by message type
      if (101 == item.getImMessage().getSubtype()) {
        viewType = R.layout.item_chat_top;
      }else if (102 == item.getImMessage().getSubtype()) {

          viewType = outgoing ? R.layout.item_chat_me_invite_family : R.layout.item_chat_other_invite_family;

      }else if (103 == item.getImMessage().getSubtype()) {
        viewType = GiftPackViewHolder.Companion.getLayoutRes(outgoing);
      }else if (104 ==  item.getImMessage().getSubtype()) {
        viewType = PackViewHolder.FACTORY.getLayoutRes(outgoing);
      } else {
        // The type-based layout applies only when the subtype is none of 101 to 104; for example,
        // a text message with subtype 103 renders with the gift pack layout.
        viewType = typeLayout;
      }
    }

    return viewType;
  }

  @Override
  public void onRecycleItem(RecyclerView.ViewHolder holder) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    // Holders of other classes are left alone; chat holders stop any running animation when their
    // view is recycled.
    if (holder instanceof BaseChatViewHolder) {
      ((BaseChatViewHolder)holder).stopAnimation();
    }
  }

  public final ChatActionListener getListener() {
    return this.listener;
  }

  /**
   * Walks the current paging snapshot from index 0 and keeps only incoming text messages, skipping
   * outgoing ones, null placeholders and every other type. It returns at most 50 items, and a null
   * or empty snapshot gives an empty list.
   */
  public final List<IMsgItem> getRecentTextMessages() {
    ArrayList<IMsgItem> list = new ArrayList<>();
    List<IMsgItem> snapshot = this.snapshot();
    if (snapshot != null && !snapshot.isEmpty()) {

        for(int index = 0; index < snapshot.size();++index) {

          IMsgItem item = snapshot.get(index);
          if (item != null && MsgTypeEnum.text == item.getImMessage().getMsgType() && !IMAssistant.INSTANCE.isOutgoing(item.getImMessage())) {
            list.add(item);
          }

          // The count is checked after every item, skipped ones included, so the loop ends on the
          // item that brings the total to 50.
          int currentCount = list.size();
          if (currentCount >= 50) {
            break;
          }
        }
      }

    return list;
  }

  @Override
  public void onBindItem(BaseChatViewHolder holder, int position) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    // -1 is RecyclerView.NO_POSITION; in that case nothing is bound.
    if (position != -1) {
      // Each cast relies on onCreateItemViewHolder having built that holder class for the same id.
      // getItem may return null, and that null is passed to bind unchanged; unlisted ids bind
      // nothing.
      switch (holder.getItemViewType()) {
        case R.layout.item_chat_common:
          ((UnsupportedChatViewHolder)holder).bind(this.getItem(position));
          break;
        case R.layout.item_chat_me_audio:
        case R.layout.item_chat_other_audio:
          ((AudioViewHolder)holder).bind(this.getItem(position));
          break;
        case R.layout.item_chat_me_gift_pack:
        case R.layout.item_chat_other_gift_pack:
          ((GiftPackViewHolder)holder).bind(this.getItem(position));
          break;
        case R.layout.item_chat_me_image:
        case R.layout.item_chat_other_image:
          ((ImageViewHolder)holder).bind(this.getItem(position));
          break;
        case R.layout.item_chat_me_invite_family:
        case R.layout.item_chat_other_invite_family:
          ((InviteFamilyViewHolder)holder).bind(this.getItem(position));
          break;
        case R.layout.item_chat_me_pack:
        case R.layout.item_chat_other_pack:
          ((PackViewHolder)holder).bind(this.getItem(position));
          break;
        case R.layout.item_chat_me_room_share:
        case R.layout.item_chat_other_room_share:
          ((ChatRoomShareViewHolder)holder).bind(this.getItem(position));
          break;
        case R.layout.item_chat_me_text:
        case R.layout.item_chat_other_text:
          ((ChatTextViewHolder)holder).bind(this.getItem(position));
          break;
        case R.layout.item_chat_other_luddy_coins:
          ((ChatLuddyCoinsViewHolder)holder).bind(this.getItem(position));
          break;
        case R.layout.item_chat_system_notify:
          ((ChatSystemNotifyHolder)holder).bind(this.getItem(position));
          break;
        case R.layout.item_chat_top:
          ((ChatTopViewHolder)holder).bind(this.getItem(position));
          break;
        default:
          break;
      }
    }

  }

  @Override
  public void onBindItemWithPayloads(BaseChatViewHolder holder, int position, List<?> payloads) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    Intrinsics.checkNotNullParameter(payloads, "payloads");
    if (position != -1) {
      // Only the first payload is read, and only an IMsgItem is used. It goes to rebind in place
      // of the item at position, so a partial update draws from the payload's data.
      Object payload = payloads.get(0);
      if (payload instanceof IMsgItem) {
        switch (holder.getItemViewType()) {
          case R.layout.item_chat_common:
            ((UnsupportedChatViewHolder)holder).rebind((IMsgItem)payload);
            break;
          case R.layout.item_chat_me_audio:
          case R.layout.item_chat_other_audio:
            ((AudioViewHolder)holder).rebind((IMsgItem)payload);
            break;
          case R.layout.item_chat_me_gift_pack:
          case R.layout.item_chat_other_gift_pack:
            ((GiftPackViewHolder)holder).rebind((IMsgItem)payload);
            break;
          case R.layout.item_chat_me_image:
          case R.layout.item_chat_other_image:
            ((ImageViewHolder)holder).rebind((IMsgItem)payload);
            break;
          case R.layout.item_chat_me_invite_family:
          case R.layout.item_chat_other_invite_family:
            ((InviteFamilyViewHolder)holder).rebind((IMsgItem)payload);
            break;
          case R.layout.item_chat_me_pack:
          case R.layout.item_chat_other_pack:
            ((PackViewHolder)holder).rebind((IMsgItem)payload);
            break;
          case R.layout.item_chat_me_room_share:
          case R.layout.item_chat_other_room_share:
            ((ChatRoomShareViewHolder)holder).rebind((IMsgItem)payload);
            break;
          case R.layout.item_chat_me_text:
          case R.layout.item_chat_other_text:
            ((ChatTextViewHolder)holder).rebind((IMsgItem)payload);
            break;
          case R.layout.item_chat_other_luddy_coins:
            ((ChatLuddyCoinsViewHolder)holder).rebind((IMsgItem)payload);
            break;
          case R.layout.item_chat_system_notify:
            ((ChatSystemNotifyHolder)holder).rebind((IMsgItem)payload);
            break;
          case R.layout.item_chat_top:
            ((ChatTopViewHolder)holder).rebind((IMsgItem)payload);
            break;
          default:
            break;
        }
      }

    }
  }

  @Override
  public BaseChatViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    BaseChatViewHolder viewHolder;
      // Ids named item_chat_me_ build holders with true and item_chat_other_ ids with false. Any
      // id not listed here gets an UnsupportedChatViewHolder.
      switch (viewType) {
        case R.layout.item_chat_me_audio:
          viewHolder = AudioViewHolder.Companion.create(true, parent);
          break;
        case R.layout.item_chat_me_gift_pack:
          viewHolder = GiftPackViewHolder.Companion.create(true, parent);
          break;
        case R.layout.item_chat_me_image:
          viewHolder = ImageViewHolder.factory.create(true, parent);
          break;
        case R.layout.item_chat_me_invite_family:
          viewHolder = InviteFamilyViewHolder.factory.create(true, parent);
          break;
        case R.layout.item_chat_me_pack:
          viewHolder = PackViewHolder.FACTORY.create(true, parent);
          break;
        case R.layout.item_chat_me_room_share:
          viewHolder = ChatRoomShareViewHolder.Companion.createViewHolder(true, parent);
          break;
        case R.layout.item_chat_me_text:
          viewHolder = ChatTextViewHolder.Companion.create(true, parent, useCompactLayout);
          break;
        case R.layout.item_chat_other_audio:
          viewHolder = AudioViewHolder.Companion.create(false, parent);
          break;
        case R.layout.item_chat_other_gift_pack:
          viewHolder = GiftPackViewHolder.Companion.create(false, parent);
          break;
        case R.layout.item_chat_other_image:
          viewHolder = ImageViewHolder.factory.create(false, parent);
          break;
        case R.layout.item_chat_other_invite_family:
          viewHolder = InviteFamilyViewHolder.factory.create(false, parent);
          break;
        case R.layout.item_chat_other_luddy_coins:
          viewHolder = ChatLuddyCoinsViewHolder.Companion.createViewHolder(false, parent);
          break;
        case R.layout.item_chat_other_pack:
          viewHolder = PackViewHolder.FACTORY.create(false, parent);
          break;
        case R.layout.item_chat_other_room_share:
          viewHolder = ChatRoomShareViewHolder.Companion.createViewHolder(false, parent);
          break;
        case R.layout.item_chat_other_text:
          viewHolder = ChatTextViewHolder.Companion.create(false, parent, useCompactLayout);
          break;
        case R.layout.item_chat_system_notify:
          viewHolder = ChatSystemNotifyHolder.Companion.create(parent);
          break;
        // The top row is inflated here directly with attachToParent false, because RecyclerView
        // adds the view to the parent itself.
        case R.layout.item_chat_top: {
          ItemChatTopBinding binding = ItemChatTopBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
          Intrinsics.checkNotNullExpressionValue(binding, "inflate(\n                    LayoutInflater.from(parent.context),\n                    parent,\n                    false\n                )");
          viewHolder = new ChatTopViewHolder(binding);
          break;
        }
        default:
          viewHolder = UnsupportedChatViewHolder.Companion.create(parent);
          break;
      }
      // The listener is captured when the holder is created, so calling setListener later does not
      // reach holders that already exist; set it before rows are laid out.
      viewHolder.setListener(getListener());
      return viewHolder;
  }

  @Override
  public void onViewAttachedToWindow(BaseChatViewHolder holder) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    super.onViewAttachedToWindow(holder);
    // onRecycle runs on every attach, after the base class handling. Recycling is handled
    // separately in onRecycleItem, which stops animations.
    holder.onRecycle();
  }

  public final void setListener(ChatActionListener listener) {
    this.listener = listener;
  }

  // Maps message types to the switch cases in getBaseItemViewType
  public static final class WhenMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
      // The array is sized to the enum's full length so any ordinal can index it; constants not
      // assigned below stay 0 and fall to the default case.
      int[] mapping = new int[MsgTypeEnum.values().length];
      mapping[MsgTypeEnum.text.ordinal()] = 1;
      mapping[MsgTypeEnum.image.ordinal()] = 2;
      mapping[MsgTypeEnum.audio.ordinal()] = 3;
      mapping[MsgTypeEnum.notification.ordinal()] = 4;
      mapping[MsgTypeEnum.custom.ordinal()] = 5;
      mapping[MsgTypeEnum.tip.ordinal()] = 6;
      $EnumSwitchMapping$0 = mapping;
    }
  }
}
