/*
 * Adds no members, so it behaves exactly as SeatRequestRepository does.
 */
package app.chatroom.seat;

public class SeatRequestRepositoryImpl extends SeatRequestRepository {

}
