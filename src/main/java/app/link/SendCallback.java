/*
 * Outcome of one asynchronous send, keyed by transaction id: the reply packet on success, or a
 * message on failure.
 */
package app.link;

import com.dallenia.chatroomsignal.link.PacketData;

public interface SendCallback {
    void onDataSendSuccess(int transId, PacketData result);

    void onDataSendFailed(int transId, String msg);
}
