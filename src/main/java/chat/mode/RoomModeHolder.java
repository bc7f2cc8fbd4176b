/*
 * Chooses a room mode strategy once, from the room play type: only ROOM_TYPE_8MIC gets the
 * server-backed strategy, and every other type gets the no-op one.
 */
package chat.mode;

import com.zalrivo.model.pb.Constant;

public class RoomModeHolder {
    public RoomModeStrategy strategy;

    public RoomModeHolder(Constant.RoomPlayType type) {
        // type must be non-null, because a switch on null throws NullPointerException.
        switch (type) {
            case ROOM_TYPE_8MIC:
                strategy = new ServerRoomModeStrategy();
                break;
            default:
                strategy = new NoopRoomModeStrategy();

        }
    }

    public RoomModeStrategy getStrategy() {
        return strategy;
    }
}
