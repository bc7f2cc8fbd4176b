package app.chatroom.anchor.sheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.dallenia.chatroom.room2.RoomActivity;
import com.dallenia.chatroom.room2.RoomHostAccess;
import com.dallenia.star.Host;
import com.zalrivo.model.pb.Constant;
import com.zalrivo.model.pb.Gift;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.dallenia.chatroomgift.component.player.FloatingGiftAnimPlayer;
import backend.Backend;
import backend.GiftApi;
import backend.RoomApi;

/**
 * Job 20 (issue 9) inside a room: the room's gift button opens the panel over the seated anchor; a send pays from
 * the sender's coins, the anchor's seat income rises and the room's SEND_GIFT push plays the gift's animation.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomGiftTest {

    @Test
    public void giftFromTheRoomPaysRaisesIncomeAndPlays() throws Exception {
        Backend backend = Host.backend();
        Backend.User me = RoomHostAccess.signIn(backend);
        Backend.User anchor = backend.findUser("anchor") != null ? backend.findUser("anchor") : backend.addUser("anchor", "pw", "Anchor");
        RoomApi.RoomState room = RoomApi.of(backend).addRoom(anchor, "Gift evening");
        RoomApi.of(backend).putOnSeat(room, anchor, 1);
        GiftApi gifts = GiftApi.of(backend);
        gifts.tabs.clear();
        gifts.giftsByTab.clear();
        gifts.addGift(0, Gift.GiftInfo.newBuilder().setId(7002).setName("Tulip").setRealPrice(30).setFormat(Constant.GiftFormat.GF_GIF).build());
        me.goldenCoin = 100;
        RoomActivity activity = RoomHostAccess.enter(room);
        BaseRoomFragment fragment = (BaseRoomFragment) activity.roomFragment;

        activity.findViewById(com.dallenia.chatroom.R.id.room_gift_btn).performClick();
        assertTrue(Host.waitFor(() -> fragment.giftPopWindow != null && fragment.giftPopWindow.selectedGift != null
                && !fragment.giftPopWindow.userListAdapter.getSelectedUids().isEmpty()));
        fragment.giftPopWindow.sendButton.performClick();

        long anchorId = Long.parseLong(anchor.userId);
        assertTrue(Host.waitFor(() -> gifts.attraction.containsKey(room.roomId) && gifts.attraction.get(room.roomId).containsKey(anchorId)));
        assertEquals(30L, (long) gifts.attraction.get(room.roomId).get(anchorId));
        assertEquals(70, me.goldenCoin);
        assertTrue(Host.waitFor(() -> find(activity.getWindow().getDecorView(), FloatingGiftAnimPlayer.class) != null));
    }

    private static View find(View v, Class<?> type) {
        if (type.isInstance(v)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), type);
                if (f != null) return f;
            }
        }
        return null;
    }
}
