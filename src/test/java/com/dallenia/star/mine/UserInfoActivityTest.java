/*
 * Drives a user's profile screen against the test backend. Each test signs in, opens a profile
 * through AppRouter with the /app/userProfile route, launches UserInfoActivity from the intent the
 * router started, and waits for its UserInfoFragment and data binding. The tests then tap the
 * follow button, the more menu, the in-room button and, on one's own profile, the avatar and Level
 * entries, and check toasts, the backend's call log, started intents and fragment changes. The
 * in-room and own-profile tests sign in through RoomHostAccess and open profiles from its home
 * shell via profile; the After method runs after each test, whether or not it joined a room.
 */
package com.dallenia.star.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;

import com.dallenia.chatroom.report.ReportActivity;
import com.dallenia.chatroom.room2.RoomHostAccess;
import com.dallenia.star.Host;
import com.dallenia.star.MainActivity;
import com.dallenia.star.R;
import com.dallenia.star.SignedIn;
import com.dallenia.star.Taps;
import com.dallenia.star.setting.ui.EditFragment;
import com.dallenia.star.setting.ui.EditFragmentTest;
import com.dallenia.star.ui.page.LevelFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import app.router.AppRouter;
import app.ui.binding.UserInfoFragmentBinding;
import backend.AccountApi;
import backend.Backend;
import backend.RoomApi;

