/*
 * Starts its own backend with two accounts and stores the first as the signed-in user. It then
 * logs the IM client in and waits for LOGINED status. Each test opens a chat with the second
 * account so ChatActivity is in front, sends a push through Rpc, and polls the activity's view
 * tree for CustomNotifyView instances. It checks their text, taps the notice button, and checks
 * the result: either a started page with the push's schema as its url extra, or a follow recorded
 * by FamilyApi. In both cases the notice must be gone. tearDown stops the backend after each test.
 */
package app.link;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common.data.AppViewModel;
import com.common.data.user.data.UserInfo;
import com.dallenia.chatroomsignal.widgets.notify.CustomNotifyView;
import com.dallenia.imlib.IMAssistant;
import com.dallenia.imlib.login.IMLoginManager;
import com.dallenia.star.R;
import com.dallenia.star.Taps;
import com.dallenia.star.chat.ui.ChatActivity;
import com.google.gson.Gson;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.zalrivo.model.pb.PushMsg;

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
import java.util.function.BooleanSupplier;

import app.api.ServiceApi;
import app.router.AppRouter;
import app.user.UserPrefs;
import backend.Backend;
import backend.FamilyApi;
import backend.ImServer;
import backend.Rpc;

/** A server push through the IM reaches the screen in front, which shows it as an in-app notice whose button does what it says. */
@RunWith(RobolectricTestRunner.class)
public class PushNoticeTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start("nora:secret1:Nora", "otto:secret2:Otto");
        // Points the app's server requests at this backend's url.
        System.setProperty("star.server", backend.url());
        Backend.User me = backend.findUser("nora");
        // The IM account is the user id prefixed with ludo_, the same form passed to
        // openPersonalChat for the peer below.
        me.yunXinAccount = "ludo_" + me.userId;
        me.userToken = "token-" + me.userId;
        // Registered on the IM server before the login below, so autoLogin has an account to log
        // into.
        ImServer.addAccount(me.yunXinAccount, me.yunXinToken, me.nickname);
        // Stores userId, userToken and yunXinAccount as a UserInfo built from JSON.
        UserPrefs.saveUserInfo(new Gson().fromJson("{\"userId\":\"" + me.userId + "\",\"userToken\":\"" + me.userToken
                + "\",\"yunXinAccount\":\"" + me.yunXinAccount + "\"}", UserInfo.class));
        // what the app's start sets for a stored user: the request header and the signed-in user id
        ServiceApi.getInstance().updateHeader(me.userId, me.userToken);
        AppViewModel.Companion.setUserId(me.userId);
        // The credentials are saved before autoLogin. waitFor then blocks until the IM status is
        // LOGINED or its rounds run out.
        IMAssistant.INSTANCE.saveYxCredentials(me.yunXinAccount, me.yunXinToken);
        IMLoginManager.Companion.getInstance().autoLogin();
        waitFor(() -> NIMClient.getStatus() == StatusCode.LOGINED);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void titleContentPushShowsANoticeOnTheCurrentScreen() throws Exception {
        Backend.User otto = backend.findUser("otto");
        // openPersonalChat only starts an intent. The test takes that intent from the shadow
        // application and builds the activity itself, so this ChatActivity is in front.
        AppRouter.openPersonalChat(Long.parseLong(otto.userId), "ludo_" + otto.userId, "test");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();

        Rpc.push("PUSH_TITLE_CONTENT_MESSAGE", PushMsg.PushTitleContentMessage.newBuilder()
                .setTitle("Weekend event").setContent("Double coins until Sunday").setBtnTxt("Go")
                .setSchema("https://example.com/weekend").build());
        // The notice is searched for from the activity's decor view, which holds its whole view
        // tree.
        waitFor(() -> !notices(activity.getWindow().getDecorView()).isEmpty());

        List<CustomNotifyView> notices = notices(activity.getWindow().getDecorView());
        // One push must give exactly one notice.
        assertEquals(1, notices.size());
        assertTrue(hasText(notices.get(0), "Weekend event"));
        assertTrue(hasText(notices.get(0), "Double coins until Sunday"));

        // its button ("Go") opens the event's link and closes the notice
        TextView go = notices.get(0).findViewById(R.id.tv_ok_end);
        assertEquals("Go", go.getText().toString());
        Taps.tap(go);
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The push's schema reaches the opened page as its url extra.
        assertEquals("https://example.com/weekend", page.getStringExtra("url"));
        assertTrue(notices(activity.getWindow().getDecorView()).isEmpty());
    }

    @Test
    public void followPushFollowsTheSenderOnATap() throws Exception {
        Backend.User me = backend.findUser("nora");
        Backend.User otto = backend.findUser("otto");
        AppRouter.openPersonalChat(Long.parseLong(otto.userId), "ludo_" + otto.userId, "test");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();

        Rpc.push("FOLLOW_PUSH", PushMsg.FollowPushMessage.newBuilder()
                .setUid(Long.parseLong(otto.userId)).setNickname("Otto").build());
        waitFor(() -> !notices(activity.getWindow().getDecorView()).isEmpty());
        CustomNotifyView notice = notices(activity.getWindow().getDecorView()).get(0);
        assertTrue(hasText(notice, "Otto"));
        assertTrue(hasText(notice, "Otto followed you"));
        TextView follow = notice.findViewById(R.id.tv_ok_end);
        // The button text comes from the app's follow string resource, not from the push.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.apppush_button_follow), follow.getText().toString());

        Taps.tap(follow);
        // The tap makes the current user follow the sender, which shows up in FamilyApi's
        // following list for the current user.
        waitFor(() -> FamilyApi.following(Long.parseLong(me.userId)).contains(Long.parseLong(otto.userId)));
        assertTrue(notices(activity.getWindow().getDecorView()).isEmpty());
    }

    /**
     * Depth-first walk that collects every CustomNotifyView. It does not descend into a notice, so
     * views nested inside one are not collected.
     */
    private static List<CustomNotifyView> notices(View view) {
        List<CustomNotifyView> out = new ArrayList<>();
        if (view instanceof CustomNotifyView) {
            out.add((CustomNotifyView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(notices(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /**
     * True if any TextView in the subtree has exactly this text. contentEquals compares
     * characters, so styled text matches too.
     */
    private static boolean hasText(View view, String text) {
        if (view instanceof TextView) {
            return text.contentEquals(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private static void waitFor(BooleanSupplier condition) {
        // Up to 200 rounds, each 100 ms of looper time plus a 20 ms real sleep, so background
        // threads and the main looper both advance. That is at most 20 s of looper time; the final
        // assertion fails if the condition is still false.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and keeps polling.
                Thread.currentThread().interrupt();
            }
        }
        assertTrue(condition.getAsBoolean());
    }
}
