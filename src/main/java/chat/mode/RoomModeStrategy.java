/*
 * Contract for checking whether mode switching is supported and for loading a room's mode, with
 * the outcome reported through a callback.
 */
package chat.mode;

import androidx.fragment.app.FragmentActivity;

public interface RoomModeStrategy {
    boolean supportsModeSwitch();
    void loadRoomMode(FragmentActivity activity, long roomId, long roomMode, RoomModeCallback callback);
}
