/*
 * Receives the share sheet's button actions and branches on shareType, "image" or "room", ignoring
 * case; any other type does nothing. Chat opens a contact screen with the current selection.
 * WhatsApp either shares an image or text, or builds a room deep-link message. Direct sends go
 * through the activity's ShareViewModel and are observed by ImageShareObserver or
 * RoomShareObserver. Those observers and the WhatsApp callbacks read this object's fields to
 * dismiss the sheet and tag stats.
 */
package com.dallenia.chatroom.web;

import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dallenia.chatroom.R;
import com.dallenia.chatroom.room2.view.RoomShareBottomSheet;
import com.dallenia.chatroom.room2.view.ShareListener;
import com.dallenia.chatroomsignal.RoomUserStatus;
import com.dallenia.star.sharelib.data.WhatsAppShareItem;
import com.dallenia.stat.StatEntity;

import app.util.UrlUtils;
import app.util.ImageLoader;
import app.util.StorageUtils;
import app.context.Logger;
import app.share.WhatsAppShareHelper;
import app.stat2.StatManager;

import java.io.Serializable;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.List;

import org.json.JSONObject;

public class WebViewShareListener implements ShareListener {

    public final WebViewActivity activity;
    public final String shareType;
    public final String shareData;
    public final RoomShareBottomSheet sheet;

    public WebViewShareListener(WebViewActivity activity, String shareType, String shareData, RoomShareBottomSheet sheet) {
        this.activity = activity;
        this.shareType = shareType;
        this.shareData = shareData;
        this.sheet = sheet;
    }

    @Override
    public void onChat() {
        // Passes the raw share data, the type and the adapter's selected members to the routed
        // screen, then closes the sheet if it is still attached.
        ARouter.getInstance()
                .build("/app/sharefamily/half")
                .withString("share_data", shareData)
                .withString("share_type", shareType)
                .withSerializable("select_contacts", (Serializable) sheet.shareAdapter.getSelectMemberList())
                .navigation();
        if (sheet != null && sheet.isAdded()) {
            sheet.dismiss();
        }
    }

    @Override
    public void onShareWhatsApp() {
        if ("image".equalsIgnoreCase(shareType)) {
            try {
                // For images, shareData is JSON with imageUrl, text and eventName; optString turns
                // a missing key into an empty string.
                JSONObject jsonObject = new JSONObject(shareData);
                String url = jsonObject.optString("imageUrl");
                String iText = jsonObject.optString("text");
                String eventName = jsonObject.optString("eventName");

                activity.showLoading();
                // An image url takes precedence and is downloaded first, then shared with the
                // text. Text alone is shared directly.
                if (!TextUtils.isEmpty(url)) {
                    ImageLoader.saveImageToFile(url, StorageUtils.getSharePhotoFile(), null, new ImageUploadCallback(this, iText,
                            eventName));
                } else if (!TextUtils.isEmpty(iText)) {
                    WhatsAppShareItem shareItem = new WhatsAppShareItem(iText);
                    WhatsAppShareHelper.instance.shareWhatsApp(activity, shareItem,
                            new WhatsAppImageShareCallback(this, eventName));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("room".equalsIgnoreCase(shareType)) {
            String localeText = activity.getString(R.string.share_text);
            // Server-configured link text wins; the built-in tracker link is used only when that
            // text is empty.
            String configShareText = WebViewActivity.getAppViewModel(activity).getShareLinkText();
            String shareText = configShareText;
            if (TextUtils.isEmpty(shareText)) {
                shareText = "https://your-app.adj.st/enter_room?adj_t=YOUR_TRACKER_TOKEN&adj_deep_link=voiceapp%3A%2F%2Fenter_room&adj_label=whatsapp";
            }
            try {
                Uri uri = Uri.parse(shareText);
                String deepLink = uri.getQueryParameter("adj_deep_link");
                // Without an adj_deep_link parameter nothing is shared.
                if (TextUtils.isEmpty(deepLink)) {
                    return;
                } else {
                    deepLink = URLDecoder.decode(deepLink, "UTF-8");
                    // The decoded inner link gets roomID=shareData through UrlUtils.appendParam.
                    // It is then URL-encoded again and put back as adj_deep_link, so the room id
                    // travels inside the outer tracking link.
                    deepLink = UrlUtils.appendParam(deepLink, "roomID", shareData);
                }
                shareText = UrlUtils.replaceParam(shareText, "adj_deep_link", URLEncoder.encode(deepLink, "UTF-8"));
                // The final message is the localized share text, a newline, then the rebuilt link.
                localeText += "\n" + shareText;
                Logger.d("share", "text " + localeText);

                WhatsAppShareItem shareItem = new WhatsAppShareItem(localeText);
                shareItem.setShareWeb(true);
                WhatsAppShareHelper.instance.shareWhatsApp(activity, shareItem, new WhatsAppTextShareCallback(this));
            } catch (Exception ignored) {

            }
        }
    }

    @Override
    public void onShare(List<Long> uids, String badge) {
        if ("image".equalsIgnoreCase(shareType)) {
            try {
                JSONObject object = new JSONObject(shareData);
                String url = object.optString("imageUrl");
                String iText = object.optString("text");
                String eventName = object.optString("eventName");

                // Sends the image url to the chosen uids. The observer is tied to the activity's
                // lifecycle and carries the page's event name.
                WebViewActivity.getShareViewModel(activity).sendShareImageMessage(url, uids, null).observe(activity, new ImageShareObserver(this, eventName));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("room".equalsIgnoreCase(shareType)) {
            // The click is logged before sending, with the sheet's badge in extra1.
            StatEntity statEntity = new StatEntity();
            statEntity.setAction(RoomUserStatus.INSTANCE.getUserRoleForStat());
            statEntity.setLabel(shareData);
            statEntity.setExtra1(badge);
            StatManager.INSTANCE.trackEvent("voiceroom_popup_share_user_click", statEntity);

            // For rooms, shareData must parse as a long room id; uids goes to the observer for its
            // selected count.
            WebViewActivity.getShareViewModel(activity).sendShareMessage(Long.valueOf(shareData), uids, null, -1).observe(activity, new RoomShareObserver(this, uids));
        }
    }
}
