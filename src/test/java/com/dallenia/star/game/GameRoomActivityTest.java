package com.dallenia.star.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dallenia.star.Host;
import com.dallenia.star.MainActivity;
import com.dallenia.star.R;
import com.dallenia.star.SignedIn;
import com.obnetro.cocos.bootstrap.ObneTroBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.router.AppRouter;
import backend.Backend;
import backend.GameRoomApi;
import io.agora.rtm.RtmChannel;

/**
 * Issue 14 job 1: a game room entered by its id from its route (/app/gameRoom). Once the engine reports
 * InitComplete the room is joined, its info asked and its RTM channel joined; a room the server refuses ends it.
 */
@RunWith(RobolectricTestRunner.class)
public class GameRoomActivityTest {

    private static GameRoomActivity enter(Backend b, String roomId) throws Exception {
        MainActivity main = SignedIn.home(b, Host.ACCOUNT);
        AppRouter.openGameRoom(main, "", roomId);
        Intent intent = Host.nextStarted();
        GameRoomActivity room = Host.open(GameRoomActivity.class, intent);
        // what the game's script sends once the engine is up
        ObneTroBridge.callBackGameEvent("InitComplete", "");
        return room;
    }

    @Test
    public void entersAStartedRoomByIdAndJoinsItsChannel() throws Exception {
        Backend b = Host.backend();
        GameRoomApi.open("g1", 1, "p1", "p2");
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
}
