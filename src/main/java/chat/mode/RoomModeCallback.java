/*
 * Receives a room mode load result: a success flag and, on success, the loaded data.
 */
package chat.mode;

public interface RoomModeCallback {
    void onResult(boolean success, Object result);
}
