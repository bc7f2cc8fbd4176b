/*
 * Drives the Mine tab's follow and visit counters with the Backend that Host shares across the
 * JVM. Users are added only when missing, and the FamilyApi follow and visit maps are cleared, so
 * the counts depend on this test alone. Omar's visit is made first from his own signed-in home.
 * The demo account then checks its counters, unfollows from the following list and reads the
 * visitor list. The text helper reads a counter by view id under the Mine binding's root.
 */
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
import com.dallenia.star.mine.UserInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.router.AppRouter;
import app.ui.binding.MineBinding;
import backend.Backend;
import backend.FamilyApi;

/**
 * From the Mine tab: its counters show the server's follows and visits; the
 * following counter opens the following list, where a followed user is unfollowed after the
 * confirm; the visitor counter opens the visitor list, where a visit made today shows today's date.
 */
@RunWith(RobolectricTestRunner.class)
public class RelationListsTest {

    @Test
    public void mineCountersOpenFollowingAndVisitorLists() throws Exception {
        Backend b = Host.backend();
        // Host.backend() creates the demo account on first start, so findUser finds it here.
        long me = Long.parseLong(b.findUser(Host.ACCOUNT).userId);
        long lina = Long.parseLong(Host.user(b, "lina", "pw1234", "Lina").userId);
        long omar = Long.parseLong(Host.user(b, "omar", "pw1234", "Omar").userId);
        // The static maps outlive earlier tests. Without clearing them, follows or visits left
        // over from earlier tests would be added to the expected 2 and 1.
        FamilyApi.FOLLOWING.clear();
        FamilyApi.VISITS.clear();
        FamilyApi.following(me).add(lina);
        FamilyApi.following(me).add(omar);

        // today Omar opens my profile page: the server records his visit
        MainActivity omarHome = SignedIn.home(b, "omar");
        // Opened from Omar's home with the demo user's id, so the server counts the visit against
        // me.
        AppRouter.openUserPage("/app/userProfile", me, omarHome);
        UserInfoActivity myProfile = Host.open(UserInfoActivity.class, Host.nextStarted());
        // Waits for the server to record the visit before leaving. Finishing too early could leave
        // the visitor list empty.
        assertTrue(Host.waitFor(() -> FamilyApi.VISITS.containsKey(me)));
        // he leaves the app
        myProfile.finish();
        omarHome.finish();
        // Lets the finishes run on the main looper before the demo account signs in.
        Host.idle(500);

        MainActivity main = SignedIn.home(b, Host.ACCOUNT);
        MineBinding screen = SignedIn.mine(main);
        // following 2, fans 0, visitors 1
        assertTrue(Host.waitFor(() -> "2".contentEquals(text(screen, R.id.tv_count1))
                && "0".contentEquals(text(screen, R.id.tv_count2)) && "1".contentEquals(text(screen, R.id.tv_count3))));

        screen.friendLayout.performClick();
        WatchlistActivity following = Host.open(WatchlistActivity.class, Host.nextStarted());
        RecyclerView rows = following.findViewById(R.id.watch_list_rv);
        // Two rows are expected, with Lina in the first row. The button clicked next therefore
        // belongs to Lina.
        assertTrue(Host.waitFor(() -> rows.getAdapter().getItemCount() == 2 && rows.getChildCount() > 0 && shows(rows.getChildAt(0), "Lina")));
        rows.getChildAt(0).findViewById(R.id.watch_status_btn).performClick();
        // The unfollow button only opens a popup; its positive button sends the unfollow.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btnPositive).performClick();
        assertTrue(Host.waitFor(() -> !FamilyApi.following(me).contains(lina)));
        // Unfollowing Lina must leave the follow of Omar in place.
        assertTrue(FamilyApi.following(me).contains(omar));

        screen.visitLayout.performClick();
        VisitorListActivity visitors = Host.open(VisitorListActivity.class, Host.nextStarted());
        RecyclerView visits = visitors.findViewById(R.id.visitor_list_rv);
        assertTrue(Host.waitFor(() -> visits.getChildCount() > 0 && shows(visits.getChildAt(0), "Omar")));
        // Omar's one visit gives exactly one row, whose uid is his.
        assertEquals(1, visitors.adapter.getData().size());
        assertEquals(omar, visitors.adapter.getData().get(0).getUid());
        // the visit shows today's date
        String today = new SimpleDateFormat("MM-dd", Locale.US).format(new Date());
        TextView date = visits.getChildAt(0).findViewById(R.id.tv_date);
        assertTrue(date.getText() + " is not today, " + today, date.getText().toString().startsWith(today) && date.isShown());
        Host.screenshot(visitors, "visitor_list");
    }

    private static CharSequence text(MineBinding screen, int id) {
        // The counters are looked up under the binding's root by id, because the test uses the ids
        // R.id.tv_count1 to tv_count3 rather than binding fields.
        return ((TextView) screen.getRoot().findViewById(id)).getText();
    }
}
