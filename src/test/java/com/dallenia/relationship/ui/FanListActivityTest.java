/*
 * Runs the fan list against a Backend started fresh for each test with two accounts, fia and fred,
 * and signed in as fia. Each UI test first puts follows into FamilyApi, then lets AppRouter start
 * the fan list and builds the activity from the intent it started. It then drives the
 * RecyclerView, with waitFor running the app's work until a condition holds. The last test calls
 * FollowRepository directly and reads its answer through the callback.
 */
package com.dallenia.relationship.ui;

import static com.dallenia.star.chat.ui.ChatTestSupport.shows;
import static com.dallenia.star.chat.ui.ChatTestSupport.signIn;
import static com.dallenia.star.chat.ui.ChatTestSupport.user;
import static com.dallenia.star.chat.ui.ChatTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.router.AppRouter;
import com.dallenia.star.Host;
import com.dallenia.star.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.relation.callback.FollowCallback;
import app.relation.repo.FollowRepository;
import backend.Backend;
import backend.FamilyApi;

/** Fans from the fan list's route: a fan is listed and followed back; following yourself is refused. */
@RunWith(RobolectricTestRunner.class)
public class FanListActivityTest {
    private Backend backend;
    private Backend.User me;
    private Backend.User fan;

    @Before
    public void setUp() throws Exception {
        // Each account string is passed as account, password and nickname separated by colons, the
        // same shape Host.backend uses.
        backend = Backend.start("fia:secret1:Fia", "fred:secret2:Fred");
        // Set before signIn, so that the sign-in and the app's later requests go to this Backend's
        // url.
        System.setProperty("star.server", backend.url());
        me = user(backend, "fia");
        fan = user(backend, "fred");
        // Every test runs as fia. fred is only used as the one who follows.
        signIn(me);
    }

    @After
    public void tearDown() {
        // Stopped after each test because setUp starts a new Backend every time.
        backend.stop();
    }

    @Test
    public void fanIsListedAndFollowedBack() throws Exception {
        long myId = Long.parseLong(me.userId);
        long fanId = Long.parseLong(fan.userId);
        // fred follows fia, so fred is one of fia's fans. The list should show him with a button
        // to follow back.
        FamilyApi.following(fanId).add(myId);

        AppRouter.routeByAction("/relationship/fanlist", "");
        // The route starts an activity, but Robolectric only records the intent. The next line
        // builds the activity from that intent.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        FanListActivity activity = Robolectric.buildActivity(FanListActivity.class, intent).setup().get();
        RecyclerView rows = activity.findViewById(R.id.fan_list_rv);
        // Runs until exactly one row exists and it shows fred's nickname. The list loads on its
        // own after setup.
        waitFor(() -> rows.getChildCount() == 1 && shows(rows.getChildAt(0), "Fred"));

        View follow = rows.getChildAt(0).findViewById(R.id.fan_status_btn);
        // performClick also fires on a hidden or zero-sized view, so this checks that a user could
        // actually see and reach the button.
        assertTrue(follow.isShown() && follow.getWidth() > 0 && follow.getHeight() > 0);
        follow.performClick();
        // Success is judged on the server's follow set, not on the button's new look.
        waitFor(() -> FamilyApi.following(myId).contains(fanId));
        Host.screenshot(activity, "fan_list");
    }

    @Test
    public void scrollingToTheEndTwiceBeforeThePageComesListsEachFanOnce() throws Exception {
        long myId = Long.parseLong(me.userId);
        // 30 fans with ids 900001 to 900030, more than one page holds.
        for (long id = 900001; id <= 900030; id++) FamilyApi.following(id).add(myId);

        AppRouter.routeByAction("/relationship/fanlist", "");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        FanListActivity activity = Robolectric.buildActivity(FanListActivity.class, intent).setup().get();
        RecyclerView rows = activity.findViewById(R.id.fan_list_rv);
        // The first page is expected to hold 25 of the 30 fans. The next page should then add the
        // remaining 5.
        waitFor(() -> rows.getAdapter().getItemCount() == 25 && rows.getChildCount() > 0);

        // to the end, back a little and to the end again, before the next page has come
        rows.scrollBy(0, 100000);
        // Scrolling back and down again can start a second load of the same page while the first
        // is still in flight.
        rows.scrollBy(0, -50);
        rows.scrollBy(0, 100000);
        // Waits until the second page has arrived. Only then can a duplicate answer be counted.
        waitFor(() -> rows.getAdapter().getItemCount() >= 30);
        // a second answer to the same page would come meanwhile
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            // Each round runs about 100 ms of the main looper after a short real sleep, so a late
            // second answer is delivered before the count is checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // A page added twice would give 25 + 5 + 5 = 35 rows; each fan once gives 30.
        assertEquals(30, rows.getAdapter().getItemCount());
    }

    @Test
    public void followingYourselfIsRefused() {
        long myId = Long.parseLong(me.userId);
        List<Boolean> results = new ArrayList<>();
        FollowRepository repository = new FollowRepository();
        repository.setCallback(new FollowCallback() {
            @Override
            public void onFollowResult(long targetUid, boolean success) {
                results.add(success);
            }

            @Override
            public void onUnfollowResult(long targetUid, boolean success) {
            }
        });
        // The target is the caller's own id. The other arguments are passed as given.
        repository.follow(myId, myId, 6, "test");
        waitFor(() -> results.size() == 1);
        // The callback must report failure, not just stay silent.
        assertEquals(Boolean.FALSE, results.get(0));
        // Checks that the server kept no self-follow either.
        assertFalse(FamilyApi.following(myId).contains(myId));
    }
}
