package com.dallenia.relationship.ui;

import static com.dallenia.star.chat.ui.ChatTestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallenia.star.Host;
import com.dallenia.star.MainActivity;
import com.dallenia.star.R;
import com.dallenia.star.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;

import app.ui.binding.MineBinding;
import backend.Backend;
import backend.FamilyApi;

/**
 * Job 1 of issue 11 from the Mine tab: its counters show the server's follows and visits; the
 * following counter opens the following list, where a followed user is unfollowed after the
 * confirm; the visitor counter opens the visitor list.
 */
@RunWith(RobolectricTestRunner.class)
public class RelationListsTest {

    @Test
    public void mineCountersOpenFollowingAndVisitorLists() throws Exception {
        Backend b = Host.backend();
        long me = Long.parseLong(b.findUser(Host.ACCOUNT).userId);
        long lina = Long.parseLong(b.addUser("lina", "pw1234", "Lina").userId);
        long omar = Long.parseLong(b.addUser("omar", "pw1234", "Omar").userId);
        FamilyApi.FOLLOWING.clear();
        FamilyApi.VISITS.clear();
        FamilyApi.following(me).add(lina);
        FamilyApi.following(me).add(omar);
        FamilyApi.VISITS.computeIfAbsent(me, k -> new LinkedHashMap<>()).put(omar, System.currentTimeMillis() / 1000);

        MainActivity main = SignedIn.home(b, Host.ACCOUNT);
        MineBinding screen = SignedIn.mine(main);
        // following 2, fans 0, visitors 1
        assertTrue(Host.waitFor(() -> "2".contentEquals(text(screen, R.id.tv_count1))
                && "0".contentEquals(text(screen, R.id.tv_count2)) && "1".contentEquals(text(screen, R.id.tv_count3))));

        screen.clickHandler.onFollowingClick();
        WatchlistActivity following = Host.open(WatchlistActivity.class, Host.nextStarted());
        RecyclerView rows = following.findViewById(R.id.watch_list_rv);
        assertTrue(Host.waitFor(() -> rows.getAdapter().getItemCount() == 2 && rows.getChildCount() > 0 && shows(rows.getChildAt(0), "Lina")));
        rows.getChildAt(0).findViewById(R.id.watch_status_btn).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btnPositive).performClick();
        assertTrue(Host.waitFor(() -> !FamilyApi.following(me).contains(lina)));
        assertTrue(FamilyApi.following(me).contains(omar));

        screen.clickHandler.onVisitorClick();
        VisitorListActivity visitors = Host.open(VisitorListActivity.class, Host.nextStarted());
        RecyclerView visits = visitors.findViewById(R.id.visitor_list_rv);
        assertTrue(Host.waitFor(() -> visits.getChildCount() > 0 && shows(visits.getChildAt(0), "Omar")));
        assertEquals(1, visitors.adapter.getData().size());
        assertEquals(omar, visitors.adapter.getData().get(0).getUid());
    }

    private static CharSequence text(MineBinding screen, int id) {
        return ((TextView) screen.getRoot().findViewById(id)).getText();
    }
}
