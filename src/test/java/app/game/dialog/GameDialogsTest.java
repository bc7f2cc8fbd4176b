package app.game.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.common.data.user.data.GameData;
import com.dallenia.star.game.data.GameEndUserInfo;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ui.binding.ItemRelativeBinding;
import app.ui.binding.ProfileBinding;
import app.ui.binding.RoomItemBinding;

import com.common.data.game.data.GameUserInfo;
import com.dallenia.star.user.bean.UserAttention;

/**
 * The game room's end-of-game ranking, level-up and user-card dialogs, built as GameRoomBaseActivity and
 * GameTitleLayout build them (those callers are not in the build yet): ranking rows follow the player count,
 * both result dialogs close themselves (5 s / 3 s), the card's follow button answers only its own user.
 */
@RunWith(RobolectricTestRunner.class)
public class GameDialogsTest {

    private static <T> T binding(android.app.Dialog dialog) {
        ViewGroup content = dialog.getWindow().getDecorView().findViewById(android.R.id.content);
        return (T) DataBindingUtil.getBinding(content.getChildAt(0));
    }

    private static ArrayList<GameEndUserInfo> players(int n) {
        ArrayList<GameEndUserInfo> list = new ArrayList<>();
        for (int i = 1; i <= n; i++) {
            list.add(new GameEndUserInfo("" + i, i * 10, 0, "P" + i, "a" + i, 1));
        }
        return list;
    }

    @Test
    public void endDialogRanksPlayersAndClosesAfterFiveSeconds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<Boolean> closed = new ArrayList<>();
        GameEndDialog dialog = new GameEndDialog.Builder().setUserList(players(4))
                .setDismissListener(closed::add).build(activity);
        dialog.show();
        ProfileBinding b = binding(dialog);
        assertEquals(View.VISIBLE, b.contentLayout.getVisibility());
        assertEquals("P4", b.titleText.getText().toString());
        assertEquals("40", b.nameText.getText().toString());
        assertEquals(3, dialog.builder.getRankTexts().size());
        assertEquals("10\nP1", dialog.builder.getRankTexts().get(0).toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("30\nP3", b.countText.getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4700));
        assertTrue(dialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertFalse(dialog.isShowing());
        assertEquals(1, closed.size());
    }

    @Test
    public void endDialogForOnePlayerHidesTheOtherCards() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GameEndDialog dialog = new GameEndDialog.Builder().setUserList(players(1)).build(activity);
        dialog.show();
        ProfileBinding b = binding(dialog);
        assertEquals(View.GONE, b.bottomCard.getVisibility());
        assertEquals(View.GONE, b.footerCard.getVisibility());
        assertEquals(View.GONE, b.contentLayout.getVisibility());
        assertEquals(View.VISIBLE, b.middleCard.getVisibility());
        // four name slots always, empty ones for missing players
        assertEquals(4, dialog.builder.getNames().size());
        assertEquals("", dialog.builder.getNames().get(3));
    }

    @Test
    public void levelUpDialogShowsClampedLevelAndClosesAfterThreeSeconds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GameData data = new GameData("ludo", 0, "", 0, 0, 0);
        LevelUpDialog dialog = new LevelUpDialog.Builder().bindGameData(data, "room1", "round1").build(activity);
        assertEquals("Lv.1", dialog.builder.getLevelText().get());
        assertEquals(0, dialog.builder.getLevel());
        dialog.show();
        ItemRelativeBinding b = binding(dialog);
        assertEquals(dialog, b.getItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void userCardHidesFollowOnlyForItsOwnUser() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GameUserInfo info = new GameUserInfo();
        info.setUserId("7");
        info.setNickname("Kim");
        info.setBirth("2000-01-01");
        GameUserDialog dialog = new GameUserDialog.GameUserBuilder().bind("1", info).build(activity);
        dialog.show();
        RoomItemBinding b = binding(dialog);
        assertEquals(View.VISIBLE, b.imageLeft.getVisibility());
        assertEquals("ID: 7", dialog.builder.getUidText().get());

        dialog.onAttentionChanged(new UserAttention(true, "8", true));
        assertEquals(View.VISIBLE, b.imageLeft.getVisibility());
        dialog.onAttentionChanged(new UserAttention(true, "7", true));
        assertEquals(View.GONE, b.imageLeft.getVisibility());
        assertEquals(Boolean.TRUE, info.isFollow());
    }
}
