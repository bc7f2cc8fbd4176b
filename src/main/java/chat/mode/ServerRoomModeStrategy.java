/*
 * Loads room mode information through RoomModeViewModel and reports success or failure through
 * RoomModeCallback; this strategy always reports that mode switching is supported.
 */
package chat.mode;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.chatroom.seat.RoomModeViewModel;

public class ServerRoomModeStrategy implements RoomModeStrategy {
    public RoomModeViewModel viewModel;

    @Override
    public void loadRoomMode(FragmentActivity activity, long roomId, long targetMode, RoomModeCallback callback) {
        // The view model is fetched on the first call and reused afterwards; ViewModelProvider
        // scopes it to the activity.
        if (viewModel == null) {
            viewModel = new ViewModelProvider(activity).get(RoomModeViewModel.class);
        }
        // The target mode is passed first and the room id second; the activity is the lifecycle
        // owner for the observer.
        viewModel.getRoomModeInfo(targetMode, roomId).observe(activity, dataResult -> {
            // A null or unsuccessful result becomes onResult(false, null), and a successful one
            // passes its data; a null callback is skipped in both cases.
            if (dataResult == null || !dataResult.isSucceed()) {
                if (callback != null) {
                    callback.onResult(false, null);
                }
            } else {
                if (callback != null) {
                    callback.onResult(true, dataResult.getData());
                }
            }
        });
    }

    @Override
    public boolean supportsModeSwitch() {
        return true;
    }
}
