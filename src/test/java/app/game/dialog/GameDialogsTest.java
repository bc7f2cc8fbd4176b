/*
 * Exercises the game-room dialogs under Robolectric on a fixed 360x740 dp screen. The first four
 * tests build GameEndDialog, LevelUpDialog and GameUserDialog directly on a bare activity and read
 * their data-binding objects through binding(). They drive time with the main looper's idleFor to
 * reach auto-close and click-guard thresholds. The last two enter a GameRoomActivity against the
 * backend from Host and reach a dialog through taps or a bridged game event. They find it with
 * shown() and check the backend's recorded calls or the started intents. closeTheRoom runs after
 * every test.
 */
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

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.content.Intent;

import com.dallenia.star.Host;
import com.dallenia.star.game.GameRoomActivity;
import com.dallenia.star.game.GameRoomActivityTest;
import com.obnetro.cocos.bootstrap.ObneTroBridge;

import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.ui.binding.BaseDetailBinding;
import app.ui.binding.GiftPanelBinding;
import app.ui.binding.ItemRelativeBinding;
import backend.Backend;
import backend.GameRoomApi;
import app.ui.binding.ProfileBinding;
import app.ui.binding.RoomItemBinding;

import com.common.data.game.data.GameUserInfo;
import com.dallenia.star.user.bean.UserAttention;

