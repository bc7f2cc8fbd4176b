/*
 * Receives room messages that the server pushes. The constructor registers a packet receiver with
 * LinkFactory under ROOM_STRATEGY_MESSAGE, and release unregisters it. Enter-room and gift pushes
 * arrive either directly or wrapped in a responsible message, whose inner payload is unwrapped. On
 * both paths the payload is parsed on the Android main thread and handed to the callback with
 * isReEnter false.
 */
package e.q.a.y.roompull;

import com.zalrivo.model.pb.PushMsg;
import com.zalrivo.model.pb.ResponsibleMsg;
import com.google.protobuf.InvalidProtocolBufferException;
import com.dallenia.chatroomsignal.link.PacketData;
import com.dallenia.chatroomsignal.link.push.PushType;

import app.link.LinkFactory;
import app.chatroom.signal.receive.PacketReceiver;
import app.util.Logger;

/**
 * 接收服务器push的方式
 */
public class PushStrategy implements PullStrategy {
    /**
     * Starts at 0 and changes only when a responsible message push arrives, which sets it to that
     * message's id; StrategyManager reads it when switching away.
     */
    public long lastMsgSeq;


    public RoomPullCallback callback;

    public PushStrategy() {
        registerPush();
    }

    @Override
    public long getLastSeq() {
        return lastMsgSeq;
    }

    @Override
    public void release() {
        LinkFactory.getInstance().unregister(PushType.ROOM_STRATEGY_MESSAGE);
    }

    @Override
    public void setCallback(RoomPullCallback callback) {
        this.callback = callback;
    }



    /**
     * 处理收到的礼物push
     */
    public final void onGiftPush(byte[] data) {
        Logger.logDefault("房间拉取： push 礼物 ");
        // If parsing fails, innerMsg stays null and the callback is still called, with null.
        PushMsg.GiftMessage innerMsg = null;
        try {
            innerMsg = PushMsg.GiftMessage.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        if(null!=callback){
            callback.onMessage(innerMsg,false);
        }
    }

    /**
     * Nothing to fetch: messages arrive only through the registered receiver.
     */
    @Override
    public void fetchData() {

    }

    /**
     * 处理收到的进入房间push
     */
    public final void onEnterRoomPush(byte[] data) {
        Logger.logDefault("房间拉取： push 进入房间 ");
        PushMsg.EnterRoomMessage innerMsg = null;
        try {
            innerMsg = PushMsg.EnterRoomMessage.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        if(null!=callback){
            callback.onMessage(innerMsg,false);
        }

    }

    /**
     * 注册push信令， enterroom gift responsibleMessage
     */
    public final void registerPush() {
        LinkFactory.getInstance().register(PushType.ROOM_STRATEGY_MESSAGE, new PacketReceiver() {
            @Override
            public boolean canReceive(String cmd) {
                // Accepts only the enter-room, responsible-message and gift command names, the
                // three cases receive handles.
                return PushMsg.PushCmd.ENTER_ROOM.name().equals(cmd) || PushMsg.PushCmd.RESPONSIBLE_MESSAGE.name().equals(cmd)
                        || PushMsg.PushCmd.SEND_GIFT.name().equals(cmd);
            }

            @Override
            public void receive(PacketData packetData) {
                Logger.logDefault("RoomStrategyPush： receive : " + packetData.getCommand());

                if (PushMsg.PushCmd.ENTER_ROOM.name().equals(packetData.getCommand())) {
                    // Direct pushes are parsed later on the main thread, so the callback runs
                    // there.
                    io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect(() -> handleEnterPacket(packetData));
                } else if (PushMsg.PushCmd.SEND_GIFT.name().equals(packetData.getCommand())) {
                    io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect(() -> handleGiftPacket(packetData));
                } else if (PushMsg.PushCmd.RESPONSIBLE_MESSAGE.name().equals(packetData.getCommand())) {
                    try {
                        // The wrapper is parsed on the receiving thread, and lastMsgSeq is updated
                        // before the inner command is checked, so a wrapper with any command
                        // advances it.
                        ResponsibleMsg.ResponsibleMessage message = ResponsibleMsg.ResponsibleMessage.parseFrom(packetData.getData());
                        lastMsgSeq = message.getMsgId();
                        Logger.logDefault("高优先级push 拉取成功 lastMsgSeq = " + lastMsgSeq);
                        // A wrapper with no command, or with a command other than enter-room or
                        // gift, is dropped after the sequence update.
                        if (message.hasCmd()) {
                            if (PushMsg.PushCmd.ENTER_ROOM.equals(message.getCmd())) {
                                io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect(() -> handleEnterMessage(message));
                            } else if (PushMsg.PushCmd.SEND_GIFT.equals(message.getCmd())) {
                                io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect(() -> handleGiftMessage(message));
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // A wrapper that fails to parse is logged and leaves lastMsgSeq as it was.
                        e.printStackTrace();
                    }
                }
            }

            private void handleEnterPacket(PacketData packetData) {
                onEnterRoomPush(packetData.getData());
            }

            private void handleGiftPacket(PacketData packetData) {
                onGiftPush(packetData.getData());
            }

            private void handleEnterMessage(ResponsibleMsg.ResponsibleMessage message) {
                // Turns the wrapped payload back into bytes, so it goes through the same
                // parse-and-forward path as a direct push.
                onEnterRoomPush(message.getPushData().toByteArray());
            }

            private void handleGiftMessage(ResponsibleMsg.ResponsibleMessage message) {
                onGiftPush(message.getPushData().toByteArray());
            }
        });
    }
}
