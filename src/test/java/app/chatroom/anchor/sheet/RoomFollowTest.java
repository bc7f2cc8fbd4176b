/*
 * Follows a room from three directions against the in-process backend. From inside a room, the
 * info bar's follow icon records the follow on the backend's `ROOM_FOLLOWING` map, then the
 * fragment marks itself followed and hides the icon. A `FOLLOW_ROOM_PUSH_MESSAGE` changes the open
 * room's state only when the push carries that room's id. On the home page, a follow seeded on the
 * backend shows as the one row of the followed-rooms tab. That tab's show statistic is counted
 * exactly once, and tapping the row starts a room entry carrying the room id. After each test, any
 * joined room is left.
 */
package app.chatroom.anchor.sheet;

import static com.dallenia.star.chat.ui.ChatTestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.sls.android.producer.LogProducerClient;
import com.dallenia.chatroom.R;
import com.dallenia.chatroom.home.FollowListFragment;
import com.dallenia.chatroom.home.RoomRecentFragment;
import com.dallenia.chatroom.room2.RoomActivity;
import com.dallenia.chatroom.room2.RoomHostAccess;
import com.dallenia.star.Host;
import com.dallenia.star.MainActivity;
import com.dallenia.star.SignedIn;
import com.dallenia.star.Taps;
import com.dallenia.star.home.HomeFragment;
import com.zalrivo.model.pb.PushMsg;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

import app.stat2.StatManager;
import app.ui.binding.HomeBinding;
import backend.Backend;
import backend.FamilyApi;
import backend.RoomApi;
import backend.Rpc;

