/*
 * Fetches a room's seat-apply queue from the server over the link client. A request built from
 * room id, user id and queue type is serialized, sent under the zalrivo.seat.applylist command,
 * and the reply bytes are parsed back into an ApplyListRsp.
 */
package com.dallenia.chatroom.room.view.popview;

import com.zalrivo.model.pb.Constant;
import com.zalrivo.model.pb.Seat;
import com.zalrivo.model.pb.User;
import com.google.protobuf.InvalidProtocolBufferException;
import com.dallenia.chatroomsignal.link.PacketData;

import app.link.LinkFactory;
import app.util.Logger;

import java.util.Random;

public class SeatApplyRepository {

  /**
   * Waits on sendSync for the reply before returning. Returns null when no reply arrives or the
   * bytes fail to parse; the parse error is only printed, so callers must check for null.
   */
  public static Seat.ApplyListRsp getApplyList(long roomId, long userId, Constant.SeatApplyQueueType type) {
    Seat.ApplyListReq handRaisingReq = Seat.ApplyListReq.newBuilder().setRoomId(roomId).setUid(userId).setType(type).build();
    Logger.logFormat("SeatApplyRepository", "getApplyList req -> %s", handRaisingReq);
    PacketData p = new PacketData();
    p.setCommand("zalrivo.seat.applylist");
    p.setData(handRaisingReq.toByteArray());
    PacketData res = LinkFactory.getLinkClient().sendSync(p);
    if (res != null) {
      try {
        Seat.ApplyListRsp rsp = Seat.ApplyListRsp.parseFrom(res.getData());
        Logger.logFormat("SeatApplyRepository", "getApplyList rsp <- %s", rsp);
        return rsp;
      } catch (InvalidProtocolBufferException e) {
        e.printStackTrace();
      }
    }
    return null;
  }

  private static Seat.ApplyListRsp getTest() {
    String[] urls = new String[]{
        "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1583413624271&di=7307aff07c9c009a31d4ad88400e39e9&imgtype=0&src=http%3A%2F%2Fb-ssl.duitang." +
            "com%2Fuploads%2Fitem%2F201412%2F13%2F20141213220212_rLVdL.jpeg",
        "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1583413633339&di=d323f317548c5484b99c73f276b1c63b&imgtype=0&src=http%3A%2F%2Fb-ssl." +
            "duitang.com%2Fuploads%2Fitem%2F201511%2F21%2F20151121171107_zMZcy.thumb.700_0.jpeg",
        "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1583413646432&di=dd0535263cecf54c2abe767f765d2412&imgtype=0&src=http%3A%2F%2Fb-ssl." +
            "duitang.com%2Fuploads%2Fitem%2F201804%2F25%2F20180425000646_fsmLS.thumb.700_0.jpeg"
    };
    Random r = new Random();
    Seat.ApplyListRsp.Builder builder = Seat.ApplyListRsp.newBuilder();
    for (int i = 0; i < 10; i++) {
      builder.addUserInfos(User.UserInfo.newBuilder().setUid(i).setNickname("1").setAvatar(urls[r.nextInt(urls.length)]).build());
    }
    builder.setRetCode(0);
    builder.setRoomId(1);
    return builder.build();
  }
}
