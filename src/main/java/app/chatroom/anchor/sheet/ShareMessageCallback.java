/*
 * Handles the reply to the share-message packet sent from ShareSheetCallback.onShare. It counts as
 * a success only when the reply parses, its retCode is 0 and the sheet is still added. A success
 * tracks a stat with the candidate count and selected count, shows a toast and closes the sheet. A
 * send failure reports the fail stat while the sheet exists and shows a network toast.
 */
package app.chatroom.anchor.sheet;

import com.zalrivo.model.pb.Room;
import com.dallenia.chatroom.R;
import com.dallenia.chatroomsignal.RoomUserStatus;
import com.dallenia.chatroomsignal.link.PacketData;
import com.dallenia.stat.StatEntity;

import app.link.SendCallback;
import app.util.ToastUtils;
import app.stat2.StatManager;

import java.util.List;

public class ShareMessageCallback implements SendCallback {

  public final ShareSheetCallback sheetCallback;
  public final List<Long> uids;

  public ShareMessageCallback(ShareSheetCallback sheetCallback, List<Long> uids) {
    this.sheetCallback = sheetCallback;
    this.uids = uids;
  }

  @Override
  public void onDataSendFailed(int code, String msg) {
    if(sheetCallback.sheet != null){
      sheetCallback.callback.roomFragment.reportSendFail( sheetCallback.sheet.shareAdapter.getItemCount(),uids.size());
    }
    ToastUtils.showShortToast(R.string.error_toast_network);
  }

  @Override
  public void onDataSendSuccess(int code, PacketData packetData) {
    try {
      // A parse error goes to the catch below, which reports the fail stat and shows the exception
      // message as a toast.
      Room.SendShareMessageRsp rsp = Room.SendShareMessageRsp.parseFrom(packetData.getData());
      if(rsp!=null && rsp.getRetCode() == 0 && sheetCallback.sheet!=null && sheetCallback.sheet.isAdded()){
        StatEntity statEntity = new StatEntity();
        statEntity.setRole(BaseRoomFragment.roleName(RoomUserStatus.INSTANCE.getRole()));
        statEntity.setTarget(String.valueOf(sheetCallback.callback.roomFragment.roomId));
        statEntity.setCount(String.valueOf(sheetCallback.sheet.shareAdapter.getItemCount()));
        statEntity.setExtra(String.valueOf(uids.size()));
        StatManager.INSTANCE.trackEvent("voiceroom_popup_share_user_send_success",statEntity);

        ToastUtils.showShortToast(R.string.voiceroom_share_toast_success);
        sheetCallback.sheet.dismiss();
      }else{
        sheetCallback.callback.roomFragment.reportSendFail( sheetCallback.sheet.shareAdapter.getItemCount(),uids.size());
      }
    } catch (Exception e) {
      if(sheetCallback.sheet != null){
        sheetCallback.callback.roomFragment.reportSendFail( sheetCallback.sheet.shareAdapter.getItemCount(),uids.size());
      }
      ToastUtils.showText(e.getMessage());
    }
  }
}
