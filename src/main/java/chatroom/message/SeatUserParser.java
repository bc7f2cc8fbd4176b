/*
 * Turns a room's seat list into `UserInfo` entries for seated users other than the signed-in user,
 * each tagged with its seat position as JSON in `extra`. It also records the host seat's user in
 * the static `hostUserInfo`, which `RoomMessageFactory.roomWelcomeMessage` reads.
 */
package chatroom.message;

import com.zalrivo.model.pb.Constant;
import com.zalrivo.model.pb.Seat;
import com.zalrivo.model.pb.User;
import com.google.protobuf.ByteString;

import app.user.info.UserManager;

import java.util.ArrayList;
import java.util.List;

public class SeatUserParser {
    public static User.UserInfo hostUserInfo;

    public static List<User.UserInfo> parseSeatUsers(List<Seat.SeatStatus> seatStatusList) {
        List<User.UserInfo> uiList = null;
        // Cleared on every call, so a list with no host seat leaves it null.
        hostUserInfo = null;
        // Null or empty input returns null, not an empty list.
        if (seatStatusList != null && !seatStatusList.isEmpty()) {
            uiList = new ArrayList<>();
            for (Seat.SeatStatus seatStatus : seatStatusList) {
                User.UserInfo userInfo = seatStatus.getUserinfo();
                if (seatStatus.hasRoomUserStatus() && seatStatus.getRoomUserStatus().getRole() == Constant.RoomUserRole.ROOM_USER_HOST) {
                    //房主
                    hostUserInfo = userInfo;
                }
                if (userInfo != null && userInfo.hasUid()) {
                    // The signed-in user is skipped. For others, position 3 becomes the extra
                    // `{"positionId":3}`.
                    if (userInfo.getUid() != UserManager.getInstance().getUserId()) {
                        //不添加自己
                        uiList.add(userInfo.toBuilder().setExtra(ByteString.copyFrom(String.format("{\"positionId\":%s}", seatStatus.getPositionId()).getBytes())).build());
                    }
                }
            }
        }
        return uiList;
    }
}
