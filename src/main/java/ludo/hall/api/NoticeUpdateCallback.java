/*
 * Reports a notice update's outcome: success, or a failure code and message.
 */
package ludo.hall.api;

public interface NoticeUpdateCallback {

    void updateNoticeSuccess();

    void updateNoticeFailure(long code, String message);
}
