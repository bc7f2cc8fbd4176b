package app.chatroom.seat;

/**
 * Every request member comes from SeatRequestRepository.
 */
public class RoomExtraViewModel extends SeatRequestRepository {

    /** Readies the repository each time its dialog shows (onCleared releases it on dismiss). */
    public void init() {
        getMessageProvider();
    }
}
