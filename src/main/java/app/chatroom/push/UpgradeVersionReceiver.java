/*
 * Reacts to UPGRADE_VERSION pushes only: receive queues a call to the subclass's onUpgradeVersion
 * on TaskExecutor.
 */
package app.chatroom.push;

import android.text.TextUtils;

import com.zalrivo.model.pb.PushMsg;
import com.dallenia.chatroomsignal.link.PacketData;

import app.chatroom.signal.receive.PacketReceiver;
import common.thread.TaskExecutor;

public abstract class UpgradeVersionReceiver  implements PacketReceiver {

    @Override
    public boolean canReceive(String command) {

        if (TextUtils.equals(command, PushMsg.PushCmd.UPGRADE_VERSION.name())) {
            return true;
        }

        return false;
    }

    @Override
    public void receive(PacketData data) {
        // The payload is never parsed, yet a packet whose payload is null still stops here and
        // triggers no callback.
        if (data == null || data.getData() == null) {
            return;
        }

        if (PushMsg.PushCmd.UPGRADE_VERSION.name().equals(data.getCommand())) {
            TaskExecutor.getInstance().execute(()-> dispatchUpgradeVersion());
        }
    }

    private void dispatchUpgradeVersion() {
        onUpgradeVersion();
    }

    /**
     * Takes no arguments because this receiver reads nothing from the packet body.
     */
    public abstract void onUpgradeVersion();
}
