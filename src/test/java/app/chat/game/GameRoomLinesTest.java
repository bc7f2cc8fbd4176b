package app.chat.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallenia.star.Host;
import com.dallenia.star.R;
import com.dallenia.star.Taps;
import com.dallenia.star.game.GameRoomActivity;
import com.dallenia.star.game.GameRoomActivityTest;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import app.game.dialog.GameUserDialog;
import app.game.dialog.KickoutDialog;
import app.ui.binding.GiftPanelBinding;
import androidx.databinding.DataBindingUtil;
import backend.Backend;
import backend.GameRoomApi;
import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmChannelListener;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmMessage;

/** The game room's chat lines (CommentAdapter) and its kick, as a player uses them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class GameRoomLinesTest {

    @Test
    public void aNewPlayersLineOffersAHelloThatGoesToTheRoom() throws Exception {
        Backend b = Host.backend();
        Backend.User bea = Host.user(b, "bea", "bea123", "Bea");
        GameRoomApi.open("l1", 0, bea.userId);
        GameRoomActivity room = GameRoomActivityTest.enter(b, "l1");
        assertTrue(Host.waitFor(() -> room.getLoadingLayout().getUserList().size() == 1));
        List<JsonObject> toBea = listen(bea, "l1");
        // a new player joins the room
        Backend.User cy = Host.user(b, "cy", "cy123", "Cy");
        RtmChannel.fromServer("l1", new RtmMessage(Backend.GSON.toJson(Map.of("rtmType", 1,
                "data", Map.of("userId", cy.userId, "nickname", "Cy", "gender", 1, "pos", 2, "fresh", true)))));
        RecyclerView lines = room.findViewById(R.id.rv_live_comment);
        assertTrue(Host.waitFor(() -> lines.getAdapter() != null && lines.getAdapter().getItemCount() == 2
                && lines.findViewHolderForAdapterPosition(1) != null));
        // the hello line carries its button; the join line names him
        TextView joined = (TextView) lines.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Cy " + room.getString(R.string.gamechat_hint_joinin_m), joined.getText().toString());
        TextView hello = (TextView) ((ViewGroup) lines.findViewHolderForAdapterPosition(0).itemView).getChildAt(1);
        assertEquals(room.getString(R.string.game_comment_say_hi), hello.getText().toString());
        Host.screenshot(room, "game_room_lines");
        Taps.tap(hello);
        // the hello is the user's own line and goes to the room's channel
        String hi = String.format(room.getString(R.string.agora_welcome_new), "Cy");
        assertTrue(Host.waitFor(() -> toBea.stream().anyMatch(m -> m.get("rtmType").getAsInt() == 0
                && hi.equals(m.getAsJsonObject("data").get("message").getAsString()))));
        assertTrue(Host.waitFor(() -> lines.getAdapter().getItemCount() == 3));
    }

    @Test
    public void aPlayerKicksAnotherFromTheirCard() throws Exception {
        Backend b = Host.backend();
        Backend.User bea = Host.user(b, "bea", "bea123", "Bea");
        Backend.User me = b.findUser(Host.ACCOUNT);
        me.goldenCoin = 100;
        GameRoomApi.open("l3", 0, bea, me);
        GameRoomActivity room = GameRoomActivityTest.enter(b, "l3");
        assertTrue(Host.waitFor(() -> room.getLoadingLayout().getUserList().size() == 2));
        // her place opens her gift panel, whose profile button shows her card; the card's kick button the kick dialog
        room.getLoadingLayout().getMUserLayout().getChildAt(0).performClick();
        GiftPanelBinding panel = DataBindingUtil.getBinding(room.getUserCardView().getChildAt(0));
        Host.idle(200);
        Taps.tap(panel.sendButton);
        Dialog[] card = new Dialog[1];
        assertTrue(Host.waitFor(() -> (card[0] = ShadowDialog.getLatestDialog()) instanceof GameUserDialog && card[0].isShowing()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Taps.tap(card[0].findViewById(R.id.mute_text));
        Dialog[] kick = new Dialog[1];
        assertTrue(Host.waitFor(() -> (kick[0] = ShadowDialog.getLatestDialog()) instanceof KickoutDialog && kick[0].isShowing()));
        Host.screenshot(kick[0].getWindow().getDecorView(), "game_room_kick");
        Taps.tap(kick[0].findViewById(R.id.tv_ok));
        // the server sends her out
        assertTrue(Host.waitFor(() -> GameRoomApi.rooms.get("l3").users.stream().noneMatch(u -> bea.userId.equals(u.get("userId")))));
    }

    /** Bea's own client in the room's channel: the messages it receives. */
    private static List<JsonObject> listen(Backend.User user, String roomId) throws Exception {
        List<JsonObject> received = new CopyOnWriteArrayList<>();
        RtmClient client = RtmClient.createInstance(RuntimeEnvironment.getApplication(), "app", new RtmClientListener() {
            public void onConnectionStateChanged(int state, int reason) { }
            public void onMessageReceived(RtmMessage message, String peerId) { }
        });
        client.login("rtm-" + roomId + "-" + user.userId, user.userId, null);
        client.createChannel(roomId, new RtmChannelListener() {
            public void onMemberCountUpdated(int memberCount) { }
            public void onMessageReceived(RtmMessage message, RtmChannelMember fromMember) {
                received.add(JsonParser.parseString(message.getText()).getAsJsonObject());
            }
            public void onMemberJoined(RtmChannelMember member) { }
            public void onMemberLeft(RtmChannelMember member) { }
        }).join(null);
        return received;
    }
}
