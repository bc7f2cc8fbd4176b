package com.dallenia.chatroom.room2;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import androidx.recyclerview.widget.RecyclerView;

import com.dallenia.chatroom.room2.view.RoomOwnerBottomWindow;
import com.dallenia.chatroomsignal.RoomUserStatus;
import com.dallenia.chatroomsignal.utils.AppActivityManager;
import com.common.data.AppViewModel;

import com.dallenia.chatroomsignal.router.EnterRoomSource;
import com.dallenia.star.Host;
import com.dallenia.star.MainActivity;
import com.dallenia.star.SignedIn;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;

import org.robolectric.RuntimeEnvironment;


import app.chatroom.anchor.sheet.VoiceRoomFragment;
import app.databinding.RoomHotItemBinding;
import com.dallenia.imlib.IMAssistant;
import com.dallenia.imlib.login.IMLoginManager;
import app.router.AppRouter;
import backend.Backend;
import backend.RoomApi;

/** The room tests' way in: the demo user's home shell with its IM login, then a room entered through AppRouter or a tap. */
public final class RoomHostAccess {
    private RoomHostAccess() {
    }

    private static Backend backend;
    /** The home shell signIn opened. */
    public static MainActivity home;
    /** The room entered last, until it is left. */
    private static RoomActivity entered;

    public static Backend.User signIn(Backend b) throws Exception {
        backend = b;
        Backend.User u = backend.findUser(Host.ACCOUNT);
        home = SignedIn.home(backend, Host.ACCOUNT);
        IMAssistant.INSTANCE.saveYxCredentials(u.yunXinAccount, u.yunXinToken);
        // the home shell here skips the start's app config, whose tab type (authGray) an earlier class's start leaves
        // behind: with 1 a room's leave opens the leave-recommend dialog instead of the leave confirmation whenever the
        // stand-in holds another room with people in it
        AppViewModel.Companion.setTabType(0);
        // and the seats' click guard holds the last tap's time on an earlier test's clock (each test's starts again near 0)
        chat.util.ClickGuard.lastClickTime = 0;
        // a start's IM client is signed out (the stand-in's status outlives earlier test classes)
        NIMClient.getService(AuthService.class).logout();
        IMLoginManager.Companion.getInstance().autoLogin();
        assertTrue(Host.waitFor(() -> NIMClient.getStatus() == StatusCode.LOGINED));
        return u;
    }

    /** Enters the room as its list does (AppRouter, with the audio permissions granted) and waits for the join. */
    public static RoomActivity enter(RoomApi.RoomState room) throws Exception {
        grantAudio();
        AppRouter.enterRoomBySource(String.valueOf(room.roomId), EnterRoomSource.ROOM_LIST);
        return joinStarted();
    }

    /** The audio permissions a room asks for, granted as a user does. */
    public static void grantAudio() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_CONNECT);
    }

    /** Opens the room that was started (by a tap or the router) and waits for the join. */
    public static RoomActivity joinStarted() throws Exception {
        Intent[] next = new Intent[1];
        assertTrue(Host.waitFor(() -> (next[0] = Host.nextStarted()) != null && next[0].hasExtra("roomId")));
        RoomActivity activity = Host.open(RoomActivity.class, next[0]);
        entered = activity;
        boolean joined = Host.waitFor(() -> activity.roomFragment instanceof VoiceRoomFragment && activity.joinCompleted);
        assertTrue("fragment=" + activity.roomFragment + " joined=" + activity.joinCompleted + " finishing=" + activity.isFinishing()
                + " toast=" + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + " calls=" + backend.calls, joined);
        return activity;
    }

    /** The room's tools window, opened from the bottom bar's tools button (owners once the room knows them as owner). */
    public static RoomOwnerBottomWindow openTools(VoiceRoomFragment f) throws Exception {
        assertTrue(Host.waitFor(() -> RoomUserStatus.INSTANCE.isHomeOwner()));
        View tools = f.getBottomBtns().getTaskLayout();
        assertTrue(tools.isShown() && tools.getWidth() > 0);
        tools.performClick();
        assertTrue(Host.waitFor(() -> f.ownerBottomWindow != null && f.ownerBottomWindow.isShowing()
                && f.ownerBottomWindow.mBinding.middleRecycler.getChildCount() + f.ownerBottomWindow.mBinding.listRecycler.getChildCount() > 0
                && f.ownerBottomWindow.mBinding.listRecycler.getChildAt(0).getHeight() > 0));
        return f.ownerBottomWindow;
    }

    /** Taps the window row (or any list row) whose name reads name, once the list shows it. */
    public static void tapRow(RecyclerView list, String name) throws Exception {
        View[] row = new View[1];
        assertTrue("no row " + name, Host.waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView label = list.getChildAt(i).findViewById(com.dallenia.chatroom.R.id.tv_name);
                if (label != null && name.contentEquals(label.getText()) && list.getChildAt(i).getHeight() > 0) {
                    row[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        }));
        row[0].performClick();
    }

    /** The next started intent for the given screen. */
    public static Intent started(Class<?> screen) throws Exception {
        Intent[] next = new Intent[1];
        assertTrue(Host.waitFor(() -> (next[0] = Host.nextStarted()) != null && next[0].getComponent() != null
                && screen.getName().equals(next[0].getComponent().getClassName())));
        return next[0];
    }

    /** Taps an item of the room's menu (the top bar's menu button), e.g. leave or minimize. */
    public static void tapMenu(RoomActivity activity, int item) throws Exception {
        RoomHotItemBinding info = DataBindingUtil.getBinding(activity.roomFragment.getInfoLayout().getChildAt(0));
        assertTrue(Host.waitFor(() -> info.iconLeft.isShown() && info.iconLeft.getWidth() > 0));
        info.iconLeft.performClick();
        View[] view = new View[1];
        assertTrue(Host.waitFor(() -> (view[0] = shownPopupView(item)) != null));
        Host.screenshot(view[0].getRootView(), "room_menu");
        view[0].performClick();
    }

    /** The screen turns: the room is built again, with what it had open; the rebuilt room is the one to leave. */
    public static RoomActivity turnScreen(RoomActivity activity) throws Exception {
        activity.recreate();
        assertTrue(Host.waitFor(() -> AppActivityManager.getInstance().getCurrentActivity() != activity));
        entered = (RoomActivity) AppActivityManager.getInstance().getCurrentActivity();
        return entered;
    }

    /** Leaves the room as a user does: the menu's leave, then yes on the confirmation. */
    public static void leave(RoomActivity activity) throws Exception {
        tapMenu(activity, com.dallenia.chatroom.R.id.room_settings_leave_room);
        View[] yes = new View[1];
        assertTrue(Host.waitFor(() -> (yes[0] = shownPopupView(com.dallenia.chatroomsignal.R.id.btnPositive)) != null));
        yes[0].performClick();
        assertTrue(Host.waitFor(activity::isFinishing));
        entered = null;
    }

    /**
     * A test's end (@After): leaves the room entered last as a user does, when the test left it joined. A joined room
     * outlives the test (the room managers are the app's singletons) while its audio receiver is registered on that
     * test's application, so a later test's leave would otherwise unregister it from another one.
     */
    public static void leaveIfJoined() throws Exception {
        RoomActivity activity = entered;
        entered = null;
        if (activity != null && !activity.isFinishing()) {
            leave(activity);
        }
    }

    /** The view id of the latest popup window, when that window shows it with a size. */
    private static View shownPopupView(int id) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup == null || !popup.isShowing()) return null;
        View v = popup.getContentView().findViewById(id);
        return v != null && v.isShown() && v.getWidth() > 0 ? v : null;
    }
}
