package com.dallenia.star.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.dallenia.star.Host;
import com.dallenia.star.MainActivity;
import com.dallenia.star.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import app.room2.ChatRoomListFragment;
import backend.Backend;
import backend.RoomApi;

/** Job 12: the home tab's chat-room list: empty state, refresh, load-more, and a tap entering the room. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Test
    public void chatRoomListPagesAndEntersRoom() throws Exception {
        Backend b = Host.backend();
        RoomApi rooms = RoomApi.of(b);
        rooms.rooms.clear();
        MainActivity main = SignedIn.home(b, Host.ACCOUNT);
        RoomListFragmentNew[] tabs = new RoomListFragmentNew[1];
        assertTrue(Host.waitFor(() -> (tabs[0] = Host.find(main.getSupportFragmentManager(), RoomListFragmentNew.class)) != null
                && tabs[0].getView() != null));
        // The chat-room tab, as its tab click selects it.
        Host.find(tabs[0].getView(), ViewPager2.class).setCurrentItem(1, false);
        ChatRoomListFragment[] list = new ChatRoomListFragment[1];
        assertTrue(Host.waitFor(() -> (list[0] = Host.find(main.getSupportFragmentManager(), ChatRoomListFragment.class)) != null
                && list[0].getView() != null));
        ChatRoomListFragment chat = list[0];
        // No rooms: the list shows its empty state once the first page has come back (the adapter leaves its refresh state;
        // a first page answered after the refresh below would replace the refreshed list).
        assertTrue(Host.waitFor(() -> !chat.getAdapter().isRefresh() && chat.getAdapter().hasEmptyView()
                && chat.getAdapter().getEmptyLayout().getChildCount() > 0 && !chat.getSwipeRefreshLayout().isRefreshing()));
        assertEquals(0, chat.getAdapter().getData().size());

        Backend.User owner = b.addUser("nour", "pw1234", "Nour");
        for (int i = 0; i < 25; i++) rooms.addRoom(owner, "Room " + i);
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(chat.getSwipeRefreshLayout())).onRefresh();
        assertTrue(Host.waitFor(() -> chat.getAdapter().getData().size() == 20));
        chat.getAdapter().getLoadMoreModule().loadMoreToLoading();
        assertTrue(Host.waitFor(() -> chat.getAdapter().getData().size() == 25));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.BLUETOOTH_CONNECT);
        long first = chat.getAdapter().getData().get(0).getRoomInfo().getRoomId();
        chat.getRecyclerView().findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent[] next = new Intent[1];
        assertTrue(Host.waitFor(() -> (next[0] = Host.nextStarted()) != null && next[0].hasExtra("roomId")));
        assertEquals(first, next[0].getLongExtra("roomId", 0));
    }
}