/**
 * The game room's dialogs: the end-of-game ranking, level-up and user-card dialogs, built as GameRoomBaseActivity
 * and GameTitleLayout build them: ranking rows follow the player count, both result dialogs close themselves
 * (5 s / 3 s) or by their close button, the card's follow button answers only its own user; in a room, a player's
 * card opens the gift panel for them and the game's dice-undo offer opens the wallet.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class GameDialogsTest {

    /**
     * Takes the first child of the window's content frame, the layout the dialog set as its
     * content, and asks DataBindingUtil for the binding attached to it. It is used here only after
     * show(). The cast is unchecked, so a wrong T fails at the caller's assignment.
     */
    private static <T> T binding(android.app.Dialog dialog) {
        ViewGroup content = dialog.getWindow().getDecorView().findViewById(android.R.id.content);
        return (T) DataBindingUtil.getBinding(content.getChildAt(0));
    }

    /** The showing dialog of the given type (the room may show its mic prompt over or under it). */
    private static <T extends android.app.Dialog> T shown(Class<T> type) {
        // Returns the first dialog in the shadow's shown list that matches the type and is still
        // showing. A dialog that was shown and then closed is skipped. Null means none yet, which
        // callers poll with Host.waitFor.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) if (type.isInstance(d) && d.isShowing()) return type.cast(d);
        return null;
    }

    private static ArrayList<GameEndUserInfo> players(int n) {
        ArrayList<GameEndUserInfo> list = new ArrayList<>();
        for (int i = 1; i <= n; i++) {
            // Player i gets id "i", i * 10 as its second value and name "Pi". So players(4) yields
            // 10, 20, 30, 40 for P1 to P4, and the end dialog renders P1 as "10\nP1".
            list.add(new GameEndUserInfo("" + i, i * 10, 0, "P" + i, "a" + i, 1));
        }
        return list;
    }

    @After
    public void closeTheRoom() {
        // Runs after every test, including those that never entered a room.
        GameRoomActivityTest.close();
    }

    @Test
    public void endDialogRanksPlayersAndClosesAfterFiveSeconds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<Boolean> closed = new ArrayList<>();
        GameEndDialog dialog = new GameEndDialog.Builder().setUserList(players(4))
                .setDismissListener(closed::add).build(activity);
        dialog.show();
        ProfileBinding b = binding(dialog);
        // With four players, the last one (P4 with 40) fills the title and name text. The other
        // three become rank texts, the first being "10\nP1".
        assertEquals(View.VISIBLE, b.contentLayout.getVisibility());
        assertEquals("P4", b.titleText.getText().toString());
        assertEquals("40", b.nameText.getText().toString());
        assertEquals(3, dialog.builder.getRankTexts().size());
        assertEquals("10\nP1", dialog.builder.getRankTexts().get(0).toString());
        // The rank texts reach their views only after the looper runs. After 100 ms, countText
        // holds P3's entry.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("30\nP3", b.countText.getText().toString());

        // 100 ms plus 4700 ms leaves the dialog open at 4.8 s. The next 300 ms crosses five
        // seconds, and the dismiss listener fires exactly once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4700));
        assertTrue(dialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertFalse(dialog.isShowing());
        assertEquals(1, closed.size());
    }

    @Test
    public void endDialogForOnePlayerHidesTheOtherCardsAndClosesByItsButton() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GameEndDialog dialog = new GameEndDialog.Builder().setUserList(players(1)).build(activity);
        dialog.show();
        ProfileBinding b = binding(dialog);
        // With a single player, the bottom, footer and content cards are gone and only the middle
        // card remains.
        assertEquals(View.GONE, b.bottomCard.getVisibility());
        assertEquals(View.GONE, b.footerCard.getVisibility());
        assertEquals(View.GONE, b.contentLayout.getVisibility());
        assertEquals(View.VISIBLE, b.middleCard.getVisibility());
        // four name slots always, empty ones for missing players
        assertEquals(4, dialog.builder.getNames().size());
        assertEquals("", dialog.builder.getNames().get(3));
        // the app's buttons take one tap a second, counted from the device's start (a test's clock starts near 0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // isShown and a non-zero width confirm the close icon is laid out and visible before it is
        // tapped.
        assertTrue(b.closeIcon.isShown() && b.closeIcon.getWidth() > 0);
        b.closeIcon.performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void levelUpDialogShowsClampedLevelAndClosesAfterThreeSeconds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GameData data = new GameData("ludo", 0, "", 0, 0, 0);
        LevelUpDialog dialog = new LevelUpDialog.Builder().bindGameData(data, "room1", "round1").build(activity);
        // From GameData built with zero numbers, getLevel gives 0, yet the level text reads Lv.1.
        assertEquals("Lv.1", dialog.builder.getLevelText().get());
        assertEquals(0, dialog.builder.getLevel());
        dialog.show();
        ItemRelativeBinding b = binding(dialog);
        // The binding's item variable is the dialog itself.
        assertEquals(dialog, b.getItem());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Lv.1", b.nameText.getText().toString());
        // 3100 ms passes the three-second auto-close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertFalse(dialog.isShowing());

        // its OK closes it before that
        dialog.show();
        // Showing again reuses the same binding b, so valueText is still this dialog's OK view.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(b.valueText.isShown() && b.valueText.getWidth() > 0);
        b.valueText.performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void userCardHidesFollowOnlyForItsOwnUser() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GameUserInfo info = new GameUserInfo();
        info.setUserId("7");
        info.setNickname("Kim");
        info.setBirth("2000-01-01");
        // bind gets "1" while the card's user has id 7, so the follow image starts visible.
        GameUserDialog dialog = new GameUserDialog.GameUserBuilder().bind("1", info).build(activity);
        dialog.show();
        RoomItemBinding b = binding(dialog);
        assertEquals(View.VISIBLE, b.imageLeft.getVisibility());
        assertEquals("ID: 7", dialog.builder.getUidText().get());

        // An attention event for user 8 leaves the card untouched. Only the event for 7, the
        // card's own user, hides the follow image and sets the info's follow flag to true.
        dialog.onAttentionChanged(new UserAttention(true, "8", true));
        assertEquals(View.VISIBLE, b.imageLeft.getVisibility());
        dialog.onAttentionChanged(new UserAttention(true, "7", true));
        assertEquals(View.GONE, b.imageLeft.getVisibility());
        assertEquals(Boolean.TRUE, info.isFollow());
    }

    @Test
    public void aPlayersCardFromTheGiftPanelFollowsThem() throws Exception {
        // Opens room d1 with Bea as its one player. The wait below polls until the loading layout
        // lists her.
        Backend b = Host.backend();
        Backend.User bea = Host.user(b, "bea", "bea123", "Bea");
        GameRoomApi.open("d1", 0, bea.userId);
        GameRoomActivity room = GameRoomActivityTest.enter(b, "d1");
        assertTrue(Host.waitFor(() -> room.getLoadingLayout().getUserList().size() == 1));
        // a tap on another player's place opens the gift panel for them, whose profile button shows their card
        View place = room.getLoadingLayout().getMUserLayout().getChildAt(0);
        assertTrue(place.isShown() && place.getWidth() > 0);
        place.performClick();
        // The gift panel is inflated into the room's user-card container, and its binding is read
        // from that container's first child.
        GiftPanelBinding panel = DataBindingUtil.getBinding(room.getUserCardView().getChildAt(0));
        // Gives the panel 200 ms to lay out before its button's size is checked.
        Host.idle(200);
        assertTrue(panel.sendButton.isShown() && panel.sendButton.getWidth() > 0);
        panel.sendButton.performClick();
        assertTrue(Host.waitFor(() -> shown(GameUserDialog.class) != null));
        GameUserDialog card = shown(GameUserDialog.class);
        RoomItemBinding c = binding(card);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("player1", c.nameText.getText().toString());
        View follow = card.findViewById(com.dallenia.star.R.id.report_text);
        assertTrue(follow.isShown() && follow.getWidth() > 0);
        // Cleared just before the tap, so the later search for a follow call sees only calls made
        // after it.
        b.calls.clear();
        // The one-second idle gets past the tap guard described in the end-dialog tests.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        follow.performClick();
        assertFalse(card.isShowing());
        // The card closes at once, while the follow request is found by polling the backend's
        // recorded calls.
        assertTrue(Host.waitFor(() -> b.calls.stream().anyMatch(call -> call.contains("follow"))));
    }

    @Test
    public void theGamesUndoOfferShowsItsCostAndOpensTheWallet() throws Exception {
        Backend b = Host.backend();
        // Gives the signed-in account 40 coins before entering. The wait below holds until the
        // room's app view model reports that balance.
        b.findUser(Host.ACCOUNT).goldenCoin = 40;
        GameRoomApi.open("d2", 0, Host.user(b, "bea", "bea123", "Bea").userId);
        GameRoomActivity room = GameRoomActivityTest.enter(b, "d2");
        assertTrue(Host.waitFor(() -> Long.valueOf(40).equals(room.getAppViewModel().getBalanceLiveData().getValue())));
        String me = b.findUser(Host.ACCOUNT).userId;
        // what the game's script sends when the player taps the dice-undo offer
        ObneTroBridge.callBackGameEvent("clickUndoDiceInfo", "{\"userId\":\"" + me + "\",\"coin\":8,\"type\":0}");
        assertTrue(Host.waitFor(() -> shown(PlacementDialog.class) != null));
        PlacementDialog offer = shown(PlacementDialog.class);
        BaseDetailBinding d = binding(offer);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("8", d.labelView2.getText().toString());
        assertEquals("40", d.labelView3.getText().toString());
        // Drains every intent started so far, so the first one read after the tap comes from the
        // recharge button.
        while (Host.nextStarted() != null) { }
        View recharge = offer.findViewById(com.dallenia.star.R.id.positive_btn);
        assertTrue(recharge.isShown() && recharge.getWidth() > 0);
        // the dialog's buttons take one tap a second, counted from the device's start (a test's clock starts near 0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        recharge.performClick();
        assertFalse(offer.isShowing());
        Intent[] open = new Intent[1];
        // open is a one-element array so the lambda can keep the intent it polls. Intents without
        // a component are consumed and polling goes on.
        assertTrue(Host.waitFor(() -> (open[0] = Host.nextStarted()) != null && open[0].getComponent() != null));
        assertEquals("com.dallenia.star.billing.GoogleBillingActivity", open[0].getComponent().getClassName());
        // The billing screen must receive "diceundo" as its from extra.
        assertEquals("diceundo", open[0].getStringExtra("from"));
    }
}