/** Another user's profile page (route /app/userProfile) shows that user, and its follow button follows them; one's own opens the profile editor and the level page. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {
    /** Leaves the room the in-room test entered (the room managers outlive the test). */
    @After
    public void leaveTheRoom() throws Exception {
        RoomHostAccess.leaveIfJoined();
    }

    @Test
    public void profilePageShowsTheUserAndFollows() throws Exception {
        Backend b = Host.backend();
        Backend.User other = Host.user(b, "layla", "pw1234", "Layla");
        MainActivity main = SignedIn.home(b, Host.ACCOUNT);
        AppRouter.openUserPage("/app/userProfile", Long.parseLong(other.userId), main);
        // The router only starts an intent, so the test takes the latest started one, checks that
        // it targets UserInfoActivity, and launches it itself.
        Intent next = Host.nextStarted();
        assertEquals(UserInfoActivity.class.getName(), next.getComponent().getClassName());
        UserInfoActivity page = Host.open(UserInfoActivity.class, next);
        assertTrue(Host.waitFor(() -> Host.current(page) instanceof UserInfoFragment));
        UserInfoFragmentBinding screen = DataBindingUtil.getBinding(Host.current(page).requireView());
        // The nickname is bound after the fragment appears, so the test polls for it instead of
        // reading it once.
        assertTrue(Host.waitFor(() -> "Layla".equals(screen.nicknameText.getText().toString())));
        // the button reads "following" until the page hears whether I follow Layla (a tap before that asks to unfollow)
        String follow = RuntimeEnvironment.getApplication().getString(R.string.follow);
        // Tapping only after the button reads the follow string ensures the tap asks to follow
        // rather than to unfollow.
        assertTrue(Host.waitFor(() -> follow.equals(screen.followText.getText().toString())));

        // the follow button (the binding's actionRow2, holding followText)
        Taps.tap(screen.actionRow2);
        // A follow counts as done only when both the toast text and the follow endpoint in the
        // backend's call log agree.
        String followed = RuntimeEnvironment.getApplication().getString(R.string.user_followtoast);
        assertTrue(Host.waitFor(() -> followed.equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        assertTrue(b.calls.contains("client/zalrivo/relation/follow"));
    }

    @Test
    public void moreMenuReportsTheUser() throws Exception {
        Backend b = Host.backend();
        Backend.User other = Host.user(b, "layla", "pw1234", "Layla");
        MainActivity main = SignedIn.home(b, Host.ACCOUNT);
        AppRouter.openUserPage("/app/userProfile", Long.parseLong(other.userId), main);
        UserInfoActivity page = Host.open(UserInfoActivity.class, Host.nextStarted());
        assertTrue(Host.waitFor(() -> Host.current(page) instanceof UserInfoFragment));
        UserInfoFragmentBinding screen = DataBindingUtil.getBinding(Host.current(page).requireView());
        assertTrue(Host.waitFor(() -> "Layla".equals(screen.nicknameText.getText().toString())));

        // the "more" button (the binding's closeIcon) opens the block/report menu
        Taps.tap(screen.closeIcon);
        // The menu lives in a PopupWindow outside the activity's view tree, so its views are
        // reached through Robolectric's record of the latest popup window.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View menuView = menu.getContentView();
        TextView report = menuView.findViewById(R.id.reportTxt);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.report), report.getText().toString());
        Taps.tap(menuView.findViewById(R.id.report));
        // getLongExtra's default of 0 makes the comparison fail if the target_user_id extra is
        // missing.
        Intent next = Host.nextStarted();
        assertEquals(ReportActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Long.parseLong(other.userId), next.getLongExtra("target_user_id", 0L));
        assertTrue(!menu.isShowing());
    }

    /** The In room button (the binding's friendText, in actionRow5) enters the room the user is in; a user in no room has none. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void inRoomButtonEntersTheUsersRoom() throws Exception {
        Backend b = Host.backend();
        // Clearing every room first means only the room added below exists, so Omar cannot turn up
        // in one left by earlier setup.
        RoomApi.of(b).rooms.clear();
        Backend.User omar = Host.user(b, "omar", "pw1234", "Omar");
        Backend.User layla = Host.user(b, "layla", "pw1234", "Layla");
        RoomApi.RoomState room = RoomApi.of(b).addRoom(layla, "Layla's corner");
        // Only Layla is seated in a room; Omar has neither, which is the case the first half
        // checks.
        RoomApi.of(b).putOnSeat(room, layla, 1);
        Backend.User me = RoomHostAccess.signIn(b);
        RoomHostAccess.grantAudio();

        UserInfoFragmentBinding omarPage = profile(omar, "Omar");
        // A hidden button proves nothing before the in-room answer arrives, so the test waits for
        // the getinroom call and then idles 1000 ms before asserting that the button stays hidden.
        assertTrue(Host.waitFor(() -> b.calls.contains("client/zalrivo/appuser/getinroom")));
        Host.idle(1000);
        assertFalse(omarPage.friendText.isShown());

        UserInfoFragmentBinding laylaPage = profile(layla, "Layla");
        assertTrue(Host.waitFor(() -> laylaPage.friendText.isShown()));
        Host.screenshot(laylaPage.getRoot(), "profile_in_room");
        Taps.tap(laylaPage.friendText);
        RoomHostAccess.joinStarted();
        // After the tap, the backend room's members map must hold the signed-in user's numeric id.
        assertTrue(room.members.containsKey(Long.parseLong(me.userId)));
    }

    /** On one's own profile the avatar opens the profile editor, whose default avatars and Save work, and the Level button the level page. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void ownProfilesAvatarEditsTheProfileAndLevelOpensTheLevelPage() throws Exception {
        Backend b = Host.backend();
        Backend.User me = RoomHostAccess.signIn(b);
        String name = me.nickname;
        // The nickname and photo are saved here because Save changes them on the shared backend
        // objects; they are restored after the checks.
        String photo = AccountApi.account(me).profilePhoto;
        UserInfoFragmentBinding screen = profile(me, name);
        // The activity is recovered from the binding's root view through the fragment that owns
        // it.
        UserInfoActivity page = (UserInfoActivity) FragmentManager.findFragment(screen.getRoot()).requireActivity();
        Host.screenshot(page, "own_profile");

        Taps.tap(screen.avatarView);
        assertTrue(Host.waitFor(() -> Host.current(page) instanceof EditFragment && Host.current(page).getView() != null
                && Host.shown(Host.current(page).requireView(), name) != null));
        Host.screenshot(page, "own_profile_editor");
        // a default avatar, then back to the form, a new name and Save
        View form = EditFragmentTest.pickFirstDefaultAvatar(page, name);
        // Host.shown finds the field by the name it currently shows, so this lookup must happen
        // before the text is replaced.
        Host.shown(form, name).setText("Nour");
        Taps.tap(Host.shown(form, page.getString(R.string.edit_button_save)));
        assertTrue(Host.waitFor(() -> "Nour".equals(me.nickname)));
        // The first default avatar is saved as a media URL on the backend's base url with key
        // avatar_man1.
        assertEquals(b.url() + "ludo/media/file?key=avatar_man1", AccountApi.account(me).profilePhoto);
        // Restores the saved nickname and photo so later tests see the account as it was.
        me.nickname = name;
        AccountApi.account(me).profilePhoto = photo;
        assertTrue(Host.waitFor(() -> Host.current(page) instanceof UserInfoFragment));

        Taps.tap(Host.shown(Host.current(page).requireView(), page.getString(R.string.level)));
        assertTrue(Host.waitFor(() -> Host.current(page) instanceof LevelFragment));
        // Back pops LevelFragment inside the same activity and returns to the profile fragment.
        page.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(Host.waitFor(() -> Host.current(page) instanceof UserInfoFragment));
    }

    /** Opens user's profile from the home shell as the app's links do, once it shows their name. */
    private static UserInfoFragmentBinding profile(Backend.User user, String name) throws Exception {
        // Waiting for the name confirms both that the right user loaded and that the binding holds
        // data before callers touch it.
        AppRouter.openUserPage("/app/userProfile", Long.parseLong(user.userId), RoomHostAccess.home);
        UserInfoActivity page = Host.open(UserInfoActivity.class, Host.nextStarted());
        assertTrue(Host.waitFor(() -> Host.current(page) instanceof UserInfoFragment));
        UserInfoFragmentBinding screen = DataBindingUtil.getBinding(Host.current(page).requireView());
        assertTrue(Host.waitFor(() -> name.equals(screen.nicknameText.getText().toString())));
        return screen;
    }
}
