package app.chatroom.anchor.sheet;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dallenia.chatroom.R;
import com.dallenia.chatroom.room2.RoomActivity;
import com.dallenia.chatroom.room2.RoomHostAccess;
import com.dallenia.star.Host;
import com.zalrivo.model.pb.PushMsg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import backend.FamilyApi;
import backend.RoomApi;
import backend.Rpc;

/** Job 2 of issue 11: a visitor follows the room from its info bar; a follow made elsewhere arrives as FOLLOW_ROOM_PUSH_MESSAGE. */
@RunWith(RobolectricTestRunner.class)
public class RoomFollowTest {

    @Test
    public void visitorFollowsRoomFromInfoBar() throws Exception {
        Backend b = Host.backend();
        Backend.User me = RoomHostAccess.signIn(b);
        RoomApi.RoomState room = RoomApi.of(b).addRoom(b.addUser("kamal", "pw1234", "Kamal"), "Kamal's lounge");
        BaseRoomFragment<?> fragment = RoomHostAccess.enter(room).roomFragment;

        View follow = fragment.getInfoLayout().findViewById(R.id.iv_follow);
        assertTrue(Host.waitFor(follow::isShown));
        follow.performClick();
        assertTrue(Host.waitFor(() -> FamilyApi.ROOM_FOLLOWING.getOrDefault(Long.parseLong(me.userId), java.util.Set.of()).contains(room.roomId)));
        assertTrue(Host.waitFor(() -> fragment.isFollowing && !follow.isShown()));
    }

    @Test
    public void followPushForThisRoomMarksItFollowed() throws Exception {
        Backend b = Host.backend();
        Backend.User me = RoomHostAccess.signIn(b);
        RoomApi.RoomState room = RoomApi.of(b).addRoom(b.addUser("salma", "pw1234", "Salma"), "Salma's corner");
        RoomActivity activity = RoomHostAccess.enter(room);
        BaseRoomFragment<?> fragment = activity.roomFragment;

        Rpc.push("FOLLOW_ROOM_PUSH_MESSAGE", PushMsg.FollowRoomMessage.newBuilder().setRoomId(room.roomId + 1).setUid(Long.parseLong(me.userId)).build());
        Host.idle(500);
        assertFalse(fragment.isFollowing);
        Rpc.push("FOLLOW_ROOM_PUSH_MESSAGE", PushMsg.FollowRoomMessage.newBuilder().setRoomId(room.roomId).setUid(Long.parseLong(me.userId)).build());
        assertTrue(Host.waitFor(() -> fragment.isFollowing));
    }
}
