package app.chatroom.anchor.sheet;

import static org.junit.Assert.assertTrue;

import com.dallenia.chatroom.room2.RoomActivity;
import com.dallenia.chatroom.room2.RoomHostAccess;
import com.dallenia.star.Host;
import com.zalrivo.model.pb.Gift;

import backend.Backend;
import backend.GiftApi;
import backend.RoomApi;

/** The gift tests' room: the demo user signed in and inside a new room whose anchor sits on seat 1, the catalogue holding one gift. */
final class GiftRoom {
    final Backend.User me, anchor;
    final RoomApi.RoomState room;
    final GiftApi gifts;
    final RoomActivity activity;
    final BaseRoomFragment fragment;

    GiftRoom(String name, Gift.GiftInfo gift, int coins) throws Exception {
        Backend backend = Host.backend();
        me = RoomHostAccess.signIn(backend);
        anchor = Host.user(backend, "anchor", "pw", "Anchor");
        room = RoomApi.of(backend).addRoom(anchor, name);
        RoomApi.of(backend).putOnSeat(room, anchor, 1);
        gifts = GiftApi.of(backend);
        gifts.tabs.clear();
        gifts.giftsByTab.clear();
        gifts.addGift(0, gift);
        me.goldenCoin = coins;
        activity = RoomHostAccess.enter(room);
        fragment = (BaseRoomFragment) activity.roomFragment;
    }

    /** The room's gift button opens the panel with its gift and the seated anchor chosen. */
    void openPanel() throws Exception {
        // once the room's requests (a send's seat refresh among them) are answered, a user's tap
        okhttp3.Dispatcher link = app.link.HttpRequestFactory.getHttpClient().dispatcher();
        assertTrue(Host.waitFor(() -> link.runningCallsCount() == 0));
        com.dallenia.star.Taps.tap(activity.findViewById(com.dallenia.chatroom.R.id.room_gift_btn));
        assertTrue(Host.waitFor(() -> fragment.giftPopWindow != null && fragment.giftPopWindow.isShowing()
                && fragment.giftPopWindow.selectedGift != null && !fragment.giftPopWindow.userListAdapter.getSelectedUids().isEmpty()));
    }

    void sendFromPanel() throws Exception {
        openPanel();
        fragment.giftPopWindow.sendButton.performClick();
    }
}
