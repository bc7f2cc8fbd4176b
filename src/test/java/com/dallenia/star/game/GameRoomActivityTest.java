package com.dallenia.star.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dallenia.imlib.IMAssistant;
import com.dallenia.imlib.login.IMLoginManager;
import com.dallenia.star.Host;
import com.dallenia.star.MainActivity;
import com.dallenia.star.R;
import com.dallenia.star.SignedIn;
import com.dallenia.star.Taps;
import com.dallenia.star.chat.ui.GameContactLayout;
import com.dallenia.star.game.ui.GameUserTopLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.obnetro.cocos.bootstrap.ObneTroBridge;
import com.zalrivo.model.pb.Gift;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.chat.panel.LuckyGiftView;
import app.room.comment.GiftListAdapter;
import app.room.comment.SelectableUserAdapter;
import app.router.AppRouter;
import app.ui.binding.GiftPanelBinding;
import backend.Backend;
import backend.GameRoomApi;
import backend.GiftApi;
import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmChannelListener;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmMessage;

/**
 * A game room entered by its id from its route (/app/gameRoom). Once the engine reports
 * InitComplete the room is joined, its info asked and its RTM channel joined; a room the server refuses ends it.
 * In the room a user takes a mic seat, sends a seated player a gift, pays for the game's dice undo and opens the
 * friends panel to invite.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class GameRoomActivityTest {
    /** The room last entered: Robolectric destroys no activity between tests, and a room left standing stays one of
     *  the app's RTM listeners (a singleton's), joining its own channel and asking its info again at each later login. */
    private static ActivityController<GameRoomActivity> entered;

    /** Closes the room last entered (after each test of the classes that enter rooms). */
    @After
    public void closeTheRoom() {
        close();
    }

    public static void close() {
        if (entered != null) entered.pause().stop().destroy();
        entered = null;
    }

    /** Enters the room as its route opens it, once the engine is up. */
    public static GameRoomActivity enter(Backend b, String roomId) throws Exception {
        MainActivity main = SignedIn.home(b, Host.ACCOUNT);
        AppRouter.openGameRoom(main, "", roomId);
        Intent intent = Host.nextStarted();
        entered = Robolectric.buildActivity(GameRoomActivity.class, intent).setup();
        GameRoomActivity room = entered.get();
        // what the game's script sends once the engine is up
        ObneTroBridge.callBackGameEvent("InitComplete", "");
        return room;
    }

    @Test
    public void entersAStartedRoomByIdAndJoinsItsChannel() throws Exception {
        Backend b = Host.backend();
        GameRoomApi.open("g1", 1, "p1", "p2");
        RtmChannel.joined.remove("g1"); // a rerun meets its first run's member of the channel
        enter(b, "g1");
        String me = b.findUser(Host.ACCOUNT).userId;
        assertTrue(Host.waitFor(() -> b.calls.contains("ludo/game/room/info")));
        assertTrue(GameRoomApi.rooms.get("g1").audience.contains(me));
        assertEquals(1, RtmChannel.joined.get("g1").size());
    }

    @Test
    public void aRoomTheServerRefusesEndsTheGameRoom() throws Exception {
        Backend b = Host.backend();
        GameRoomActivity room = enter(b, "gone");
        assertTrue(Host.waitFor(room::isFinishing));
        assertEquals(3, b.calls.stream().filter("ludo/game/room/join"::equals).count());
        assertEquals(room.getString(R.string.request_fail), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyMicSeatTappedSeatsTheUser() throws Exception {
        Backend b = Host.backend();
        GameRoomApi.open("g2", 0, Host.user(b, "bea", "bea123", "Bea").userId);
        GameRoomActivity room = enter(b, "g2");
        // the room's info, asked once its channel is joined, is answered and shown first: answered after the seat's
        // answer, it would show the room as it was before the seat was taken
        assertTrue(Host.waitFor(() -> room.getGameViewModel().getRoomInfoLiveData().getValue() != null));
        GameUserTopLayout seats = room.findViewById(R.id.layout_game_user_top);
        Taps.tap(seats.getChildAt(2));
        String me = b.findUser(Host.ACCOUNT).userId;
        assertTrue(Host.waitFor(() -> GameRoomApi.rooms.get("g2").seats.stream()
                .anyMatch(s -> me.equals(s.get("userId")) && Integer.valueOf(3).equals(s.get("seatPos")))));
        // the room's answer seats the user on the screen's third seat
        assertTrue(Host.waitFor(() -> seats.getUserList().stream().anyMatch(u -> me.equals(u.getUserId()) && u.getSeatPos() == 3)));
    }

    @Test
    public void aGiftFromTheGiftPanelReachesTheSeatedPlayer() throws Exception {
        Backend b = Host.backend();
        Backend.User bea = Host.user(b, "bea", "bea123", "Bea");
        Backend.User me = b.findUser(Host.ACCOUNT);
        me.goldenCoin = 100;
        Gift.GiftInfo rose = GiftApi.of(b).addGift(0, Gift.GiftInfo.newBuilder().setId(7301).setName("Sun rose").setRealPrice(5).build());
        GameRoomApi.open("g3", 0, bea.userId);
        // Bea's own client in the room's channel
        List<JsonObject> toBea = new CopyOnWriteArrayList<>();
        RtmClient beaClient = RtmClient.createInstance(RuntimeEnvironment.getApplication(), "app", new RtmClientListener() {
            public void onConnectionStateChanged(int state, int reason) { }
            public void onMessageReceived(RtmMessage message, String peerId) { }
        });
        beaClient.login("rtm-g3-" + bea.userId, bea.userId, null);
        beaClient.createChannel("g3", new RtmChannelListener() {
            public void onMemberCountUpdated(int memberCount) { }
            public void onMessageReceived(RtmMessage message, RtmChannelMember fromMember) {
                toBea.add(JsonParser.parseString(message.getText()).getAsJsonObject());
            }
            public void onMemberJoined(RtmChannelMember member) { }
            public void onMemberLeft(RtmChannelMember member) { }
        }).join(null);

        GameRoomActivity room = enter(b, "g3");
        assertTrue(Host.waitFor(() -> room.getLoadingLayout().getUserList().size() == 1));
        room.findViewById(R.id.game_btn_leave).performClick();
        LuckyGiftView panel = room.getUserCardView();
        assertNotNull(panel);
        GiftPanelBinding binding = DataBindingUtil.getBinding(panel.getChildAt(0));
        // opened from the bar, the panel offers the room's player as the gift's receiver
        RecyclerView users = binding.itemList;
        assertTrue(Host.waitFor(() -> users.findViewHolderForAdapterPosition(0) != null));
        assertTrue(users.findViewHolderForAdapterPosition(0).itemView.isShown());
        assertEquals(bea.userId, ((SelectableUserAdapter) users.getAdapter()).getSelectedUsers().get(0).getUserId());
        RecyclerView gifts = find(panel, GiftListAdapter.class);
        int[] at = {-1};
        assertTrue(Host.waitFor(() -> {
            GiftListAdapter adapter = (GiftListAdapter) gifts.getAdapter();
            for (int i = 0; i < adapter.getItemCount(); i++) if ("Sun rose".equals(adapter.getCurrentList().get(i).getName())) at[0] = i;
            return at[0] >= 0 && gifts.findViewHolderForAdapterPosition(at[0]) != null;
        }));
        View roseView = gifts.findViewHolderForAdapterPosition(at[0]).itemView;
        assertTrue(roseView.isShown() && roseView.getWidth() > 0);
        // the panel selects its first gift: the rose is picked by a tap unless it is that one
        GiftListAdapter giftAdapter = (GiftListAdapter) gifts.getAdapter();
        if (giftAdapter.getSelectedItem() == null || !"Sun rose".equals(giftAdapter.getSelectedItem().getName())) roseView.performClick();
        assertEquals("Sun rose", giftAdapter.getSelectedItem().getName());
        binding.hintText.performClick();

        // the sender pays for it and the player it went to is credited with it
        long beaId = Long.parseLong(bea.userId);
        assertTrue(Host.waitFor(() -> me.goldenCoin == 95 && GiftApi.of(b).attraction.containsKey(0L)
                && GiftApi.of(b).attraction.get(0L).getOrDefault(beaId, 0L) >= rose.getRealPrice()));
        // the gift goes to the seated player's client, naming her as its target
        assertTrue(Host.waitFor(() -> toBea.stream().anyMatch(m -> m.get("rtmType").getAsInt() == 19
                && m.getAsJsonObject("data").getAsJsonArray("target").get(0).getAsJsonObject().get("userId").getAsString().equals(bea.userId))));
        beaClient.release();
    }

    @Test
    public void aGiftTappedOnAnotherGiftTabIsTheOneSelected() throws Exception {
        Backend b = Host.backend();
        GiftApi gifts = GiftApi.of(b);
        for (int i = 1; i <= 3; i++) gifts.addGift(0, Gift.GiftInfo.newBuilder().setId(7310 + i).setName("Tulip " + i).setRealPrice(5).build());
        gifts.addGift(1, Gift.GiftInfo.newBuilder().setId(7321).setName("Star").setRealPrice(5).build());
        gifts.addGift(1, Gift.GiftInfo.newBuilder().setId(7322).setName("Moon").setRealPrice(5).build());
        GameRoomApi.open("g6", 0, Host.user(b, "bea", "bea123", "Bea").userId);
        GameRoomActivity room = enter(b, "g6");
        assertTrue(Host.waitFor(() -> room.getLoadingLayout().getUserList().size() == 1));
        room.findViewById(R.id.game_btn_leave).performClick();
        LuckyGiftView panel = room.getUserCardView();
        GiftPanelBinding binding = DataBindingUtil.getBinding(panel.getChildAt(0));
        assertTrue(Host.waitFor(() -> find(panel, GiftListAdapter.class) != null));
        RecyclerView list = find(panel, GiftListAdapter.class);
        GiftListAdapter adapter = (GiftListAdapter) list.getAdapter();
        // the first tab's last gift is picked, then the second tab's second gift
        Taps.tap(shownGift(list, "Tulip 3"));
        assertEquals("Tulip 3", adapter.getSelectedItem().getName());
        assertTrue(Host.waitFor(() -> binding.tabGroup.getChildCount() > 1));
        Taps.tap(binding.tabGroup.getChildAt(1));
        Taps.tap(shownGift(list, "Moon"));
        assertEquals("Moon", adapter.getSelectedItem().getName());
    }

    /** The shown row of the gift named name, once the list has it. */
    private static View shownGift(RecyclerView list, String name) throws InterruptedException {
        int[] at = {-1};
        assertTrue(Host.waitFor(() -> {
            GiftListAdapter adapter = (GiftListAdapter) list.getAdapter();
            at[0] = -1;
            for (int i = 0; i < adapter.getItemCount(); i++) if (name.equals(adapter.getCurrentList().get(i).getName())) at[0] = i;
            return at[0] >= 0 && list.findViewHolderForAdapterPosition(at[0]) != null
                    && list.findViewHolderForAdapterPosition(at[0]).itemView.getWidth() > 0;
        }));
        return list.findViewHolderForAdapterPosition(at[0]).itemView;
    }

    @Test
    public void theGamesPaidUndoChargesThePlayer() throws Exception {
        Backend b = Host.backend();
        Backend.User me = b.findUser(Host.ACCOUNT);
        me.goldenCoin = 30;
        GameRoomApi.open("g5", 0, Host.user(b, "bea", "bea123", "Bea").userId);
        GameRoomActivity room = enter(b, "g5");
        assertTrue(Host.waitFor(() -> "g5".equals(room.getRoomId())
                && Long.valueOf(30).equals(room.getAppViewModel().getBalanceLiveData().getValue())));
        // what the game's script sends when the player confirms a dice undo
        ObneTroBridge.callBackGameEvent("deductCoin", "{\"userId\":\"" + me.userId + "\",\"coin\":6,\"type\":1,\"param\":2}");
        assertTrue(Host.waitFor(() -> me.goldenCoin == 24 && Long.valueOf(6).equals(GameRoomApi.rooms.get("g5").paid.get(me.userId))));
        assertTrue(Host.waitFor(() -> Long.valueOf(24).equals(room.getAppViewModel().getBalanceLiveData().getValue())));
    }

    @Test
    public void theInviteButtonOpensTheFriendsPanel() throws Exception {
        Backend b = Host.backend();
        GameRoomApi.open("g4", 0, Host.user(b, "bea", "bea123", "Bea").userId);
        Backend.User u = b.findUser(Host.ACCOUNT);
        GameRoomActivity room = enter(b, "g4");
        // the panel lists the IM's conversations: the user's IM is signed in, as the app's start does
        IMAssistant.INSTANCE.saveYxCredentials(u.yunXinAccount, u.yunXinToken);
        NIMClient.getService(AuthService.class).logout();
        IMLoginManager.Companion.getInstance().autoLogin();
        assertTrue(Host.waitFor(() -> NIMClient.getStatus() == StatusCode.LOGINED));
        assertTrue(Host.waitFor(() -> b.calls.contains("ludo/game/room/info")));
        View invite = room.findViewById(R.id.game_btn_invite);
        assertTrue(invite.isShown() && invite.getHeight() > 0);
        invite.performClick();
        GameContactLayout contacts = room.getContactLayout();
        assertNotNull(contacts);
        assertTrue(Host.waitFor(() -> contacts.isShown() && contacts.getWidth() > 0));
        // its title's back closes it
        contacts.findViewById(R.id.iv_title_back).performClick();
        assertEquals(View.GONE, contacts.getVisibility());
    }

    /** The list under root whose adapter is of the given type. */
    private static RecyclerView find(View root, Class<?> adapter) {
        if (root instanceof RecyclerView && adapter.isInstance(((RecyclerView) root).getAdapter())) return (RecyclerView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView r = find(((ViewGroup) root).getChildAt(i), adapter);
                if (r != null) return r;
            }
        }
        return null;
    }
}
