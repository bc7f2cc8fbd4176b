package app.chatroom.seat;

/**
 * Declares nothing of its own. Every member comes from SeatRequestRepository.
 */
public class RoomExtraViewModel extends SeatRequestRepository {
}
