/*
 * Callbacks for room and seat state: realtime user status responses, user updates, loading
 * changes, seat list updates, microphone and mute state, and a countdown in seconds.
 */
package seat.callback;

import com.zalrivo.model.pb.Room;
import com.zalrivo.model.pb.Seat;
import com.zalrivo.model.pb.User;

import java.util.List;

public interface RoomStatusListener {
    void onUserStatusLoaded(Room.GetRealtimeRoomUserStatusRsp rsp);

    void onUserUpdated(User.UserInfo userInfo, boolean allMic, String type);

    void onLoadingChanged(boolean loading);

    void onSeatsUpdated(List<Seat.SeatStatus> seats);

    void onMicStateChanged(boolean isMic, boolean isMute);

    void onCountdown(long second);
}
