package com.dallenia.chatroom.room2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dallenia.star.Host;
import com.netease.nimlib.sdk.chatroom.ChatRoomCore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import backend.Backend;
import backend.RoomApi;
import io.agora.rtc.RtcEngine;

/** Job 17: entering a voice room from its route loads it, enters its IM chat room and joins its RTC channel; leaving exits all three. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EnterRoomTest {

    /** Leaves a room the test left joined, as a user does (the room managers outlive the test). */
    @After
    public void leaveTheRoom() throws Exception {
        RoomHostAccess.leaveIfJoined();
    }

    @Test
    public void enterJoinsImAndRtcAndLeaveExitsThem() throws Exception {
        Backend backend = Host.backend();
        Backend.User me = RoomHostAccess.signIn(backend);
        Backend.User owner = Host.user(backend, "owner1", "pw", "Owner");
        RoomApi.RoomState room = RoomApi.of(backend).addRoom(owner, "Evening talk");
        String conference = String.valueOf(room.conferenceId);

        RoomActivity activity = RoomHostAccess.enter(room);

        assertTrue(room.members.containsKey(Long.parseLong(me.userId)));
        assertTrue(Host.waitFor(() -> ChatRoomCore.members(conference).contains(me.yunXinAccount)));
        assertEquals(1, RtcEngine.channel(conference).size());

        RoomHostAccess.leave(activity);
        assertTrue(Host.waitFor(() -> !room.members.containsKey(Long.parseLong(me.userId))));
        assertFalse(ChatRoomCore.members(conference).contains(me.yunXinAccount));
        assertTrue(RtcEngine.channel(conference).isEmpty());
        assertTrue(activity.isFinishing());
    }
}
