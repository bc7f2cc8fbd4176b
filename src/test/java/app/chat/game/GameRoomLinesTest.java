/*
 * Plays three game-room scenes under Robolectric with native graphics. In the first, a newcomer's
 * join line offers a hello whose greeting must reach a second RTM client in the channel. In the
 * second, a kick from another player's card must remove her from the server's room. In the third,
 * an emoji from the input panel's second tab must reach the room's messages and add a chat line.
 * Each test opens its own room id and waits for its seats to fill.
 */
package app.chat.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallenia.chatroom.room.view.dialog.InputDialog;
import com.dallenia.chatroomsignal.emoji.room.RoomEmojiView;
import com.dallenia.star.Host;
import com.dallenia.star.R;
import com.dallenia.star.Taps;
import com.dallenia.star.game.GameRoomActivity;
import com.dallenia.star.game.GameRoomActivityTest;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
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

/** The game room's chat lines (CommentAdapter), an emoji said from its panel, and its kick, as a player uses them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class GameRoomLinesTest {

    @After
    public void closeTheRoom() {
        // Runs after each test, passing or failing, so an open room does not carry over into the
        // next test.
        GameRoomActivityTest.close();
    }

    @Test
    public void aNewPlayersLineOffersAHelloThatGoesToTheRoom() throws Exception {
        Backend b = Host.backend();
        Backend.User bea = Host.user(b, "bea", "bea123", "Bea");
        // Only Bea is seated, so a user list of size one below means the room has loaded her.
        GameRoomApi.open("l1", 0, bea.userId);
        GameRoomActivity room = GameRoomActivityTest.enter(b, "l1");
        assertTrue(Host.waitFor(() -> room.getLoadingLayout().getUserList().size() == 1));
        // Bea's client joins before the newcomer arrives, so it is already in the channel when the
        // hello is sent.
        List<JsonObject> toBea = listen(bea, "l1");
        // a new player joins the room
        Backend.User cy = Host.user(b, "cy", "cy123", "Cy");
        // A channel message from the server side, built as JSON with rtmType 1 and the newcomer's
        // fields under data.
        RtmChannel.fromServer("l1", new RtmMessage(Backend.GSON.toJson(Map.of("rtmType", 1,
                "data", Map.of("userId", cy.userId, "nickname", "Cy", "gender", 1, "pos", 2, "fresh", true)))));
        RecyclerView lines = room.findViewById(R.id.rv_live_comment);
        // Two lines are expected, the hello at position 0 and the join at position 1, and the wait
        // also needs holder 1 bound before it is read.
        assertTrue(Host.waitFor(() -> lines.getAdapter() != null && lines.getAdapter().getItemCount() == 2
                && lines.findViewHolderForAdapterPosition(1) != null));
        // the hello line carries its button; the join line names him
        TextView joined = (TextView) lines.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Cy " + room.getString(R.string.gamechat_hint_joinin_m), joined.getText().toString());
        // The hello line is a ViewGroup whose second child is the button; the join line is a plain
        // TextView.
        TextView hello = (TextView) ((ViewGroup) lines.findViewHolderForAdapterPosition(0).itemView).getChildAt(1);
        assertEquals(room.getString(R.string.game_comment_say_hi), hello.getText().toString());
        Host.screenshot(room, "game_room_lines");
        Taps.tap(hello);
        // the hello is the user's own line and goes to the room's channel
        String hi = String.format(room.getString(R.string.agora_welcome_new), "Cy");
        // Bea's client must receive rtmType 0 with the formatted greeting, here the hello string
        // with Cy filled in, in data.message.
        assertTrue(Host.waitFor(() -> toBea.stream().anyMatch(m -> m.get("rtmType").getAsInt() == 0
                && hi.equals(m.getAsJsonObject("data").get("message").getAsString()))));
        // Three lines now: the hello, the join and the user's own greeting.
        assertTrue(Host.waitFor(() -> lines.getAdapter().getItemCount() == 3));
    }

    @Test
    public void aPlayerKicksAnotherFromTheirCard() throws Exception {
        Backend b = Host.backend();
        Backend.User bea = Host.user(b, "bea", "bea123", "Bea");
        Backend.User me = b.findUser(Host.ACCOUNT);
        me.goldenCoin = 100;
        // Both users are seated with Bea first, so her seat is child 0 and the user list reaches
        // two.
        GameRoomApi.open("l3", 0, bea, me);
        GameRoomActivity room = GameRoomActivityTest.enter(b, "l3");
        assertTrue(Host.waitFor(() -> room.getLoadingLayout().getUserList().size() == 2));
        // her place opens her gift panel, whose profile button shows her card; the card's kick button the kick dialog
        room.getLoadingLayout().getMUserLayout().getChildAt(0).performClick();
        GiftPanelBinding panel = DataBindingUtil.getBinding(room.getUserCardView().getChildAt(0));
        Host.idle(200);
        Taps.tap(panel.sendButton);
        Dialog[] card = new Dialog[1];
        // Only the latest dialog is checked, so the card must be the last dialog opened.
        assertTrue(Host.waitFor(() -> (card[0] = ShadowDialog.getLatestDialog()) instanceof GameUserDialog && card[0].isShowing()));
        // One second of main-looper time passes first, since the card's buttons accept only one
        // tap a second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // mute_text is the card button that opens KickoutDialog here.
        Taps.tap(card[0].findViewById(R.id.mute_text));
        Dialog[] kick = new Dialog[1];
        assertTrue(Host.waitFor(() -> (kick[0] = ShadowDialog.getLatestDialog()) instanceof KickoutDialog && kick[0].isShowing()));
        Host.screenshot(kick[0].getWindow().getDecorView(), "game_room_kick");
        // Confirming sends the kick, and the check after it reads the server's room rather than
        // the screen.
        Taps.tap(kick[0].findViewById(R.id.tv_ok));
        // the server sends her out
        assertTrue(Host.waitFor(() -> GameRoomApi.rooms.get("l3").users.stream().noneMatch(u -> bea.userId.equals(u.get("userId")))));
    }

    @Test
    public void aPlayerSaysSomethingWithAnEmoji() throws Exception {
        Backend b = Host.backend();
        Backend.User bea = Host.user(b, "bea", "bea123", "Bea");
        GameRoomApi.open("l4", 0, bea.userId);
        GameRoomActivity room = GameRoomActivityTest.enter(b, "l4");
        assertTrue(Host.waitFor(() -> room.getLoadingLayout().getUserList().size() == 1));
        RecyclerView lines = room.findViewById(R.id.rv_live_comment);
        // Baseline line count for the emoji check; an adapter not yet set counts as zero lines.
        int before = lines.getAdapter() == null ? 0 : lines.getAdapter().getItemCount();
        // the emoji panel's data is asked a few seconds after the room opens; a user's pause
        assertTrue(Host.waitFor(() -> b.calls.contains("client/zalrivo/system/getuserpicturelist") && b.calls.contains("client/zalrivo/emoji/list")));
        Host.idle(500);
        Taps.tap(room.findViewById(R.id.et_chat_input));
        InputDialog[] panel = new InputDialog[1];
        // The InputDialog is looked up in the fragment manager and is usable only once its view
        // exists.
        assertTrue(Host.waitFor(() -> (panel[0] = Host.find(room.getSupportFragmentManager(), InputDialog.class)) != null && panel[0].getView() != null));
        // the stand-in's pack is the second tab; its emojis are big pictures
        RecyclerView tabs = panel[0].requireView().findViewById(R.id.rcv_emoji_indicator);
        assertTrue(Host.waitFor(() -> tabs.getChildCount() == 2));
        // The second tab selects the pack whose cells use room_emoji_big_view.
        Taps.tap(tabs.getChildAt(1));
        RecyclerView[] emojis = new RecyclerView[1];
        assertTrue(Host.waitFor(() -> {
            // The child fragments are searched for a RoomEmojiView whose first cell shows the big
            // view, which singles out the selected pack's grid.
            for (androidx.fragment.app.Fragment f : panel[0].getChildFragmentManager().getFragments()) {
                RoomEmojiView v = f.getView() == null ? null : Host.find(f.getView(), RoomEmojiView.class);
                if (v != null && v.recyclerView.getChildCount() > 0 && v.recyclerView.getChildAt(0).findViewById(R.id.room_emoji_big_view).isShown()) emojis[0] = v.recyclerView;
            }
            // A height above zero means the cell has been laid out, so the centre computed below
            // is a real point.
            return emojis[0] != null && emojis[0].getChildAt(0).getHeight() > 0;
        }));
        Host.screenshot(panel[0].requireDialog().getWindow().getDecorView(), "game_room_emoji_panel");
        View hello = emojis[0].getChildAt(0);
        // getLeft and getTop are relative to the grid, so for a cell at left 0 with width 100, x
        // is 50 in the grid's own coordinates.
        float x = hello.getLeft() + hello.getWidth() / 2f, y = hello.getTop() + hello.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart go straight to the grid, as a finger's tap would, rather
        // than a click on the cell.
        emojis[0].dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        emojis[0].dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        // the emoji goes to the room and comes back as the user's chat line
        assertTrue(Host.waitFor(() -> GameRoomApi.rooms.get("l4").messages.stream().anyMatch(m -> "Hello".equals(m.get("content")))));
        // Exactly one new line, at index before, which must be bound and laid out with a height.
        assertTrue(Host.waitFor(() -> lines.getAdapter() != null && lines.getAdapter().getItemCount() == before + 1
                && lines.findViewHolderForAdapterPosition(before) != null && lines.findViewHolderForAdapterPosition(before).itemView.getHeight() > 0));
    }

    /** Bea's own client in the room's channel: the messages it receives. */
    private static List<JsonObject> listen(Backend.User user, String roomId) throws Exception {
        // Copy-on-write, so the waits can stream over the list while the channel listener adds to
        // it.
        List<JsonObject> received = new CopyOnWriteArrayList<>();
        RtmClient client = RtmClient.createInstance(RuntimeEnvironment.getApplication(), "app", new RtmClientListener() {
            public void onConnectionStateChanged(int state, int reason) { }
            public void onMessageReceived(RtmMessage message, String peerId) { }
        });
        // Logs in as the given user, then joins roomId's channel; only channel messages are kept,
        // and peer messages are ignored.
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
