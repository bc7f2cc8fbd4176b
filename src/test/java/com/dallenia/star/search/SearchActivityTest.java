package com.dallenia.star.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dallenia.star.Host;
import com.dallenia.star.R;
import com.dallenia.star.home.HomeSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.dallenia.star.search.SearchBean.SearchBean.SearchType;
import backend.Backend;
import backend.RoomApi;

/** Job 13: search from its route /app/search; an empty keyword is refused before any request. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Test
    public void searchListsMatchingRoomsAndRefusesEmptyKeyword() throws Exception {
        Backend b = Host.backend();
        Backend.User owner = b.addUser("sara", "pw1234", "Sara");
        RoomApi.of(b).addRoom(owner, "Sunset Lounge");
        RoomApi.of(b).addRoom(owner, "Morning Talk");
        HomeSession.signIn(b, Host.ACCOUNT);
        ARouter.getInstance().build("/app/search").navigation();
        Intent[] next = new Intent[1];
        assertTrue(Host.waitFor(() -> (next[0] = Host.nextStarted()) != null && next[0].getComponent().getClassName().endsWith("SearchActivity")));
        SearchActivity search = Host.open(SearchActivity.class, next[0]);
        b.calls.clear();

        search.searchButton.performClick();
        assertEquals(search.getString(R.string.enter_keyword), ShadowToast.getTextOfLatestToast());
        assertFalse(b.calls.contains("client/zalrivo/pagedata/search"));

        search.searchInput.setText("  sunset ");
        search.searchButton.performClick();
        assertTrue(Host.waitFor(() -> search.searchAdapter.displayItems.stream().anyMatch(i -> i.getType() == SearchType.ROOM)));
        assertEquals(1, search.searchAdapter.displayItems.stream().filter(i -> i.getType() == SearchType.ROOM).count());
    }
}