/**
 * A visitor follows the room from its info bar; a follow made elsewhere arrives as
 * FOLLOW_ROOM_PUSH_MESSAGE; the home page's follow tab lists the followed rooms and enters one.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomFollowTest {

    /** Leaves a room the test left joined, as a user does (the room managers outlive the test). */
    @After
    public void leaveTheRoom() throws Exception {
        RoomHostAccess.leaveIfJoined();
    }

    @Test
    public void visitorFollowsRoomFromInfoBar() throws Exception {
        Backend b = Host.backend();
        Backend.User me = RoomHostAccess.signIn(b);
        // The room belongs to another user, so the signed-in user enters it as a visitor.
        RoomApi.RoomState room = RoomApi.of(b).addRoom(Host.user(b, "kamal", "pw1234", "Kamal"), "Kamal's lounge");
        BaseRoomFragment<?> fragment = RoomHostAccess.enter(room).roomFragment;

        View follow = fragment.getInfoLayout().findViewById(R.id.iv_follow);
        // Clicking only once the icon is shown ties the click to what a user could actually tap.
        assertTrue(Host.waitFor(follow::isShown));
        follow.performClick();
        // The map is keyed by numeric user id. `getOrDefault` with an empty set keeps each poll
        // false, rather than failing, until the user's entry exists.
        assertTrue(Host.waitFor(() -> FamilyApi.ROOM_FOLLOWING.getOrDefault(Long.parseLong(me.userId), java.util.Set.of()).contains(room.roomId)));
        // The backend record alone is not enough: the fragment must also flip its flag and hide
        // the icon.
        assertTrue(Host.waitFor(() -> fragment.isFollowing && !follow.isShown()));
    }

    @Test
    public void followPushForThisRoomMarksItFollowed() throws Exception {
        Backend b = Host.backend();
        Backend.User me = RoomHostAccess.signIn(b);
        RoomApi.RoomState room = RoomApi.of(b).addRoom(Host.user(b, "salma", "pw1234", "Salma"), "Salma's corner");
        RoomActivity activity = RoomHostAccess.enter(room);
        BaseRoomFragment<?> fragment = activity.roomFragment;

        // This push names a different room (id plus one) for the same user, so it must not mark
        // this room.
        Rpc.push("FOLLOW_ROOM_PUSH_MESSAGE", PushMsg.FollowRoomMessage.newBuilder().setRoomId(room.roomId + 1).setUid(Long.parseLong(me.userId)).build());
        // Idling first gives the push time to be handled. Without it, the `assertFalse` could pass
        // only because the push had not arrived yet.
        Host.idle(500);
        assertFalse(fragment.isFollowing);
        Rpc.push("FOLLOW_ROOM_PUSH_MESSAGE", PushMsg.FollowRoomMessage.newBuilder().setRoomId(room.roomId).setUid(Long.parseLong(me.userId)).build());
        assertTrue(Host.waitFor(() -> fragment.isFollowing));
    }

    @Test
    public void homeFollowTabListsFollowedRoomAndEntersIt() throws Exception {
        Backend b = Host.backend();
        // This id belongs to `Host.ACCOUNT`, the account `SignedIn.home` signs in below.
        long me = Long.parseLong(b.findUser(Host.ACCOUNT).userId);
        RoomApi.RoomState room = RoomApi.of(b).addRoom(Host.user(b, "rana", "pw1234", "Rana"), "Rana's terrace");
        // The follow is seeded before the home page loads, so the follow list fetched later
        // already holds this room.
        FamilyApi.ROOM_FOLLOWING.put(me, new CopyOnWriteArraySet<>(List.of(room.roomId)));
        MainActivity main = SignedIn.home(b, Host.ACCOUNT);
        // A one-element array lets the lambda store the fragment it finds, because lambdas can
        // only capture effectively final locals.
        HomeFragment[] home = new HomeFragment[1];
        assertTrue(Host.waitFor(() -> (home[0] = Host.find(main.getSupportFragmentManager(), HomeFragment.class)) != null && home[0].getView() != null));
        // the home page's recent tab, then its follow tab
        HomeBinding homeTabs = DataBindingUtil.getBinding(home[0].requireView());
        Taps.tap(homeTabs.tabText2);
        RoomRecentFragment[] recent = new RoomRecentFragment[1];
        assertTrue(Host.waitFor(() -> (recent[0] = Host.find(main.getSupportFragmentManager(), RoomRecentFragment.class)) != null && recent[0].isResumed()));
        // Pending statistics are flushed and the sent log is cleared, so only events after the tab
        // tap are counted.
        StatManager.flush();
        LogProducerClient.SENT.clear();
        Taps.tap(Taps.withText(recent[0].requireView(), "Followed rooms"));
        FollowListFragment[] follow = new FollowListFragment[1];
        assertTrue(Host.waitFor(() -> (follow[0] = Host.find(main.getSupportFragmentManager(), FollowListFragment.class)) != null && follow[0].isResumed()));
        // the tab's show event is recorded once for the tap
        assertTrue(Host.waitFor(() -> {
            // Events reach `LogProducerClient.SENT` only on flush, so each poll flushes first.
            StatManager.flush();
            return followTabShows() > 0;
        }));
        // Waiting again and flushing a second time catches a duplicate show event recorded late.
        // The count must then still be 1.
        Host.idle(300);
        StatManager.flush();
        assertEquals(1, followTabShows());
        RecyclerView rows = Host.find(follow[0].getView(), RecyclerView.class);
        // Exactly one row is expected: the room seeded above.
        assertTrue(Host.waitFor(() -> rows.getChildCount() == 1 && shows(rows.getChildAt(0), "Rana's terrace")));
        // "Recent" turns back to the recent list, "Followed rooms" to the followed one again.
        Taps.tap(Taps.withText(recent[0].requireView(), "Recent"));
        // Page 0 of the view pager is the recent list. The follow fragment stops being resumed
        // once the pager leaves it.
        assertTrue(Host.waitFor(() -> recent[0].mBinding.viewPager.getCurrentItem() == 0 && !follow[0].isResumed()));
        Taps.tap(Taps.withText(recent[0].requireView(), "Followed rooms"));
        // The same `RecyclerView` found earlier must be shown again after returning to the tab.
        assertTrue(Host.waitFor(() -> follow[0].isResumed() && rows.isShown()));

        // Both permissions are granted before the row tap, so the room entry runs with them held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.BLUETOOTH_CONNECT);
        rows.getChildAt(0).performClick();
        Intent[] next = new Intent[1];
        // Started intents are drained until one carries a `roomId` extra.
        assertTrue(Host.waitFor(() -> (next[0] = Host.nextStarted()) != null && next[0].hasExtra("roomId")));
        // The default of 0 is not a room id from the backend here, so a missing extra fails the
        // check.
        assertEquals(room.roomId, next[0].getLongExtra("roomId", 0));
    }

    /**
     * Counts the sent log records whose `key` content is the follow tab's show event.
     */
    private static long followTabShows() {
        return LogProducerClient.SENT.stream().filter(l -> "voicelist_followroom_show".equals(l.getContent().get("key"))).count();
    }
}
