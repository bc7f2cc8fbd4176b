/*
 * Process-wide holder for a shared, mutable list of room labels. Every getInstance call returns
 * the same instance, which is created when the nested holder class is first loaded.
 */
package app.room.label;

import com.zalrivo.model.pb.Room;

import java.util.ArrayList;

public class RoomLabelManager {
    public ArrayList<Room.RoomLabel> roomLabels = new ArrayList<>();

    public static RoomLabelManager getInstance() {
        return RoomLabelHolder.get();
    }

    public static class RoomLabelHolder {

        public static final RoomLabelManager INSTANCE = new RoomLabelManager();

        public static RoomLabelManager get() {
            return INSTANCE;
        }
    }
}
