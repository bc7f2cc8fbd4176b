/*
 * Chat row for official push messages that carry a gift pack, shown in a "mine" or "other" layout
 * picked by the Factory. bindMessage decodes the attachment into a GiftPack, fills the content,
 * price, picture and action views, and keeps the link and group in linkUrl and groupId. A click on
 * any of those four views passes linkUrl and groupId to the chat listener. onStatShown reports a
 * show event tagged with groupId. bindMessage has to run first, so those fields hold the current
 * message's values.
 */
package app.chat.adapter;

import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.chat.invite.ChatActionListener;
import app.context.Logger;
import app.stat2.StatManager;
import app.ui.binding.ItemAvatarPairBinding;
import app.ui.binding.UserCardBinding;

import com.zalrivo.model.pb.AppMessage;
import com.common.data.AppViewModel;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dallenia.star.chat.adapter.BaseChatViewHolder;
import com.dallenia.stat.StatEntity;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class GiftPackViewHolder extends BaseChatViewHolder {

  public static final class Factory {

    /**
     * isMine selects the layout for the user's own side or the other side.
     */
    public final int getLayoutRes(boolean isMine) {
      return isMine? R.layout.item_chat_me_gift_pack: R.layout.item_chat_other_gift_pack;
    }

    public final GiftPackViewHolder create(boolean isMine, ViewGroup parent) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      ViewDataBinding binding;
      // isMine chooses which binding class is inflated. Only its root view is kept and passed to
      // the holder.
      if(isMine) {
        binding = UserCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding,
            "{\n                ItemChatMeGiftPackBinding.inflate(\n                    LayoutInflater.from(parent.context),\n                    parent,\n                    false\n                )\n            }");
      } else {
        binding = ItemAvatarPairBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding,
            "{\n                ItemChatOtherGiftPackBinding.inflate(\n                    LayoutInflater.from(parent.context),\n                    parent,\n                    false\n                )\n            }");
      }
      View root = binding.getRoot();
      Intrinsics.checkNotNullExpressionValue(root, "binding.root");
      return new GiftPackViewHolder(root, isMine);
    }
  }

  /**
   * Single shared Factory. It holds no state, so one instance serves every caller.
   */
  public static final Factory Companion = new Factory();
  public final boolean isMine;
  /**
   * linkUrl and groupId start empty and are reset to empty when parsing fails, so this class never
   * sets them to null.
   */
  public String linkUrl = "";
  public String groupId = "";
  public TextView contentView;
  public TextView priceView;
  public SimpleDraweeView pictureView;
  public TextView actionView;

  /**
   * Each findViewById result goes through checkNotNullExpressionValue, which throws if the id is
   * missing, so both layouts need tv_content, tv_gold, iv_cover and tv_ok.
   */
  public GiftPackViewHolder(View view, boolean isMine) {
    super(view, isMine, null);
    this.isMine = isMine;
    this.contentView = view.findViewById(R.id.tv_content);
    Intrinsics.checkNotNullExpressionValue(contentView, "view.findViewById(R.id.tv_content)");
    this.priceView = view.findViewById(R.id.tv_gold);
    Intrinsics.checkNotNullExpressionValue(priceView, "view.findViewById(R.id.tv_gold)");
    this.pictureView = view.findViewById(R.id.iv_cover);
    Intrinsics.checkNotNullExpressionValue(pictureView, "view.findViewById(R.id.iv_cover)");
    this.actionView = view.findViewById(R.id.tv_ok);
    Intrinsics.checkNotNullExpressionValue(actionView, "view.findViewById(R.id.tv_ok)");

    // All four views route clicks to this holder's onClick, which handles them the same way.
    pictureView.setOnClickListener(this);
    actionView.setOnClickListener(this);
    priceView.setOnClickListener(this);
    contentView.setOnClickListener(this);
  }

  @Override
  public void bindMessage(IMMessage imMessage, boolean isMine) {
    Intrinsics.checkNotNullParameter(imMessage, "imMessage");
    // The attachment carries a Base64-encoded OfficialPushMessage under "message"
    try {
      // Malformed JSON, Base64 or protobuf lands in the catch below. The row then clears the
      // text and link from any earlier bind.
      JSONObject jsonObject = new JSONObject(imMessage.getAttachStr());
      // optString returns a default instead of throwing when "message" is absent.
      String attach = jsonObject.optString("message");
      AppMessage.OfficialPushMessage officialPush
          = AppMessage.OfficialPushMessage.parseFrom(
          Base64.decode(attach, Base64.NO_WRAP));
      Logger.d("dlmu", "subMsgType "+officialPush.getSubMsgType());
      Logger.d("dlmu", "template "+officialPush.getTemplate());
      // Only the GIFT_PACK template is read. Its body bytes are a second protobuf message,
      // GiftPack, which is parsed next.
      if(Intrinsics.areEqual(officialPush.getTemplate().name(),
          AppMessage.OfficialPushMessageTemplate.GIFT_PACK.name())) {
        AppMessage.GiftPack linkBody = AppMessage.GiftPack.parseFrom(officialPush.getBody());
        contentView.setText(linkBody.getContent());
        priceView.setText(linkBody.getPrice());
        pictureView.setImageURI(linkBody.getPictureUrl());
        actionView.setText(linkBody.getLinkText());
        String link = linkBody.getLink();
        Intrinsics.checkNotNullExpressionValue(link, "linkBody.link");
        // checkNotNullExpressionValue throws on a null link or group, which sends the bind into
        // the catch and blanks the row.
        linkUrl = link;
        String group = linkBody.getGroup();
        Intrinsics.checkNotNullExpressionValue(group, "linkBody.group");
        groupId = group;
      }
    } catch (Exception ignored) {
      Logger.d("dlmu", "gift pack parse failed " + ignored);
      contentView.setText("");
      priceView.setText("");
      // The cast selects the setImageURI(String) overload, because a bare null would be ambiguous
      // between the String and Uri versions.
      pictureView.setImageURI((String) null);
      actionView.setText("");
      linkUrl = "";
      groupId = "";
    }
  }

  @Override
  public void onClick(View v) {
    // A null view gives a null id, which matches none of the checks below and goes to the base
    // class.
    Integer id = v != null? v.getId(): null;
    boolean isContentSingle = (id != null
        && (id.intValue() == R.id.tv_content || id.intValue() == R.id.tv_gold));
    // tv_content, tv_gold, iv_cover and tv_ok open linkUrl with groupId and return here. Any other
    // id goes to the base class.
    if(isContentSingle || (id != null && id.intValue() == R.id.iv_cover)
        || (id != null && id.intValue() == R.id.tv_ok)) {
      ChatActionListener chatActionListener = getListener();
      if(chatActionListener != null) {
        // With no listener the click is still consumed and does not reach the base class.
        chatActionListener.onUrlClick(linkUrl, groupId, "normal");
      }
      return;
    }
    super.onClick(v);
  }

  /**
   * Reads groupId from the latest bind, so before any bind the event carries an empty group. The
   * user field comes from AppViewModel.accessor.isLoggedIn().
   */
  @Override
  public void onStatShown() {
    StatManager.INSTANCE.trackEvent("chat_im_show", new StatEntity(
        "",
        AppViewModel.accessor.isLoggedIn(),
        groupId,
        "normal",
        null,
        null,
        null,
        null,
        null,
        496,
        null
    ));
  }
}
