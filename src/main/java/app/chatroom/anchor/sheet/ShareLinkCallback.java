/*
 * Receives the outcome of a WhatsApp share started from the room share sheet. On success it tracks
 * a success stat, finishes the share task through the fragment, and dismisses the sheet if it is
 * still added. On failure it tracks a fail stat with the failure text as extra. Both stats read
 * the fragment through the sheet callback's RoomInfoCallback.
 */
package app.chatroom.anchor.sheet;

import com.dallenia.stat.StatEntity;

import app.share.callback.ShareCallback;
import app.util.RoomStatusUtils;
import app.stat2.StatManager;

public class ShareLinkCallback implements ShareCallback {

  public final ShareSheetCallback sheetCallback;

  public ShareLinkCallback(ShareSheetCallback sheetCallback) {
    this.sheetCallback = sheetCallback;
  }

  @Override
  public void onSuccess() {
      // 成功分享统计
      StatEntity statEntity = new StatEntity();
      statEntity.setTarget(String.valueOf(sheetCallback.callback.roomFragment.roomId));
      statEntity.setPlayType(RoomStatusUtils.getPlayTypeName(sheetCallback.callback.roomFragment.roomInfo.getPlayType()));
      StatManager.INSTANCE.trackEvent("voiceroom_sharelink_success", statEntity);
      //分享任务
      sheetCallback.callback.roomFragment.finishShareTask();

     if (sheetCallback.sheet != null && sheetCallback.sheet.isAdded()){
       sheetCallback.sheet.dismiss();
     }

  }

  @Override
  public void onFailure(String fail) {
    // 分享失败统计
    StatEntity statEntity = new StatEntity();
    statEntity.setTarget(String.valueOf(sheetCallback.callback.roomFragment.roomId));
    statEntity.setExtra(fail);
    statEntity.setPlayType(RoomStatusUtils.getPlayTypeName(sheetCallback.callback.roomFragment.roomInfo.getPlayType()));
    StatManager.INSTANCE.trackEvent("voiceroom_sharelink_fail", statEntity);
  }
}
