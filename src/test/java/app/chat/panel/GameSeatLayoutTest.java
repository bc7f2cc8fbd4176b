/*
 * Checks the game room's seat grid as the layout renders it for a list of players. `seats` builds
 * a `GameSeatLayout` inside a Robolectric activity, binds it to a fresh `GameViewModel`, and feeds
 * it players whose positions come from a fixed table. Every seat the layout reports through the
 * listener's `onSeatClicked` is recorded in `asked`. The tests then read names off the grid's
 * children, lay the views out by idling the main looper, and tap them as a user would.
 */
package app.chat.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.common.data.game.data.GameUserInfo;
import com.dallenia.star.game.ui.GameUserListLayout;
import com.dallenia.star.state.GameViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import xiaofei.library.hermes.R;

/** The game room's seats (GameSeatLayout as GameRoomBaseActivity adds it): players by seat, seat requests. */
@RunWith(RobolectricTestRunner.class)
public class GameSeatLayoutTest {
    /**
     * JUnit makes a new test instance for each test method, so each test starts with an empty
     * list.
     */
    private final List<Integer> asked = new ArrayList<>();

    private GameSeatLayout seats(int players) {
        FragmentActivity room = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GameSeatLayout seats = new GameSeatLayout(room, new GameSeatLayout.GameRoomListener() {
            public void onGameLoadingEnd() { }
            public void onGameLoadingStart() { }
            public void onQuitClicked() { }
            public void onSeatClicked(int seat) { asked.add(seat); }
            public void onTimeout() { }
            public void onUserSelected(GameUserInfo user) { }
            public void onYunXinUserAction(String uid, String yunXinId) { }
        });
        room.setContentView(seats);
        seats.bindGameRoom(new GameViewModel(), "r1");
        ArrayList<GameUserInfo> users = new ArrayList<>();
        // Player i takes `seat[i - 1]`. With two players, P1 sits at position 1 and P2 at position
        // 3, so position 2 is left empty. With four players, every position is filled.
        int[] seat = {1, 3, 2, 4};
        for (int i = 1; i <= players; i++) {
            GameUserInfo user = new GameUserInfo();
            user.setUserId("" + i);
            user.setPos(seat[i - 1]);
            user.setNickname("P" + i);
            users.add(user);
        }
        seats.setUserList(users);
        return seats;
    }

    /**
     * Reads the name label of the grid child at this index. An empty seat's label reads "".
     */
    private static String name(GameUserListLayout list, int seat) {
        return ((TextView) list.getChildAt(seat).findViewById(R.id.game_name)).getText().toString();
    }

    @Test
    public void seatsShowPlayersAndAnEmptySeatTapAsksForIt() {
        GameSeatLayout seats = seats(2);
        GameUserListLayout list = seats.getMUserLayout();
        // P1 (position 1) is child 0 and P2 (position 3) is child 2, so the child index is the
        // position minus one.
        assertEquals("P1", name(list, 0));
        assertEquals("", name(list, 1));
        assertEquals("P2", name(list, 2));
        // Running pending main-looper work completes layout, so the empty seat has a width and is
        // shown before the tap.
        shadowOf(Looper.getMainLooper()).idle();
        View empty = list.getChildAt(1);
        assertTrue(empty.isShown() && empty.getWidth() > 0);
        empty.performClick();
        // Tapping child 1, the empty seat, asks for seat 2.
        assertEquals(List.of(2), asked);
    }

    @Test
    public void fullTableRefusesTheJoinButton() {
        GameSeatLayout seats = seats(4);
        seats.updateJoinButton(false);
        shadowOf(Looper.getMainLooper()).idle();
        // The button must be laid out and visible, so the click below stands for a real user tap.
        assertTrue(seats.getMButton().isShown() && seats.getMButton().getWidth() > 0);
        seats.getMButton().performClick();
        // The click asks for no seat and shows one toast.
        assertTrue(asked.isEmpty());
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
