package backend;

import com.google.gson.JsonObject;
import com.google.protobuf.Descriptors;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.netease.nimlib.NimCore;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

import java.util.Base64;

/**
 * Stand-in for the game server's protobuf RPC side (`zalrivo.*` commands, raw protobuf bodies):
 * typed command handlers mounted with {@link Backend#rpc}, and server pushes handed to the app
 * through the IM stand-in as NIM custom notifications {cmd, message (base64 protobuf), nimType, data}.
 * A part adds a command in its own register(b):
 * {@code Rpc.on(b, "zalrivo.room.getroom", Room.GetRoomReq.PARSER, (req, user) -> rsp)}.
 */
public final class Rpc {
    private Rpc() {
    }

    /** Answers one request of a signed-in user (Backend answers HTTP 401 when the token is bad). */
    public interface Handler<Q> {
        Message handle(Q req, Backend.User user) throws Exception;
    }

    /** The body is parsed as the request message; the handler's message is the reply. */
    public static <Q> void on(Backend b, String command, Parser<Q> parser, Handler<Q> h) {
        b.rpc(command, c -> h.handle(parser.parseFrom(c.body), c.user).toByteArray());
    }

    /** A reply carrying the server's error: retCode and msg set on the response builder. */
    public static Message error(Message.Builder rsp, int retCode, String msg) {
        Descriptors.Descriptor d = rsp.getDescriptorForType();
        rsp.setField(d.findFieldByName("retCode"), retCode);
        if (msg != null && d.findFieldByName("msg") != null) {
            rsp.setField(d.findFieldByName("msg"), msg);
        }
        return rsp.build();
    }

    /** Pushes a command with its message to the app (nimType 1). */
    public static void push(String cmd, Message message) {
        push(cmd, message, 1, null);
    }

    /** nimType 0 with data (a CommonMessage's fields) is how the server sends invites. */
    public static void push(String cmd, Message message, int nimType, Object data) {
        NimCore.emit("CustomNotification", notification(cmd, message, nimType, data));
    }

    /** A push as the IM carries it: a custom notification whose content is the command with its message. */
    static CustomNotification notification(String cmd, Message message, int nimType, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("cmd", cmd);
        o.addProperty("message", message == null ? "" : Base64.getEncoder().encodeToString(message.toByteArray()));
        o.addProperty("nimType", nimType);
        if (data != null) {
            o.add("data", Backend.GSON.toJsonTree(data));
        }
        CustomNotification n = new CustomNotification();
        n.setContent(o.toString());
        return n;
    }
}
