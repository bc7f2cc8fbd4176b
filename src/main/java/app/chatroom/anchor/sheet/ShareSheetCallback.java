/*
 * Handles the actions of the room share sheet for one RoomInfoCallback. The more button routes to
 * the half-screen family share page with the contacts selected so far. A user share sends a
 * share-message packet, whose reply goes to ShareMessageCallback. WhatsApp sharing builds a deep
 * link that carries the room id and hands it to WhatsAppShareHelper, whose result goes to
 * ShareLinkCallback.
 */
package app.chatroom.anchor.sheet;

import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zalrivo.model.pb.Room;
import com.dallenia.chatroom.R;
import com.dallenia.chatroom.room2.view.RoomShareBottomSheet;
import com.dallenia.chatroom.room2.view.ShareListener;
import com.dallenia.chatroomsignal.RoomUserStatus;
import com.dallenia.chatroomsignal.link.PacketData;
import com.dallenia.star.sharelib.data.WhatsAppShareItem;
import com.dallenia.stat.StatEntity;

import app.context.LogUtils;
import app.share.WhatsAppShareHelper;
import app.link.LinkFactory;
import app.user.info.UserManager;
import app.util.ImageLoader;
import app.util.UrlUtils;
import app.stat2.StatManager;

import java.io.Serializable;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.List;

public class ShareSheetCallback implements ShareListener {

  public final RoomInfoCallback callback;
  public final RoomShareBottomSheet sheet;

  public ShareSheetCallback(RoomInfoCallback callback, RoomShareBottomSheet sheet) {
    this.callback = callback;
    this.sheet = sheet;
  }

  @Override
  public void onChat() {
    //埋点
    StatEntity statEntity = new StatEntity();
    statEntity.setRole(BaseRoomFragment.roleName(RoomUserStatus.INSTANCE.getRole()));
    statEntity.setTarget(String.valueOf(callback.roomFragment.roomId));
    StatManager.INSTANCE.trackEvent("voiceroom_popup_share_more_click",statEntity);

    ARouter arouter = ARouter.getInstance();
    // The contacts list is passed as Serializable, so the list the adapter returns must be
    // serializable. The sheet is closed after navigation starts.
    arouter.build("/app/sharefamily/half")
            .withString("share_data", String.valueOf(callback.roomFragment.roomId))
            .withString("share_type", "room")
            .withSerializable("select_contacts",
                    (Serializable)sheet.shareAdapter.getSelectMemberList())
            .navigation();
    if (sheet != null && sheet.isAdded()){
      sheet.dismiss();
    }
  }

  @Override
  public void onShare(List<Long> uids, String scene) {
    //埋点
    StatEntity statEntity = new StatEntity();
    statEntity.setRole(BaseRoomFragment.roleName(RoomUserStatus.INSTANCE.getRole()));
    statEntity.setTarget(String.valueOf(callback.roomFragment.roomId));
    statEntity.setScene(scene);
    StatManager.INSTANCE.trackEvent("voiceroom_popup_share_user_click",statEntity);

    // The request carries the room id, the selected uids and the current user's id. It is sent as
    // the zalrivo.room.sendsharemessage command.
    Room.SendShareMessageReq message = Room.SendShareMessageReq.newBuilder()
        .setRoomId(callback.roomFragment.roomId)
        .addAllUidList(uids)
        .setUid(UserManager.getInstance().getUserId())
        .build();
    PacketData data = new PacketData();
    data.setCommand("zalrivo.room.sendsharemessage");
    data.setData(message.toByteArray());
    LinkFactory.getLinkClient().send(data, new ShareMessageCallback(this, uids));
  }

  @Override
  public void onShareWhatsApp() {
    if(callback.roomFragment.getContext()==null)return;
    // The poster is looked up in the image cache. An empty path later switches the item to a web
    // share.
    String path = ImageLoader.getCachedFilePath(Uri.parse(callback.roomFragment.roomInfo.getPoster()));
    LogUtils.logDebug("share", "filePath " + path);
    String shareText = callback.roomFragment.getContext().getString(R.string.share_text);
    String linkText = callback.roomFragment.appViewModel.getShareLinkText();
    // When the app has no share link text, the built-in default link is used.
    if(TextUtils.isEmpty(linkText)){
      linkText = "https://links.example/enter_room?adj_t=YOUR_TRACKER_TOKEN&adj_deep_link=voiceapp%3A%2F%2Fenter_room&adj_label=whatsapp";
    }
    try {
      Uri linkUri = Uri.parse(linkText);
      // The adj_deep_link parameter is decoded, gets a roomID parameter with the room id, and is
      // encoded again before replacing the original value. The share text and the new link are
      // joined by a newline. A missing deep link, or any exception, ends the share without a
      // message.
      String deepLink = linkUri.getQueryParameter("adj_deep_link");
      if(TextUtils.isEmpty(deepLink)) return;
      deepLink = URLDecoder.decode(deepLink,"UTF-8");
      deepLink = UrlUtils.appendParam(deepLink,"roomID",String.valueOf(callback.roomFragment.roomInfo.getRoomId()));
      deepLink = URLEncoder.encode(deepLink,"UTF-8");
      String newShareLink = UrlUtils.replaceParam(linkText,"adj_deep_link",deepLink);
      String shareLink = shareText + "\n" +newShareLink;
      LogUtils.logDebug("share", "text " + shareLink);
      WhatsAppShareItem item = new WhatsAppShareItem(shareLink, path);
      if(TextUtils.isEmpty(path)){
        item.setShareWeb(true);
      }
      WhatsAppShareHelper
          .instance.shareWhatsApp(callback.roomFragment.getContext(), item, new ShareLinkCallback(this));
    } catch (Exception e) {
    }
  }
}
