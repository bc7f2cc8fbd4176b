/*
 * Strategy for rooms without mode switching: it reports no support, and loadRoomMode never calls
 * the callback, so callers receive no result.
 */
package chat.mode;

import androidx.fragment.app.FragmentActivity;

public class NoopRoomModeStrategy implements RoomModeStrategy {
    @Override
    public boolean supportsModeSwitch() {
        return false;
    }

    @Override
    public void loadRoomMode(FragmentActivity activity, long roomId, long roomPlayType, RoomModeCallback callback) {
        // 不支持模式切换，直接什么都不做
    }
}
