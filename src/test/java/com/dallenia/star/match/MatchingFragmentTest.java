package com.dallenia.star.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.dallenia.star.Host;
import com.dallenia.star.MainActivity;
import com.dallenia.star.R;
import com.dallenia.star.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;
import backend.HomeApi;
import backend.RoomApi;

/** Job 16: random match from the home shell: a free host accepts and the countdown takes the user into the host's room. */
@RunWith(RobolectricTestRunner.class)
public class MatchingFragmentTest {

    @Test
    public void matchedHostRoomIsEntered() throws Exception {
        Backend b = Host.backend();
        Backend.User host = b.addUser("hana", "pw1234", "Hana");
        long roomId = RoomApi.of(b).addRoom(host, "Hana's room").roomId;
        HomeApi.of(b).streamers.put(host, roomId);
        MainActivity main = SignedIn.home(b, Host.ACCOUNT);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.BLUETOOTH_CONNECT);
        SignedIn.open(main, R.id.tabContent);
        assertTrue(Host.waitFor(() -> Host.current(main) instanceof MatchingFragment));
        assertTrue(Host.waitFor(() -> b.calls.contains("ludo/match/matching")));
        Intent[] next = new Intent[1];
        assertTrue(Host.waitFor(() -> (next[0] = Host.nextStarted()) != null && next[0].hasExtra("roomId")));
        assertEquals(roomId, next[0].getLongExtra("roomId", 0));
    }
}
